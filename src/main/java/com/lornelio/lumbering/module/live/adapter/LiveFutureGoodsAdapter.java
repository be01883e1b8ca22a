/*
 * Fills one goods card per item with the name, thumbnail, a 1-based position number, and a price
 * label built from a currency sign, a whole-number price and the unit.
 */
package com.lornelio.lumbering.module.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.live.bean.RoomBean;

import java.util.List;

public class LiveFutureGoodsAdapter extends BaseQuickAdapter<RoomBean.ListDTO.GoodsVOListDTO, BaseViewHolder> {


    public LiveFutureGoodsAdapter(int layoutResId, @Nullable List<RoomBean.ListDTO.GoodsVOListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomBean.ListDTO.GoodsVOListDTO item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        // The 0-based adapter position is shifted by one, so the first card shows "1".
        helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1) + "");
        // priceUnit 1 selects "¥" and any other value selects "$". intValue drops the fraction, so
        // a salesPrice of 12.9 with unit "kg" shows "¥12/kg".
        helper.setText(R.id.tv_price, ((item.getPriceUnit() == 1 ? "¥" : "$") + item.getSalesPrice().intValue()) + "/" + item.getGoodsUnit());
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ProjectApplication.getGlide().load(item.getThumbnailUrl(), iv_goods);
    }
}
