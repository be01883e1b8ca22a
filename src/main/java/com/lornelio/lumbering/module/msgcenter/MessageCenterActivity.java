package com.lornelio.lumbering.module.msgcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.bean.CountBean;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;
import com.lornelio.lumbering.module.msgcenter.customer.CustomerActivity;
import com.lornelio.lumbering.module.msgcenter.system.SystemMsgFragment;
import com.lornelio.lumbering.utils.BadgerUtil;

/**
 * 消息中心: the system, order and shop message lists as tabs with their unread counts, the
 * customer-service conversations as an entry, and "全部已读" for the list shown.
 */
public class MessageCenterActivity extends BaseMVPActivity<MsgContract.IView, MsgPresenter> implements MsgContract.IView {
    /** The message type of each tab, as the message endpoints take it. */
    private static final String[] TYPES = {"0", "1", "2"};
    /**
     * Parallel to TYPES and to the counts in setCount: index i is the same tab in all three.
     */
    private static final String[] TITLES = {"系统消息", "订单消息", "店铺消息"};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected void initView() {
        setTitle("消息中心", "全部已读", 0);
        tabLayout = findViewById(R.id.tab_msg);
        viewPager = findViewById(R.id.vp_msg);
        findViewById(R.id.rl_customer).setOnClickListener(v -> startActivity(new Intent(this, CustomerActivity.class)));
        // With this behavior only the shown tab's fragment reaches resumed, while the others stop
        // at started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Tab 0 is the system list, which takes no type. Tabs 1 and 2 share
                // OrderMsgFragment and differ only by their TYPES value.
                return position == 0 ? new SystemMsgFragment() : new OrderMsgFragment(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            // Rebuilt pages load again, so a list marked read shows it.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // All three pages stay alive, so switching tabs does not reload them. Only
        // notifyDataSetChanged does.
        viewPager.setOffscreenPageLimit(TYPES.length);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refetched on every return to this screen, for example after leaving customer
        // service.
        getPresenter().getCount(SharedPreferencesUtils.getStringData("userId"));
    }

    /** 全部已读: marks the messages of the tab shown read. */
    @Override
    public void setRightOnclick(View view) {
        super.setRightOnclick(view);
        getPresenter().allRead(TYPES[viewPager.getCurrentItem()]);
    }

    @Override
    public void setRedCount(String redCount) {
        // Both allRead and checkShopId answer here, so either answer rebuilds every page and
        // refetches the counts.
        viewPager.getAdapter().notifyDataSetChanged();
        getPresenter().getCount(SharedPreferencesUtils.getStringData("userId"));
    }

    /**
     * Shows each tab's unread count and keeps the total as the tabs' message badge (newsNum) and
     * the app icon's badge (newsNumAngle, which the app shows again when it goes to background).
     */
    @Override
    public void setCount(String count) {
        // An empty answer leaves the tab titles and both badges as they were.
        if (TextUtils.isEmpty(count)) {
            return;
        }
        CountBean bean = JSON.parseObject(count, CountBean.class);
        int[] nums = {bean.getSysMsgNum(), bean.getOrderMsgNum(), bean.getShopMsgNum()};
        for (int i = 0; i < nums.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(nums[i] > 0 ? TITLES[i] + "(" + nums[i] + ")" : TITLES[i]);
            }
        }
        // For example, 2 system, 3 order and 0 shop give the titles 系统消息(2), 订单消息(3), 店铺消息 and a
        // badge of 5.
        int total = nums[0] + nums[1] + nums[2];
        SharedPreferencesUtils.saveString("newsNum", String.valueOf(total));
        SharedPreferencesUtils.saveString("newsNumAngle", String.valueOf(total));
        BadgerUtil.addBadger(this, total);
    }

    @Override
    public void setOrderMsg(OrderMsgBean orderMsgBean) {
    }

    @Override
    public void setSystemMsg(SystemMsgBean systemMsgBean) {
    }
}
