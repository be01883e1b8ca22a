/*
 * Shows a fixed array of strings in a spinner. getView draws the closed spinner's current entry
 * with item_spinner_parent, and getDropDownView draws each open-list row with item_spinner. A
 * click on a row's text view sends the string and its index to the OnQyChooseListener given
 * through setListener. With no listener set, those clicks do nothing.
 */
package com.lornelio.lumbering.module.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lornelio.lumbering.R;

public class CloudHouseAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;

    /**
     * Stored by reference and not copied; getCount reads its length, so it must be non-null before
     * the spinner draws.
     */
    private String[] list;
    private OnQyChooseListener listener;

    public CloudHouseAdapter(Context context, String[] list) {

        this.context = context;
        this.list = list;

    }

    public void setListener(OnQyChooseListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public String getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they only stay meaningful while the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_spinner_parent, null);
        ((TextView) view.findViewById(R.id.tvgetView)).setText(getItem(position));
        return view;

    }

    @Override
    public View getDropDownView(final int position, View convertView,
                                ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_spinner, null);
        TextView tv_sales = view.findViewById(R.id.tv_sales);
        tv_sales.setText(list[position]);
        // Because position is final, the anonymous listener keeps this row's index. The click
        // sends back the same array entry shown in tv_sales.
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQyChoose(list[position], position);
                }
            }
        });
        return view;

    }

    public interface OnQyChooseListener {
        void onQyChoose(String wareHouse, int position);
    }

}
