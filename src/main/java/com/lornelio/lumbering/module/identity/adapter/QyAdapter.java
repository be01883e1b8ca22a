/*
 * Spinner adapter over a list of strings. The closed spinner shows an item in item_spinner_parent,
 * and each drop-down row uses item_spinner. A click on a row's text reports the text and its
 * position to the OnQyChooseListener. Both view methods inflate a fresh layout on every call and
 * ignore convertView.
 */
package com.lornelio.lumbering.module.identity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lornelio.lumbering.R;

import java.util.List;

public class QyAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Optional; while it is null, clicks on drop-down rows report nothing.
     */
    private OnQyChooseListener listener;

    private Context context;
    private List<String> list;


    public QyAdapter(Context context, List<String> list){
        this.context=context;
        this.list = list;
    }

    public void setListener(OnQyChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor, so a null list would fail here.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, e.g. row 2 has id 2.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Inflated with a null parent on every call, so no row view is reused.
        View view=LayoutInflater.from(context).inflate(R.layout.item_spinner_parent,null);
        TextView tvgetView=view.findViewById(R.id.tvgetView);
        tvgetView.setText(getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent)
    {
        View view=LayoutInflater.from(context).inflate(R.layout.item_spinner,null);
        TextView tv_sales=view.findViewById(R.id.tv_sales);
        tv_sales.setText(list.get(position));
        // The listener sits on the text view, so only clicks landing on the text are reported.
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The final position captured when the row was built is what gets reported.
                    listener.onQyChoose(list.get(position),position);
                }
            }
        });
        return view;
    }

    public interface OnQyChooseListener{
        void onQyChoose(String data,int position);
    }
}
