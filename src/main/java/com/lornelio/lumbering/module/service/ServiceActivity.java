/*
 * Shows a paged, refreshable list of real-time information items under the title "服务", loaded
 * through RealTimeInfoChildPresenter with an optional remarks filter and a fixed last argument of
 * "2". init connects the adapter to the RefreshView, sets the start to 1 and makes the first
 * request. Later requests come from the RefreshView's load listener, or from sendSearchData, which
 * swaps the filter and goes back to page 1. Every answer arrives in setRealTimeInfoData, which
 * passes it to the RefreshView as either success or an empty-state failure. Tapping an item opens
 * ComActivity with that item's id, HTML content and headline.
 */
package com.lornelio.lumbering.module.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.realtimeinfo.RealTimeInfoChildContract;
import com.lornelio.lumbering.module.realtimeinfo.RealTimeInfoChildPresenter;
import com.lornelio.lumbering.module.realtimeinfo.adapter.InformationAdapter;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;
import com.lornelio.lumbering.module.webview.ComActivity;
import com.lornelio.lumbering.utils.LogUtils;

public class ServiceActivity extends BaseMVPActivity<RealTimeInfoChildContract.IRealTimeInfoChildView, RealTimeInfoChildPresenter> implements RealTimeInfoChildContract.IRealTimeInfoChildView {

    private RefreshView refreshView;
    private InformationAdapter adapter;
    /**
     * type is never assigned again in this class, so every request sends an empty type. remarks
     * holds the most recent search text from sendSearchData.
     */
    private String type = "",remarks = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_public_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_public_title)).setText("服务");
    }

    @Override
    protected RealTimeInfoChildPresenter createPresenter() {
        return new RealTimeInfoChildPresenter();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_service);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        adapter = new InformationAdapter(R.layout.item_information_fragment,null);
        refreshView = findViewById(R.id.rv_goods_information);
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // The position indexes the adapter's current data, and each item is assumed to be
                // a RealTimeBean.ListDTO.
                RealTimeBean.ListDTO listBean = (RealTimeBean.ListDTO) adapter.getData().get(i);
                startActivity(new Intent(ServiceActivity.this,ComActivity.class)
                        .putExtra("informationId",listBean.getInformationId()).putExtra("dataWebView",listBean.getContent()).putExtra("title",listBean.getHeadline()));

            }
        });
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // start and rows are read from the RefreshView when the call runs, so the request
                // asks for whatever page the RefreshView has set.
                getPresenter().getRealTimeInfoData(refreshView.getStart(),refreshView.getRows(),type,remarks,"2");
            }
        });
        // Start is set to 1 before the first load so that an empty first answer counts as page 1
        // in setRealTimeInfoData.
        refreshView.setStart(1);
        loadData();
    }

    /**
     * Resets to page 1 so that an empty result for the new filter shows the "暂无数据" state instead
     * of being treated as a later page.
     */
    public void sendSearchData(String data) {
        LogUtils.LOGE("e","data====="+data);
        remarks = data;
        refreshView.setStart(1);
        loadData();

    }
    private void loadData(){
        getPresenter().getRealTimeInfoData(refreshView.getStart(),refreshView.getRows(),type,remarks,"2");
    }

    @Override
    protected RealTimeInfoChildContract.IRealTimeInfoChildView createView() {
        return this;
    }

    @Override
    public void setRealTimeInfoData(RealTimeBean realTimeBean) {
        // A null response shows the empty-state message whatever page was requested.
        if (realTimeBean == null){
            refreshView.handleFailure("暂无数据");
            return;
        }
        // For an empty or null list, the page decides the case. With start 1 and no items,
        // handleFailure runs. With start 3 and no items, handleSuccess gets the empty (or null)
        // list.
        if (realTimeBean.getList() == null || realTimeBean.getList().isEmpty()){
            if (refreshView.getStart() == 1){
                refreshView.handleFailure("暂无数据");
            }else {
                refreshView.handleSuccess(adapter,realTimeBean.getList());
            }

        }else {
            refreshView.handleSuccess(adapter,realTimeBean.getList());
        }


    }
}
