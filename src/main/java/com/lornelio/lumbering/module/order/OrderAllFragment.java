/*
 * Shows one list of orders in a pull-to-refresh view and turns taps on list items into navigation
 * or presenter requests. initView reads the list type from the arguments, wires the RefreshView to
 * the adapter, and registers the refresh and item-click listeners. Every reload asks the presenter
 * for page 1 of that type. The presenter answers through the IView callbacks: setOrderData fills
 * or empties the list, the delete and status-change callbacks mark newsNum and reload, and
 * setShopData opens the shop found for a tenant. The list also reloads when the fragment resumes
 * or becomes visible.
 */
package com.lornelio.lumbering.module.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.utils.ToastUtil;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.goodsinstock.ShopActivity;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.adapter.OrderIntentionAdapter;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.widget.ComtDialog;

public class OrderAllFragment extends BaseMVPFragment<OrderContract.IView, OrderPresenter> implements OrderContract.IView {
    /**
     * Created in initView; the item-click listener reads OrderBean.ListDTO rows from its data by
     * position.
     */
    private OrderIntentionAdapter orderAllAdapter;
    /**
     * Set in initView; onVisibleChanged, onResume and both success callbacks call reLoadData on
     * it, so they depend on initView having run.
     */
    private RefreshView view;
    private String type = "0";

    public OrderAllFragment() {
    }

    /**
     * type, kept in the arguments, replaces the "0" default and is sent unchanged as the third
     * argument of getOrderData.
     */
    public OrderAllFragment(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            view.reLoadData();
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        type = getArguments().getString("type");
        orderAllAdapter = new OrderIntentionAdapter(R.layout.item_intention_oreder, null);
        // MainView is a field of the base fragment; the layout is inflated without a parent and
        // returned at the end of this method.
        MainView = inflater.inflate(R.layout.fragment_order, null);
        view = MainView.findViewById(R.id.refreshview);
        view.setRefreshEnable(true);
        view.setLoadMoreEnable(true);
        view.setAdapter(orderAllAdapter);
        view.setNestedScrollingEnabled(false);
        view.addFooterLoadAllView(orderAllAdapter);

        view.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                // Any pending load-more is ended first and the start is reset to 1, so each call
                // requests the first page. For example, if getRows() returns 10 and type is "2",
                // the request is ("1", "10", "2").
                view.getPagingView().finishLoadmore();
                view.setStart((int) 1);
                getPresenter().getOrderData(view.getStart() + "", view.getRows() + "", type);
            }
        });

        orderAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row is the adapter item at the clicked position. Inside this method the
                // parameter view hides the RefreshView field of the same name.
                OrderBean.ListDTO listDTO = (OrderBean.ListDTO) adapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.rl_order_details://订单详情
                        startActivity(new Intent(getActivity(), ComOrderDetailsActivity.class).putExtra("orderId", listDTO.getOrderInfoId()));
                        break;
                    case R.id.rl_letter:
                        // Only orders with status 7 open LetterIntentActivity; timeLeft is
                        // converted to a string before it goes into the intent.
                        if (listDTO.getOrderStatus() == 7) {
                            startActivity(new Intent(getActivity(), LetterIntentActivity.class).putExtra("timeLeft", String.valueOf(listDTO.getTimeLeft())).putExtra("orderId", listDTO.getOrderInfoId()));
                        }
                        break;
                    case R.id.tv_dels:
                    case R.id.tv_del:
                        // The action depends on the button's current text, so tv_del and tv_dels
                        // behave the same. "删除" asks to delete, "取消" asks to cancel, and any other
                        // text does nothing.
                        switch (((TextView) view).getText().toString()) {
                            case "删除":
                                ComtDialog comtDialog = new ComtDialog(getActivity(), "确认要删除该订单吗?", 1);
                                comtDialog.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                                    @Override
                                    public void onAgreementClick() {

                                    }

                                    @Override
                                    public void onMobieClick() {

                                    }

                                    // The delete request is sent from the dialog's onCloseClick
                                    // with "5" as its type, while the other two callbacks do
                                    // nothing. Success comes back through deleteOrderSuccess.
                                    @Override
                                    public void onCloseClick() {

                                        getPresenter().deleteOrder(listDTO.getOrderInfoId(), "5");

                                    }
                                });
                                comtDialog.show();
                                break;
                            case "取消":
                                ComtDialog comtDialog2 = new ComtDialog(getActivity(), "确认要取消该订单吗?", 1);
                                comtDialog2.setOnConfirmListener(new ComtDialog.OnConfirmListener() {
                                    @Override
                                    public void onAgreementClick() {

                                    }

                                    @Override
                                    public void onMobieClick() {

                                    }

                                    @Override
                                    public void onCloseClick() {
                                        // "4" is the status code that OrderDetailsActivity shows
                                        // as cancelled; success comes back through
                                        // updateOrderSuccess.
                                        getPresenter().updateOrderStatus(listDTO.getOrderInfoId(), "4");
                                    }
                                });
                                comtDialog2.show();
                                break;
                        }

                        break;
                    case R.id.tv_order_copy://复制
                        // The toast appears only when copy returns true.
                        if (copy(listDTO.getOrderNum())) {
                            ToastUtil.showToastLong("复制成功");
                        }
                        break;
                    case R.id.rl_goto_detail://去详情
                        // The shop is looked up through the presenter, and the result arrives in
                        // setShopData, which opens ShopActivity.
                        getPresenter().getShopData(listDTO.getTenantId());
                        break;
                    case R.id.rl_select://选择商品
                        // The goods id is handed over through SharedPreferences under "goodsId";
                        // only the "type" extra goes into the intent.
                        SharedPreferencesUtils.saveString("goodsId", listDTO.getGoodsId());
                        startActivity(new Intent(getActivity(), HotGoodsDetailsActivity.class).putExtra("type", "1"));
                        break;
                }
            }
        });

        return MainView;
    }


    /**
     * Puts content on the clipboard as plain text labelled "Label". Any exception while getting
     * the service or setting the clip is caught, and the method returns false.
     */
    private boolean copy(String content) {
        // 得到剪贴板管理器
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {

            return false;
        }

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }


    @Override
    protected OrderContract.IView createView() {

        // Returning this makes the fragment the view the presenter reports back to.
        return this;
    }

    @Override
    public void setOrderData(OrderBean data) {
        if (data == null) {
            view.handleFailure("暂无数据");
            return;
        }
        // && binds tighter than ||, so a non-empty list always goes to handleSuccess, and so does
        // any result on a page other than 1. Only an empty first page shows "暂无数据". For example,
        // start 1 with 0 rows fails, while start 2 with 0 rows succeeds.
        if (data.getList() != null && !data.getList().isEmpty() || view.getStart() != 1) {
            view.handleSuccess(orderAllAdapter, data.getList());
        } else {
            view.handleFailure("暂无数据");
            orderAllAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void deleteOrderSuccess() {
        // newsNum is set to "1" before the reload; updateOrderSuccess does the same.
        SharedPreferencesUtils.saveString("newsNum", "1");
        view.reLoadData();
    }

    @Override
    public void updateOrderSuccess() {
        SharedPreferencesUtils.saveString("newsNum", "1");
        view.reLoadData();

    }

    @Override
    public void setShopData(ShopBean data) {
        if (data == null) {
            return;
        }

        // Only the first shop in the result is used; a null or empty list opens nothing.
        if (data.getList() != null && !data.getList().isEmpty()) {
            ShopBean.ListDTO listDTO = (ShopBean.ListDTO) data.getList().get(0);
            startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("tenantId", listDTO.getId()));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the screens this list launches.
        view.reLoadData();
    }
}
