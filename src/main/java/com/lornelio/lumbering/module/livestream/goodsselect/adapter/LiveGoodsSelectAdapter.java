/*
 * Binds each goods row in the live-stream goods picker. It shows or hides the subsidy, sold-out
 * cover and shop header, fills fixed price labels with the item's container and cube prices, picks
 * a sale-type tag image and loads the first product image. It then styles the tv_off button from
 * the item's select flag. Each visibility check sets both the shown and hidden state, so a
 * recycled row does not carry over those views from a previous item.
 */
package com.lornelio.lumbering.module.livestream.goodsselect.adapter;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.List;

public class LiveGoodsSelectAdapter extends BaseQuickAdapter<HotGoodsBean.ListDTO, BaseViewHolder> {
    public LiveGoodsSelectAdapter(int layoutResId, List<HotGoodsBean.ListDTO> data) {
        super(layoutResId, data);
        // Registering tv_off as a child-click view sends taps on it to the adapter's child-click
        // listener, not the row's item click.
        addChildClickViewIds(R.id.tv_off);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsBean.ListDTO data) {

        // An empty or null subsidy hides the icon and the text together. Otherwise the value is
        // shown as a percentage, e.g. subsidy "5" shows "平台补贴5%".
        if (!TextUtils.isEmpty(data.getSubsidy())){
            helper.setGone(R.id.iv_platform_subsidies,false);
            helper.setGone(R.id.tv_platform_subsidies,false);
            helper.setText(R.id.tv_platform_subsidies,"平台补贴"+data.getSubsidy()+"%");
        }else {
            helper.setGone(R.id.iv_platform_subsidies,true);
            helper.setGone(R.id.tv_platform_subsidies,true);
        }
        // Only shows the cover when stock reads "0" or "0.000"; otherwise it is hidden, so a
        // recycled row does not keep the previous state. A null num leaves the cover hidden.
        if ("0".equals(data.getNum()) || "0.000".equals(data.getNum())){
            helper.setGone(R.id.ll_cover,false);
        }else {
            helper.setGone(R.id.ll_cover,true);
        }
        helper.setText(R.id.tv_goods,data.getGoodsName());
        helper.setText(R.id.tv_dao_gang,"到港价");
        helper.setText(R.id.tv_unit,"$ ");
        helper.setText(R.id.tv_container," /千板尺");
        // The container price gets a dollar prefix and a per-thousand-board-foot suffix, and the
        // cube price below gets a yuan prefix and a per-cubic-metre suffix. The numbers come
        // straight from the item's strings.
        helper.setText(R.id.totalInventory_goodsUnit,data.getSalesContainerPrice());

        helper.setText(R.id.tv_dao_chang,"云仓价");
        helper.setText(R.id.tv_chang_unit,"¥ ");
        helper.setText(R.id.tv_chang_container," /立方");
        helper.setText(R.id.chang_totalInventory_goodsUnit,data.getSalesCubePrice());

        LogUtils.LOGE("e","data saleType="+data.getSaleType());

        // Sale types 1, 2 and 3 each pick a different tag background for iv_futures1; any other
        // value sets nothing here.
        if(1 == data.getSaleType()){//是期货
            helper.setBackgroundResource(R.id.iv_futures1,R.mipmap.home_product_cabel2);
        }else if(2 == data.getSaleType()){//是保税
            helper.setBackgroundResource(R.id.iv_futures1,R.mipmap.home_product_cabel5);
        }else if(3 == data.getSaleType()){//是期现
            helper.setBackgroundResource(R.id.iv_futures1,R.mipmap.home_product_cabel4);
        }


        helper.setBackgroundResource(R.id.iv_futures,R.mipmap.home_product_cabel3);

        ImageView imageView = helper.getView(R.id.iv_goods);
        // Only the first image is loaded, with corner radius 10; rows with no images are cleared.
        if (data.getImgList()!=null && data.getImgList().size()>0) {
            ProjectApplication.getGlide().loadCireCom(data.getImgList().get(0),imageView,10);
        } else {
            Glide.with(imageView).clear(imageView);
        }
        helper.setText(R.id.tv_off,data.getOnSale() == 1 ? "下架" : "上架");

        // ll_shop is shown for the first position only, and hidden for other
        // positions.
        if (helper.getPosition()==0){
            helper.setGone(R.id.ll_shop,false);
        }else {
            helper.setGone(R.id.ll_shop,true);
        }
        // The select flag decides tv_off's final label, text colour and background: selected items
        // read 已选择 in white on the green shape, and all others read 未选中 in grey.
        TextView tv_off = helper.getView(R.id.tv_off);
        if(data.isSelect()){//已选中
            tv_off.setText("已选择");
            tv_off.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
            tv_off.setBackgroundResource(R.drawable.btn_shape_22_greed);
        }else{
            tv_off.setText("未选中");
            tv_off.setTextColor(getContext().getResources().getColor(R.color.color_898989));
            tv_off.setBackgroundResource(R.drawable.goods_unselect_corner);
        }
    }
}
