/*
 * Binds favourited stores: logo, name, address, cloud-warehouse badge, selling-type label, a
 * numeric score shown as stars and text, and a nested goods list. Each row builds its own
 * CollectStoreChildAdapter over the store's goods. Taps on a child good's image are forwarded
 * through the listener set with setListener as goToStoreGoods, while tv_in is registered as a
 * child click on the outer row and labelled to cancel the favourite.
 */
package com.lornelio.lumbering.module.collect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CollectStoreAdapter extends BaseQuickAdapter<CollectStoreBean.ListDTO, BaseViewHolder> {

    /**
     * Stays null until setListener is called; child image taps made before then are ignored.
     */
    private CollectStoreChildListener listener;

    public void setListener(CollectStoreChildListener listener) {
        this.listener = listener;
    }

    public CollectStoreAdapter(int layoutResId, @Nullable List<CollectStoreBean.ListDTO> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_in);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CollectStoreBean.ListDTO item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_shop);
        LogUtils.LOGE("e", "status=" + item.getStatus());
        ProjectApplication.getGlide().load(item.getTennatLogoUrl(), imageView);
        baseViewHolder.setText(R.id.tv_shop_name, item.getTenantName());
        // Province, city and area are joined without separators, and a null part appears as the
        // text "null".
        baseViewHolder.setText(R.id.tv_stock_position, "公司地址：" + item.getTennatProvince() + item.getTennatCity() + item.getTennatArea());
        if (1 == item.getIsYunCang()) {//云仓
            baseViewHolder.setGone(R.id.iv_yun_cang, false);
        } else {//非云仓
            baseViewHolder.setGone(R.id.iv_yun_cang, true);
        }
        // Uses the same two background images as the goods list uses for categories "2" and "1".
        // Other values leave the recycled background in place.
        if (2 == item.getSellingTheType()) {
            baseViewHolder.setBackgroundResource(R.id.iv_qihao, R.mipmap.home_product_cabel1);
        } else if (1 == item.getSellingTheType()) {
            baseViewHolder.setBackgroundResource(R.id.iv_qihao, R.mipmap.home_product_cabel3);
        }

        // An empty or null score falls back to 0, giving zero stars and "0.0".
        double score = 0;
        if (!TextUtils.isEmpty(item.getScore())) {
            // A non-numeric score string makes the Double constructor throw NumberFormatException.
            score = new Double("" + item.getScore());
        }

        DecimalFormat bigDecimalFormat = new DecimalFormat("0.0");
        AppCompatRatingBar appCompatRatingBar = baseViewHolder.getView(R.id.rating_bar);
        // The label follows the default locale; the stars are formatted with a dot separator
        // so that Float.parseFloat can read them.
        appCompatRatingBar.setRating(Float.parseFloat("" + new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(score)));
        // Example: a score of "4.26" sets the rating to 4.3 and the label to "4.3", or "4,3" in a
        // locale that uses a decimal comma.
        baseViewHolder.setText(R.id.tv_score, bigDecimalFormat.format(score));

        RecyclerView childRecyclerView = baseViewHolder.getView(R.id.rv_goods);
        // A fresh child adapter is created on every bind, so the nested list always shows this
        // store's goods and the click handler captures this adapter.
        CollectStoreChildAdapter childAdapter = new CollectStoreChildAdapter(R.layout.item_live_future_goods, item.getGoodsList());
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position comes from the child adapter, so it indexes that store's goods
                // list, not the outer store list.
                if (view.getId() == R.id.iv_goods) {
                    if (listener != null) {
                        listener.goToStoreGoods(childAdapter.getData().get(position));
                    }
                }
            }
        });
        childRecyclerView.setAdapter(childAdapter);

        baseViewHolder.setText(R.id.tv_in, "取消收藏");


    }

    /**
     * Implemented by the host to open a tapped good from a store's nested list.
     */
    public interface CollectStoreChildListener {
        void goToStoreGoods(CollectStoreBean.ListDTO.GoodsListDTO item);
    }
}
