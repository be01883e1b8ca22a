package com.lornelio.lumbering.module.msgcenter.customer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.Adapter.GameFragmentPagerAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two BuyMsgFragment pages, "0" for buyer and "1" for merchant service messages.
 */
public class CustomerActivity extends BaseActivity {

    ImageView mIvPublicBack;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mTvRight;

    private BuyMsgFragment buyersSystemFragment;
    private BuyMsgFragment merchantsSystemFragment;
    private String tabName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_customer);
    }


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {


        mIvPublicBack = findViewById(R.id.iv_public_back);
        mTabLayout = findViewById(R.id.customer_layout);
        mViewPager = findViewById(R.id.view_pager);
        mTvRight = findViewById(R.id.tv_right);
        UIUtils.setTouchDelegate(40, mIvPublicBack);
        set_title("客服消息", v -> finish());


        List<Fragment> fragmentList = new ArrayList<>();
        // The tabs are rebuilt from the adapter's page titles once setAdapter runs below, so
        // getTabAt is only safe after that call.
        mTabLayout.setupWithViewPager(mViewPager);
        buyersSystemFragment = new BuyMsgFragment("0");
        merchantsSystemFragment = new BuyMsgFragment("1");

        ArrayList<String> mList = new ArrayList<>();

        mList.add("买家客服消息");
        mList.add("商户客服消息");

        fragmentList.add(buyersSystemFragment);
        fragmentList.add(merchantsSystemFragment);

        mViewPager.setAdapter(new GameFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mList));
        mViewPager.setCurrentItem(0);
        // With two pages and a limit of 1, both fragments are created together, and each one runs
        // its own SDK setup and login.
        mViewPager.setOffscreenPageLimit(1);//预加载数量
        //动态设置多个tablayout的下标
        mTabLayout.getTabAt(0).setCustomView(getTabView(0, mList.get(0)));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1, mList.get(1)));
        initTab();

    }

    /**
     * Position 0 is styled as selected here, because the listener is added after setCurrentItem(0)
     * and never fires for the first tab.
     */
    private View getTabView(int position, String typeName) {
        View v = LayoutInflater.from(CustomerActivity.this).inflate(R.layout.tab_good_item, null);
        TextView tv = v.findViewById(R.id.txt_tab_task);
        tv.setText(typeName);
        if (position == 0) {
            tv.setTextColor(Color.parseColor("#6DCC70"));
            v.findViewById(R.id.txt_tab_selected).setVisibility(View.VISIBLE);
        }
        return v;
    }

    private void initTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_text = view.findViewById(R.id.txt_tab_task);
                tv_text.setTextColor(getColor(R.color.c6dcc70));
                view.findViewById(R.id.txt_tab_selected).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tab.getText().toString().trim())) {
                    tabName = tab.getText().toString().trim();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_text = view.findViewById(R.id.txt_tab_task);
                // Context.getColor(int) exists from API 23. Below that, an unselected tab keeps
                // its selected styling.
                if (Build.VERSION.SDK_INT >= 23) {
                    tv_text.setTextColor(getColor(R.color.color_252525));
                    view.findViewById(R.id.txt_tab_selected).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView iv_chat_view = view.findViewById(R.id.txt_tab_selected);
                iv_chat_view.setVisibility(View.VISIBLE);
                view.findViewById(R.id.txt_tab_selected).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
