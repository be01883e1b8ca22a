/*
 * Shows one shop's name, score, warehouse address and introduction from a ShopBean.ListDTO passed
 * in the intent, with three goods pages under a radio-button tab bar. initView fills the header,
 * wires the listeners and calls initPager to build the adapter. init then adds three
 * FuturesChildFragment pages and asks ShopPresenter whether the shop is streaming live. When a
 * running room is reported, the avatar is replaced by a DouYinHeaderView that opens the live
 * watcher, first fetching a user signature if no userId is stored. The title bar's right button
 * toggles the shop's collected state through the presenter.
 */
package com.lornelio.lumbering.module.goodsinstock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.lornelio.lumbering.ProjectApplication;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.futures.FuturesChildFragment;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopRtcBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.review.ReviewActivity;
import com.lornelio.lumbering.widget.DouYinHeaderView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OldShopActivity extends BaseMVPActivity<ShopContract.IShopView, ShopPresenter>
        implements ShopContract.IShopView, View.OnClickListener {

    private RadioGroup futures_rg;
    private RadioButton rb_hot_goods;
    private RadioButton rb_routine_goods;
    private RadioButton rb_specialoffer_goods;
    /**
     * Shop passed in under the "shopBean" extra. When it is null, initView and init both return
     * early and the views stay unfilled.
     */
    private ShopBean.ListDTO bean;
    private String tenantName;
    private ViewPager pager;


    /**
     * Holds the three child pages, which init fills. The pager adapter and the app-bar listener
     * both read this list directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Holds "1" when the shop is collected. It chooses the title icon and decides whether the
     * right button collects or uncollects.
     */
    private String isCollect;
    private DouYinHeaderView headerView;
    private RelativeLayout headerViewLayout;
    private TextView tv_relive;
    /**
     * Live room id, set only by setLiveData when a running stream is reported, and passed on to
     * the watcher activity.
     */
    private String roomId;
    private String tenantId;
    private String tenantLogo;
    private ImageView ivAvator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bean is assigned before super.onCreate is called, because initView and init both read
        // it.
        bean = (ShopBean.ListDTO) getIntent().getSerializableExtra("shopBean");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shop);

    }

    @Override
    protected void initView() {
        if(bean==null)
            return;

        // Prefers the tenant logo and falls back to the general logo when the tenant logo is null
        // or empty. downloadLogoBitmap still loads only the tenant logo URL.
        if (!TextUtils.isEmpty(bean.getTennatLogoUrl())) {
            tenantLogo = bean.getTennatLogoUrl();
        } else {
            tenantLogo = bean.getLogoUrl();
        }
        tenantName = bean.getTenantName();
        tenantId = bean.getId();

        // Concatenating with "" turns whatever getIsCollect returns into a string; the selected
        // icon is shown only for "1".
        isCollect = "" + bean.getIsCollect();
        setTitle("店铺详情", null, isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.shop_collect_normal);

        TextView tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopName.setText(bean.getTenantName());
        // Score stays 0 when the text is empty. Otherwise the text is parsed, and a non-numeric
        // value throws NumberFormatException.
        double score = 0d;
        if (!TextUtils.isEmpty(bean.getScore()))
            score = new Double("" + bean.getScore());
        // Locale.US forces a '.' decimal point, so Float.parseFloat can read the formatted text
        // back in any device locale. For example, a score of 4.37 shows as "4.4" and sets the
        // rating to 4.4. Only the first warehouse's address is shown, and a null or empty list
        // shows just the label.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        ((AppCompatRatingBar) findViewById(R.id.rating_bar)).setRating(Float.parseFloat("" + decimalFormat.format(score)));
        ((TextView) findViewById(R.id.tv_score)).setText("" + decimalFormat.format(score));
        ((TextView) findViewById(R.id.tv_stock_position)).setText("仓库地址：" + ((null==bean.getHouseList() || bean.getHouseList().isEmpty())?"": bean.getHouseList().get(0).getHouseAddress()));


        TextView tvRemark = (TextView) findViewById(R.id.tv_remark);
        tvRemark.setText(bean.getTennatIntroduce());
        // An empty introduction hides the view so it takes no space.
        if (TextUtils.isEmpty(bean.getTennatIntroduce())) {
            tvRemark.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_relive).setOnClickListener(this);
        futures_rg = (RadioGroup) findViewById(R.id.futures_rg);
        rb_hot_goods = (RadioButton) findViewById(R.id.rb_hot_goods);
        rb_routine_goods = (RadioButton) findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = (RadioButton) findViewById(R.id.rb_specialoffer_goods);
        pager = (ViewPager) findViewById(R.id.futures_gv);
        ivAvator = ((ImageView) findViewById(R.id.iv_shop));
        headerViewLayout = (RelativeLayout) findViewById(R.id.rl_avator);
        ProjectApplication.getGlide().load(tenantLogo,ivAvator);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        tv_relive = findViewById(R.id.tv_relive);
        // Type 2 hides the review link but keeps its space, and type 1 shows it. Any other value
        // leaves the layout's default visibility.
        if (2 == bean.getSellingTheType()) {
            tv_relive.setVisibility(View.INVISIBLE);
        } else if (1 == bean.getSellingTheType()) {
            tv_relive.setVisibility(View.VISIBLE);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Child pages are only enabled while the app bar is fully expanded
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses,
                // so an offset of -40 disables every page. The cast requires every fragment in the
                // list to be a FuturesChildFragment.
                boolean enable = i >= 0;
                for (Fragment fragment : fragments) {
                    ((FuturesChildFragment) fragment).setEnabled(enable);
                }
            }
        });


        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab ids map to page indices 0, 1 and 2, the same order in which init adds the
                // fragments.
                switch (checkedId) {
                    case R.id.rb_hot_goods:
                        updateRadioButton(rb_hot_goods);
                        pager.setCurrentItem(0);
                        break;
                    case R.id.rb_routine_goods:
                        updateRadioButton(rb_routine_goods);
                        pager.setCurrentItem(1);
                        break;
                    case R.id.rb_specialoffer_goods:
                        updateRadioButton(rb_specialoffer_goods);
                        pager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is used as the child index, so the group's children must be the
                // three RadioButtons in page order. The check change this causes fires
                // onCheckedChanged, which selects the same page again.
                RadioButton radioButton = (RadioButton) futures_rg.getChildAt(position);
                updateRadioButton(radioButton);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // initPager creates pagerAdapter, which init needs, so it has to run here, before init.
        initPager();

    }

    /**
     * Loads the tenant logo as a bitmap and shows no_banner if the load fails. When the bitmap is
     * ready, the superclass sets it on ivAvator and it is also used to build a full-size
     * DouYinHeaderView inside headerViewLayout. Tapping that view opens the watcher at once when a
     * userId is stored. Otherwise it asks the presenter for a user signature, and
     * getUserSigSuccess opens the watcher when it arrives. Each call adds another header view.
     */
    private void downloadLogoBitmap() {
        Glide.with(this).asBitmap()
                .load(bean.getTennatLogoUrl()).error(R.drawable.no_banner)
                .into(new BitmapImageViewTarget(ivAvator) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        headerView = new DouYinHeaderView(OldShopActivity.this, resource);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        headerView.setLayoutParams(layoutParams);
                        headerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("userId"))) {
                                    getPresenter().getUserSig("");
                                } else {
                                    startActivity(new Intent(OldShopActivity.this, LiveStreamWatcherActivity.class)
                                            .putExtra("roomId", roomId)
                                            .putExtra("tenantName", tenantName)
                                            .putExtra("tenantLogo", tenantLogo)
                                            .putExtra("tenantId", tenantId));
                                }
                            }
                        });
                        headerViewLayout.addView(headerView);
                    }
                });
    }

    @Override
    protected void init() {
        if(bean==null)
            return;
        // The pages take first arguments "1", "2" and "3", in the same order as the hot, routine
        // and special-offer tabs.
        fragments.add(new FuturesChildFragment("1", "2"
                , bean.getId(), true));
        fragments.add(new FuturesChildFragment("2", "2"
                , bean.getId(),  true));
        fragments.add(new FuturesChildFragment("3", "2"
                , bean.getId(),  true));
        // pagerAdapter comes from initPager in initView, so this relies on initView having run
        // first; the notification makes the pager pick up the three pages.
        pagerAdapter.notifyDataSetChanged();
        // The live-room check starts only after the pages exist, and its answer arrives in
        // setLiveData.
        getPresenter().getLiveData(bean.getId());
    }

    private void initPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED. An
        // offscreen limit of 3 keeps the other two pages attached.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    /**
     * Paints every tab black and the given one white, then clicks the given tab so it becomes
     * checked. Clicking a RadioButton that is already checked changes nothing, which keeps this
     * method and the two listeners from calling each other without end.
     */
    private void updateRadioButton(RadioButton radioButton) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.black));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.black));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.black));
        radioButton.setTextColor(getResources().getColor(R.color.white));
        radioButton.performClick();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_relive) {
            // Opens reviews of type "1" for this tenant.
            startActivity(new Intent(this, ReviewActivity.class).putExtra("type", "1").putExtra("tenantId", tenantId));
        }
    }

    @Override
    public void disableCollectSuccess() {
        // The title becomes "现货区" here, not the "店铺详情" set in initView. With isCollect just set to
        // "0", the icon is always the normal one.
        isCollect = "0";
        setTitle("现货区", null, isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.shop_collect_normal);
    }

    @Override
    public void collectSuccess() {
        // With isCollect just set to "1", the ternary always picks the selected icon.
        isCollect = "1";
        setTitle("现货区", null, isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.shop_collect_normal);
    }

    @Override
    public void setLiveData(ShopRtcBean bean) {
        // When there is no room or the stream has finished, the plain avatar stays. Otherwise the
        // avatar is hidden and replaced once the logo bitmap loads.
        if (bean == null || bean.getIsFinished())
            return;
        roomId = bean.getRoomId();
        ivAvator.setVisibility(View.GONE);
        downloadLogoBitmap();
    }

    @Override
    public void getUserSigSuccess() {
        // Reached after ShopPresenter.getUserSig has saved the signature and userId. It opens the
        // watcher with the same extras as a tap on the live header.
        startActivity(new Intent(this, LiveStreamWatcherActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("tenantName", tenantName)
                .putExtra("tenantLogo", tenantLogo)
                .putExtra("tenantId", tenantId));
    }

    @Override
    public void setRightOnclick(View view) {
        super.setRightOnclick(view);
        if (SharedPreferencesUtils.getStringData("muyetoken").length() < 4) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Both calls pass type "2", and the result comes back through collectSuccess or
        // disableCollectSuccess.
        if (isCollect.equals("1")) {
            getPresenter().disableCollect(bean.getId(), "2");
        } else {
            getPresenter().collect(bean.getId(), "2");
        }
    }

    @Override
    protected ShopContract.IShopView createView() {
        return this;
    }

    /**
     * Reads the activity's fragments list directly, so the count stays 0 until init adds the three
     * pages and calls notifyDataSetChanged.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
