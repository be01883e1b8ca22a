/*
 * Builds the home tab once and fills it from independent presenter requests started in initData.
 * Each answer comes back through its own view callback and shows or hides its section. User data
 * is reloaded by loadUser on resume and whenever the tab becomes visible, and only when a token is
 * stored. The live card keeps the room shown and its kind in fields, so a click can fetch details;
 * setLiveOrVdeio and getUserSigSuccess then choose the screen to open. Several answers are saved
 * to shared preferences for other screens to read.
 */
package com.lornelio.lumbering.module.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.Adapter.GameFragmentPagerAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.AccountActivity;
import com.lornelio.lumbering.bean.LetterOfIntentBean;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.home.adapter.kingKongAdapter;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.home.bean.HotNewsBean;
import com.lornelio.lumbering.module.home.bean.SearchListIndexBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.LiveBroadcastActivity;
import com.lornelio.lumbering.module.live.VideoListActivity;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.bean.VideoBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.module.msgcenter.bean.CountBean;
import com.lornelio.lumbering.module.order.LetterIntentActivity;
import com.lornelio.lumbering.module.search.NewSearchActivity;
import com.lornelio.lumbering.module.service.ServiceActivity;
import com.lornelio.lumbering.module.videoplayer.VideoPlayerActivity;
import com.lornelio.lumbering.module.webview.AgreementBean;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.GlideUtils;
import com.lornelio.lumbering.utils.MyImageLoade;
import com.lornelio.lumbering.widget.ComtDialog;
import com.lornelio.lumbering.widget.IMGRigTopPointView;
import com.lornelio.lumbering.widget.UpdateDialog;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.MarqueeView;
import com.meldevel.lib_base.widget.recyclerview.WrapContentGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cn.jpush.android.api.JPushInterface;

/**
 * 首页: the home tab. Banners, the icons that open the goods, service and live screens, hot news
 * and the shops' news, the services, the live room (or else the latest replay) and a video, and
 * the goods by wood type in a pager. For a logged-in user also the message badge, the letters of
 * intent reminder and the push registration. It saves the first-run agreement (agreemnt_url) the
 * login screen shows and asks once whether a newer version is out.
 */
public class HomeFragment extends BaseMVPFragment<HomeContract.IHomeView, HomePresenter> implements HomeContract.IHomeView {
    /** the protocols/search type of the agreement shown on first run */
    private static final int FIRST_RUN_AGREEMENT = 5;
    /** what the presenter hands back with a room from rtcsById */
    private static final int LIVE = 1;
    /**
     * Sent with rtcsById and compared in showRoom and setLiveOrVdeio; LIVE and REPLAY are the only
     * values used.
     */
    private static final int REPLAY = 2;

    private Banner banner;
    private Banner bannerService;
    private kingKongAdapter iconAdapter;
    private MarqueeView marqueeNews;
    private MarqueeView marqueeShop;
    private View llHotNews;
    private View llShopNews;
    private View rlLive;
    private View rlVideo;
    private IMGRigTopPointView imgPoint;
    private TabLayout tabWood;
    private ViewPager vpWood;
    /**
     * Reassigned on each banner answer. The click listener reads this field at click time, so it
     * indexes the newest list.
     */
    private List<BannerBean.ListDTO> banners = new ArrayList<>();
    /**
     * Kept parallel to the shop marquee lines: entry i is the tenant of line i.
     */
    private final List<String> shopNewsTenants = new ArrayList<>();
    /** the room the live card shows, and whether it is LIVE or a REPLAY */
    private RoomBean.ListDTO room;
    private int roomType;
    private LiveComBean liveCom;
    /**
     * Kept so that a second answer does not stack another reminder while one is open.
     */
    private ComtDialog letterDialog;
    /** the user the device was last registered for push with */
    private String pushedUserId;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected HomeContract.IHomeView createView() {
        return this;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The inflated view is reused when the fragment's view is recreated, so lookups and
        // listeners are set up only once.
        if (MainView != null) {
            return MainView;
        }
        MainView = inflater.inflate(R.layout.fragment_home, null);
        banner = MainView.findViewById(R.id.banner_home);
        bannerService = MainView.findViewById(R.id.banner_service);
        marqueeNews = MainView.findViewById(R.id.marquee_news);
        marqueeShop = MainView.findViewById(R.id.marquee_shop);
        llHotNews = MainView.findViewById(R.id.ll_hot_news);
        llShopNews = MainView.findViewById(R.id.ll_shop_news);
        rlLive = MainView.findViewById(R.id.rl_home_live);
        rlVideo = MainView.findViewById(R.id.rl_video);
        imgPoint = MainView.findViewById(R.id.iv_home_msg);
        tabWood = MainView.findViewById(R.id.tab_wood);
        vpWood = MainView.findViewById(R.id.vp_wood);

        RecyclerView icons = MainView.findViewById(R.id.rv_king_kong);
        // The icon grid has four columns.
        icons.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 4));
        iconAdapter = new kingKongAdapter(R.layout.item_king_kong, null);
        iconAdapter.setOnItemClickListener((adapter, view, position) -> openIcon(iconAdapter.getData().get(position).getTypeName()));
        icons.setAdapter(iconAdapter);

        MainView.findViewById(R.id.ll_home_search).setOnClickListener(v -> startActivity(new Intent(getContext(), NewSearchActivity.class)));
        // The message centre needs a login; loginFirst redirects to the login screen otherwise.
        imgPoint.setOnClickListener(v -> {
            if (loginFirst()) {
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
            }
        });
        // The position indexes shopNewsTenants, which selectHomeNews fills in the same order as
        // the lines.
        marqueeShop.setOnItemClickListener((position, textView) -> startActivity(
                new Intent(getContext(), ShopActivity.class).putExtra("tenantId", shopNewsTenants.get(position))));
        // Reads room and roomType at click time. showRoom sets both before it makes the card
        // visible.
        rlLive.setOnClickListener(v -> getPresenter().rtcsById(room.getId(), SharedPreferencesUtils.getStringData("userId"), roomType));
        MainView.findViewById(R.id.tv_live_more).setOnClickListener(v -> startActivity(new Intent(getContext(), LiveBroadcastActivity.class)));
        rlVideo.setOnClickListener(v -> startActivity(new Intent(getContext(), VideoListActivity.class)));
        return MainView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // All requests start together and may answer in any order. Only the live room answer and
        // the video index answer start a second request.
        HomePresenter presenter = getPresenter();
        presenter.getBannerData("1");
        presenter.getsearchList("icon");
        presenter.getHotNews();
        presenter.selectByUserIdToHome();
        presenter.getServiceData();
        presenter.getLiveRoom();
        presenter.getSearchListIndex();
        presenter.getSearchKeyValue();
        presenter.getQihuoData(FIRST_RUN_AGREEMENT);
        presenter.newVersionUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs both on resume and, through onVisibleChanged, when the tab becomes visible again,
        // so switching back to this tab also refreshes the badge and the reminder.
        loadUser();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            loadUser();
        }
    }

    /** The logged-in user's message count and letters of intent; the device's push registration once per user. */
    private void loadUser() {
        String userId = SharedPreferencesUtils.getStringData("userId");
        // With no token the badge is cleared and nothing is requested; pushedUserId keeps its last
        // value.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            imgPoint.setHaveMesage(false);
            return;
        }
        getPresenter().getCount(userId);
        getPresenter().getSearchLetterOfIntent(userId);
        // Registers once per user id. Later resumes with the same user skip it, and logging in as
        // someone else registers again.
        if (!userId.equals(pushedUserId)) {
            pushedUserId = userId;
            String registrationId = JPushInterface.getRegistrationID(getContext());
            SharedPreferencesUtils.saveString("registrationId", registrationId);
            getPresenter().getUserPushs(registrationId, Build.MODEL, Build.BRAND, Build.VERSION.RELEASE, versionName(), "Android");
        }
    }

    /** Whether a user is logged in; if not, says so and opens the login screen. */
    private boolean loginFirst() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData("muyetoken"))) {
            return true;
        }
        ToastUtil.showToastLong("请先登录再继续后续操作");
        // The login screen opens 1500 ms later, after the toast, from the Timer's thread.
        // getActivity() is read at that moment, and nothing opens if the fragment is detached by
        // then.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Context context = getActivity();
                if (context != null) {
                    context.startActivity(new Intent(context, AccountActivity.class));
                }
            }
        }, 1500);
        return false;
    }

    /** An icon opens the screen its name names (the titles those screens give themselves). */
    private void openIcon(String name) {
        Intent intent = new Intent();
        // A null name becomes "" and, like any unlisted name, returns without opening anything.
        switch (name == null ? "" : name) {
            case "今日上新":
                intent.setClass(getContext(), TodayNewActivity.class);
                break;
            case "热销":
                // The three sale icons share one screen and are told apart by saleType 1, 2 or 3.
                intent.setClass(getContext(), HomeCashCommodityActivity.class).putExtra("saleType", 1);
                break;
            case "常规":
                intent.setClass(getContext(), HomeCashCommodityActivity.class).putExtra("saleType", 2);
                break;
            case "特价":
                intent.setClass(getContext(), HomeCashCommodityActivity.class).putExtra("saleType", 3);
                break;
            case "服务":
                intent.setClass(getContext(), ServiceActivity.class);
                break;
            case "直播":
                intent.setClass(getContext(), LiveBroadcastActivity.class);
                break;
            case "视频专区":
                intent.setClass(getContext(), VideoListActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void setBannerData(BannerBean bannerBean) {
        // A missing list becomes an empty one, which hides the banner in showBanner.
        banners = bannerBean.getList() == null ? new ArrayList<>() : bannerBean.getList();
        showBanner(banner, banners, position -> {
            BannerBean.ListDTO item = banners.get(position);
            // skipType 1 opens a web page for the banner id. skipType 2 with a goods id opens the
            // goods detail through the goodsId preference. Any other value does nothing.
            if (item.getSkipType() == 1) {
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "https://www.timbermart.example/web?id=" + item.getBannerId()));
            } else if (item.getSkipType() == 2 && !TextUtils.isEmpty(item.getGoodsId())) {
                SharedPreferencesUtils.saveString("goodsId", item.getGoodsId());
                startActivity(new Intent(getContext(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
            }
        });
    }

    @Override
    public void setServiceData(BannerBean bannerBean) {
        List<BannerBean.ListDTO> services = bannerBean.getList() == null ? new ArrayList<>() : bannerBean.getList();
        // Service banners get no click listener.
        showBanner(bannerService, services, null);
    }

    private void showBanner(Banner view, List<BannerBean.ListDTO> items, com.youth.banner.listener.OnBannerListener listener) {
        List<String> images = new ArrayList<>();
        for (BannerBean.ListDTO item : items) {
            images.add(item.getBannerUrl());
        }
        // An empty list hides the banner, but it is still configured and started.
        view.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // Circle indicator centred at the bottom, autoplay every 3000 ms.
        view.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new MyImageLoade())
                .setImages(images)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(listener)
                .start();
    }

    @Override
    public void searchList(List<SearchVideoBean> icons) {
        // setList replaces the whole icon list; the icons' type names drive openIcon.
        iconAdapter.setList(icons);
    }

    @Override
    public void setHotNewsData(List<HotNewsBean> data) {
        List<SpannableString> lines = new ArrayList<>();
        // Null data leaves the list empty, which hides the hot news row.
        if (data != null) {
            for (HotNewsBean news : data) {
                lines.add(new SpannableString(news.getTitle()));
            }
        }
        llHotNews.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
        marqueeNews.startWithList(lines);
    }

    /** The shops' news line: [{tenantId, tenantName, content}]; a line opens its shop. */
    @Override
    public void selectHomeNews(String data) {
        // Empty or missing text becomes an empty array, which hides the shop news row.
        JSONArray news = TextUtils.isEmpty(data) ? new JSONArray() : JSON.parseArray(data);
        List<SpannableString> lines = new ArrayList<>();
        // Cleared before refilling so that the indexes match the new lines.
        shopNewsTenants.clear();
        for (int i = 0; i < news.size(); i++) {
            JSONObject item = news.getJSONObject(i);
            shopNewsTenants.add(item.getString("tenantId"));
            // Each line reads as the tenant name, a full-width colon, then the content.
            lines.add(new SpannableString(item.getString("tenantName") + "：" + item.getString("content")));
        }
        llShopNews.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
        marqueeShop.startWithList(lines);
    }

    /** The live room now on; when none is, the latest replay. */
    @Override
    public void setLiveRoom(RoomBean roomBean) {
        // Only the first room in the list is shown.
        if (roomBean.getList() != null && !roomBean.getList().isEmpty()) {
            showRoom(roomBean.getList().get(0), LIVE);
        } else {
            // No room is live, so the latest replay is requested instead; setLiveBackRoom receives
            // the answer.
            getPresenter().getLiveBackRoom();
        }
    }

    @Override
    public void setLiveBackRoom(RoomBean roomBean) {
        if (roomBean.getList() != null && !roomBean.getList().isEmpty()) {
            showRoom(roomBean.getList().get(0), REPLAY);
        } else {
            // Neither a live room nor a replay exists, so the card is hidden.
            rlLive.setVisibility(View.GONE);
        }
    }

    private void showRoom(RoomBean.ListDTO shown, int type) {
        room = shown;
        roomType = type;
        rlLive.setVisibility(View.VISIBLE);
        ((TextView) MainView.findViewById(R.id.tv_live_state)).setText(type == LIVE ? "直播中" : "回放");
        ((TextView) MainView.findViewById(R.id.tv_live_theme)).setText(shown.getTheme());
        ((TextView) MainView.findViewById(R.id.tv_live_tenant)).setText(shown.getTenantName());
        GlideUtils.GlideWithPlaceHolder(getContext(), shown.getCoverImageUrl(), 0).into((ImageView) MainView.findViewById(R.id.iv_live_cover));
    }

    /** A live room opens the watcher (a guest first gets an IM signature), a replay the player. */
    @Override
    public void setLiveOrVdeio(LiveComBean data, int type) {
        // Stored because getUserSigSuccess reads it, possibly after the signature request has
        // finished.
        liveCom = data;
        // A replay goes straight to the player with its video URL. A live room with no stored user
        // id first asks for a signature with an empty id. A logged-in user goes on to the watcher
        // directly.
        if (type == REPLAY) {
            startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                    .putExtra("id", data.getId())
                    .putExtra("roomId", data.getRoomId())
                    .putExtra("url", data.getVideoUrl())
                    .putExtra("title", data.getTheme()));
        } else if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))) {
            getPresenter().getUserSig("");
        } else {
            getUserSigSuccess();
        }
    }

    @Override
    public void getUserSigSuccess() {
        // tenantId comes from the room shown on the card; the other extras come from the fetched
        // details.
        startActivity(new Intent(getContext(), LiveStreamWatcherActivity.class)
                .putExtra("roomId", liveCom.getRoomId())
                .putExtra("id", liveCom.getId())
                .putExtra("tenantName", liveCom.getTenantName())
                .putExtra("tenantLogo", liveCom.getTenantLogo())
                .putExtra("tenantId", room.getTenantId()));
    }

    /** The home's video: the first one the index lists. */
    @Override
    public void searchListIndex(List<SearchListIndexBean> videos) {
        // Only the first video is fetched; with none, nothing is requested.
        if (videos != null && !videos.isEmpty()) {
            getPresenter().videosById(videos.get(0).getId());
        }
    }

    @Override
    public void setVideobBanner(VideoBean data) {
        // The video card becomes visible only once a video arrives.
        rlVideo.setVisibility(View.VISIBLE);
        ((TextView) MainView.findViewById(R.id.tv_video_name)).setText(data.getVideoName());
        GlideUtils.GlideWithPlaceHolder(getContext(), data.getVideoCover(), 0).into((ImageView) MainView.findViewById(R.id.iv_video_cover));
    }

    /**
     * The wood-type pager, made once: 全部 (id 0), then one page per value of the key 木种. The keys
     * are cached as "goodsData", from which the goods tabs, the shop page and search build their
     * filter sheets.
     */
    @Override
    public void setSearchKeyValue(List<GoodsTagBean> keys) {
        // The keys are cached on every non-empty answer, even after the pager exists.
        if (keys != null && !keys.isEmpty()) {
            SharedPreferencesUtils.saveString("goodsData", JSON.toJSONString(keys));
        }
        // The pager is built only once, and a null list builds nothing. An empty list still builds
        // a pager with only 全部 and an empty key id.
        if (vpWood.getAdapter() != null || keys == null) {
            return;
        }
        GoodsTagBean woodKey = null;
        // If several keys are named 木种, the last one wins.
        for (GoodsTagBean key : keys) {
            if ("木种".equals(key.getKeyName())) {
                woodKey = key;
            }
        }
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        String keyId = woodKey == null ? "" : woodKey.getKeyId();
        pages.add(new WoodTypeFragment("全部", 0, "", keyId, vpWood));
        titles.add("全部");
        if (woodKey != null && woodKey.getKeyValueList() != null) {
            for (int i = 0; i < woodKey.getKeyValueList().size(); i++) {
                GoodsTagBean.KeyValueListDTO value = woodKey.getKeyValueList().get(i);
                // Value pages are numbered from 1 after 全部 at 0; e.g. the third value gets index
                // 3.
                pages.add(new WoodTypeFragment(value.getValueName(), i + 1, value.getValueId(), keyId, vpWood));
                titles.add(value.getValueName());
            }
        }
        // The child fragment manager is used because the pages live inside this fragment.
        vpWood.setAdapter(new GameFragmentPagerAdapter(getChildFragmentManager(), pages, titles));
        tabWood.setupWithViewPager(vpWood);
    }

    /** The unread messages: the badge of the message icon here and on the other tabs (newsNum). */
    @Override
    public void setCount(String data) {
        // Empty text changes nothing and leaves the badge as it was.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        CountBean count = JSON.parseObject(data, CountBean.class);
        // E.g. 2 system, 0 order and 1 shop messages give 3, which is stored as "3" and shows the
        // dot.
        int total = count.getSysMsgNum() + count.getOrderMsgNum() + count.getShopMsgNum();
        SharedPreferencesUtils.saveString("newsNum", String.valueOf(total));
        imgPoint.setHaveMesage(total > 0);
    }

    /** Letters of intent waiting to be signed: a reminder that opens the first; either answer marks them read. */
    @Override
    public void setSearchLetterOfIntent(List<LetterOfIntentBean> letters) {
        // && binds tighter than ||, so the dialog check applies only once a dialog exists. No
        // letters, or a reminder already on screen, shows nothing.
        if (letters == null || letters.isEmpty() || letterDialog != null && letterDialog.isShowing()) {
            return;
        }
        LetterOfIntentBean first = letters.get(0);
        letterDialog = new ComtDialog(getContext(), "您有" + letters.size() + "份合作意向书待签署，请及时处理", 10);
        letterDialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
            @Override
            public void onAgreementClick() {
                // Marks the letters read, then opens the first one with its order id and time
                // left.
                getPresenter().getUpdLetterOfIntentToRead();
                startActivity(new Intent(getContext(), LetterIntentActivity.class)
                        .putExtra("orderId", first.getOrderId()).putExtra("timeLeft", first.getTimeLeft()));
            }

            @Override
            public void onCloseClick() {
                getPresenter().getUpdLetterOfIntentToRead();
            }

            @Override
            public void onMobieClick() {
            }
        });
        letterDialog.show();
    }

    @Override
    public void UpdLetterSuccess() {
    }

    /** The first-run agreement's text, which the login screen shows once. */
    @Override
    public void getAgreement(String data) {
        // Only the first entry's content is saved.
        AgreementBean agreement = JSON.parseObject(data, AgreementBean.class);
        if (agreement != null && agreement.getList() != null && !agreement.getList().isEmpty()) {
            SharedPreferencesUtils.saveString("agreemnt_url", agreement.getList().get(0).getContent());
        }
    }

    /** The current version {version, versionContent, isUpdate ("1" forced), downloadUrl}: offered when newer than this app. */
    @Override
    public void setNacosConfig(String data) {
        JSONObject latest = TextUtils.isEmpty(data) ? null : JSON.parseObject(data);
        // Nothing shows when there is no data or the version is not later than the installed one.
        // E.g. 1.2 against an installed 1.2.0 compares as equal, so no dialog appears.
        if (latest == null || !newer(latest.getString("version"), versionName())) {
            return;
        }
        UpdateDialog dialog = new UpdateDialog(getContext(), "V" + latest.getString("version"),
                latest.getString("versionContent"), "1".equals(latest.getString("isUpdate")));
        dialog.setOnConfirmListener(new UpdateDialog.OnConfirmListener() {
            @Override
            public void onCloseClick() {
            }

            @Override
            public void onAgreementClick() {
                // The download link opens in whichever app handles the URL through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getString("downloadUrl"))));
            }
        });
        dialog.show();
    }

    private String versionName() {
        // An unknown package gives "". newer() splits that into one empty part, which parses as 0.
        try {
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether dotted version a is later than b, e.g. 1.10.0 after 1.9.2. */
    static boolean newer(String a, String b) {
        // A null version becomes "" and compares as 0.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        // The shorter version is padded with zeros. E.g. 1.2 against 1.2.1 compares 0 with 1 at
        // the third part, so it returns false.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            // The first part that differs decides. E.g. 1.10.0 against 1.9.2 stops at 10 > 9.
            if (p != q) {
                return p > q;
            }
        }
        // Versions equal all the way through, such as 1.0 and 1.0.0, count as not newer.
        return false;
    }

    private static int number(String part) {
        try {
            // Spaces are trimmed. A non-numeric part such as "2-beta" counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The callbacks from here to the end do no work on the home tab.
     */
    @Override
    public void nacosConfig(String data) {
    }

    @Override
    public void setData(HotGoodsBean hotGoodsBean) {
    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setKfData(SalesPerson salesPerson) {
    }

    @Override
    public void priceSuccess() {
    }

    @Override
    public void priceFail(String errorMsg) {
    }

    @Override
    public void getDataFail(String errorMsg) {
    }
}
