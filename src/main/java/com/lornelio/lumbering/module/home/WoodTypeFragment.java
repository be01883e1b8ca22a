/*
 * Shows one tab of goods as a two-column staggered grid that adds more items when the user pulls
 * up, and lets the user open a goods detail or toggle an item's collected state. Each call to
 * refresh builds a type-and-tag filter from keyId and valueId, asks the presenter for the page
 * held in start, and then advances start. The presenter answers through setData, which appends the
 * parsed goods to the adapter or shows the empty view. Collect toggling keeps the tapped item and
 * its position in fields between the request and the success callback. initView inflates the root
 * only while MainView is null and otherwise reuses the cached view.
 */
package com.lornelio.lumbering.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.EmptyView;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lornelio.lumbering.Adapter.HomeShopAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.bean.GoodsBean;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WoodTypeFragment extends BaseMVPFragment<HomeWoodContract.IHomeView, HomeWoodPresenter> implements HomeWoodContract.IHomeView {

    private RefreshView home_gv;
    private HomeShopAdapter shopAdapter;
    private RecyclerView recycler_view;
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    private EmptyView empty_view;
    /**
     * Next page number to request, starting at 1. loadData sends it and then increments it, so it
     * reads 2 after the first request, and setData uses that to tell an empty first page from an
     * empty later one.
     */
    private int start = 1;
    private String skuArray;
    private ImageView iv_slide_top;
    /**
     * Adapter index of the item whose collect icon was tapped last; the collect success callbacks
     * write the updated bean back at this index.
     */
    private int collectPosition;
    private CustomGridView rcl_wood_type;
    /**
     * Bean of the last tapped item, shared by the child-click handler and the collect success
     * callbacks, which flip its isCollect flag.
     */
    private GoodsBean goodsBean = new GoodsBean();
    private String keyId;
    private String valueId;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero marks the tab that loads without the type/tag filter; see refresh.
     */
    private int fragmentId;

    public WoodTypeFragment() {
    }
    private  ViewPager viewPager;
/**
 * Stores the filter ids used by loadData and the tab index that refresh checks; title is not kept.
 */
public WoodTypeFragment(String title, int id, String valueId, String keyId, ViewPager viewPager) {
        this.viewPager= viewPager;
        this.valueId = valueId;
        this.keyId = keyId;
        this.fragmentId = id;
    }
    @Override
    public View initView(LayoutInflater inflater) {
        // Builds and wires the views only on the first call. Later calls reuse the cached root,
        // which must first be removed from its previous parent because a view can have only one
        // parent at a time.
        if (MainView == null) {
            MainView = View.inflate(getActivity(), R.layout.fragment_wood_type, null);
            home_gv = MainView.findViewById(R.id.cgv_type);
            recycler_view = MainView.findViewById(R.id.recycler_view);
            smartRefreshLayout = MainView.findViewById(R.id.refreshLayout);
            empty_view = MainView.findViewById(R.id.agent_empty_view);
            iv_slide_top = MainView.findViewById(R.id.iv_slide_top);
            recycler_view.setHasFixedSize(true);
            empty_view.bind(smartRefreshLayout);
            DensityUtil densityUtil = new DensityUtil();
            ClassicsFooter classicsHeader = MainView.findViewById(R.id.cf_bottom);
            classicsHeader.setArrowResource(R.drawable.fresh);
            classicsHeader.setProgressResource(R.drawable.fresh);
            classicsHeader.setDrawableArrowSize(densityUtil.dip2px(20));
            classicsHeader.setDrawableProgressSize(densityUtil.dip2px(20));
            classicsHeader.getTitleText().setVisibility(View.GONE);
            // Two vertical columns with gap handling off, so items keep their columns instead of
            // being moved to fill gaps.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recycler_view.setLayoutManager(layoutManager);
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManager.invalidateSpanAssignments(); //防止第一行到顶部有空白区域
                }
            });
            
            shopAdapter = new HomeShopAdapter(R.layout.item_home_shop, null);
            shopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The tapped bean is recorded for every child click, before the switch, so the
                    // success callbacks update the right item.
                    goodsBean = (GoodsBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.iv_attention:
                            collectPosition = position;
                            // An empty stored token counts as logged out. A login prompt is
                            // toasted and the account screen opens 1500 ms later on a Timer
                            // thread, and the activity check skips the launch if the fragment has
                            // been detached by then.
                            if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                                ToastUtil.showToastLong("请先登录再继续后续操作");
                                Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.startActivity(new Intent(activity, AccountActivity.class));

                                    }
                                };
                                timer.schedule(timerTask, 1500);

                            } else {
                                // An isCollect of "1" means the item is already collected, so the
                                // tap uncollects it; any other value, including "0", collects it.
                                // The result comes back through disableCollectSuccess or
                                // collectSuccess.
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
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The detail screen is given the goods id through shared preferences rather
                    // than the intent, so the id is saved before the activity starts.
                    SharedPreferencesUtils.saveString("goodsId", ((GoodsBean) adapter.getData().get(position)).getGoodsId());
                    startActivity(new Intent(getContext(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
                }
            });
            smartRefreshLayout.setEnableRefresh(true);
            // The later call wins, so pull-down refresh ends up off and only pull-up load-more is
            // active.
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                    refreshLayout.finishLoadmore();
                }
            });
            recycler_view.setAdapter(shopAdapter);

        } else {
            ViewGroup parent = (ViewGroup) MainView.getParent();
            if (parent != null) {
                parent.removeView(MainView);
            }
        }
        // The background of the slide-to-top image must be an AnimationDrawable or this cast
        // throws. The animation runs while the list scrolls back to the top.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_slide_top.getBackground();
        iv_slide_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_view.smoothScrollToPosition(0);
                animationDrawable.start();
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });

//获取滑动监听事件
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down shows the button. Scrolling up, or a zero delta such as a layout
                // pass, hides it one second later and stops its animation.
                if (dy > 0) {
                    iv_slide_top.setVisibility(View.VISIBLE);
                } else if (dy <= 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animationDrawable != null) {
                                iv_slide_top.setVisibility(View.INVISIBLE);
                                animationDrawable.stop();

                            }
                        }
                    }, 1000);

                }
            }
        });

        return MainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LOGE("e","data onResume");
        // Each resume requests the page in start and appends it, so returning to the screen adds
        // the following page rather than reloading page 1.
        refresh();

    }

    /**
     * Tab 0 loads with the "all" type, which drops the filter; every other tab sends the filter
     * built from keyId and valueId.
     */
    public void refresh() {
        if (fragmentId == 0) {
            loadData("all");
        } else {
            loadData("");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @Override
    protected HomeWoodPresenter createPresenter() {

        return new HomeWoodPresenter();
    }

    @Override
    protected HomeWoodContract.IHomeView createView() {
        return this;
    }

    /**
     * Expects a JSON object whose list field holds the goods array. A list of exactly [] counts as
     * empty, and a parse error is only printed.
     */
    @Override
    public void setData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject obj = new JSONObject(data);
            String dataStr = obj.getString("list");
            if (obj.getString("list").equals("[]")) {
                LogUtils.LOGE("e", "shopAdapter.getData().size()=" + shopAdapter.getData().size() + "start=" + start);
                // For example, the first request goes out with start 1 and leaves start at 2, so
                // an empty first page meets start<=2 and shows the empty view. An empty later page
                // leaves the grid unchanged unless the adapter holds nothing.
                if (start<=2||shopAdapter.getData().size()<=0){
                    empty_view.setVisibility(View.VISIBLE);
                    empty_view.loadFail("暂无数据");
                }
            } else {
                // Non-empty pages are appended and never replace earlier ones, so items appear in
                // the order the responses arrive.
                goodsBeans = JSON.parseArray(dataStr, GoodsBean.class);
                if (goodsBeans != null) {
                    if (goodsBeans.size() > 0) {
                        shopAdapter.addData(goodsBeans);
                        goodsBeans = null;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> data) {

    }

    @Override
    public void disableCollectSuccess() {
        // Both success callbacks flip the flag on the shared bean and write it back at
        // collectPosition so the adapter redraws that item.
        goodsBean.setIsCollect("0");
        shopAdapter.setData(collectPosition, goodsBean);
    }

    @Override
    public void collectSuccess() {
        goodsBean.setIsCollect("1");
        shopAdapter.setData(collectPosition, goodsBean);
    }

    /**
     * Any type other than "all", null included, sends the filter. Both branches build skuArray,
     * but the "all" branch passes null to the presenter instead. For example, keyId "5" and
     * valueId "7" give an array holding one object whose typeId is "5" and whose tagsIds is the
     * string "[7]", not a nested array. A null valueId becomes "[null]". Page size is fixed at 10.
     */
    private void loadData(String sumbitType) {
        if (sumbitType == null || !sumbitType.equals("all")) {
            JSONArray jsonArray = new JSONArray();
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("typeId", keyId);
            String tag = valueId + "";
            jsonObject.put("tagsIds", "[" + tag + "]");
            jsonArray.add(jsonObject);
            skuArray = jsonArray.toJSONString();
            Log.d("skuArray", skuArray);
            getPresenter().getData(start, 10, "", "", "", skuArray);
            start++;
        } else {
            JSONArray jsonArray = new JSONArray();
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("typeId", keyId);
            String tag = valueId + "";
            jsonObject.put("tagsIds", "[" + tag + "]");
            jsonArray.add(jsonObject);
            skuArray = jsonArray.toJSONString();
            Log.d("skuArray", skuArray);
            getPresenter().getData(start, 10, "", "", "", null);
            start++;
        }
    }

    /**
     * Gives each item the dp_2 dimension on all four sides, so neighbouring items end up two of
     * those apart.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int space = getResources().getDimensionPixelSize(R.dimen.dp_2);
            outRect.set(space, space, space, space);
        }
    }
}
