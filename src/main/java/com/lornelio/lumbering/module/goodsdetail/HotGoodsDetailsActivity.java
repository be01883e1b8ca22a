/*
 * Shows one goods item's detail page: it loads the item by the goods id kept in SharedPreferences,
 * then fills the banner, prices, stock, SKU grid, HTML description, price chart and collect state
 * from one JSON response. Field values set by that load (tenantId, goodsID, isCollect,
 * newsHotBean, priceUnit) are read later by the click handlers, so most actions only work once the
 * load has succeeded. Clicks either go to login or certification screens, or call the presenter
 * (shop lookup, sales list, price submit, collect toggle, chat signature). The presenter then
 * answers through the view callbacks, such as setKfData, priceSuccess, setShopData and
 * getUserSigSuccess. onDestroy reports how many seconds the page stayed open.
 */
package com.lornelio.lumbering.module.goodsdetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.DisplayUtil;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.lornelio.lumbering.Adapter.Sku2Adapter;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.bean.DetailsData;
import com.lornelio.lumbering.bean.SkuBean;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.http.HttpTimeStatisticss;
import com.lornelio.lumbering.http.ResponseApiImpl;
import com.lornelio.lumbering.http.ResponseBO;
import com.lornelio.lumbering.http.modelimp.GoodsDetailShoplimp;
import com.lornelio.lumbering.module.goodsdetail.adapter.KfAdapter;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.hotgoods.bean.NewsHotBean;
import com.lornelio.lumbering.module.identity.QyIdentityActivity;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.utils.ImageLoade;
import com.lornelio.lumbering.utils.NetWorkUtils;
import com.lornelio.lumbering.utils.ToastUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.lornelio.lumbering.widget.CertificationPassedDialog;
import com.lornelio.lumbering.widget.CertificationPublicDialog;
import com.lornelio.lumbering.widget.IMGRigTopPointView;
import com.lornelio.lumbering.widget.LineChartView;
import com.lornelio.lumbering.widget.QuotationPopupWindow;
import com.lornelio.lumbering.widget.ShareDialog;
import com.lornelio.lumbering.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the MVP view handed to HotGoodsDetailPresenter and the shared click listener;
 * dialog buttons and collect icons are routed through the single onClick switch below, and
 * KfAdapter reports sales-person picks through onSalesChoose.
 */
public class HotGoodsDetailsActivity extends BaseMVPActivity<HotGoodsDetailContract.IHotGoodsDetailView, HotGoodsDetailPresenter> implements HotGoodsDetailContract.IHotGoodsDetailView,
        View.OnClickListener, KfAdapter.OnSalesChooseListener {

    /**
     * Set from the detail response's "thumbnailUrl"; also the share image fallback when the
     * gallery list is empty.
     */
    private String thumbnailUrl;
    private LinearLayout ll_search_hot;
    private CustomGridView home_sku;
    private ImageView image_title;
    private TextView im_details;
    private TextView image;
    private TextView tv_name;

    private ImageView iv_back;
    private IMGRigTopPointView imgPoint_hot;
    private Banner banner_hot_details;
    private TextView tv_totalInventory;
    private TextView tv_price;
    private TextView tv_price_unit;
    private TextView tv_saleType;
    private TextView tvOfferPrice;
    private TextView tvContactUs;
    private ImageView iv_now_futures;
    private ImageView iv_hot_cakes;
    private WebView wv_hot_introduction;
    private TextView tv_collect_goods;//收藏商品

    private TextView tv_collected_goods;//已收藏
    private ImageView goods_store_icom;
    private ImageView goods_service_icon;
    private ImageView goods_collection_icon;
    private TextView tv_good_detail;
    private TextView tv_addresss_value;
    private TextView tv_price_specifications;

    private TextView tv_warehouse;
    private TextView tv_price_warehouse;
    private LineChartView waveView;

    /**
     * Rebuilt from the response's "sku" JSON text on every successful load and handed to the grid
     * adapter.
     */
    private List<SkuBean> skuBeans = new ArrayList<>();

    private DetailsData data;


    /**
     * Seller tenant id from the detail response; passed to getShopData and getKf, so it is null
     * until get_data succeeds.
     */
    private String tenantId;
    /**
     * Goods id as returned by the server, used for collect and price submission; unlike goodsId,
     * which is the id read from SharedPreferences and sent in the request.
     */
    private String goodsID;
    /**
     * Chosen sales person id; set to the first list entry in showPriceDialog and changed in
     * onSalesChoose, then sent with submitPrice.
     */
    private String sellerId;

    private String score;
    private String tenantName;
    private String tenantIntroduce;
    private String houseAddress;
    /**
     * Created in setKfData; dismissed in priceSuccess when a price has been accepted.
     */
    private QuotationPopupWindow quotationPopupWindow;
    private String tenantLogoUrl;
    private String goodsId;

    private TextView tv_dao;
    private ImageView iv_platform_subsidies;
    private ImageView iv_subsideis_to;
    private TextView tv_price_unit_warehouse;
    private TextView tv_price_warehouse_warehouse;
    private TextView tv_totalInventory_warehouse;
    private RelativeLayout rl_daogang;
    private RelativeLayout rl_daocang;
    /**
     * Sales-person picker inside the price dialog; only exists after showPriceDialog inflated it.
     */
    private Spinner tvKf;
    private String numHint;
    private TextView tvKfPhone;
    private EditText etPrice;
    private EditText etNum;
    private EditText etPhone;
    /**
     * Non-null only while the price dialog is open; both close paths cancel it and set it back to
     * null.
     */
    private Dialog priceDialog;
    private ImageView public_back;

    /**
     * Starts as an empty bean and is replaced by the parsed response in get_data; share and chat
     * actions read getDatas() from it.
     */
    private NewsHotBean newsHotBean = new NewsHotBean();
    private TextView tvStock;
    private LinearLayout ll_stock;
    private String collectId;
    /**
     * "1" means the goods is collected, any other value means not; null until the detail loads,
     * which makes collcetUser do nothing.
     */
    private String isCollect;
    private IWXAPI api;
    /**
     * Currency of the offer price: 1 shows "¥" in the price dialog label, any other value shows
     * "$".
     */
    private int priceUnit;

    /**
     * Taken in initView; onDestroy subtracts it from the current time to get the seconds reported
     * for this page view.
     */
    private long startTime;
    private HttpTimeStatisticss httpTimeStatisticss = new HttpTimeStatisticss();


    @Override
    protected HotGoodsDetailPresenter createPresenter() {
        // Base class calls this to create the presenter that createView's view is bound to.
        return new HotGoodsDetailPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_hot_goods_details);
    }

    @Override
    protected void initView() {
        // Recorded before any view lookup so the reported stay time covers the whole screen setup.
        startTime = System.currentTimeMillis();
        home_sku = findViewById(R.id.home_sku);
        image_title = findViewById(R.id.image_title);
        image = findViewById(R.id.image);
        tv_name = findViewById(R.id.tv_name);
        tv_totalInventory = findViewById(R.id.tv_totalInventory);
        tv_price = findViewById(R.id.tv_price);
        tv_price_unit = findViewById(R.id.tv_price_unit);
        ll_stock = findViewById(R.id.ll_stock);
        tv_saleType = findViewById(R.id.tv_saleType);
        im_details = findViewById(R.id.im_details);
        tvOfferPrice = findViewById(R.id.tv_offer_price);
        tvOfferPrice.setOnClickListener(this);
        tvContactUs = findViewById(R.id.tv_contact_us);
        tvContactUs.setOnClickListener(this);
        tvStock = findViewById(R.id.tv_stock);
        waveView = findViewById(R.id.waveview);
        wv_hot_introduction = findViewById(R.id.wv_hot_introduction);
        iv_back = findViewById(R.id.iv_back);
        ll_search_hot = findViewById(R.id.ll_search_hot);
        imgPoint_hot = findViewById(R.id.imgPoint_hot);
        banner_hot_details = findViewById(R.id.banner_hot_details);
        tv_price_specifications = findViewById(R.id.tv_price_specifications);
        iv_now_futures = findViewById(R.id.iv_now_futures);
        iv_hot_cakes = findViewById(R.id.iv_hot_cakes);

//        商品收藏
        tv_collect_goods = findViewById(R.id.tv_collect_goods);
        tv_collected_goods = findViewById(R.id.tv_collected_goods);
        goods_store_icom = findViewById(R.id.goods_store_icom);
        goods_collection_icon = findViewById(R.id.goods_collection_icon);
        goods_service_icon = findViewById(R.id.goods_service_icon);
        tv_good_detail = findViewById(R.id.tv_good_detail);
        tv_addresss_value = findViewById(R.id.tv_addresss_value);
        iv_platform_subsidies = findViewById(R.id.iv_platform_subsidies);
        iv_subsideis_to = findViewById(R.id.iv_subsideis_to);
        rl_daogang = findViewById(R.id.rl_daogang);
        rl_daocang = findViewById(R.id.rl_daocang);
        tv_warehouse = findViewById(R.id.tv_warehouse);
        tv_dao = findViewById(R.id.tv_dao);
        tv_price_warehouse_warehouse = findViewById(R.id.tv_price_warehouse_warehouse);
        tv_price_warehouse = findViewById(R.id.tv_price_warehouse);
        tv_price_unit_warehouse = findViewById(R.id.tv_price_unit_warehouse);
        tv_totalInventory_warehouse = findViewById(R.id.tv_totalInventory_warehouse);
        LinearLayout ll_detail = findViewById(R.id.ll_detail);
        ScrollView sv_detail = findViewById(R.id.sv_detail);
        //设置点击区域
        UIUtils.setTouchDelegate(40, iv_back);
        // The shop, service and collect controls all share the activity's onClick switch, keyed by
        // view id.
        findViewById(R.id.tv_kefu).setOnClickListener(this);
        tv_collect_goods.setOnClickListener(this);
        findViewById(R.id.tv_shop).setOnClickListener(this);

        // Enlarges the tap area of each small control around its own bounds by the given amount.
        UIUtils.setTouchDelegate(50, findViewById(R.id.tv_kefu));
        UIUtils.setTouchDelegate(50, tv_collect_goods);
        UIUtils.setTouchDelegate(50, findViewById(R.id.tv_shop));
        //共用头部返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        ll_search_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
//        分享到微信
        imgPoint_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享弹框
                ShareDialog shareDialog = new ShareDialog(HotGoodsDetailsActivity.this);

                // The two share targets differ by the "flag" extra: "2" for a chat to a friend,
                // "1" for the friends' circle; the rest of the flow is alike.
                shareDialog.setOnConfirmListener(new ShareDialog.OnConfirmListener() {
                    @Override
                    public void onWxClick() {//点击好友分享
                        // Registers with the app key before checking that WeChat is installed;
                        // only then is WXEntryActivity started, else a "not installed" toast
                        // shows.
                        api = WXAPIFactory.createWXAPI(HotGoodsDetailsActivity.this, Contants.WXKEY, false);
                        api.registerApp(Contants.WXKEY);
                        if (api != null && api.isWXAppInstalled()) {
                            //吊起微信，回调接口
                            Intent intent = new Intent(HotGoodsDetailsActivity.this, WXEntryActivity.class);
                            intent.putExtra("flag", "2");
                            // Share fields go to SharedPreferences under shareType, content, title
                            // and shareImageUrl rather than into the intent; title and content
                            // both take the goods name.
                            SharedPreferencesUtils.saveString("shareType","1");
                            SharedPreferencesUtils.saveString("content",newsHotBean.getDatas().getGoodsName());
                            //非信息 微信分享标题和内容一样
                            SharedPreferencesUtils.saveString("title",newsHotBean.getDatas().getGoodsName());
                            // The share image is the first gallery entry, or the thumbnail when
                            // the gallery is empty.
                            List<String> shareImgList = newsHotBean.getDatas().getImgList();
                            // For example, an imgList of three URLs shares the first one; a null
                            // or empty list shares thumbnailUrl.
                            SharedPreferencesUtils.saveString("shareImageUrl",shareImgList != null && !shareImgList.isEmpty() ? shareImgList.get(0) : thumbnailUrl);
                            // The goods id from the loaded bean and type=1 are appended to the
                            // share page URL, so newsHotBean must hold data from a successful load
                            // here.
                            intent.putExtra("shareWxUrl","https://www.timbermarket.example/template/wood.html?id="+ newsHotBean.getDatas().getGoodsId()+"&type=1");
                            startActivity(intent);
                        } else {
                            Toast.makeText(HotGoodsDetailsActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void oncircleClick() {//点击朋友圈分享
                        // This branch writes no shareImageUrl, so whatever value was last stored
                        // under that key stays in SharedPreferences.
                        api = WXAPIFactory.createWXAPI(HotGoodsDetailsActivity.this, "YOUR_WX_APP_ID", false);
                        api.registerApp("YOUR_WX_APP_ID");
                        if (api != null && api.isWXAppInstalled()) {
                            //吊起微信，回调接口
                            Intent intent = new Intent(HotGoodsDetailsActivity.this, WXEntryActivity.class);
                            intent.putExtra("flag", "1");
                            SharedPreferencesUtils.saveString("shareType","1");
                            SharedPreferencesUtils.saveString("content",newsHotBean.getDatas().getGoodsName());
                            //非信息 微信分享标题和内容一样
                            SharedPreferencesUtils.saveString("title",newsHotBean.getDatas().getGoodsName());
                            intent.putExtra("shareWxUrl","https://www.timbermarket.example/template/wood.html?id="+ newsHotBean.getDatas().getGoodsId()+"&type=1");
                            startActivity(intent);
                        } else {
                            Toast.makeText(HotGoodsDetailsActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                shareDialog.show();
            }
        });

        //        店铺
        UIUtils.setTouchDelegate(50, goods_store_icom);
        UIUtils.setTouchDelegate(50, goods_service_icon);
        UIUtils.setTouchDelegate(50, goods_collection_icon);
        // Shop lookup is async: the presenter answers in setShopData, which opens the shop page
        // for the first returned entry.
        goods_store_icom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().getShopData(tenantId);
            }
        });
        // Collect and service icons go through onClick, where they share the cases of
        // tv_collect_goods and tv_kefu.
        goods_collection_icon.setOnClickListener(this);
        goods_service_icon.setOnClickListener(this);
    }

    /**
     * Starts WXEntryActivity with flag "2", a fixed content extra and a share URL without the type
     * parameter; unlike the share dialog it writes nothing to SharedPreferences.
     */
    public void wxLogin() {
        api = WXAPIFactory.createWXAPI(HotGoodsDetailsActivity.this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        if (api != null && api.isWXAppInstalled()) {
            Intent intent = new Intent(HotGoodsDetailsActivity.this, WXEntryActivity.class);
            intent.putExtra("flag", "2");
            intent.putExtra("content","时代的实力");
            intent.putExtra("shareWxUrl","https://www.timbermarket.example/template/wood.html?id="+ newsHotBean.getDatas().getGoodsId());
            startActivity(intent);
        } else {
            Toast.makeText(HotGoodsDetailsActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    //banner
    private void setBanner(List<String> set_hot) {


        //        设置banner样式

        banner_hot_details.setImageLoader(new ImageLoade());
        //        设置图片集合
        banner_hot_details.setImages(set_hot);
        // Autoplay is off, so images change only when the user swipes.
        banner_hot_details.isAutoPlay(false);
//        设置自动跳转时间
        banner_hot_details.setDelayTime(3000);
//        设置指示器位置（当banner模式中有指示器时）
        banner_hot_details.setIndicatorGravity(BannerConfig.RIGHT);
//        设置点击监听
        banner_hot_details.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // start() must follow the loader, image list and listener setup so the banner builds its
        // pages from them.
        banner_hot_details.start();

    }


    /**
     * Renders the goods description HTML from a string with JavaScript, file access and
     * script-opened windows turned off.
     */
    private void setWebViewData(String data) {
        WebSettings webSettings = wv_hot_introduction.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);

        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false); //设置不可访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); //不允许通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");
        //适应各版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, hence the version check; in
            // compatibility mode some HTTP content may load inside the page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With a null base URL the page loads as about:blank, so relative links and image paths
        // inside the HTML have nothing to resolve against.
        wv_hot_introduction.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);


    }

    @Override
    protected void init() {
        // The goods to show are chosen by whatever id the previous screen stored under "goodsId";
        // there is no intent extra for it.
        goodsId = SharedPreferencesUtils.getStringData("goodsId");
        get_data();

    }

    /**
     * Routes all activity-level clicks by view id; the token is read once up front, and the
     * collect branch treats any token shorter than 4 characters as logged out.
     */
    @Override
    public void onClick(View v) {
        String token = SharedPreferencesUtils.getStringData("muyetoken");
        switch (v.getId()) {
            case R.id.tv_shop:
                getPresenter().getShopData(tenantId);
                break;
            // Offer flow: no token gives a login toast, then AccountActivity after 1.5 s;
            // otherwise the certification status picks the path. "0" opens a certify dialog, "1"
            // and "10" only toast, and the button text "正在补货" means out of stock. "3" opens a
            // dialog with a phone option; any other status goes on to the offer-window check.
            case R.id.tv_offer_price:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    // The TimerTask runs on the timer's own thread after 1500 ms, giving the toast
                    // time to be read before the login screen opens.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(HotGoodsDetailsActivity.this, AccountActivity.class));
                        }
                    }, 1500);
                } else {
                    String examineStatus = SharedPreferencesUtils.getStringData("eamineTenantStatus");
                    String userName = SharedPreferencesUtils.getStringData("user_name");
                    // An empty certification status falls through every branch, so the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(examineStatus)) {
                        if (examineStatus.equals("0") ) {
                            CertificationPublicDialog certificationPublicDialog = new CertificationPublicDialog(this, userName, 1);
                            certificationPublicDialog.show();
                            certificationPublicDialog.setOnConfirmListener(new CertificationPublicDialog.OnConfirmListener() {
                                @Override
                                public void onAgreementClick() {
                                    startActivity(new Intent(HotGoodsDetailsActivity.this, QyIdentityActivity.class).putExtra("type", 1));
                                }

                                @Override
                                public void onMobieClick() {

                                }

                                @Override
                                public void onCloseClick() {

                                }
                            });
                        } else if (examineStatus.equals("1") ) {
                            showToast("认证审核中,请耐心等待");
                        }else if (examineStatus.equals("10") ) {
                            showToast("无法认证,请联系客服");
                        } else if(tvOfferPrice.getText().toString().trim().equals("正在补货")){
                            showToast("正在补货，请稍等");
                        }else {
                            if (examineStatus.equals("3") ) {
                                CertificationPublicDialog certificationPublicDialog = new CertificationPublicDialog(this, userName, 2);
                                certificationPublicDialog.show();
                                certificationPublicDialog.setOnConfirmListener(new CertificationPublicDialog.OnConfirmListener() {
                                    @Override
                                    public void onAgreementClick() {
                                        startActivity(new Intent(HotGoodsDetailsActivity.this, QyIdentityActivity.class).putExtra("type", 1));
                                    }

                                    @Override
                                    public void onMobieClick() {
                                        NetWorkUtils.phone(HotGoodsDetailsActivity.this);
                                    }

                                    @Override
                                    public void onCloseClick() {

                                    }
                                });
                            } else {
                                // break leaves the whole switch, so the tap is ignored until the
                                // detail data has loaded.
                                if (newsHotBean == null || newsHotBean.getDatas() == null) {
                                    break;
                                }
                                // isOffer "1" means the bidding window has closed; for example
                                // status "2" with isOffer "0" reaches getKf, whose answer arrives
                                // in setKfData.
                                if(!TextUtils.isEmpty(newsHotBean.getDatas().getIsOffer())&&newsHotBean.getDatas().getIsOffer().equals("1")){
                                    ToastUtil.showToastLong("很遗憾，已超过该商品出价时间段！");
                                }else {
                                    if (examineStatus.equals("2") ) {
                                        getPresenter().getKf(tenantId);
                                    }else {
                                        getPresenter().getKf(tenantId);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Checks the price dialog fields in order (price, count, a phone number accepted by
            // UIUtils.isMobileNumber, then the sales phone) and toasts the first one that fails.
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    showToast("请输入价格");
                } else {
                    if (TextUtils.isEmpty(etNum.getText().toString())) {
                        showToast("请输入数目");
                    } else {
                        if (TextUtils.isEmpty(etPhone.getText().toString()) || !UIUtils.isMobileNumber(etPhone.getText().toString())) {
                            showToast("请输入正确的手机号");
                        } else {
                            if (TextUtils.isEmpty(tvKfPhone.getText().toString())) {
                                showToast("销售信息不能为空");
                            }
                        }
                    }
                }
                break;
            // Nulling the field after cancel lets priceSuccess and later taps see that no dialog
            // is open.
            case R.id.iv_close:
                if (priceDialog != null) {
                    priceDialog.cancel();
                    priceDialog = null;
                }
                break;
            case R.id.goods_collection_icon:
            case R.id.tv_collect_goods:
                // Logged-in users toggle the collect state through collcetUser; others go straight
                // to AccountActivity with no delay.
                if (token.length() < 4) {
                    Intent intent5 = new Intent(HotGoodsDetailsActivity.this, AccountActivity.class);
                    startActivity(intent5);
                } else {
                    collcetUser();
                }
                break;
            // Chat needs a login; with one, the presenter fetches a user signature and
            // getUserSigSuccess opens the chat screen.
            case R.id.tv_kefu:
            case R.id.goods_service_icon:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(new Intent(HotGoodsDetailsActivity.this, AccountActivity.class));

                        }
                    }, 1500);
                } else {
                    // Uses the logged-in user's id stored under "userId", not the seller's id.
                    getPresenter().getUserSig(SharedPreferencesUtils.getStringData("userId"));
                }
                break;
        }
    }

    /**
     * Builds the full-width price dialog: a currency label from priceUnit, a count hint from
     * numHint, and a sales-person spinner whose first entry is preselected.
     */
    private void showPriceDialog(SalesPerson datas1) {
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            showToast("请先登录再继续后续操作");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(HotGoodsDetailsActivity.this, AccountActivity.class));
                }
            }, 1500);
        } else {
            priceDialog = new Dialog(this);
            View dialogView = LayoutInflater.from(ProjectApplication.getContext()).inflate(R.layout.dialog_price, null, false);
            ((TextView) dialogView.findViewById(R.id.tv_yxj_txt)).setText("意向价("+(priceUnit == 1?"¥":"$")+")：");
            etPrice = dialogView.findViewById(R.id.et_yxj);
            etNum = dialogView.findViewById(R.id.et_num);
            etNum.setHint(numHint);
            etPhone = dialogView.findViewById(R.id.et_phone);
            tvKf = dialogView.findViewById(R.id.tv_kf);
            tvKfPhone = dialogView.findViewById(R.id.tv_kf_phone);
            dialogView.findViewById(R.id.iv_close).setOnClickListener(this);
            dialogView.findViewById(R.id.tv_submit).setOnClickListener(this);
            // With no sales list the spinner stays empty, sellerId keeps its old value and the
            // sales phone stays blank, which the submit check then rejects.
            if (datas1 != null && datas1.getList() != null && !datas1.getList().isEmpty()) {
                KfAdapter kfAdapter = new KfAdapter(this, datas1.getList());
                kfAdapter.setListener(this);
                tvKf.setAdapter(kfAdapter);
                tvKf.setSelection(0);
                // Preselecting index 0 also sets sellerId and the shown phone, so a submit without
                // touching the spinner still has a seller.
                sellerId = datas1.getList().get(0).getSaleId();
                tvKfPhone.setText(datas1.getList().get(0).getSalePhone());
                // Drops the dropdown by the second value returned for the spinner, so the list
                // opens below the spinner rather than over it.
                tvKf.setDropDownVerticalOffset(DisplayUtil.getViewWidthAndHeight(tvKf)[1]);
            }
            // Neither back nor outside taps close it; only the close button or a successful price
            // submit do.
            priceDialog.setCancelable(false);
            priceDialog.setCanceledOnTouchOutside(false);
            priceDialog.setContentView(dialogView);
            priceDialog.show();
            // Width is set on the window after show(), stretching the dialog to the full screen
            // width.
            WindowManager.LayoutParams params = priceDialog.getWindow().getAttributes();
            int screenWidth = DisplayUtil.getScreenWidth(this);
            params.width = screenWidth;
            priceDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Fetches the goods detail with the stored login token and goodsId, then fills the whole page
     * from the reply; the fields it sets are what the click handlers rely on.
     */
    private void get_data() {

        String muyetoken = SharedPreferencesUtils.getStringData("muyetoken");

        new GoodsDetailShoplimp().GoodsDetail(this, muyetoken, goodsId, new ResponseApiImpl() {
            @Override
            public void onSuccess(ResponseBO responseBO) {
                // Two levels of success: the transport code must be 200 and the body's "code" must
                // be "0"; a non-200 reply shows a generic server toast, and a non-"0" code shows
                // the body's "message".
                if (200 == responseBO.getResPonseCode()) {
                    String resPonseMsg = responseBO.getResPonseMsg();

                    try {
                        JSONObject jsonObject = new JSONObject(resPonseMsg);
//                      错误码
                        if ("0".equals(jsonObject.getString("code"))) {
                            // The same text is parsed twice: fastjson builds the typed bean kept
                            // for later actions, and org.json reads single fields for the views.
                            newsHotBean = JSON.parseObject(resPonseMsg, NewsHotBean.class);
                            String datas = jsonObject.getString("datas");
                            JSONObject jsonObject1 = new JSONObject(datas);
                            // getString and getInt throw JSONException when a key is absent; the
                            // catch only prints the trace, so views filled before the missing key
                            // keep their new values and later ones stay as laid out.
                            thumbnailUrl = jsonObject1.getString("thumbnailUrl");
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(thumbnailUrl)
                                    .into(image_title);
                            String goodsName = jsonObject1.getString("goodsName");
                            tv_name.setText("" + goodsName);
                            // merchantType 1 puts the proprietary badge to the left of the goods
                            // name.
                            if (newsHotBean.getDatas().getMerchantType() == 1) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.good_proprietary);
                                tv_name.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv_name.setCompoundDrawablePadding(12);
                            }
                            String categoryId = jsonObject1.getString("categoryId");
                            goodsID = jsonObject1.getString("goodsId");
                            tenantId = jsonObject1.getString("tenantId");
                            tenantName = jsonObject1.getString("tenantName");
                            collectId = jsonObject1.getString("collectId");
                            tenantLogoUrl = jsonObject1.getString("tenantLogoUrl");
                            // tenantIntroduce keeps its previous value when the server sends an
                            // empty one.
                            if (!TextUtils.isEmpty(jsonObject1.getString("tenantIntroduce"))) {
                                tenantIntroduce = jsonObject1.getString("tenantIntroduce");
                            }
                            score = jsonObject1.getString("score");
                            priceUnit = jsonObject1.getInt("priceUnit");

//                          设置轮播图
                            List<String> list = new ArrayList<>();

                            // Gallery URLs are copied in server order; an empty array gives the
                            // banner an empty list.
                            JSONArray imgList = jsonObject1.getJSONArray("imgList");
                            if (imgList != null && imgList.length() > 0) {
                                for (int i = 0; i < imgList.length(); i++) {
                                    list.add(imgList.get(i).toString());
                                }

                            }
                            setBanner(list);

                            // saleType "1", "2" and "3" each pick a label image; any other value
                            // leaves the layout's default image.
                            String saleType = jsonObject1.getString("saleType");
                            if ("1".equals(saleType)) {
                                iv_hot_cakes.setImageResource(R.mipmap.home_product_cabel2);
                            } else if ("2".equals(saleType)) {
                                iv_hot_cakes.setImageResource(R.mipmap.home_product_cabel5);
                            } else if ("3".equals(saleType)) {
                                iv_hot_cakes.setImageResource(R.mipmap.home_product_cabel4);
                            }

                           // Share page URL for this goods; passed as the page key to the view
                           // statistics together with the category.
                           String shareWxUrl="https://www.timbermarket.example/template/wood.html?id="+ newsHotBean.getDatas().getGoodsId()+"&type=1";
                            // Category "2": one yuan price per goodsUnit, inventory in cubic units
                            // and the warehouse address; the second price row is hidden.
                            if ("2".equals(categoryId)) {
                                httpTimeStatisticss.pageStatisticss(HotGoodsDetailsActivity.this,"2",shareWxUrl);
                                    iv_now_futures.setImageResource(R.mipmap.home_product_cabel1);


                                    String totalInventory = jsonObject1.getString("totalInventory");
                                    tv_totalInventory.setText("数量： " + totalInventory + " 立方");
                              // Only an empty string or exactly "0.000" counts as out of stock;
                              // for example "0" or "0.00" keep the red button.
                              if (TextUtils.isEmpty(totalInventory)||totalInventory.equals("0.000")){
                                  tvOfferPrice.setBackgroundResource(R.drawable.new_corner_f5f5f5_4);
                                  tvOfferPrice.setText("正在补货");
                                  tvOfferPrice.setTextColor(getResources().getColor(R.color.color_898989));
                              }else {
                                  tvOfferPrice.setBackgroundResource(R.drawable.new_corner_f04747_4);
                              }
                                    tv_good_detail.setText("仓库地址:");
                                    rl_daocang.setVisibility(View.GONE);
                                    tv_dao.setVisibility(View.GONE);
                                    tv_addresss_value.setText(newsHotBean.getDatas().getHouseAddress());

                                    String salesPrice = jsonObject1.getString("salesPrice");
                                    tv_price_specifications.setText("/" + jsonObject1.getString("goodsUnit"));
                                    tv_price_unit.setText(" ¥");
                                    tv_price.setText(salesPrice);
                                } else if ("1".equals(categoryId)) {
                                    // Both subsidy badges show when the subsidy text is non-empty;
                                    // otherwise they keep their layout visibility.
                                    if (!TextUtils.isEmpty(newsHotBean.getDatas().getSubsidy())) {
                                        iv_platform_subsidies.setVisibility(View.VISIBLE);
                                        iv_subsideis_to.setVisibility(View.VISIBLE);
                                    }
                                    httpTimeStatisticss.pageStatisticss(HotGoodsDetailsActivity.this,"1",shareWxUrl);

                                    iv_now_futures.setImageResource(R.mipmap.home_product_cabel3);
                                    tvStock.setText("仓库地址："+jsonObject1.getString("houseAddress"));
                                    houseAddress = jsonObject1.getString("houseAddress");
                                    String salesContainerNum = jsonObject1.getString("salesContainerNum");
                                    tv_totalInventory.setText("数量： " + salesContainerNum + " ");
                                    tv_dao.setText("到港价");
                                    tv_price_unit.setText(" $");
                                    tv_price.setText(jsonObject1.getString("salesContainerPrice"));
                                    tv_price_specifications.setText(" 千板尺");
                                    // This overwrites the quantity text set a few lines up, so the
                                    // shown unit is 货柜.
                                    tv_totalInventory.setText("数量:  " + salesContainerNum + " 货柜");

                                    rl_daocang.setVisibility(View.VISIBLE);
                                    tv_warehouse.setText("云仓价");
                                    tv_price_unit_warehouse.setText(" ¥");
                                    tv_price_warehouse.setText(jsonObject1.getString("salesCubePrice"));
                                    tv_price_warehouse_warehouse.setText(" /立方");
                                    tv_totalInventory_warehouse.setText("数量:  " + jsonObject1.getString("salesCubeNum") + " 立方");
                                    // Stock here is judged only by the container count; the
                                    // cloud-warehouse count does not change the button.
                                    if (TextUtils.isEmpty(salesContainerNum)||salesContainerNum.equals("0.000")){
                                        tvOfferPrice.setBackgroundResource(R.drawable.new_corner_f5f5f5_4);
                                        tvOfferPrice.setText("正在补货");
                                        tvOfferPrice.setTextColor(getResources().getColor(R.color.color_898989));
                                    }else {
                                        tvOfferPrice.setBackgroundResource(R.drawable.new_corner_f04747_4);
                                    }
                                }
                           // Runs after either category branch, so a closed bidding window
                           // replaces any out-of-stock label with a greyed "我要出价".
                           if (!TextUtils.isEmpty(newsHotBean.getDatas().getIsOffer())&&newsHotBean.getDatas().getIsOffer().equals("1")){
                               tvOfferPrice.setBackgroundResource(R.drawable.new_corner_f5f5f5_4);
                               tvOfferPrice.setText("我要出价");
                               tvOfferPrice.setTextColor(getResources().getColor(R.color.color_898989));
                           }


                            int isMuyeSelf = jsonObject1.getInt("saleUnit");
                            if (isMuyeSelf == 1) {
                            }

//                          设置sku信息
                            String sku = jsonObject1.getString("sku");
                            // fastjson turns the "sku" JSON text into SkuBean objects for the grid
                            // adapter.
                            skuBeans = JSON.parseArray(sku, SkuBean.class);
//                            新数据集合初始化
                            Sku2Adapter sku2Adapter = new Sku2Adapter(ProjectApplication.getContext(), skuBeans);
//                            设置适配器，完成goods
                            home_sku.setAdapter(sku2Adapter);
                            Log.i("请求", "skuBeans: 请求返回" + sku);
                            Log.i("请求", "skuBeans: 请求返回" + skuBeans);
//                          设置是否收藏
                            isCollect = jsonObject1.getString("isCollect");
                            // The icon and the two text labels are set from isCollect together;
                            // collectSuccess and disableCollectSuccess keep them in step
                            // afterwards.
                            goods_collection_icon.setImageResource(isCollect.equals("1") ? R.mipmap.goods_collection_selected : R.mipmap.goods_collection_icon);
//                                    设置是否收藏的图标
                            if (isCollect.equals("1")) {
                                tv_collected_goods.setVisibility(View.VISIBLE);
                                tv_collect_goods.setVisibility(View.INVISIBLE);
                            } else {
                                tv_collected_goods.setVisibility(View.INVISIBLE);
                                tv_collect_goods.setVisibility(View.VISIBLE);
                            }

//                            商品详情设置
                            String goodsDetail = jsonObject1.getString("goodsDetail");
                            // The detail field is loaded as an HTML page, not shown as plain text.
                            setWebViewData(goodsDetail);

//                            商品波动
                            JSONArray historyList = jsonObject1.getJSONArray("priceList");
//                      添加波动数据
                            ArrayList<LineChartView.Data> dataList = new ArrayList<>();
                            // The chart is set up and animated only when the price history has at
                            // least one point.
                            if (historyList != null && historyList.length() > 0) {
                                String[] xlable = new String[historyList.length()];
                                for (int i = 0; i < historyList.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) historyList.get(i);
                                    // Drops the first five characters and turns dashes into
                                    // slashes, so a "yyyy-MM-dd" value becomes an "MM/dd" axis
                                    // label.
                                    xlable[i] = ((String) jsonObject2.get("data")).substring(5).replace("-", "/");
                                    String price = jsonObject2.getString("price");
//                              解析string字符串为数字格式
                                    Double doublePrice = new Double(price);
                                    int intPrice = doublePrice.intValue();
                                    dataList.add(new LineChartView.Data(intPrice));
                                }
                                waveView.setxText(xlable);
                                waveView.setData(dataList);
                                waveView.setRulerYSpace(1000);
                                waveView.setStepSpace(60);
                                waveView.setShowTable(true);
                                waveView.setBezierLine(true);
                                waveView.setCubePoint(false);
                                // Animation starts only after labels, data and style are all set,
                                // so it draws the finished series.
                                waveView.playAnim();
                            }

                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showToast(HotGoodsDetailsActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showToast(HotGoodsDetailsActivity.this, "服务器小憩了一会");
                }
            }
        }, ConnectConstants.searchByGoodsId);


    }

    /**
     * Downloads and decodes an image synchronously, so it must run off the main thread, where
     * Android forbids network I/O. Responses 200, 201 and 202 read the normal stream; any other
     * status decodes the error stream instead.
     */
    public static Drawable getImageFromNetwork(String url) {
        String encoded = encodeUrl(url);
        Drawable d = null;

        URL myUrl = null;
        try {
            myUrl = new URL(encoded);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is;
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK ||
                    conn.getResponseCode() == HttpURLConnection.HTTP_CREATED ||
                    conn.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }

            d = Drawable.createFromStream(is, null);
            if (d != null) {
                // Bounds are set to the bitmap's pixel size so the drawable has a size when drawn
                // without other sizing.
                Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                d.setBounds(0, 0, width, height);
            }
            // The stream is closed only on the normal path; an IOException goes straight to the
            // catch and null or a partial result is returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Percent-encodes everything except letters, digits, Uri.encode's own safe characters and the
     * listed ones, so slashes, query separators and existing %XX escapes survive; e.g. a space
     * becomes %20.
     */
    public static String encodeUrl(String url) {
        String encodeUrl = Uri.encode(url,"-![.:/,%?&=]");
        return encodeUrl;
    }



    /**
     * Presenter callback after getKf: builds the quotation popup from the loaded goods. On confirm
     * it submits price, quantity and price-line fields together with goodsID and the current
     * sellerId.
     */
    @Override
    public void setKfData(SalesPerson datas) {
        quotationPopupWindow = new QuotationPopupWindow(this, newsHotBean, "123");
        quotationPopupWindow.setOnConfirmListener(new QuotationPopupWindow.OnConfirmListener() {
            @Override
            public void onConfirmClick(String price, int num, String picelineId, String pricelineName, String pricelineNumber) {
                getPresenter().submitPrice(num, price, goodsID, picelineId, pricelineName, pricelineNumber, sellerId);
            }

            @Override
            public void oncancelClick() {
            }
        });

    }

    /**
     * Closes whichever offer UI is open, marks a pending notice under "newsNum", then shows the
     * success dialog.
     */
    @Override
    public void priceSuccess() {
        if (priceDialog != null) {
            priceDialog.cancel();
            priceDialog = null;
        }
        if (quotationPopupWindow != null) {
            quotationPopupWindow.dismiss();
        }
        SharedPreferencesUtils.saveString("newsNum","1");
        CertificationPassedDialog certificationPassedDialog = new CertificationPassedDialog(this, SharedPreferencesUtils.getStringData("user_name"), 2);
        certificationPassedDialog.show();
        certificationPassedDialog.setOnConfirmListener(new CertificationPassedDialog.OnConfirmListener() {
            @Override
            public void onCloseClick() {

            }
        });

    }

    @Override
    public void disableCollectSuccess() {
        isCollect = "0";
        goods_collection_icon.setImageResource("0".equals("1") ? R.mipmap.goods_collection_selected : R.mipmap.goods_collection_icon);
        tv_collected_goods.setVisibility(View.INVISIBLE);
        tv_collect_goods.setVisibility(View.VISIBLE);
    }

    @Override
    public void collectSuccess() {
        isCollect = "1";
        goods_collection_icon.setImageResource("1".equals("1") ? R.mipmap.goods_collection_selected : R.mipmap.goods_collection_icon);
        tv_collected_goods.setVisibility(View.VISIBLE);
        tv_collect_goods.setVisibility(View.INVISIBLE);
    }

    @Override
    public void priceFail(String failMessage) {
        showToast(failMessage);
        if (failMessage != null && failMessage.contains("未认证")) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(HotGoodsDetailsActivity.this, QyIdentityActivity.class).putExtra("type", "1"));

                }
            }, 1500);
        }
    }

    @Override
    public void getUserSigSuccess() {
        startActivity(new Intent(this, IMActivity.class).
                putExtra("tenantName", tenantName)
                .putExtra("id", newsHotBean.getDatas().getUserId())
                .putExtra("url", SharedPreferencesUtils.getStringData("tenantLogo")));
    }

    @Override
    public void setShopData(ShopBean shopData) {
        if (shopData == null) {
            return;
        }
        if (shopData.getList() != null && !shopData.getList().isEmpty()) {
            ShopBean.ListDTO listDTO = shopData.getList().get(0);
            startActivity(new Intent(this, ShopActivity.class).putExtra("tenantId", listDTO.getId()));
        }
    }

    @Override
    public void onSalesChoose(SalesPerson.ListDTO dto, int pos) {
        tvKf.setSelection(pos);
        tvKfPhone.setText(dto.getSalePhone());
        sellerId = dto.getSaleId();
        Method method = null;
        try {
            method = tvKf.getClass().getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(tvKf);
        } catch (Exception e) {
            Log.i("info", e.toString());
            e.printStackTrace();
        }
    }


    @Override
    public void setRightOnclick(View view) {
        super.setRightOnclick(view);
        collcetUser();
    }

    /**
     * Toggles the collect state on the server for goodsID; the UI changes only when the presenter
     * reports success.
     */
    private void collcetUser() {
        if (isCollect == null) {
            return;
        }
        if (isCollect.equals("1")) {
            getPresenter().disableCollect(goodsID, "1");
        } else {
            getPresenter().collect(goodsID, "1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Statistics are sent only when the detail had loaded, since the share URL needs its goods
        // id.
        if (newsHotBean != null && newsHotBean.getDatas() != null) {
            httpTimeStatisticss.endStatisticss(this, SharedPreferencesUtils.getStringData("StatisticssId"),String.valueOf((System.currentTimeMillis()-startTime)/1000),"https://www.timbermarket.example/template/wood.html?id="+ newsHotBean.getDatas().getGoodsId()+"&type=1");
        }
        newsHotBean = null;
        skuBeans = null;
        numHint = null;
        goodsId = null;
        goodsID = null;
        sellerId = null;
        tenantId = null;
        isCollect = null;
        thumbnailUrl = null;
    }

    /**
     * Message 0x101 puts msg.obj as text into im_details; returning false also lets the Handler's
     * own handleMessage run.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x101:
                    im_details.setText((CharSequence) msg.obj);
                    break;

            }
            return false;
        }
    });

    @Override
    protected HotGoodsDetailContract.IHotGoodsDetailView createView() {
        return this;
    }
}
