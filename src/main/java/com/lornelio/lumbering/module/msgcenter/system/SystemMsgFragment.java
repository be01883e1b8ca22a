package com.lornelio.lumbering.module.msgcenter.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.widget.RefreshView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.MsgContract;
import com.lornelio.lumbering.module.msgcenter.MsgPresenter;
import com.lornelio.lumbering.module.msgcenter.adapter.SystemMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;

/**
 * 系统消息
 */
public class SystemMsgFragment extends BaseMVPFragment<MsgContract.IView, MsgPresenter> implements MsgContract.IView {

    private SystemMsgAdapter adapter;
    private RefreshView refreshView;

    @Override
    protected MsgContract.IView createView() {
        return this;
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        adapter = new SystemMsgAdapter(R.layout.item_system_msg,null);
        View view=inflater.inflate(R.layout.fragment_refreshview,null);
        refreshView=view.findViewById(R.id.refreshview);
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getSystemMsg(refreshView.getStart(),refreshView.getRows(),"0");
            }
        });
        refreshView.setAdapter(adapter);

        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().getSystemMsg(refreshView.getStart(),refreshView.getRows(),"0");
    }

    @Override
    public void setRedCount(String redCount) {

    }

    @Override
    public void setOrderMsg(OrderMsgBean orderMsgBean) {

    }

    @Override
    public void setSystemMsg(SystemMsgBean bean) {
        if(bean==null){
            refreshView.handleFailure("暂无数据");
            return;
        }

        if((bean.getList()==null||bean.getList().isEmpty())&&refreshView.getStart()==1){
            refreshView.handleFailure("暂无数据");
        }else {
            refreshView.handleSuccess(adapter,bean.getList());
        }
    }

    @Override
    public void setCount(String countBean) {

    }
}
