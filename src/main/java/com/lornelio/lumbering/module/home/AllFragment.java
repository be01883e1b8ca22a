/*
 * Shows a two-column staggered grid of goods fetched page by page through HomeWoodPresenter, and
 * lets the user open an item or favourite it. initView inflates the layout once and wires the
 * adapter. Each onResume and each load-more gesture calls refresh, which requests the page held in
 * start (30 rows) and then advances start; setData appends whatever list the response holds.
 * Favouriting stores the tapped bean and its position in shared fields, which collectSuccess and
 * disableCollectSuccess later read to flip the flag and redraw that row. Both tap handlers first
 * check for a stored login token and, without one, open the login screen after a delay.
 */
package com.lornelio.lumbering.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lornelio.lumbering.Adapter.HomeShopAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.bean.GoodsBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AllFragment extends BaseMVPFragment<HomeWoodContract.IHomeView, HomeWoodPresenter> implements HomeWoodContract.IHomeView {
    private  String keyId;
    private  String valueId;
    private RefreshView home_gv;
    private CustomGridView rcl_wood_type;
    private HomeShopAdapter shopAdapter;
    /**
     * Adapter index of the last row whose favourite icon was tapped; the success callbacks write
     * the updated bean back at this index.
     */
    private int collectPosition;
    private RecyclerView recycler_view;
    private List<GoodsBean> goodsBeans=new ArrayList<>();
    private ViewPager viewPager;
    private SmartRefreshLayout smartRefreshLayout;
    private  String skuArray;
    /**
     * Next page number to request, starting at 1; loadData increments it right after sending each
     * request, before any response arrives.
     */
    private  int start  =1;
    /**
     * Bean of the last tapped row, shared between the child-click handler and the two favourite
     * callbacks.
     */
    private GoodsBean goodsBean=new GoodsBean();
    private  int fragmentId;

    /**
     * Keeps the pager, the two ids and the fragment id in fields; the name argument is not stored.
     * The no-argument constructor below is the one the system uses when it recreates a fragment,
     * and then these fields stay null or zero.
     */
    public AllFragment (String name, int fragmentId,String valueId,String keyId,ViewPager viewPager){
        this.viewPager=viewPager;
        this.valueId=valueId;
        this.keyId=keyId;
        this.fragmentId=fragmentId;

    }
    public AllFragment () {
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The view is built once and kept in MainView, so returning to this fragment reuses the
        // grid and the rows already loaded instead of rebuilding them.
        if (MainView == null) {
            MainView = View.inflate(getActivity(), R.layout.fragment_wood_type, null);
            home_gv = (RefreshView) MainView.findViewById(R.id.cgv_type);
            recycler_view = (RecyclerView) MainView.findViewById(R.id.recycler_view);
            smartRefreshLayout = MainView.findViewById(R.id.refreshLayout);
            recycler_view.setHasFixedSize(true);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With gap handling off, items keep the column they were first placed in, which is why
            // the scroll listener below invalidates span assignments when scrolling changes state.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recycler_view.setLayoutManager(layoutManager);

            // 滚动状态变化时重新分配列
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManager.invalidateSpanAssignments();
                }
            });

            // Starts with no data; rows arrive only through addData in setData.
            shopAdapter = new HomeShopAdapter(R.layout.item_home_shop, null);
            shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bean is read before checking which child was tapped, so any child click
                    // replaces goodsBean, but only the favourite icon leads to a request.
                    goodsBean = (GoodsBean) (adapter.getData().get(position));
                    if (view.getId() == R.id.iv_attention) {
                        collectPosition = position;
                        // An empty stored token counts as logged out; then no favourite request is
                        // sent and the login screen is scheduled instead.
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                            ToastUtil.showToastLong("请先登录再继续后续操作");
                            Timer timer = new Timer();//计时器
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    // This runs on the Timer's background thread, not the main
                                    // thread; getActivity() returns null if the fragment has been
                                    // detached by then.
                                    Context context = getActivity();
                                    if (context != null) {
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                    }
                                }
                            };
                            timer.schedule(task, 1500);// 1.5秒后启动task
                        } else {
                            // isCollect is a string here: "1" means already favourited, so the tap
                            // removes it, and any other value adds it; a null isCollect would
                            // throw a NullPointerException on this line.
                            if (goodsBean.getIsCollect().equals("1")) {
                                getPresenter().disableCollect(goodsBean.getGoodsId(), "1");
                            } else {
                                getPresenter().collect(goodsBean.getGoodsId(), "1");
                            }
                        }
                    }
                }
            });
            shopAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Same login gate as above. With a token, the goods id reaches the detail
                    // screen through shared preferences rather than the intent, and the intent
                    // only carries type "1".
                    if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                        ToastUtil.showToastLong("请先登录再继续后续操作");
                        Timer timer = new Timer();//计时器
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                Context context = getActivity();
                                if (context != null) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }
                            }
                        };
                        timer.schedule(task, 1500);// 1.5秒后启动task
                    } else {
                        SharedPreferencesUtils.saveString("goodsId",
                                ((GoodsBean) adapter.getData().get(position)).getGoodsId());
                        startActivity(new Intent(getContext(), HotGoodsDetailsActivity.class)
                                .putExtra("type", "1"));
                    }
                }
            });
            // The second call overrides the first, so pull-to-refresh stays off and only load-more
            // at the bottom fetches data.
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableRefresh(false);

            smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // finishLoadmore runs right after the request is sent, so the footer closes
                    // before the new page arrives; the rows appear later, when setData appends
                    // them.
                    refresh();
                    refreshlayout.finishLoadmore();
                }
            });
            recycler_view.setAdapter(shopAdapter);

        } else {
            // A reused view can still be attached to the container of an earlier fragment view,
            // and Android throws when a view that already has a parent is added again, so it is
            // detached first.
            ViewGroup parent = (ViewGroup) MainView.getParent();
            if (parent != null) {
                parent.removeView(MainView);
            }
        }
        return MainView;
    }

    @Override
    public void disableCollectSuccess() {
        // Relies on goodsBean and collectPosition still pointing at the row that sent the request;
        // the same bean instance is written back so the adapter redraws that position.
        goodsBean.setIsCollect("0");
        shopAdapter.setData(collectPosition, goodsBean);
    }

    @Override
    public void collectSuccess() {
        goodsBean.setIsCollect("1");
        shopAdapter.setData(collectPosition, goodsBean);
    }

    private void loadData(String type) {
        // The type argument is not passed on. Example: the first onResume requests page 1 with 30
        // rows and start becomes 2, so the next resume or load-more asks for page 2.
        getPresenter().getData(start, 30, "", "", "", skuArray);
        start++;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for the next page and appends it, so coming back to this fragment adds
        // rows instead of reloading from page 1.
        refresh();
    }

    private void refresh() {
        loadData("all");
    }

    @Override
    protected HomeWoodPresenter createPresenter() {
        return new HomeWoodPresenter();
    }

    @Override
    protected HomeWoodContract.IHomeView createView() {
        return this;
    }

    @Override
    public void getDataFail(String errorInfo) {

    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> shopSearchBeans) {

    }

    @Override
    public void setData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject data = new JSONObject(str);
            String data1 = data.getString("list");
            // A literal empty array returns here without touching the adapter; a missing "list"
            // key throws JSONException, which is only printed.
            if (data.getString("list").equals("[]")) {
                return;
            }
            // fastjson maps each element to a GoodsBean; the parsed rows are appended after the
            // existing ones and never replace them, and the field is cleared afterwards.
            goodsBeans = JSON.parseArray(data1, GoodsBean.class);
            if (goodsBeans != null && goodsBeans.size() > 0) {
                //把数据设置给适配器
                shopAdapter.addData(goodsBeans);
                goodsBeans = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Puts the dp_2 dimension, in pixels, on all four sides of an item, so two
            // neighbouring items end up twice that distance apart.
            int space = getResources().getDimensionPixelSize(R.dimen.dp_2);
            outRect.set(space, space, space, space);
        }
    }
}
