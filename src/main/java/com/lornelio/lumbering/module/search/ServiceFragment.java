/*
 * Shows a paged pull-to-refresh list of information items in a RefreshView, loaded through
 * RealTimeInfoChildPresenter with a fixed empty type, a last argument of "2" and a remarks string
 * as the filter. initView builds the adapter and list and wires item clicks to open ComActivity
 * with the item's id, content and headline. It also wires the refresh listener and starts the
 * first load from page 1. sendSearchData replaces remarks and reloads from page 1. The presenter
 * answers through setRealTimeInfoData, which either feeds the list or shows an empty message.
 * initView must run before sendSearchData, because sendSearchData uses refreshView.
 */
package com.lornelio.lumbering.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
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

public class ServiceFragment extends BaseMVPFragment<RealTimeInfoChildContract.IRealTimeInfoChildView, RealTimeInfoChildPresenter> implements RealTimeInfoChildContract.IRealTimeInfoChildView {
    /**
     * Never changed in this class, so every request sends an empty type.
     */
    private String type ="";
    private RefreshView refreshView;
    private InformationAdapter adapter;
    /**
     * Holds the text last passed to sendSearchData; it starts empty, so the first load sends an
     * empty remarks.
     */
    private String remarks="";
    @Override
    public View initView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.fragment_service, null, false);
        // The adapter starts with a null list; rows arrive only through handleSuccess.
        adapter=new InformationAdapter(R.layout.item_information_fragment,null);
        refreshView = inflate.findViewById(R.id.rv_goods_information);

        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast relies on the adapter holding RealTimeBean.ListDTO items.
                RealTimeBean.ListDTO infoBean= (RealTimeBean.ListDTO) adapter.getData().get(position);
                getActivity().startActivity(new Intent(getActivity(), ComActivity.class)
                        .putExtra("informationId", infoBean.getInformationId())
                        .putExtra("dataWebView",infoBean.getContent())
                        .putExtra("title",infoBean.getHeadline()));
            }
        });

        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Uses the RefreshView's current start and rows, so the paging position is kept by
                // the RefreshView and not by this fragment.
                getPresenter().getRealTimeInfoData(refreshView.getStart(), refreshView.getRows(), type, remarks, "2");

            }
        });
        // Start is set to 1 before the first load so the initial request asks for the first page.
        refreshView.setStart(1);
        loadData();
        return inflate;
    }

    public void sendSearchData(String data){
        LogUtils.LOGE("e","data====="+data);
        this.remarks=data;
        // Resets to page 1 so a new search starts from the first page rather than from wherever
        // paging had reached.
        refreshView.setStart(1);
        loadData();
    }
    private void loadData() {
        // Same call as the refresh listener, with the same fixed type and "2".
        getPresenter().getRealTimeInfoData(refreshView.getStart(), refreshView.getRows(), type, remarks, "2");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected RealTimeInfoChildPresenter createPresenter() {
        return new RealTimeInfoChildPresenter();
    }

    @Override
    public void setRealTimeInfoData(RealTimeBean bean) {
        // A null bean shows "暂无服务" whatever the current page is.
        if (bean==null){
            refreshView.handleFailure("暂无服务");
            return;
        }
        // Because && binds tighter than ||, an empty or null list still goes to handleSuccess when
        // start is not 1. For example, start 3 with an empty list reaches handleSuccess, while
        // start 1 with an empty list shows "暂无服务".
        if (bean.getList() != null && !bean.getList().isEmpty() || refreshView.getStart() != 1) {
            refreshView.handleSuccess(adapter, bean.getList());
        } else {
            refreshView.handleFailure("暂无服务");
        }
    }

    @Override
    protected RealTimeInfoChildContract.IRealTimeInfoChildView createView() {
        // The fragment itself is the view that the presenter reports to.
        return this;
    }
}
