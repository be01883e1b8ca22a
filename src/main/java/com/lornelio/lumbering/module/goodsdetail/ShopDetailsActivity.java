/*
 * Shows one shop: the header comes from intent extras, and three FuturesChildFragment pages sit in
 * a ViewPager that is kept in step with a RadioGroup. The title's right icon toggles the shop's
 * favourite state through ShopPresenter. initView must run before init, because init fills the
 * fragment list and notifies the adapter that initPager creates. When the presenter reports live
 * data, the logo is loaded again as a bitmap to build a clickable live header. That header opens
 * the stream watcher, first requesting a user sig when no user id is stored.
 */
package com.lornelio.lumbering.module.goodsdetail;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lornelio.lumbering.module.goodsinstock.ShopContract;
import com.lornelio.lumbering.module.goodsinstock.ShopPresenter;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopRtcBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.lornelio.lumbering.module.review.ReviewActivity;
import com.lornelio.lumbering.widget.DouYinHeaderView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 店铺详情页
 */
public class ShopDetailsActivity extends BaseMVPActivity<ShopContract.IShopView, ShopPresenter> implements ShopContract.IShopView, View.OnClickListener {
    private RadioButton rb_hot_goods, rb_routine_goods, rb_specialoffer_goods;
    private RadioGroup futures_rg;
    private ViewPager pager;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Shared by the pager adapter and the app bar listener; it stays empty until init adds the
     * three pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ImageView ivAvator;
    private RelativeLayout headerViewLayout;
    private DouYinHeaderView headerView;
    /**
     * Set only by setLiveData; the live header that passes it on is built only after that call.
     */
    private String roomId;
    private String tenantName;
    private String tenantLogo;
    private String tenantId;
    private String isCollect;//0-未收藏；1-已收藏
    private String score;
    private String houseAddress;
    private String tenantIntroduce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields are already set if the base class
        // runs initView or init from there; isCollect must be present, because initView calls
        // equals on it.
        tenantLogo = getIntent().getStringExtra("tenantLogo");
        tenantName = getIntent().getStringExtra("tenantName");
        tenantId = getIntent().getStringExtra("tenantId");
        isCollect = getIntent().getStringExtra("isCollect");
        houseAddress = getIntent().getStringExtra("houseAddress");
        score = getIntent().getStringExtra("score");
        tenantIntroduce = getIntent().getStringExtra("tenantIntroduce");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected ShopContract.IShopView createView() {
        return this;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shop_details);
    }

    @Override
    protected void initView() {
        // The right icon reflects the favourite flag from the intent: 1 shows the selected icon,
        // anything else the normal one.
        setTitle("现货区", null, isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.shop_collect_normal);
        TextView tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_name.setText(tenantName);
        // A null or empty score shows as 0.0; a score that is not a number makes the Double
        // constructor throw.
        double temp = 0;
        if (!TextUtils.isEmpty(score)) {
            temp = new Double(score);
        }
        // One decimal with US symbols, so the text always uses a dot and Float.parseFloat can read
        // it back; for example, a score of 3.76 shows as 3.8 on both the rating bar and the label.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        AppCompatRatingBar ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setRating(Float.parseFloat("" + df.format(temp)));
        TextView tv_score = findViewById(R.id.tv_score);
        tv_score.setText("" + df.format(temp));
        TextView tv_position = findViewById(R.id.tv_stock_position);
        tv_position.setText("仓库地址：" + ((houseAddress == null || houseAddress.isEmpty()) ? "" : houseAddress));
        TextView tv_remark = findViewById(R.id.tv_remark);
        tv_remark.setText(tenantIntroduce);
        // The introduction is hidden when the score is empty, whether or not tenantIntroduce has
        // text.
        if (TextUtils.isEmpty(score)) {
            tv_remark.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_relive).setOnClickListener(this);

        futures_rg = findViewById(R.id.futures_rg);
        rb_hot_goods = findViewById(R.id.rb_hot_goods);
        rb_routine_goods = findViewById(R.id.rb_routine_goods);
        rb_specialoffer_goods = findViewById(R.id.rb_specialoffer_goods);
        pager = findViewById(R.id.futures_gv);
        ivAvator = findViewById(R.id.iv_shop);
        headerViewLayout = findViewById(R.id.rl_avator);
        // The plain logo is shown at once; setLiveData later hides this view in favour of the live
        // header.
        ProjectApplication.getGlide().load(tenantLogo, ivAvator);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset while
                // collapsing, so the child pages are enabled only while the header is fully open;
                // the cast holds because init adds only FuturesChildFragment instances.
                boolean enable = verticalOffset >= 0;
                for (Fragment item : fragments) {
                    ((FuturesChildFragment) item).setEnabled(enable);
                }
            }
        });
        futures_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to page index 0, 1 or 2, in the same order in which init adds the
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
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the RadioGroup's children being the three buttons in page order, so
                // page 1 picks the second child.
                updateRadioButton((RadioButton) futures_rg.getChildAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initPager();

    }

    /**
     * 下载抖音直播图标
     */
    private void downloadLogoBitmap() {
        // On failure the error placeholder is shown and onResourceReady does not run, so no live
        // header is built when the logo cannot be loaded.
        Glide.with(this).asBitmap().load(tenantLogo).error(R.drawable.no_banner).into(new BitmapImageViewTarget(ivAvator) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                // The header view fills headerViewLayout and is added again on each successful
                // load.
                headerView = new DouYinHeaderView(ShopDetailsActivity.this, resource);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                headerView.setLayoutParams(lp);
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String token = SharedPreferencesUtils.getStringData("userId");
                        // With no stored user id, a user sig is requested with an empty id and the
                        // click returns; getUserSigSuccess below then opens the watcher with the
                        // same extras.
                        if (TextUtils.isEmpty(token)) {
                            getPresenter().getUserSig("");
                            return;
                        }
                        startActivity(new Intent(ShopDetailsActivity.this, LiveStreamWatcherActivity.class)
                                .putExtra("roomId", roomId)
                                .putExtra("tenantName", tenantName)
                                .putExtra("tenantLogo", tenantLogo)
                                .putExtra("tenantId", tenantId));
                    }
                });
                headerViewLayout.addView(headerView);
            }
        });
    }

    @Override
    protected void init() {
        // The three pages share type 2, the tenant id and the flag true, and differ only in the
        // first argument, 1 to 3, in tab order.
        fragments.add(new FuturesChildFragment("1", "2", tenantId, true));
        fragments.add(new FuturesChildFragment("2", "2", tenantId, true));
        fragments.add(new FuturesChildFragment("3", "2", tenantId, true));
        // The adapter was created in initPager and reported zero pages, so it must be notified now
        // that the list is filled.
        pagerAdapter.notifyDataSetChanged();
        // The reply arrives in setLiveData, which sets roomId and starts building the live header.
        getPresenter().getLiveData(tenantId);
    }

    private void initPager() {
        // Only the visible page is resumed, while an offscreen limit of 3 keeps all three pages
        // attached, so switching tabs does not recreate them.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    private void updateRadioButton(RadioButton rb_button) {
        rb_hot_goods.setTextColor(getResources().getColor(R.color.black));
        rb_routine_goods.setTextColor(getResources().getColor(R.color.black));
        rb_specialoffer_goods.setTextColor(getResources().getColor(R.color.black));
        rb_button.setTextColor(getResources().getColor(R.color.white));
        // performClick checks this button, which fires the group listener and moves the pager; on
        // a button that is already checked it changes nothing, so a swipe and the tab update it
        // causes do not loop.
        rb_button.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_relive) {
            startActivity(new Intent(this, ReviewActivity.class).putExtra("type","1").putExtra("tenantId", tenantId));
        }
    }

    @Override
    public void setRightOnclick(View view) {
        super.setRightOnclick(view);
        // A stored token shorter than 4 characters counts as logged out and sends the user to
        // login instead of toggling the favourite.
        if ((SharedPreferencesUtils.getStringData("muyetoken")).length() < 4) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A flag of 1 means the shop is already a favourite, so the click removes it; both calls
        // pass type 2.
        if (isCollect.equals("1")) {
            getPresenter().disableCollect(tenantId, "2");
        } else {
            getPresenter().collect(tenantId, "2");
        }
    }

    @Override
    public void disableCollectSuccess() {
        // The flag and icon change only in these success callbacks, after the server has answered,
        // and not on the click itself.
        isCollect = "0";
        setTitle("现货区", null, isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.shop_collect_normal);
    }

    @Override
    public void collectSuccess() {
        isCollect = "1";
        setTitle("现货区", null, isCollect.equals("1") ? R.mipmap.shop_collect_selected : R.mipmap.shop_collect_normal);
    }

    @Override
    public void setLiveData(ShopRtcBean data) {
        // roomId is needed by both watcher launches; the plain avatar is hidden until the bitmap
        // load builds the live header.
        roomId = data.getRoomId();
        ivAvator.setVisibility(View.GONE);
        downloadLogoBitmap();
    }

    @Override
    public void getUserSigSuccess() {
        // Same launch as the header click, reached after the sig request that is made when no user
        // id was stored.
        startActivity(new Intent(ShopDetailsActivity.this, LiveStreamWatcherActivity.class)
                .putExtra("roomId", roomId)
                .putExtra("tenantName", tenantName)
                .putExtra("tenantLogo", tenantLogo)
                .putExtra("tenantId", tenantId));
    }

    /**
     * Reads the activity's fragments list directly, so getCount is 0 until init fills the list and
     * calls notifyDataSetChanged.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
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
