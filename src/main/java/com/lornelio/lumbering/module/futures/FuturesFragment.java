/*
 * Shows a paged two-column grid of goods that the user filters by a sale-type radio group and by
 * tag filters, next to a live-room card and a platform shop header. initView builds the views and
 * listeners, and initData fires the room, shop, filter-key and first goods requests, whose results
 * return through the view callbacks below. Paging state (start, isRefresh, saleType, skuArray) is
 * shared: loadData reads it, and setData advances it and decides whether load-more stays on.
 * Tapping a grid item's child view asks for that tenant's sales persons; setKfData then opens the
 * price dialog, whose submit button validates input before calling submitPrice.
 */
package com.lornelio.lumbering.module.futures;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.CircleImageView;
import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.hotgoods.adapter.HotGoodsAdapter;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.live.adapter.LiveFutureGoodsAdapter;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.review.ReviewActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.MyImageLoade;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.ExpandableView;
import com.lornelio.lumbering.widget.ExpandleItemView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FuturesFragment extends BaseMVPFragment<FuturesContract.IFuturesView, FuturesPresenter> implements
        FuturesContract.IFuturesView, ExpandableView.OnSubmitClickListener, View.OnClickListener, KfAdapter.OnSalesChooseListener {
    private List<BannerBean.ListDTO> beans;
    /**
     * Sale type sent with every page request; the radio group sets it to "1", "2" or "3".
     */
    private String saleType = "1";
    /**
     * Sent with every page request and not reassigned anywhere in this class.
     */
    private String categoryId = "1";
    private HotGoodsAdapter adapter;
    private RecyclerView futures_gv;
    private RadioGroup futures_rg;
    private ImageView iv_public_back;
    private RadioButton rb_hot_goods, rb_routine_goods, rb_specialoffer_goods;
    private TextView tv_public_title;
    private TextView tv_no_more;
    private CircleImageView ivAvator;
    private TextView tvDesc, tvDetail;
    private View layoutLive;
    private Banner banner;
    private TextView txt_describe;
    private ImageView img_live, img_play, img_tip, img_future;
    private RecyclerView recycler_view;
    private RoomBean.ListDTO liveBean;
    private Dialog priceDialog;
    private Spinner tvKf;
    private TextView tvKfPhone;
    private EditText etPrice, etNum, etPhone;
    /**
     * Read by showPriceDialog: 1 labels the price field in yuan (¥), any other value in dollars.
     */
    private int priceUnit;
    /**
     * numHint is picked from the tapped item's categoryId for the dialog's quantity field;
     * tenantId is taken from the first item of the latest non-empty page and passed to the review
     * screen.
     */
    private String numHint, tenantId;
    private String goodsID;
    private String sellerId;
    private LinearLayout ll_no_more;
    private TextView tv_refresh;
    private ExpandableView mExpandableView;
    /**
     * Filter JSON built by onSubmitClick; it stays null until the first submit and is passed to
     * every getData call.
     */
    private String skuArray;
    private ArrayList<ExpandleItemView> mExpandleItemViews;
    /**
     * Tells setData and getDataFail which spinner of the refresh layout to stop; radio changes and
     * filter submits leave it at its last value.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number: 1 replaces the grid, higher values append, and setData increments it
     * after each page it applies.
     */
    private int start = 1;
    private TwinklingRefreshLayout refreshLayout;

    @Override
    public View initView(LayoutInflater inflater) {
        // Starts with no data; setData fills it page by page.
        adapter = new HotGoodsAdapter(R.layout.item_search_data, null);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item's unit, hint and goods id are stored before the asynchronous
                // sales-person request, because the dialog and its submit button read them later.
                HotGoodsBean.ListDTO listDTO = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                if ("1".equals(listDTO.getCategoryId())) {
                    numHint = "请输入所需货柜数量";
                } else {
                    numHint = "请输入所需立方数量";
                }
                priceUnit = listDTO.getPriceUnit();
                goodsID = listDTO.getGoodsId();
                // The result arrives in setKfData, which opens the price dialog.
                getPresenter().getKf(listDTO.getTenantId());
            }
        });

        MainView = inflater.inflate(R.layout.fragment_futures, null);
        iv_public_back = MainView.findViewById(R.id.iv_public_back);
        tv_public_title = MainView.findViewById(R.id.tv_public_title);
        tv_no_more = MainView.findViewById(R.id.tv_no_more);
        // 隐藏返回按钮
        iv_public_back.setVisibility(View.GONE);
        tv_public_title.setText("期货区");

        refreshLayout = MainView.findViewById(R.id.refresh_view);
        futures_gv = (RecyclerView) MainView.findViewById(R.id.futures_gv);
        futures_rg = (RadioGroup) MainView.findViewById(R.id.futures_rg);
        rb_hot_goods = (RadioButton) MainView.findViewById(R.id.rb_hot_goods);
        rb_routine_goods = (RadioButton) MainView.findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = (RadioButton) MainView.findViewById(R.id.rb_specialoffer_goods);
        ivAvator = MainView.findViewById(R.id.iv_avator);
        tvDesc = MainView.findViewById(R.id.tv_desc);
        tvDetail = MainView.findViewById(R.id.tv_detail);
        layoutLive = MainView.findViewById(R.id.layout_live);
        banner = MainView.findViewById(R.id.banner);
        txt_describe = MainView.findViewById(R.id.txt_describe);
        img_live = MainView.findViewById(R.id.img_live);
        img_play = MainView.findViewById(R.id.img_play);
        img_live.setOnClickListener(this);
        img_tip = MainView.findViewById(R.id.img_tip);
        img_future = MainView.findViewById(R.id.img_future);
        img_future.setOnClickListener(this);
        recycler_view = MainView.findViewById(R.id.recycler_view);

        ll_no_more = MainView.findViewById(R.id.ll_no_more);
        tv_refresh = MainView.findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        MainView.findViewById(R.id.tv_review).setOnClickListener(this);

        mExpandableView = MainView.findViewById(R.id.expandable_view);

        mExpandableView.setListener(this);

        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case resets start to 1 so the new sale type replaces the grid instead of
                // appending to it.
                switch (checkedId) {
                    case R.id.rb_hot_goods:
                        updateRadioButton(rb_hot_goods);
                        start = 1;
                        saleType = "1";
                        loadData();
                        break;
                    case R.id.rb_routine_goods:
                        updateRadioButton(rb_routine_goods);
                        start = 1;
                        saleType = "2";
                        loadData();
                        break;
                    case R.id.rb_specialoffer_goods:
                        updateRadioButton(rb_specialoffer_goods);
                        start = 1;
                        saleType = "3";
                        loadData();
                        break;
                }
            }
        });

        // Two columns; the grid is fed only by adapter.
        futures_gv.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2));
        futures_gv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(
                    @NonNull BaseQuickAdapter<?, ?> adapter,
                    @NonNull View view,
                    int position) {
                HotGoodsBean.ListDTO listDTO = (HotGoodsBean.ListDTO) adapter.getData().get(position);
                // The goods id reaches the details screen through shared preferences, not an
                // intent extra; the grid passes type "1".
                SharedPreferencesUtils.saveString("goodsId", listDTO.getGoodsId());
                startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh also reloads the live room, then asks again for page 1.
                getPresenter().getRoomData();
                isRefresh = true;
                start = 1;
                loadData();
                Log.d("refresh", "refresh start");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // start is not reset here because setData already advanced it to the next page,
                // e.g. after page 1 it holds 2.
                isRefresh = false;
                loadData();
                Log.d("refresh", "load start");
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
                Log.d("refresh", "load finish");
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                Log.d("refresh", "refresh finish");
            }
        });
        return MainView;
    }

    private void loadData() {
        // Page size 10 must match the size check in setData that decides whether load-more stays
        // enabled.
        getPresenter().getData(start, 10, categoryId, saleType, "", skuArray);
    }

    /**
     * Turns every button's text black, then the chosen one white, and clicks it so the group keeps
     * it checked.
     */
    private void updateRadioButton(RadioButton rbBtn) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.black));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.black));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.black));
        rbBtn.setTextColor(getResources().getColor(R.color.white));
        rbBtn.performClick();
    }

    @Override
    protected void initData(Bundle arg0) {
        // The four requests are independent; each result comes back through its own view callback.
        getPresenter().getRoomData();
        getPresenter().getPlatformShopData();
        getPresenter().getSearchKeyValue();
        loadData();
    }

    @Override
    protected FuturesPresenter createPresenter() {
        return new FuturesPresenter();
    }

    private void setBanner(BannerBean data) {
        beans = data.getList();
        List<String> images = new ArrayList<>();
        // With a null or empty banner list, images stays empty and the banner starts with nothing
        // to show.
        if (null != beans && !beans.isEmpty()) {
            for (BannerBean.ListDTO listDTO : beans) {
                images.add(listDTO.getBannerUrl());
            }
        }

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoade());
        //设置图片集合
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only skip type 1 opens a web page with the banner id; other types do nothing on
                // click, and the lookup uses the beans list set just above.
                if (beans.get(position).getSkipType() == 1) {
                    //h5
                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "https://www.timbermart.example/web?id=" + beans.get(position).getBannerId()));
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void setBannerData(BannerBean data) {
    }

    @Override
    public void setPlatformShopData(ShopBean data) {
        // Only the first shop in the list is shown.
        if (data != null && data.getList().size() > 0) {
            ShopBean.ListDTO listDTO = data.getList().get(0);
            ProjectApplication.getGlide().load(listDTO.getTennatLogoUrl(), ivAvator);
            tvDesc.setText(listDTO.getTenantName());
            tvDetail.setText(listDTO.getTennatIntroduce());
        }
    }

    @Override
    public void setLiveData(RoomBean data) {
        if (data != null && data.getList().size() > 0) {
            // The first room is kept in liveBean, which onClick and getUserSigSuccess read later;
            // layoutLive is made visible only by this method.
            liveBean = data.getList().get(0);
            txt_describe.setText(liveBean.getTheme());
            ProjectApplication.getGlide().load(liveBean.getCoverImageUrl(), img_future);
            // The same isFinished flag decides in onClick whether to play a recorded video or join
            // the live stream.
            if (liveBean.getIsFinished()) {
                img_tip.setImageResource(R.mipmap.ic_huifang_flag);
                img_play.setImageResource(R.mipmap.ic_huifang);
                img_live.setImageResource(R.mipmap.ic_huifang_chang);
            } else {
                img_tip.setImageResource(R.mipmap.icon_liveing);
                img_play.setImageResource(R.mipmap.ic_zhibo);
                img_live.setImageResource(R.mipmap.icon_start_live);
            }
            // A new layout manager and adapter are built on each call, so every pull-to-refresh
            // replaces the room's goods list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(recycler_view.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recycler_view.setLayoutManager(layoutManager);
            LiveFutureGoodsAdapter adapter = new LiveFutureGoodsAdapter(R.layout.item_live_future_goods2, liveBean.getGoodsVOList());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    RoomBean.ListDTO.GoodsVOListDTO listDTO = (RoomBean.ListDTO.GoodsVOListDTO) adapter.getData().get(position);
                    // Unlike the grid, the room's goods open the details screen without a "type"
                    // extra.
                    SharedPreferencesUtils.saveString("goodsId", listDTO.getGoodsId());
                    startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class));
                }
            });
            recycler_view.setAdapter(adapter);
            layoutLive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(HotGoodsBean data) {
        // The spinner is stopped first so it ends even when one of the early returns below is
        // taken.
        if (isRefresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }

        // A null response is ignored, and so is a null list on a later page, which keeps what is
        // shown and leaves start unchanged.
        if (data == null || (data.getList() == null && start != 1)) {
            return;
        }

        // An empty or null first page clears the grid and shows the empty layout with its retry
        // button, hiding the end-of-list footer.
        if ((data.getList() == null || data.getList().isEmpty()) && start == 1) {
            ll_no_more.setVisibility(View.VISIBLE);
            tv_no_more.setVisibility(View.GONE);
            adapter.setNewInstance(null);
            return;
        }

        if (!data.getList().isEmpty()) {
            tenantId = data.getList().get(0).getTenantId();
        }
        ll_no_more.setVisibility(View.GONE);
        // A page shorter than 10 is taken as the last: 7 items show the footer and disable
        // load-more. A full page of 10 keeps load-more on; if the next page is empty, it reaches
        // here with size 0, which shows the footer and turns load-more off.
        if (data.getList().size() < 10) {
            tv_no_more.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadmore(false);
        } else {
            tv_no_more.setVisibility(View.GONE);
            refreshLayout.setEnableLoadmore(true);
        }
        if (start == 1) {
            adapter.setNewInstance(data.getList());
        } else {
            adapter.addData(data.getList());
        }
        // start moves on only after a page has been applied, so a failed request repeats the same
        // page.
        start++;
    }

    @Override
    public void getDataFail(String msg) {
        // The spinner is stopped but start is kept, so the next pull or load asks for the same
        // page again.
        if (isRefresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        if (!TextUtils.isEmpty(msg))
            ToastUtil.showToastLong(getContext(), msg);
    }

    @Override
    public void setSearchKeyValue(List<GoodsTagBean> beans) {
        // A null or empty key list leaves the filter view as it was.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        mExpandleItemViews = new ArrayList<>();
        ArrayList<GoodsTagBean> temp = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            GoodsTagBean tagBean = beans.get(i);
            String keyName = tagBean.getKeyName();
            // Each of these four key names gets its own filter group holding just that tag; every
            // other tag is pooled into one combined group.
            if ("木种".equals(keyName) || "品牌".equals(keyName) || "产地".equals(keyName) || "厚度".equals(keyName)) {
                ArrayList<GoodsTagBean> list = new ArrayList<>();
                list.add(tagBean);
                mExpandleItemViews.add(new ExpandleItemView(tagBean.getKeyName(), getActivity(), list));
                continue;
            }
            temp.add(tagBean);
        }

        // A synthetic price-range tag is always added to the pooled group; its key name must match
        // the check in onSubmitClick, which reads its low and high bounds.
        GoodsTagBean tagBean = new GoodsTagBean();
        tagBean.setKeyName("价格区间");
        temp.add(tagBean);
        if (!temp.isEmpty()) {
            mExpandleItemViews.add(new ExpandleItemView("更多", getActivity(), temp));
        }

        // The filter view is rebuilt from these groups and reports back through onSubmitClick.
        mExpandableView.initViews(mExpandleItemViews);
    }

    @Override
    public void onSubmitClick(List<GoodsTagBean> beans) {
        // Page 1 is requested so the filtered results replace the grid.
        start = 1;
        JSONArray jsonArray = new JSONArray();
        for (GoodsTagBean tagBean : beans) {
            JSONObject json = new JSONObject();
            // The price-range tag becomes typeId "-1" with a price string and is skipped unless
            // both bounds are set; low 100 and high 200 give "{begin:100,end:200}".
            if (tagBean.getKeyName().equals("价格区间")) {
                if (TextUtils.isEmpty(tagBean.getPriceLow()) || TextUtils.isEmpty(tagBean.getPriceHigh())) {
                    continue;
                }
                json.put("typeId", "-1");
                json.put("price", "" + "{begin:" + tagBean.getPriceLow() + ",end:" + tagBean.getPriceHigh() + "}");
            } else {
                json.put("typeId", tagBean.getKeyId());
                // Builds a bracketed list of selected value ids: ids 3 and 7 give "[3,7,", the
                // trailing comma is dropped and "]" added, giving "[3,7]". A length of 1 means
                // only "[" was written, so a tag with nothing selected is skipped.
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                for (GoodsTagBean.KeyValueListDTO dto : tagBean.getKeyValueList()) {
                    if (dto.isSelected()) {
                        sb.append(dto.getValueId() + ",");
                    }
                }

                if (sb.length() <= 1) {
                    continue;
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]");
                json.put("tagsIds", sb.toString());
            }
            jsonArray.add(json);
        }
        // With no selections the array is empty and skuArray becomes "[]" rather than null.
        skuArray = jsonArray.toJSONString();
        Log.d("skuArray", skuArray);
        loadData();
    }

    @Override
    public void priceFail(String s) {
        ToastUtil.showToastLong(s);
        // When the message contains the marker text checked here, the enterprise identity screen
        // is also opened with type "1".
        if (s != null && s.contains("未认证")) {
            startActivity(new Intent(getActivity(), QyIdentityActivity.class).putExtra("type", "1"));
        }
    }

    @Override
    public void priceSuccess() {
        // Clearing the field makes a later close click a no-op.
        if (null != priceDialog) {
            priceDialog.cancel();
            priceDialog = null;
        }
    }

    @Override
    public void setKfData(SalesPerson data) {
        // The dialog is shown only when this result arrives, after a child-view tap in the grid.
        showPriceDialog(data);
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO s, int position) {
        // Syncs the spinner, phone text and sellerId to the chosen person before anything else, so
        // a failure in the reflective call below still leaves them set.
        tvKf.setSelection(position);
        tvKfPhone.setText(s.getSalePhone());
        sellerId = s.getSaleId();

        try {
            // getDeclaredMethod finds only methods declared on the spinner's own runtime class; if
            // it is not found or the call fails, the exception is just logged.
            Method method = tvKf.getClass().getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(tvKf);
        } catch (Exception e) {
            Log.i("info", e.toString());
            e.printStackTrace();
        }
    }

    private void showPriceDialog(SalesPerson data) {
        // Without a stored token, a toast is shown and LoginActivity opens 1500 ms later on a
        // Timer thread; the null check covers a fragment detached in the meantime, and no dialog
        // is built.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            ToastUtil.showToastLong("请先登录再继续后续操作");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Context context = getActivity();
                    if (context != null) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }, 1500);
            return;
        }

        // A new dialog is built on every call, replacing the field that the close and success
        // paths clear.
        priceDialog = new Dialog(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_price, null, false);

        TextView tvYxjTxt = v.findViewById(R.id.tv_yxj_txt);
        tvYxjTxt.setText("意向价(" + (priceUnit == 1 ? "¥" : "$") + ")：");

        etPrice = v.findViewById(R.id.et_yxj);
        etNum = v.findViewById(R.id.et_num);
        etNum.setHint(numHint);

        etPhone = v.findViewById(R.id.et_phone);
        tvKf = v.findViewById(R.id.tv_kf);
        tvKfPhone = v.findViewById(R.id.tv_kf_phone);

        v.findViewById(R.id.iv_close).setOnClickListener(this);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);

        // With no sales persons the spinner gets no adapter and tvKfPhone stays empty, so the
        // submit check on sales info blocks the request.
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            KfAdapter kfAdapter = new KfAdapter(getActivity(), data.getList());
            kfAdapter.setListener(this);
            tvKf.setAdapter(kfAdapter);
            tvKf.setSelection(0);
            // The first sales person is preselected, so sellerId is set even if the user never
            // opens the list.
            sellerId = data.getList().get(0).getSaleId();
            tvKfPhone.setText(data.getList().get(0).getSalePhone());
            int[] viewWidthAndHeight = DisplayUtil.getViewWidthAndHeight(tvKf);
            // The drop-down is pushed down by the spinner's measured height so it opens below the
            // field.
            tvKf.setDropDownVerticalOffset(viewWidthAndHeight[1]);
        }

        // The dialog can close only through iv_close or priceSuccess.
        priceDialog.setCancelable(false);
        priceDialog.setCanceledOnTouchOutside(false);
        priceDialog.setContentView(v);
        priceDialog.show();
        // Width is set after show, stretching the dialog window to the full screen width.
        WindowManager.LayoutParams layoutParams = priceDialog.getWindow().getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth(getActivity());
        priceDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Handles both fragment views and dialog buttons, since both register this fragment as
        // their listener.
        switch (v.getId()) {
            case R.id.iv_close:
                if (null != priceDialog) {
                    priceDialog.cancel();
                    priceDialog = null;
                }
                break;
            case R.id.tv_submit:
                // Checks run in order and the first failure shows a toast and returns; only when
                // all pass is submitPrice called, with the result coming back through priceSuccess
                // or priceFail.
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    ToastUtil.showToastLong("请输入价格");
                    return;
                }

                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtil.showToastLong("请输入数目");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString()) || !UIUtils.isMobileNumber(etPhone.getText().toString())) {
                    ToastUtil.showToastLong("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvKfPhone.getText().toString())) {
                    ToastUtil.showToastLong("销售信息不能为空");
                    return;
                }
                getPresenter().submitPrice(goodsID, etPrice.getText().toString(), etNum.getText().toString(), etPhone.getText().toString(), sellerId);
                break;
            case R.id.img_future:
            case R.id.img_live:
                // liveBean is set only by setLiveData; a finished room opens the video player with
                // its recording url.
                if (liveBean.getIsFinished()) {
                    startActivity(new Intent(getActivity(), VideoPlayerActivity.class).putExtra("url", liveBean.getVideoUrl()).putExtra("roomId", liveBean.getRoomString()).putExtra("id", liveBean.getId()));
                    return;
                }
                // Without a stored userId, a user signature is requested first and
                // getUserSigSuccess opens the stream; otherwise the stream opens at once.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))) {
                    getPresenter().getUserSig("");
                } else {
                    startActivity(
                            new Intent(getActivity(), LiveStreamWatcherActivity.class)
                                    .putExtra("roomId", liveBean.getRoomString())
                                    .putExtra("tenantName", liveBean.getTenantName())
                                    .putExtra("tenantLogo", liveBean.getLogoUrl())
                                    .putExtra("tenantId", liveBean.getTenantId())
                    );
                }
                break;
            case R.id.tv_review:
                // tenantId comes from the latest goods page and is still null if no page has
                // loaded.
                startActivity(new Intent(getActivity(), ReviewActivity.class).putExtra("type", "0").putExtra("tenantId", tenantId));
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserSigSuccess() {
        // Sends the same extras as onClick plus the room id.
        startActivity(
                new Intent(getActivity(), LiveStreamWatcherActivity.class)
                        .putExtra("roomId", liveBean.getRoomString())
                        .putExtra("tenantName", liveBean.getTenantName())
                        .putExtra("tenantLogo", liveBean.getLogoUrl())
                        .putExtra("tenantId", liveBean.getTenantId())
                        .putExtra("id", liveBean.getId())
        );
    }

    @Override
    protected FuturesContract.IFuturesView createView() {
        // The fragment itself serves as the presenter's view.
        return this;
    }
}
