/*
 * Builds a search screen with a text box, a grid of past queries and five result tabs, each paged
 * by its own fragment. initView wires it all up: it loads history saved under "searchData", builds
 * the ViewPager and TabLayout, and attaches the listeners. Submitting from the keyboard or tapping
 * a history entry appends the query to the stored history and passes it to the fragment matched by
 * tabName. Selecting a tab updates tabName and sends the current text to that tab's fragment.
 * Focus on the search box switches between the history panel and the tab pages.
 */
package com.lornelio.lumbering.module.search;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.lornelio.lumbering.Adapter.GameFragmentPagerAdapter;
import com.lornelio.lumbering.Adapter.SearchHistoryAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.custom.CustomGridView;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.msgcenter.MessageCenterActivity;
import com.lornelio.lumbering.widget.IMGRigTopPointView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The two interfaces are callbacks that the spot and period fragments use to pass values back;
 * both handlers below leave the values unused.
 */
public class NewSearchActivity extends BaseActivity implements SpotGoodsFragment.CallBackValue, PeriodGoodsFragment.CallBackPeriodValue {
    private ImageView iv_clear;
    private EditText etSearch;
    private IMGRigTopPointView imgPoint;
    private TextView tv_seach_cancel;
    private LinearLayout ll_history;
    private CustomGridView rcl_histoy;
    private TabLayout search_tablaout;
    private ViewPager search_viewpager;
    /**
     * Filled once in initView from the stored history string. switchTabName saves new queries to
     * storage but does not add them here, so the grid shows only what was stored when the screen
     * opened. It is set to null in onDestroy.
     */
    private List<String> arrayHistoyList;// 搜索历史记录列表
    private SpotGoodsFragment xianFragment;// 现货的
    private PeriodGoodsFragment periodGoodsFragment;// 期货
    private StoreShopFragment storeShopFragment;// 商铺
    private ServiceFragment serviceFragment;// 服务
    private InformationFragment informationFragment;// 资讯
    /**
     * Holds the text of the selected tab and picks the fragment that receives a query. It must
     * equal one of the case labels in switchTabName and switchSendType, or the query goes nowhere.
     */
    private String tabName = "期货";// 选中那个tab,默认是期货


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_search);
    }

    @Override
    protected void initView() {
        // The search and back buttons and the message badge are looked up here. Every listener
        // below relies on these fields, so this must run before any of them is attached.
        search_tablaout                 =(TabLayout) findViewById(R.id.search_tablaout);
        search_viewpager                =(ViewPager) findViewById(R.id.search_viewpager);
        etSearch                        =(EditText) findViewById(R.id.et_search);
        tv_seach_cancel                 =(TextView) findViewById(R.id.tv_seach_cancel);
        ll_history                      =(LinearLayout) findViewById(R.id.ll_history);
        imgPoint                        =(IMGRigTopPointView)findViewById(R.id.imgPoint);
        rcl_histoy                      =(CustomGridView) findViewById(R.id.rcl_histoy);
        iv_clear                        =(ImageView) findViewById(R.id.iv_clear);






        // 缓存中是否有数据，有直接加载
        String searchListString = SharedPreferencesUtils.getStringData("goodsData");
        // The cached "goodsData" JSON becomes a GoodsTagBean list. That list is cleared straight
        // after setSearchGoods returns, so anything setSearchGoods keeps must be copied first.
        if (!TextUtils.isEmpty(searchListString)) {
            List<GoodsTagBean> list = JSON.parseArray(searchListString, GoodsTagBean.class);
            setSearchGoods(list);
            list.clear();
        }

        List<Fragment> fragmentList = new ArrayList<>();// 加载Fragment的集合
        ArrayList<String> titleList = new ArrayList<>();// tab标题的集合

        // This is wired before the adapter is set. When setAdapter runs at 138, TabLayout builds
        // one tab per page title, which is why getTabAt(i) at 143 finds a tab for each title.
        search_tablaout.setupWithViewPager(search_viewpager);


        // The order of these titles sets each tab's position and text; tabName is later read back
        // from the tab text.
        titleList.add("期货");
        titleList.add("现货");
        titleList.add("店铺");
        titleList.add("服务");
        titleList.add("资讯");


        // 创建Fragment实例
        xianFragment = new SpotGoodsFragment();
        periodGoodsFragment = new PeriodGoodsFragment();
        storeShopFragment = new StoreShopFragment();
        serviceFragment = new ServiceFragment();
        informationFragment = new InformationFragment();


        fragmentList.add(xianFragment);
        fragmentList.add(periodGoodsFragment);
        fragmentList.add(storeShopFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(informationFragment);

        //加载tablayout
        if (fragmentList.size() > 0) {
            // 给ViewPager设置适配器
            search_viewpager.setAdapter(new GameFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
            search_viewpager.setCurrentItem(0);
            // With five pages, a limit of 4 keeps every other page alive. All five fragments
            // therefore stay created while the user swipes, and sendSearchData can reach any of
            // them.
            search_viewpager.setOffscreenPageLimit(4);
            // 给每个tab设置自定义布局
            for (int i = 0; i < titleList.size(); i++) {
                // These custom views carry the title text and a selection marker that initTab's
                // listener recolors. Only position 0 starts highlighted, to match
                // setCurrentItem(0).
                search_tablaout.getTabAt(i).setCustomView(getTabView(i, titleList.get(i)));
            }
        }
        initTab(titleList);

        // 键盘的搜索按钮被点击了
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
                // Only the IME search action triggers a search. Returning false leaves the
                // editor's default handling of the action in place.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏虚拟键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    switchTabName();// 切换要搜索的类型
                }
                return false;
            }
        });


        // 缓存中是否有数据，有直接加载
        String searchTagsListString = SharedPreferencesUtils.getStringData("searchData");
        arrayHistoyList = new ArrayList<>();

        // History is stored as one string with queries joined by "#,". For example,
        // "pine#,oak#,teak" splits into three entries. A non-empty string without the separator is
        // a single query.
        if (!TextUtils.isEmpty(searchTagsListString) && searchTagsListString.contains("#,")) {
            String[] s = searchTagsListString.split("#,");
            // At most the last 10 pieces are kept. With exactly 10 pieces the else branch keeps
            // all of them, so the list never exceeds 10 either way. New queries are appended at
            // the end, so this keeps the newest entries.
            if (s.length >= 11) {
                for (int i = s.length - 10; i < s.length; i++) {
                    arrayHistoyList.add(s[i]);
                }
            } else {
                for (int i = 0; i < s.length; i++) {
                    arrayHistoyList.add(s[i]);
                }
            }

        } else if (!TextUtils.isEmpty(searchTagsListString)) {
            // A single stored query becomes the only history entry.
            arrayHistoyList.add(searchTagsListString);
            ll_history.setVisibility(View.GONE);
        }


        // Whatever the branches above did, the history panel ends up visible here. The tabs and
        // pager are INVISIBLE rather than GONE, so they keep their layout space until a search or
        // focus change shows them.
        ll_history.setVisibility(View.VISIBLE);
        search_tablaout.setVisibility(View.INVISIBLE);
        search_viewpager.setVisibility(View.INVISIBLE);


        // Passing the list through a HashSet removes repeated queries. For example,
        // "oak#,pine#,oak" gives two entries. The grid order follows the set's iteration order,
        // not the order the queries were made.
        ArrayList<String> searchTags = new ArrayList<>(new HashSet<>(arrayHistoyList));
        final SearchHistoryAdapter<String> searchHistoryAdapter = new SearchHistoryAdapter<>(this, searchTags);
        rcl_histoy.setAdapter(searchHistoryAdapter);


        searchHistoryAdapter.setOnItemClickLitener(new SearchHistoryAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClickLitener(String text) {
                // Setting the text first means switchTabName saves and sends the tapped entry.
                // Doing so also appends it to the stored history again.
                etSearch.setText(text);
                switchTabName();// 切换要搜索的类型
            }
        });


        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                iv_clear.setVisibility(View.INVISIBLE);
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only ever shows the clear icon. It is hidden again by the clear button
                // and on focus loss when the text is blank.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain, the history panel replaces the tabs only when at least one
                // history entry was loaded. With an empty history, the tab pages stay on screen.
                if (hasFocus) {
                    tv_seach_cancel.setTextColor(getResources().getColor(R.color.c6dcc70));
                    imgPoint.setVisibility(View.GONE);

                    tv_seach_cancel.setVisibility(View.VISIBLE);
                    if (arrayHistoyList != null && arrayHistoyList.size() > 0) {
                        ll_history.setVisibility(View.VISIBLE);
                        search_tablaout.setVisibility(View.GONE);
                        search_viewpager.setVisibility(View.GONE);
                    }
                } else {// 失去焦点
                    // 显示tab，显示viewpager
                    ll_history.setVisibility(View.GONE);
                    search_tablaout.setVisibility(View.VISIBLE);
                    search_viewpager.setVisibility(View.VISIBLE);
                    tv_seach_cancel.setVisibility(View.GONE);
                    // The badge is shown only when the stored "newsNum" count is 1 or more.
                    // Otherwise the view is told it has no message.
                    String newsNum = SharedPreferencesUtils.getStringData("newsNum");// 消息数量
                    if (!TextUtils.isEmpty(newsNum) && Integer.parseInt(newsNum) >= 1) {
                        imgPoint.setVisibility(View.VISIBLE);
                    } else {
                        imgPoint.setHaveMesage(false);
                    }

                    // The clear icon follows whether the trimmed text is non-empty at the moment
                    // focus is lost.
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        iv_clear.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        tv_seach_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Cancel hides the keyboard and returns to the tab pages without running a search.
                // It applies the same badge rule as focus loss.
                ll_history.setVisibility(View.GONE);
                search_tablaout.setVisibility(View.VISIBLE);
                search_viewpager.setVisibility(View.VISIBLE);
                tv_seach_cancel.setVisibility(View.GONE);
                imgPoint.setVisibility(View.VISIBLE);
                String newsNum = SharedPreferencesUtils.getStringData("newsNum");// 消息数量
                if (!TextUtils.isEmpty(newsNum) && Integer.parseInt(newsNum) >= 1) {
                    imgPoint.setVisibility(View.VISIBLE);
                } else {
                    imgPoint.setHaveMesage(false);
                }
            }
        });


        // 返回按钮 图标
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        imgPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty "muyetoken" value sends the user to login. The toast shows first, and
                // LoginActivity starts 1500 ms later on the Timer's background thread.
                String token = SharedPreferencesUtils.getStringData("muyetoken");
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showToastLong("请先登录再继续后续操作");
                    new Timer().schedule(new TimerTask() {
                                                       @Override
                                                       public void run() {
                                                           startActivity(new Intent(NewSearchActivity.this,
                                                                   LoginActivity.class));
                                                       }
                                                   },
                            1500
                    );
                } else {
                    startActivity(new Intent(NewSearchActivity.this, MessageCenterActivity.class));
                }
            }
        });


        // Posting delays the reflective resizing until the TabLayout's queued layout work has run,
        // so its tab views exist by then.
        search_tablaout.post(new Runnable() {
            @Override
            public void run() {
                setTabLayoutIndicator(search_tablaout, 1, 1);
            }
        });

    }

    /**
     * 给指定的tab加载自定义item
     */
    private View getTabView(int position, String title) {
        // Passing a null parent means layout params from the item's root are not applied. The tab
        // sizes these views itself.
        View view = LayoutInflater.from(NewSearchActivity.this).inflate(R.layout.tab_good_item, null);
        TextView txt_title = view.findViewById(R.id.txt_tab_task);
        txt_title.setText(title);
        if (position == 0) {
            txt_title.setTextColor(Color.parseColor("#6DCC70"));
            view.findViewById(R.id.txt_tab_selected).setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * Called from the keyboard search action and from history taps. A trimmed, non-empty query is
     * appended to "searchData" with the "#," separator. For example, stored "pine" plus query
     * "oak" becomes "pine#,oak", and an empty store just becomes "oak". The query, even when
     * empty, is then sent to the fragment selected by tabName.
     */
    private void switchTabName() {
        String searchDEtail = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchDEtail)) {
            String searchData = SharedPreferencesUtils.getStringData("searchData");
            if (TextUtils.isEmpty(searchData)) {
                searchData = searchDEtail;
            } else {
                searchData = searchData + "#," + searchDEtail;
            }
            SharedPreferencesUtils.saveString("searchData", searchData);
        }

        // Both branches show the tab pages and hide the history panel, whatever the history size.
        if (arrayHistoyList != null && arrayHistoyList.size() > 0) {
            ll_history.setVisibility(View.GONE);
            search_tablaout.setVisibility(View.VISIBLE);
            search_viewpager.setVisibility(View.VISIBLE);
        } else {
            // 显示tab，显示viewpager
            ll_history.setVisibility(View.GONE);
            search_tablaout.setVisibility(View.VISIBLE);
            search_viewpager.setVisibility(View.VISIBLE);
        }
        // Dispatch is by tab title text, so renaming a title in initView also requires changing
        // the matching case here and in switchSendType.
        switch (tabName) {
            case "期货":
                xianFragment.sendSearchData(searchDEtail);
                break;
            case "现货":
                periodGoodsFragment.sendSearchData(searchDEtail);
                break;
            case "店铺":
                storeShopFragment.sendSearchData(searchDEtail);
                break;
            case "服务":
                serviceFragment.sendSearchData(searchDEtail);
                break;
            case "资讯":
                informationFragment.sendSearchData(searchDEtail);
                break;
            default:
                break;

        }
    }

    /**
     * 默认期货，点击那个切换到那个去
     */
    private void switchSendType() {
        // Called when a tab is selected. It resends the current trimmed text to the newly selected
        // fragment so that tab shows results for the same query, without writing to the stored
        // history.
        String searchData = etSearch.getText().toString().trim();
        switch (tabName) {
            case "期货":
                xianFragment.sendSearchData(searchData);
                break;
            case "现货":
                periodGoodsFragment.sendSearchData(searchData);
                break;
            case "店铺":
                storeShopFragment.sendSearchData(searchData);
                break;
            case "服务":
                serviceFragment.sendSearchData(searchData);
                break;
            case "资讯":
                informationFragment.sendSearchData(searchData);
                break;
            default:
                break;

        }
    }

    /**
     * The listener only recolors the custom tab views and updates tabName. The titleList argument
     * is not read.
     */
    private void initTab(ArrayList<String> titleList) {
        search_tablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView txt_title = (TextView) inflate.findViewById(R.id.txt_tab_task);
                txt_title.setTextColor(Color.parseColor("#6DCC70"));
                inflate.findViewById(R.id.txt_tab_selected).setVisibility(View.VISIBLE);
                // tabName changes only when the tab has non-blank text, and only then is the query
                // re-sent.
                if (!TextUtils.isEmpty(tab.getText().toString().trim())) {
                    tabName = tab.getText().toString().trim();
                    switchSendType();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView txt_title = (TextView) inflate.findViewById(R.id.txt_tab_task);
                txt_title.setTextColor(Color.parseColor("#252525"));
                inflate.findViewById(R.id.txt_tab_selected).setVisibility(View.INVISIBLE);
            }

            // Reselection restores the highlight but does not re-send the query.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View inflate = tab.getCustomView();
                TextView txt_title = (TextView) inflate.findViewById(R.id.txt_tab_task);
                txt_title.setTextColor(Color.parseColor("#6DCC70"));

                inflate.findViewById(R.id.txt_tab_selected).setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 利用反射改变TabLayout TabIndicator宽度
     *
     * @param tabLayout TabLayout
     * @param leftDip   左边距的dp值
     * @param rightDip  右边距的dp值
     */
    public static void setTabLayoutIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // A null layout, a missing "mTabStrip" field or an access failure each returns quietly,
        // leaving the tabs as they are. The field is looked up on the runtime class only, so a
        // TabLayout subclass does not declare it and also returns early.
        if (tabLayout == null) {
            return;
        }
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (linearLayout == null) {
            return;
        }
        // The dp values become pixels using the system display density. For example, 1 dp at
        // density 3.0 gives 3 px, and the int cast drops any fraction.
        int leftDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int rightDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        // 设置左右margin
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets zero width and weight 1, so all tabs share the strip width equally.
            // The given margins are set on each side of every tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftDp;
            params.rightMargin = rightDp;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        // After this the list is null. The null checks at 244 and 357 guard it from listeners that
        // fire later.
        arrayHistoyList.clear();
        arrayHistoyList = null;
        super.onDestroy();
    }

    @Override
    public void SendMessageValue(String firstValueMessage) {
    }

    @Override
    public void SendPerioadMessageValue(String messageSpotValue) {

    }

    /**
     * The list passed in is cleared by the caller right after this returns, so it must not be kept
     * by reference.
     */
    private void setSearchGoods(List<GoodsTagBean> list) {
    }
}
