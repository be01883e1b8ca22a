/*
 * Feeds a spinner from a list of SalesPerson.ListDTO records, showing each record's sale name.
 * getView draws the closed spinner's current entry with item_spinner_parent, and getDropDownView
 * draws each open-list row with item_spinner. A click on a row's text view sends the whole record
 * and its index to the OnSalesChooseListener given through setListener. With no listener set,
 * clicks do nothing.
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
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;

import java.util.List;

public class KfAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;

    /**
     * Held by reference and read live by getCount, getItem and the row click handlers, so it must
     * be non-null.
     */
    private List<SalesPerson.ListDTO> list;
    private OnSalesChooseListener listener;

    public KfAdapter(Context context, List<SalesPerson.ListDTO> list) {

        this.context = context;
        this.list = list;

    }

    public void setListener(OnSalesChooseListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SalesPerson.ListDTO getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_spinner_parent, null);
        ((TextView) view.findViewById(R.id.tvgetView)).setText(getItem(position).getSaleName());
        return view;

    }

    @Override
    public View getDropDownView(final int position, View convertView,
                                ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_spinner, null);
        TextView tv_sales = view.findViewById(R.id.tv_sales);
        tv_sales.setText(list.get(position).getSaleName());
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The record is looked up when the click happens, not when the row was built,
                    // so it reflects the list's contents at click time.
                    listener.onSalesChoose(list.get(position), position);
                }
            }
        });
        return view;

    }

    /**
     * The caller gets the full record, such as id, saleId and salePhone, not just the shown name.
     */
    public interface OnSalesChooseListener {
        void onSalesChoose(SalesPerson.ListDTO salesPerson, int position);
    }

}
