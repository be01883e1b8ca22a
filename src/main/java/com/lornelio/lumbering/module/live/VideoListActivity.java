/*
 * Shows the video section as tabs over a ViewPager. init asks the presenter for the video category
 * list. searchList then builds a fixed 直播 tab backed by LiveBackFragment, followed by one
 * VIdeoFragment tab for each category. Each tab gets a custom view from getTabView, and the
 * listener from initTab recolours the label and shows or hides the marker image as the selection
 * moves. Of the ILiveView callbacks, only searchList does any work.
 */
package com.lornelio.lumbering.module.live;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.Adapter.GameFragmentPagerAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.fragment.LiveBackFragment;
import com.lornelio.lumbering.module.live.fragment.VIdeoFragment;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseMVPActivity<LiveContract.ILiveView, LivePresenter> implements View.OnClickListener, LiveContract.ILiveView {
    private List<Fragment> fragmentList = new ArrayList<>();
    ViewPager mVideoPager;
    TabLayout mVideoTablaout;
    private VideoListActivity.MyFragmentPagerAdapter pagerAdapter;


    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected LiveContract.ILiveView createView() {
        return this;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_video_list);
    }

    @Override
    protected void initView() {
        // searchList uses both views without null checks, so they must be bound before any
        // category result arrives.
        mVideoTablaout = findViewById(R.id.video_tablaout);
        mVideoPager = findViewById(R.id.video_pager);
        setTitle("视频专区");
        ((TextView) findViewById(R.id.tv_public_title)).setText("视频专区");
        findViewById(R.id.iv_public_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UIUtils.setTouchDelegate(100, findViewById(R.id.iv_public_back));
    }


    @Override
    protected void init() {
        // This is the only request the screen makes; everything it shows comes from the searchList
        // callback.
        getPresenter().getsearchList("video");
    }

    @Override
    public void setBannerData(BannerBean bannerBean) {

    }

    @Override
    public void setLiveRoom(RoomBean result) {

    }

    @Override
    public void setLiveBackRoom(RoomBean result) {

    }

    /**
     * Tab i and fragment i stay in step: index 0 is always the 直播 tab, and category k lands at
     * index k+1. A list of three categories therefore gives four tab names and four fragments. A
     * null or empty list creates no tabs or fragments, and the adapter is then never set.
     */
    @Override
    public void searchList(List<SearchVideoBean> list) {
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<String> tabNames = new ArrayList<>();
        ArrayList tabIds = new ArrayList<>();
        if (list != null && list.size() > 0) {//直播回放
            fragments.add(new LiveBackFragment());
            tabNames.add("直播");
            for (int i = 0; i < list.size(); i++) {
                tabNames.add(list.get(i).getTypeName());
                tabIds.add(list.get(i).getId());
                fragments.add(new VIdeoFragment(list.get(i).getId()));
            }
        }
        // The pager is linked before the adapter is set. When the adapter arrives, TabLayout then
        // creates one tab per page, so getTabAt(i) below finds a tab for every name.
        mVideoTablaout.setupWithViewPager(mVideoPager);
        if (fragments.size() > 0) {
            mVideoPager.setAdapter(new GameFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames));
            // Page 0 is the 直播 tab, which getTabView already styles as selected, so the first page
            // and the highlighted tab agree from the start.
            mVideoPager.setCurrentItem(0);//选中的界面
            mVideoPager.setOffscreenPageLimit(0);
            for (int i = 0; i < tabNames.size(); i++) {
                // The inflated tab_good_item view replaces each tab's default look. The listener
                // from initTab reads these views back through getCustomView, so every tab needs
                // one.
                mVideoTablaout.getTabAt(i).setCustomView(getTabView(i, tabNames.get(i)));
            }
        }
        initTab(tabNames);
    }

    /**
     * Selected and reselected tabs get green text "#6DCC70" and a visible marker image. The tab
     * losing selection goes back to "#252525", and its marker is set INVISIBLE, not GONE, so the
     * tab keeps its size.
     */
    private void initTab(ArrayList<String> tabNames) {
        mVideoTablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = (View) tab.getCustomView();
                TextView tv_tab_task = view.findViewById(R.id.txt_tab_task);
                tv_tab_task.setTextColor(Color.parseColor("#6DCC70"));
                ImageView iv_tab_select = view.findViewById(R.id.txt_tab_selected);
                iv_tab_select.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = (View) tab.getCustomView();
                TextView tv_tab_task = view.findViewById(R.id.txt_tab_task);
                tv_tab_task.setTextColor(Color.parseColor("#252525"));
                ImageView iv_tab_select = view.findViewById(R.id.txt_tab_selected);
                iv_tab_select.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_tab_task = view.findViewById(R.id.txt_tab_task);
                tv_tab_task.setTextColor(Color.parseColor("#6DCC70"));
                ImageView iv_tab_select = view.findViewById(R.id.txt_tab_selected);
                iv_tab_select.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void search(String result) {

    }

    /**
     * Sets the starting state that the listener later keeps up. Only position 0 is pre-styled as
     * selected, which matches setCurrentItem(0); the other tabs keep the layout's default colour
     * and marker. Because the layout is inflated with a null parent, its root layout params are
     * not applied here.
     */
    private View getTabView(int position, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_good_item, null);
        TextView tv_tab_task = view.findViewById(R.id.txt_tab_task);
        tv_tab_task.setText(title);
        if (position == 0) {
            tv_tab_task.setTextColor(Color.parseColor("#6DCC70"));
            ImageView iv_tab_select = view.findViewById(R.id.txt_tab_selected);
            iv_tab_select.setVisibility(View.VISIBLE);
        }

        return view;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void setCollectStatus(Boolean live) {

    }

    @Override
    public void collectSuccess() {

    }

    @Override
    public void disableCollectSuccess() {

    }


    /**
     * getItem and getCount both read the fragmentList field, so valid positions run from 0 to
     * fragmentList.size() - 1.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public MyFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


    }

}
