/*
 * Shows the four collect lists one at a time in a single RefreshView, swapping its adapter when
 * the tab changes. The type field ties the flow together: tab selection sets it, each refresh
 * requests it, and setPage drops any page whose type no longer matches it. A child click on a row
 * asks the presenter to cancel that collection, and cancelCollectSuccess then removes the row.
 * Opening a goods item stores its id in preferences before the detail screen starts.
 */
package com.lornelio.lumbering.module.collect;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.collect.adapter.CollectGoodsAdapter;
import com.lornelio.lumbering.module.collect.adapter.CollectInformationAdapter;
import com.lornelio.lumbering.module.collect.adapter.CollectLiveAdapter;
import com.lornelio.lumbering.module.collect.adapter.CollectStoreAdapter;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.webview.MessageActivity;

import java.util.List;

/**
 * 我的收藏: the collected goods, shops, live rooms and articles, a tab each; cancelling a
 * collection takes the item off the list.
 */
public class MyCollectActivity extends BaseMVPActivity<CollectContract.IView, CollectPresenter> implements CollectContract.IView {
    /**
     * The order matters because tab position + 1 gives the type string. So 商品 is "1" and 资讯 is
     * "4".
     */
    private static final String[] TITLES = {"商品", "店铺", "直播", "资讯"};

    private RefreshView refreshView;
    private CollectGoodsAdapter goodsAdapter;
    private CollectStoreAdapter storeAdapter;
    private CollectLiveAdapter liveAdapter;
    private CollectInformationAdapter informationAdapter;
    /** The collect type of the tab shown: "1" goods, "2" shops, "3" live rooms, "4" articles. */
    private String type = "1";

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        refreshView = findViewById(R.id.refreshview);
        // Each adapter starts with no data; RefreshView fills it through handleSuccess.
        goodsAdapter = new CollectGoodsAdapter(R.layout.item_collect_goods, null);
        storeAdapter = new CollectStoreAdapter(R.layout.item_collect_store, null);
        liveAdapter = new CollectLiveAdapter(R.layout.item_collect_live, null);
        informationAdapter = new CollectInformationAdapter(R.layout.item_collect_information, null);

        goodsAdapter.setOnItemClickListener((adapter, view, position) -> openGoods(goodsAdapter.getData().get(position).getGoodsId()));
        // Each cancel sends, as stateId, the id that row is known by: goods id, tenant id, live
        // room id or information id.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) ->
                getPresenter().cancelCollect(goodsAdapter.getData().get(position).getGoodsId(), "1", position));
        // The shop adapter's own listener passes an item, and that item's goods id opens the goods
        // detail.
        storeAdapter.setListener(item -> openGoods(item.getGoodsId()));
        storeAdapter.setOnItemChildClickListener((adapter, view, position) ->
                getPresenter().cancelCollect(storeAdapter.getData().get(position).getTenantId(), "2", position));
        liveAdapter.setOnItemChildClickListener((adapter, view, position) ->
                getPresenter().cancelCollect(liveAdapter.getData().get(position).getId(), "3", position));
        informationAdapter.setOnItemClickListener((adapter, view, position) -> {
            InformationDTOBean.InformationDTO item = informationAdapter.getData().get(position);
            // The article opens with its content passed directly in the intent, marked with
            // isCollect "1".
            startActivity(new Intent(this, MessageActivity.class)
                    .putExtra("isCollect", "1")
                    .putExtra("informationId", item.getInformationId())
                    .putExtra("dataWebView", item.getContent())
                    .putExtra("title", item.getHeadline()));
        });
        informationAdapter.setOnItemChildClickListener((adapter, view, position) ->
                getPresenter().cancelCollect(informationAdapter.getData().get(position).getInformationId(), "4", position));

        // The current type is read when each refresh or load-more fires. After a tab switch, the
        // same listener therefore fetches the new list.
        refreshView.setRefreshListener(() -> getPresenter().getCollectList(refreshView.getStart(), refreshView.getRows(), type));
        TabLayout tabLayout = findViewById(R.id.tab_collect);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is registered after the tabs are added, so the automatic selection of the
        // first tab triggers nothing. init() loads type "1" instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 3 become the type strings "1" to "4".
                show(String.valueOf(tab.getPosition() + 1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab already shown does not reload it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void init() {
        show("1");
    }

    private void show(String type) {
        // The type is set before reLoadData so that the page requested and the type setPage
        // accepts agree. An answer still in flight for the previous tab then fails the check in
        // setPage.
        this.type = type;
        refreshView.setAdapter(adapter(type));
        refreshView.reLoadData();
    }

    /**
     * Any type other than "1", "2" or "3" maps to articles, matching the presenter's default
     * branch.
     */
    private BaseQuickAdapter<?, ?> adapter(String type) {
        switch (type) {
            case "1":
                return goodsAdapter;
            case "2":
                return storeAdapter;
            case "3":
                return liveAdapter;
            default:
                return informationAdapter;
        }
    }

    /** The goods detail screen reads the goods id from the preference goodsId. */
    private void openGoods(String goodsId) {
        // The preference must be written before startActivity so the detail screen finds the new
        // id.
        SharedPreferencesUtils.saveString("goodsId", goodsId);
        startActivity(new Intent(this, HotGoodsDetailsActivity.class).putExtra("type", "1"));
    }

    /** A page for a tab no longer shown is dropped. */
    private void setPage(String pageType, BaseQuickAdapter<?, ?> adapter, List<?> list) {
        if (!pageType.equals(type)) {
            return;
        }
        // A null list (a failed request) shows 暂无收藏 on any page, and an empty list shows it on
        // page 1. An empty list on page 2 or later goes to handleSuccess with that empty page.
        if (list == null || list.isEmpty() && refreshView.getStart() == 1) {
            refreshView.handleFailure("暂无收藏");
        } else {
            refreshView.handleSuccess(adapter, list);
        }
    }

    @Override
    public void setCollectGoods(CollectGoodsBean bean) {
        // Each setter unwraps the bean's list and turns a null bean into a null list, which
        // setPage treats as a failure.
        setPage("1", goodsAdapter, bean == null ? null : bean.getList());
    }

    @Override
    public void setCollectStores(CollectStoreBean bean) {
        setPage("2", storeAdapter, bean == null ? null : bean.getList());
    }

    @Override
    public void setCollectLives(ShopBean bean) {
        setPage("3", liveAdapter, bean == null ? null : bean.getList());
    }

    @Override
    public void setCollectInformations(InformationDTOBean bean) {
        setPage("4", informationAdapter, bean == null ? null : bean.getList());
    }

    @Override
    public void cancelCollectSuccess(String type, int position) {
        BaseQuickAdapter<?, ?> adapter = adapter(type);
        // Skips a position that is out of range, e.g. one left over after the list was reloaded
        // between the click and the answer. With 3 rows, position 3 is skipped.
        if (position < adapter.getData().size()) {
            adapter.removeAt(position);
        }
        // Only the tab on screen shows the empty message. A cancel that answers after a tab switch
        // only shortens its own adapter.
        if (adapter.getData().isEmpty() && type.equals(this.type)) {
            refreshView.handleFailure("暂无收藏");
        }
    }
}
