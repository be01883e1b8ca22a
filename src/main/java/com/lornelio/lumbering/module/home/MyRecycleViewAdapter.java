/*
 * Adapter whose row count follows the size of a List of strings; each row is inflated from
 * R.layout.fragment_wood_type through the context given at construction. Binding sets no values on
 * a row, so each row shows the layout as it was inflated.
 */
package com.lornelio.lumbering.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.lumbering.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyViewHolder> {

    /**
     * Starts as an empty ArrayList in the constructor. setDataSource replaces the reference
     * without copying, so a null list passed there would fail in getItemCount.
     */
    private List<String> dataSource;
    private Context mContext;

    /**
     * Calls notifyDataSetChanged, which refreshes the whole list, because the new list may share
     * nothing with the old one.
     */
    public void setDataSource(List<String> dataSource) {
        this.dataSource = dataSource;
        //刷新数据源
        notifyDataSetChanged();
    }

    public MyRecycleViewAdapter(Context context) {
        mContext = context;
        dataSource = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent and attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView attaches it itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_wood_type, parent, false));
        return holder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Counts only the current list, so the number of rows changes as soon as setDataSource
        // swaps the list.
        return dataSource.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private ImageView mIv;
        private TextView mTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Keeps the row's root view; the constructor looks up no child views.
            mItemView = itemView;
        }
    }
}
