/*
 * Shows order messages of one type, page by page, in a RefreshView, fetching each page through
 * MsgPresenter. The type is kept in the fragment's argument bundle and read back in initView. It
 * is then sent with every request: the first one from initData and later ones from the refresh
 * listener. Replies arrive in setOrderMsg, and the other MsgContract callbacks here do nothing.
 */
package com.lornelio.lumbering.module.msgcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.widget.RefreshView;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.msgcenter.adapter.OrderMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;

public class OrderMsgFragment extends BaseMVPFragment<MsgContract.IView, MsgPresenter> implements MsgContract.IView {
    private RefreshView refreshView;
    private OrderMsgAdapter adapter;
    /** The kind of messages listed, sent with every page request. */
    private String type;

    /**
     * The framework re-creates fragments through this empty public constructor; the type then
     * comes from the saved arguments.
     */
    public OrderMsgFragment() {
    }

    /**
     * The type goes into the arguments bundle rather than a field so that it survives re-creation;
     * initView reads it back.
     */
    public OrderMsgFragment(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        type = getArguments().getString("type");
        adapter = new OrderMsgAdapter(R.layout.item_order_msg, null);

        View rootView = inflater.inflate(R.layout.fragment_refreshview, null);
        refreshView = rootView.findViewById(R.id.refreshview);
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                getPresenter().getOrderMsg(refreshView.getStart(), refreshView.getRows(), type);
            }
        });
        refreshView.setAdapter(adapter);

        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requests the first page; this relies on initView having already set refreshView.
        getPresenter().getOrderMsg(refreshView.getStart(), refreshView.getRows(), type);
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public void setOrderMsg(OrderMsgBean orderMsg) {
        if (orderMsg == null) {
            refreshView.handleFailure("暂无数据");
        } else {
            // An empty or null list counts as no data only on the first page, when start is 1; for
            // example, start 3 with an empty list goes to handleSuccess instead.
            if ((orderMsg.getList() == null || orderMsg.getList().isEmpty())
                    && refreshView.getStart() == 1)
                refreshView.handleFailure("暂无数据");
            else
                refreshView.handleSuccess(adapter, orderMsg.getList());
        }
    }

    @Override
    public void setSystemMsg(SystemMsgBean systemMsg) {

    }

    @Override
    public void setCount(String count) {

    }

    @Override
    public void setRedCount(String redCount) {

    }

    @Override
    protected MsgContract.IView createView() {
        return this;
    }
}
