/*
 * Lets the user page through on-sale goods, mark some for a live stream, and then open the stream
 * setup. RefreshView asks the presenter for each page and setData feeds results to the adapter;
 * selectList keeps the chosen goods IDs across pages and reloads, and each loaded item's flag is
 * rebuilt from it. The start button needs at least one selection and all requested permissions
 * before it opens LivePrepareActivity with the IDs and finishes. initLayout creates the adapter
 * that initView then wires up.
 */
package com.lornelio.lumbering.module.livestream.goodsselect;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.livestream.LiveSteamActivity;
import com.lornelio.lumbering.module.livestream.goodsselect.adapter.LiveGoodsSelectAdapter;
import com.lornelio.lumbering.module.livestream.prepare.LivePrepareActivity;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播选择商品
 */
public class LiveGoodsSelectActivity extends BaseMVPActivity<LiveGoodsSelectContract.IView, LiveGoodsSelectPresenter> implements LiveGoodsSelectContract.IView {
    private LiveGoodsSelectAdapter adapter;
    /**
     * Read from the "data" extra in init and handed unchanged to LiveSteamActivity by
     * startLiveSuccess; it is null when no such extra was sent.
     */
    private LivePrepareBean bean;

    @Override
    protected LiveGoodsSelectPresenter createPresenter() {
        return new LiveGoodsSelectPresenter();
    }

    private RefreshView refreshView;
    private TextView tvSelected;
    /**
     * Goods IDs in selection order; each appears at most once, because an item is added only when
     * its flag is off and removed only when it is on.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_goods_select);
        adapter = new LiveGoodsSelectAdapter(R.layout.item_live_goods_select, null);
        setTitle("选择直播商品");
    }

    @Override
    protected void initView() {
        tvSelected = findViewById(R.id.tv_selected);
        refreshView = findViewById(R.id.refreshview);
        findViewById(R.id.rl_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即开播
                if (selectList.size() == 0) {
                    showToast("请先选择直播商品");
                    return;
                }
                //开启权限
                boolean isAndroid11 = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R;

                XXPermissions permissionsArray = XXPermissions.with(LiveGoodsSelectActivity.this)
                        .permission(Permission.RECORD_AUDIO)
                        .permission(Permission.CAMERA);

                if (isAndroid11) {
                    permissionsArray.permission(Permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    permissionsArray.permission(Permission.Group.STORAGE);
                }
                permissionsArray.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted, and the stream is
                        // not started then.
                        if (!all) {
                            showToast("您拒绝了我们必要的权限，无法开启直播");
                            return;
                        }
                        // Copies the IDs in selection order into the array form sent as the
                        // "goods" extra.
                        String[] strings = new String[selectList.size()];
                        for (int i = 0; i < selectList.size(); i++) {
                            strings[i] = selectList.get(i);
                        }
                        startActivity(new Intent(LiveGoodsSelectActivity.this, LivePrepareActivity.class).putExtra("goods", strings));
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means a permission was permanently denied, so the system dialog
                        // cannot appear again and the app's permission settings page is opened
                        // instead.
                        if (never) {
                            showToast("您拒绝了我们必要的权限，无法开启直播，请手动授予录音和相机权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(LiveGoodsSelectActivity.this, permissions);
                        } else {
                            showToast("您拒绝了我们必要的权限，无法开启直播");
                        }
                    }
                });

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_off toggles selection; the casts expect HotGoodsBean.ListDTO items and a
                // TextView button.
                if (view.getId() == R.id.tv_off) {

                    HotGoodsBean.ListDTO data = (HotGoodsBean.ListDTO) adapter.getData().get(position);

                    // The item's flag, the button's look and selectList change together, and the
                    // counter is refreshed after either branch; selecting two goods and
                    // deselecting one shows "(已选1件)".
                    if (data.isSelect()) {
                        data.setSelect(false);
                        ((TextView) view).setText("未选中");
                        ((TextView) view).setTextColor(getResources().getColor(R.color.color_898989));
                        view.setBackgroundResource(R.drawable.goods_unselect_corner);
                        selectList.remove(data.getGoodsId());
                    } else {
                        data.setSelect(true);
                        view.setBackgroundResource(R.drawable.btn_shape_22_greed);
                        ((TextView) view).setText("已选择");
                        ((TextView) view).setTextColor(getResources().getColor(R.color.color_ffffff));
                        selectList.add(data.getGoodsId());
                    }
                    tvSelected.setText("(已选" + selectList.size() + "件)");
                }
            }
        });
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // RefreshView's start and rows are sent by the presenter as currentPage and
                // pageSize.
                getPresenter().getData(refreshView.getStart(), refreshView.getRows());
            }
        });
        refreshView.setAdapter(adapter);
    }

    @Override
    protected void init() {
        bean = (LivePrepareBean) getIntent().getSerializableExtra("data");
        // Relies on the refresh listener set in initView to fetch the first page.
        refreshView.reLoadData();
    }

    @Override
    protected LiveGoodsSelectContract.IView createView() {
        return this;
    }


    @Override
    public void setData(HotGoodsBean bean) {
        if (bean == null) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        // A null response or an empty first page (start of 1) shows "暂无数据"; an empty later page
        // still goes to handleSuccess.
        if ((bean.getList() == null || bean.getList().isEmpty()) && refreshView.getStart() == 1) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        if (bean.getList() != null) {
            // Restores each item's selected flag from selectList, so goods chosen before a reload
            // or on another page show as selected again.
            for (HotGoodsBean.ListDTO item : bean.getList()) {
                item.setSelect(selectList.contains(item.getGoodsId()));
            }
        }
        refreshView.handleSuccess(adapter, bean.getList());
    }

    @Override
    public void startLiveSuccess() {
        // Opens the stream with the bean received in init, not with the selected goods.
        startActivity(new Intent(this, LiveSteamActivity.class).putExtra("data", bean));
        finish();
    }
}
