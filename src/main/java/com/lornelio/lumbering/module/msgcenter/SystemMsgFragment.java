/*
 * Lists system messages page by page in a RefreshView, asking MsgPresenter for each page with the
 * start and row count the RefreshView reports. The first page is requested in initData and later
 * pages from the refresh listener, with no type filter. Replies arrive in setSystemMsg, while
 * setOrderMsg is left empty here.
 */
package com.lornelio.lumbering.module.msgcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.widget.RefreshView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.adapter.SystemMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;

public class SystemMsgFragment extends BaseMVPFragment<MsgContract.IView, MsgPresenter> implements MsgContract.IView {
    private RefreshView refreshView;
    private SystemMsgAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater) {
        adapter = new SystemMsgAdapter(R.layout.item_system_msg, null);

        View rootView = inflater.inflate(R.layout.fragment_refreshview, null);
        refreshView = rootView.findViewById(R.id.refreshview);
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getSystemMsg(refreshView.getStart(), refreshView.getRows());
            }
        });
        refreshView.setAdapter(adapter);

        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs refreshView from initView, so initView must run before this first-page request.
        getPresenter().getSystemMsg(refreshView.getStart(), refreshView.getRows());
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void setOrderMsg(OrderMsgBean orderMsg) {

    }

    @Override
    public void setSystemMsg(SystemMsgBean systemMsg) {
        // A null reply shows the empty state on any page. An empty or null list does so only on
        // the first page (start 1); otherwise the list goes to handleSuccess.
        if (systemMsg == null) {
            refreshView.handleFailure("暂无数据");
        } else {
            if ((systemMsg.getList() == null || systemMsg.getList().isEmpty())
                    && refreshView.getStart() == 1)
                refreshView.handleFailure("暂无数据");
            else
                refreshView.handleSuccess(adapter, systemMsg.getList());
        }
    }

    @Override
    protected MsgContract.IView createView() {
        return this;
    }
}
