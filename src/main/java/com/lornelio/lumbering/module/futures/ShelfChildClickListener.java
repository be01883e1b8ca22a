/*
 * Handles the shelf toggle on a goods row: tapping the row's tv_off label asks for confirmation,
 * then has the fragment's presenter change the item's status.
 */
package com.lornelio.lumbering.module.futures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

class ShelfChildClickListener implements OnItemChildClickListener {
    /**
     * The fragment supplies the activity for the dialog and the presenter for the update.
     */
    final FuturesGoodsFragment fragment;

    ShelfChildClickListener(FuturesGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked child must be a TextView, because its label decides the action; clicks on
        // other ids do nothing.
        final TextView textView = (TextView) view;
        final HotGoodsBean.ListDTO dto = (HotGoodsBean.ListDTO) adapter.getData().get(position);
        if (textView.getId() == R.id.tv_off) {
            final String status;
            String msg;
            // A label of "下架" (take off shelf) sends status "2"; any other label sends "1" (put on
            // shelf).
            if (textView.getText().toString().equals("下架")) {
                msg = "是否确认下架当前商品?";
                status = "2";
            } else {
                msg = "是否确认上架当前商品?";
                status = "1";
            }
            new AlertDialog.Builder(fragment.getActivity()).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Only the confirm button calls updateStatus; the fragment's
                    // updateStatusSuccess reloads its list.
                    fragment.getPresenter().updateStatus(dto.getGoodsId(), status);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setMessage(msg).show();

        }
    }
}
