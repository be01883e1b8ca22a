/*
 * Shows two two-column product grids. recycler_today lists goods from a today query that the
 * presenter sends with a joshinToday flag, and it reloads on every resume. refreshView lists
 * on-sale goods from a recommend-sorted query that is sent once from initView. Tapping an item's
 * attention icon toggles its collected state through the presenter, which then calls one of four
 * success methods. The activity remembers the tapped item and position for each list so that
 * callback can redraw the right row; tapping an item itself opens the detail screen.
 */
package com.lornelio.lumbering.module.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 今日上新
 */
public class TodayNewActivity extends BaseMVPActivity<TodayNewCotract.TodayNewView, TodayNewPresenter> implements TodayNewCotract.TodayNewView {
    /**
     * refreshView holds the recommend-sorted list fed by adapter; recycler_today holds the today
     * list fed by recommendedAdapter.
     */
    private RecyclerView refreshView, recycler_today;
    private BaseQuickAdapter adapter, recommendedAdapter;
    private String goodsID, sellerId, tenantId, numHint, goodsIDToday;
    private String skuArray = "";
    private String saleType = "0";
    private String categoryId = "0";
    /**
     * collectPosition and collectPositionToday store the row last tapped in each list; the collect
     * success callbacks rewrite that row.
     */
    private int priceUnit, collectPosition = 0, collectPositionToday = 0, priceUnitToday;
    private String searchData;
    /**
     * Item last tapped in refreshView. disableCollectSuccess and collectSuccess flip its isCollect
     * flag and put it back at collectPosition, so they act on whichever item was tapped most
     * recently.
     */
    private HotGoodsBean.ListDTO colletHot = new HotGoodsBean.ListDTO();
    /**
     * Same role as colletHot, but for recycler_today, paired with collectPositionToday.
     */
    private HotGoodsBean.ListDTO colletHotToday = new HotGoodsBean.ListDTO();
    private ImageView iv_clear;

    private int salesPriceSort = 3;//3表示不按销量排序
    private int hotGood = 0;
    private int routineGood = 0;
    private int specialofferGoods = 0;

    @Override
    protected TodayNewCotract.TodayNewView createView() {
        return this;
    }

    @Override
    protected TodayNewPresenter createPresenter() {
        return new TodayNewPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_today_new);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        refreshView = findViewById(R.id.refreshview);
        recycler_today = findViewById(R.id.recycler_today);
        setTitle("今日上新");

        recommendedAdapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        // Every child click first records the tapped item; only the attention icon goes on to the
        // collect toggle.
        recommendedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                colletHotToday = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    // With no stored login token the toggle is skipped: a long toast shows and the
                    // account screen opens 1500 ms later.
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                startActivity(new Intent(TodayNewActivity.this, AccountActivity.class));
                            }
                        }, 1500);
                        return;
                    }
                    // The position is saved before the request so the success callback knows which
                    // row to redraw. An isCollect of 1 means already collected, so the uncollect
                    // request is sent; any other value sends collect.
                    collectPositionToday = position;
                    if (colletHotToday.getIsCollect() == 1) {
                        getPresenter().disableTodayCollect(colletHotToday.getGoodsId(), "1");
                    } else {
                        getPresenter().collectToday(colletHotToday.getGoodsId(), "1");
                    }
                } else {
                    // Other child views only record the item's price unit and goods id.
                    priceUnitToday = colletHotToday.getPriceUnit();
                    goodsIDToday = colletHotToday.getGoodsId();
                }
            }
        });
        recommendedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The goods id reaches the detail screen through shared preferences under
                // "goodsId"; the intent carries only type "1".
                SharedPreferencesUtils.saveString("goodsId", ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(TodayNewActivity.this, HotGoodsDetailsActivity.class)
                        .putExtra("type", "1"));
            }
        });
        recycler_today.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        recycler_today.setAdapter(recommendedAdapter);

        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        // Mirrors the today list's handlers but writes colletHot and collectPosition and calls the
        // non-today presenter methods, so each success callback updates only refreshView.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                colletHot = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if (view.getId() == R.id.iv_attention) {
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                startActivity(new Intent(TodayNewActivity.this, AccountActivity.class));
                            }
                        }, 1500);
                        return;
                    }
                    collectPosition = position;
                    if (colletHot.getIsCollect() == 1) {
                        getPresenter().disableCollect(colletHot.getGoodsId(), "1");
                    } else {
                        getPresenter().collect(colletHot.getGoodsId(), "1");
                    }
                } else {
                    priceUnit = colletHot.getPriceUnit();
                    goodsID = colletHot.getGoodsId();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SharedPreferencesUtils.saveString("goodsId", ((HotGoodsBean.ListDTO) adapter.getData().get(position)).getGoodsId());
                startActivity(new Intent(TodayNewActivity.this, HotGoodsDetailsActivity.class)
                        .putExtra("type", "1"));

            }
        });
        refreshView.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        refreshView.setAdapter(adapter);

        // Filter fields are reset before the first query. The presenter's searchGoods reads only
        // page 1 and size 100 from these arguments, but loadData reuses the same fields for the
        // today query.
        categoryId = "1";
        searchData = "";
        categoryId = "1";
        saleType = "0";
        skuArray = "";
        salesPriceSort = 3;
        hotGood = 0;
        routineGood = 0;
        specialofferGoods = 0;
        getPresenter().searchGoods(1, 100, "", categoryId, saleType, "", skuArray, salesPriceSort);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the today list whenever the screen returns to the
        // front; the recommend list is loaded only in initView.
        loadData();
    }

    private void loadData() {
        // Sends the filter fields as they stand. With the values set in initView, categoryId "1"
        // is sent, while saleType "0", the empty skuArray and salesPriceSort 3 are left out of the
        // request.
        getPresenter().searchTodayGoods(1, 100, "", categoryId, saleType, "", skuArray, salesPriceSort);
    }

    @Override
    public void setSearchGoodsResult(HotGoodsBean result) {
        // A result with a null list leaves the current rows in place; a non-null list, even an
        // empty one, replaces them.
        if (result.getList() != null) {
            adapter.setList(result.getList());
        }
    }

    @Override
    public void setSearchTodayShopResult(HotGoodsBean result) {
        if (result.getList() != null) {
            recommendedAdapter.setList(result.getList());
        }
    }

    /**
     * Each of the four success callbacks sets isCollect to 0 or 1 on the stored item and writes it
     * back at the stored position, so the row reflects the change without a reload.
     */
    @Override
    public void disableCollectSuccess() {
        colletHot.setIsCollect(0);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void collectSuccess() {
        colletHot.setIsCollect(1);
        adapter.setData(collectPosition, colletHot);
    }

    @Override
    public void disableTodayCollectSuccess() {
        colletHotToday.setIsCollect(0);
        recommendedAdapter.setData(collectPositionToday, colletHotToday);
    }

    @Override
    public void collectTodaySuccess() {
        colletHotToday.setIsCollect(1);
        recommendedAdapter.setData(collectPositionToday, colletHotToday);
    }
}
