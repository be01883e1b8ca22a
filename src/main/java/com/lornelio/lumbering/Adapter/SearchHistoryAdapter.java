/*
 * A plain list adapter over any element type. Each row's label shows String.valueOf of its
 * element, and a tap on the label passes that text to an optional listener.
 */
package com.lornelio.lumbering.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornelio.lumbering.R;

import java.util.List;

/**
 * The search history grid: one label per earlier query (its toString()); a tap hands the query
 * back to the screen.
 */
public class SearchHistoryAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data;
    /**
     * Optional and set after construction. It is checked for null at click time, so taps made
     * before it is set are ignored.
     */
    private OnItemClickLitener onItemClickLitener;

    public SearchHistoryAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view but looks the label up on every bind, since no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        final TextView tvHistory = convertView.findViewById(R.id.tv_search_history);
        tvHistory.setText(String.valueOf(data.get(position)));
        // A new listener per bind captures this row's label. It sends the label's current text,
        // not the element itself.
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.OnItemClickLitener(tvHistory.getText().toString());
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickLitener {
        void OnItemClickLitener(String text);
    }
}
