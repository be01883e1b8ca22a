/*
 * Shows a banner carousel above two tabs, futures live and spot live, backed by a ViewPager
 * holding LiveFutureFragment and LiveSpotFragment. initLayout reads the starting tab from the
 * intent, and initView builds the pager and the tabs. init then asks the presenter for banner data
 * of type 2, which returns through setBannerData into setBanner. A selection listener switches
 * each tab's text colour and underline, and the other view callbacks are left empty.
 */
package com.lornelio.lumbering.module.live;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.fragment.LiveFutureFragment;
import com.lornelio.lumbering.module.live.fragment.LiveSpotFragment;
import com.lornelio.lumbering.module.webview.WebActivity;
import com.lornelio.lumbering.utils.MyImageLoade;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
public class LiveBroadcastActivity extends BaseMVPActivity<LiveContract.ILiveView, LivePresenter> implements LiveContract.ILiveView, View.OnClickListener {
    private ImageView image_back;
    private Banner banner;
    private List<Integer> imgList = new ArrayList<>();

    /**
     * Tab labels indexed by pager position; getTabView reads from this array, so its length has to
     * match the 2 returned by getCount.
     */
    private final String[] title = new String[]{"期货直播", "现货直播"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Starting tab index from the intent's flag extra, default 0; it has to be 0 or 1 because it
     * is passed to getTabAt and setCurrentItem.
     */
    private int flag = 0;
    private List<BannerBean.ListDTO> beans;


    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_broadcast);
        // Read here because initPager, called from initView, needs it.
        flag = getIntent().getIntExtra("flag",0);
    }

    @Override
    protected void initView() {
        image_back = (ImageView) findViewById(R.id.image_back);
        banner = (Banner) findViewById(R.id.banner);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        image_back.setOnClickListener(this);
        initPager();
    }

    @Override
    protected void init() {
        getPresenter().getBannerData("2");
    }

    @Override
    protected LiveContract.ILiveView createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }


    private void setBanner(BannerBean bean) {
        // beans is kept in a field so the click listener can look up the clicked banner. The
        // images list is built in the same order, so carousel position n is beans entry n. A null
        // or empty list gives an empty carousel.
        this.beans=bean.getList();

        List images = new ArrayList<>();
        if (beans!=null&&!beans.isEmpty()){
            for (BannerBean.ListDTO listDTO:beans) {
                images.add(listDTO.getBannerUrl());
            }
        }

        banner.setBannerStyle(1)
                .setImageLoader(new MyImageLoade())
                .setImages(images)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only skipType 1 opens a WebActivity page built from the banner id;
                        // clicks on every other type are ignored.
                        if (beans.get(position).getSkipType()==1){

                            startActivity(new Intent(LiveBroadcastActivity.this, WebActivity.class).putExtra("url", "https://www.timber-app.example/web?id="+beans.get(position).getBannerId()));
                        }

                    }
                })
                //设置指示器的位置，小点点，左中右
                .setIndicatorGravity(6)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    /**
     * 设置tab顶部条目
     */
    private void initPager() {
        //设置ViewPager的适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The plain Fragment is only a fallback; getCount returns 2, so only positions 0
                // and 1 are requested.
                Fragment fragment = new Fragment();
                switch (position) {
                    case 0:
                        fragment = new LiveFutureFragment();
                        break;
                    case 1:
                        fragment = new LiveSpotFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        //tab与ViewPager 关联
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Custom views are attached after setupWithViewPager has created the tabs and before
        // initTab, so the listener can find them.
        tabLayout.getTabAt(0).setCustomView(getTabView(0));
        tabLayout.getTabAt(1).setCustomView(getTabView(1));
        //添加tab切换监听
        initTab();
        // Selecting tab 0, then 1, then flag after the listener is added runs onTabSelected and
        // onTabUnselected on both tabs, so their colours and underlines match the final choice.
        // With flag 0, tab 1 is first styled as selected and tab 0 greyed, and then the reverse.
        tabLayout.getTabAt(0).select();
        tabLayout.getTabAt(1).select();
        tabLayout.getTabAt(flag).select();
        // Keeps the pager page in step with the selected tab.
        viewPager.setCurrentItem(flag);
    }

    /**
     * 自定义TabItem样式
     */

    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_task_item, null);
        TextView tv = (TextView) v.findViewById(R.id.txt_tab_task);
        tv.setText(title[position]);
        if (position == 0) {
            // Only the first tab starts in the dark colour; the selects in initPager then restyle
            // both tabs.
            tv.setTextColor(Color.parseColor("#333333"));
        }
        return v;
    }
    /**
     * tab切换监听处理逻辑
     */
    private void initTab() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on every tab holding the custom view from getTabView, with both
                // txt_tab_task and txt_tab_selected inside it.
                View tabView = tab.getCustomView();
                TextView tv = tabView.findViewById(R.id.txt_tab_task);
                tv.setTextColor(Color.parseColor("#333333"));
                View vline = tabView.findViewById(R.id.txt_tab_selected);
                vline.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tv = tabView.findViewById(R.id.txt_tab_task);
                tv.setTextColor(Color.parseColor("#999999"));
                View vline = tabView.findViewById(R.id.txt_tab_selected);
                vline.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setBannerData(BannerBean bean) {
        // A null response leaves the banner unset.
        if (bean!=null){

            setBanner(bean);
        }
    }

    @Override
    public void setLiveRoom(RoomBean bean) {

    }

    @Override
    public void setLiveBackRoom(RoomBean bean) {

    }

    @Override
    public void setCollectStatus(Boolean b) {

    }

    @Override
    public void disableCollectSuccess() {

    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void search(String content) {

    }

    @Override
    public void searchList(List<SearchVideoBean> s) {

    }
}
