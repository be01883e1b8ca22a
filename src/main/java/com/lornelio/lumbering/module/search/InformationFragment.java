/*
 * Shows search results for information items, loaded page by page through
 * RealTimeInfoChildPresenter using the current keyword in remarks. The first page is requested as
 * soon as the view is built, and sendSearchData swaps in a new keyword and reloads from page 1.
 * Results arrive in setRealTimeInfoData, which shows an empty message for a null response or an
 * empty first page and otherwise hands the list to the refresh view. Tapping a row opens
 * MessageActivity with that item's content, headline and ids as string extras.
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
import com.lornelio.lumbering.module.realtimeinfo.adapter.RealTiemAdapter;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;
import com.lornelio.lumbering.module.webview.MessageActivity;
import com.lornelio.lumbering.utils.LogUtils;

public class InformationFragment extends BaseMVPFragment<RealTimeInfoChildContract.IRealTimeInfoChildView, RealTimeInfoChildPresenter>  implements RealTimeInfoChildContract.IRealTimeInfoChildView {

    /**
     * Nothing here changes type, so every request sends an empty string for it; only remarks
     * changes, through sendSearchData.
     */
    private String type = "";
    private RealTiemAdapter adapter;
    private RefreshView refreshView;
    private String remarks = "";
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_information, null, false);
        adapter = new RealTiemAdapter(R.layout.item__seach_real_fragment, null);
        refreshView = view.findViewById(R.id.rv_goods_information);
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RealTimeBean.ListDTO dto = (RealTimeBean.ListDTO)adapter.getData().get(position);
                getActivity().startActivity(new Intent(getActivity(), MessageActivity.class)
                        .putExtra("isCollect",String.valueOf(dto.getIsCollect()))
                        .putExtra("informationId",String.valueOf(dto.getInformationId()))
                        .putExtra("dataWebView",dto.getContent())
                        .putExtra("title",dto.getHeadline()));
            }
        });
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getRealTimeInfoData(refreshView.getStart(), refreshView.getRows(), type,remarks,"1");
            }
        });
        // Setting start to 1 makes the first request ask for the first page, whatever start the
        // refresh view began with.
        refreshView.setStart(1);
        loadData();
        return view;
    }

    /**
     * This uses refreshView, so it must not be called before initView has run. Resetting start to
     * 1 makes the new keyword's results begin at the first page.
     */
    public void sendSearchData(String remarks) {
        LogUtils.LOGE("e","data====="+remarks);
        this.remarks = remarks;
        refreshView.setStart(1);
        loadData();
    }

    private void loadData() {
        getPresenter().getRealTimeInfoData(refreshView.getStart(), refreshView.getRows(), type,remarks,"1");
    }

    @Override
    protected RealTimeInfoChildPresenter createPresenter() {
        return new RealTimeInfoChildPresenter();
    }

    @Override
    protected RealTimeInfoChildContract.IRealTimeInfoChildView createView() {
        return this;
    }

    @Override
    public void setRealTimeInfoData(RealTimeBean data) {
        // A null response shows the empty message whatever page was requested.
        if (data == null){
            refreshView.handleFailure("暂无资讯");
            return;
        }
        // The empty message is only for an empty first page. An empty list for a later page still
        // goes to handleSuccess; for example, with start 3 and no rows, the empty list reaches
        // handleSuccess and the rows already shown stay in place.
        if ((data.getList() == null || data.getList().isEmpty()) && refreshView.getStart() == 1){
            refreshView.handleFailure("暂无资讯");
        }else {
            refreshView.handleSuccess(adapter, data.getList());
        }
    }
}
