package com.lornelio.lumbering.module.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;

/**
 * 我的意向单: the intention orders in tabs by status, each an OrderAllFragment.
 */
public class OrderActivity extends BaseActivity {
    /** The status type of each tab: "0" every order, otherwise the order status it lists. */
    private static final String[] TYPES = {"0", "1", "7", "5", "6", "3", "2", "4"};
    /**
     * Index for index with TYPES: TITLES[i] labels the tab listing TYPES[i]. Both arrays must keep
     * the same length and order.
     */
    private static final String[] TITLES = {"全部", "处理中", "意向书", "核价中", "需改价", "已完成", "已驳回", "已取消"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void initView() {
        set_title("我的意向单");
        ViewPager viewPager = findViewById(R.id.vp_order);
        // Only the tab shown is resumed, and an OrderAllFragment loads its list when resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter keeps the fragment it made for a position, so this runs
                // once per tab while the fragment manager still holds that fragment.
                return new OrderAllFragment(TYPES[position]);
            }

            @Override
            public int getCount() {
                // The tab count comes from TYPES alone.
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_order)).setupWithViewPager(viewPager);
    }

    @Override
    protected void init() {
    }
}
