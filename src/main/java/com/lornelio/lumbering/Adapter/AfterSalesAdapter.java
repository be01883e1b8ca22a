/*
 * Shows a list of image URLs in a RecyclerView followed by one trailing add-button item, so the
 * adapter always reports one more item than the list holds. getItemViewType marks only the last
 * position as the button. onCreateViewHolder picks a layout from that type, and onBindViewHolder
 * dispatches on the holder class. Taps go to an outside OnConfirmListener: the button calls
 * addPhoto and an image calls clickPhoto. addMoreItem and addMore edit the caller's list in place,
 * dropping duplicate URLs, then refresh every item.
 */
package com.lornelio.lumbering.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后凭证
 */
public class AfterSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list object, kept by reference: every data method edits it in place, and
     * getSize hands the same object back.
     */
    private ArrayList<String> mList;
    private Activity context;
    private final LayoutInflater inflater;

    public AfterSalesAdapter(Activity context, ArrayList<String> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type comes from getItemViewType: type one inflates the image cell and type two
        // inflates the add-button cell.
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return new MyHolder(inflater.inflate(R.layout.release_message_item, parent, false));
            case ITEM_TYPE_TWO:
                return new MyTWOHolder(inflater.inflate(R.layout.release_after_sales_item, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder(((MyHolder) holder), position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder(((MyTWOHolder) holder), position);
        }
    }

    private void bindItemTWOMyHolder(@NonNull MyTWOHolder holder, int position) {
        // The button is hidden once four or more URLs are held. With 4 URLs getItemCount is 5, and
        // position 4 binds a gone button. addMoreItem itself does not check this limit.
        if (listSize()>=4){
            holder.imageview2.setVisibility(View.GONE);
        }else {
            holder.imageview2.setVisibility(View.VISIBLE);
        }
        holder.imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.addPhoto();
                }
            }
        });

    }

    private void bindItemMyHolder(@NonNull MyHolder holder, int position) {
        // Indexing mList by position holds because only positions below mList.size() get type one.
        Glide.with(context).load(mList.get(position)).into(holder.imageview);
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnConfirmListener != null) {
                    // The listener hears of the tap first. romveMoreItem only sends notifications
                    // and leaves mList untouched, so the entry stays unless the listener removes
                    // it from the shared list. The position is the one captured at bind time.
                    mOnConfirmListener.clickPhoto(position);
                    romveMoreItem(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 URLs getItemCount is 4, so position 3 gives type two and positions 0 to 2 give
        // type one. An empty list yields a single button item.
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        }
        return ITEM_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        // Plus one for the trailing add-button item.
        return mList.size() + 1;
    }

    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview;

        public MyHolder(View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.iv_photo);
        }
    }

    class MyTWOHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview2;

        public MyTWOHolder(View itemView) {
            super(itemView);
            imageview2 = itemView.findViewById(R.id.iv_photo1);
        }
    }

    /**
     * 添加一个item
     */
    public void addMoreItem(String url) {
        LogUtils.LOGE("e", "addMoreItem url =" + url);
        mList.add(url);
        LogUtils.LOGE("e", "addMoreItem size1 =" + mList.size());
        // Rebuilds the list keeping the first of any equal strings, in order. For example, [a, b]
        // plus a ends as [a, b], so re-adding a URL leaves the size unchanged.
        List<String> tfBeans = new ArrayList<String>();
        for (int i = 0; i < mList.size(); i++) {
            if (!tfBeans.contains((mList.get(i)))) {
                tfBeans.add(mList.get(i));
            }
            LogUtils.LOGE("e", "addMoreItem contains =" + mList.get(i));
        }
        // Clearing and refilling the same object, rather than assigning a new list, keeps the
        // caller's reference showing the current content.
        mList.clear();
        mList.addAll(tfBeans);
        LogUtils.LOGE("e", "addMoreItem size2 =" + mList.size());
        notifyDataSetChanged();
    }

    public void addMore(ArrayList<String> listAdddata) {
        ArrayList<String> tfBeans = new ArrayList<>();
        // Replaces the whole content with the deduplicated input, so [x, y, x] becomes [x, y].
        // Copying into tfBeans before the clear keeps this correct even when the argument is mList
        // itself.
        for (int i = 0; i < listAdddata.size(); i++) {
            if (!tfBeans.contains(listAdddata.get(i))) {
                tfBeans.add(listAdddata.get(i));
            }
        }
        mList.clear();
        mList.addAll(tfBeans);
        LogUtils.LOGE("e", "addMore=" + mList.size());
        notifyDataSetChanged();
    }

    /**
     * 通知删除一个item
     */
    public void romveMoreItem(int position) {
        // The full refresh that follows rebinds every item from mList as it stands at that moment.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * Counts URLs only, not the add-button item.
     */
    public int listSize() {
        return mList.size();
    }

    /**
     * Despite the name, returns the live list itself.
     */
    public List<String> getSize() {
        return mList;
    }

    public interface OnConfirmListener {
        void addPhoto();

        void clickPhoto(int position);
    }

    /**
     * Null until setOnConfirmListener is called; taps are ignored while it is null.
     */
    private OnConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }
}
