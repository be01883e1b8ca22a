/*
 * Shows the signed-in user's one-to-one chat conversations from the V2TIM instant-messaging SDK in
 * a refreshable list, and opens a chat screen when a row is tapped. initData builds the adapter
 * and click handling, initialises the SDK and calls loginToTim. loginToTim logs in only when
 * logged out, then getConversation fetches a page of conversations. getConversation keeps the C2C
 * ones in list2 and passes their user IDs, comma-joined, to the presenter's checkShopId.
 * setRedCount, an IView callback, later turns list2 into CustomerBean rows using a result string,
 * so it depends on getConversation having filled list2 first.
 */
package com.lornelio.lumbering.module.msgcenter.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.bun.miitmdid.content.ContextKeeper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.module.msgcenter.MsgContract;
import com.lornelio.lumbering.module.msgcenter.MsgPresenter;
import com.lornelio.lumbering.module.msgcenter.adapter.CustomMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;
import com.lornelio.lumbering.utils.BadgerUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class BuyMsgFragment extends BaseMVPFragment<MsgContract.IView, MsgPresenter> implements MsgContract.IView, View.OnClickListener {

    /**
     * List widget that also holds the paging state (getStart, getRows) that getConversation turns
     * into an SDK offset; it is bound in initView.
     */
    RefreshView mRefreshview;
    /**
     * Read from the arguments in initView. In setRedCount, "0" shows every text conversation, and
     * any other value filters rows by the IDs in the result.
     */
    private String type;
    private CustomMsgAdapter adapter;
    /**
     * Raw conversation page from the last successful getConversationList call, before C2C
     * filtering.
     */
    private List<V2TIMConversation> list;

    public BuyMsgFragment() {
    }

    /**
     * Keeps type in the arguments bundle rather than a field, because Android recreates fragments
     * with the no-argument constructor but restores their arguments.
     */
    public BuyMsgFragment(String type){
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }
    /**
     * C2C conversations of the latest non-empty page, shared between the SDK callback that fills
     * it and setRedCount that reads it.
     */
    private List<V2TIMConversation> list2 = new ArrayList<>();

    /**
     * Rows per page passed to setRows; with 100 rows and start 1, the SDK offset is 0.
     */
    private int size = 100;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Needs the fragment to have been built with the one-argument constructor so that the
        // bundle exists and holds type.
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_buy_msg, null);

        mRefreshview = view.findViewById(R.id.refreshview);

        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts without data; rows only arrive through handleSuccess calls.
        adapter = new CustomMsgAdapter(R.layout.item_tenant_msg, null);
        mRefreshview.setRows(size);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Item data are the CustomerBean objects built in setRedCount.
                CustomerBean mBean = ((CustomerBean)adapter.getData().get(position));
                // Marks this user's C2C messages as read in the SDK; the result is only logged,
                // and navigation below does not wait for it.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(mBean.getUserId(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.LOGE("e","markC2CMessageAsRead onError");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.LOGE("e","markC2CMessageAsRead onSuccess");

                    }
                });
                // The stored badge count is a string, and it drops by one only when the tapped row
                // had unread messages and the stored value is positive. For example, with 3 unread
                // and "5" stored, "4" is saved and the badge shows 4.
                String newsImNumAngle = SharedPreferencesUtils.getStringData("newsImNumAngle");
                if(mBean.getUnreadCount() > 0 && !TextUtils.isEmpty(newsImNumAngle)){
                    int newsImNumAngles = Integer.parseInt(newsImNumAngle);
                    if(newsImNumAngles > 0){
                        SharedPreferencesUtils.saveString("newsImNumAngle",String.valueOf(--newsImNumAngles));
                        BadgerUtil badgerUtil = new BadgerUtil();
                        badgerUtil.addBadger(ContextKeeper.getApplicationContext(), newsImNumAngles);
                    }
                }

                // Same decrement for a second stored counter. Both steps set the launcher badge,
                // so when both run the badge ends at this counter's new value.
                String newsNumAngle = SharedPreferencesUtils.getStringData("newsNumAngle");
                if(mBean.getUnreadCount() > 0 && !TextUtils.isEmpty(newsNumAngle)){
                    int newsNumAngles = Integer.parseInt(newsNumAngle);
                    if(newsNumAngles > 0){
                        SharedPreferencesUtils.saveString("newsNumAngle",String.valueOf(--newsNumAngles));
                        BadgerUtil badgerUtil = new BadgerUtil();
                        badgerUtil.addBadger(ContextKeeper.getApplicationContext(), newsNumAngles);
                    }
                }
                // Clears the unread count locally and replaces the row at position, so the list
                // shows it as read without reloading.
                mBean.setUnreadCount(0);
                BuyMsgFragment.this.adapter.setData(position,mBean);

                // Opens the chat with the row's display name, its user ID as "id", and the stored
                // "tenantLogo" as "url".
                startActivity(new Intent(getActivity(), IMActivity.class).putExtra("tenantName",mBean.getShowName())
                        .putExtra("id", mBean.getUserId())
                        .putExtra("url", SharedPreferencesUtils.getStringData("tenantLogo")));

            }
        });

        mRefreshview.setRefreshListener(new RefreshView.OnRefreshListener() {


            @Override
            public void onLoadData() {
                if (list2 == null) {

                    list2.size();

                }

            }
        });

        // Shows the empty state until a successful load replaces it through handleSuccess.
        mRefreshview.handleFailure("暂无消息");


        mRefreshview.setAdapter(adapter);



        //初始化
        V2TIMSDKConfig config = new V2TIMSDKConfig();
//设置log输出级别
        config.setLogLevel(4);

        // The connection callbacks are empty, so connection changes and signature expiry do not
        // change this screen.
        V2TIMSDKListener listener = new V2TIMSDKListener() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnectSuccess() {

            }

            @Override
            public void onConnectFailed(int code, String error) {

            }

            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
            }
        };
        // The SDK must be initialised with the app key and config before the login in loginToTim.
        V2TIMManager.getInstance().initSDK(getActivity(), Contants.TXKEY, config, listener);

        loginToTim();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Logs in with the stored userId and rtcSig only when the SDK reports logged out, then fetches
     * conversations. When already logged in it fetches directly. In any other status nothing is
     * fetched and the empty state stays.
     */
    private void loginToTim() {

        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            V2TIMManager.getInstance().login(SharedPreferencesUtils.getStringData("userId"), SharedPreferencesUtils.getStringData("rtcSig"), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.d("V2TIM", "success");
                    getConversation();
                }

                @Override
                public void onError(int code, String desc) {
                    Log.d("V2TIM", "error" + desc);
                    // A failed login leaves the list showing the empty state.
                    mRefreshview.handleFailure("暂无消息");
                }
            });
        } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            getConversation();
        }
    }

    private void getConversation(){

        // Offset is (start - 1) * rows: with 100 rows, start 1 gives 0 and start 2 gives 100.
        V2TIMManager.getConversationManager().getConversationList((mRefreshview.getStart() - 1) * (mRefreshview.getRows()),
                mRefreshview.getRows(),
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        //遍历会话列表
                        list = v2TIMConversationResult.getConversationList();

                        // A null or empty page shows the empty state and leaves list2 holding the
                        // previous page's C2C conversations.
                        if (list == null || list.isEmpty()){
                            mRefreshview.handleFailure("暂无消息");
                        } else {

                            // Clears before refilling so setRedCount only sees this page; group
                            // and other non-C2C conversations are dropped.
                            list2.clear();
                            for (V2TIMConversation conversation: list ){
                                if(conversation.getType() == V2TIMConversation.V2TIM_C2C){

                                    list2.add(conversation);
                                }
                            }

                            // Joins the user IDs with commas, so IDs a, b and c give "a,b,c" and a
                            // single ID gives "a" alone. With no C2C conversations the presenter
                            // is not called and the list keeps what it showed.
                            if(list2.size() > 0){
                                int size = list2.size();
                                String customerStr = "";
                                if(size == 1){
                                    customerStr = list2.get(0).getUserID();
                                } else {
                                    for(int i = 0; i < list2.size(); i++){
                                        if(i == list2.size() - 1){
                                            customerStr = customerStr + list2.get(i).getUserID();
                                        } else {
                                            customerStr = customerStr + list2.get(i).getUserID() + ",";
                                        }

                                    }
                                }
                                getPresenter().checkShopId(customerStr);
                            }

                        }

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed conversation fetch shows the empty state.
                        mRefreshview.handleFailure("暂无消息");

                    }
                });
    }

    @Override
    public void setSystemMsg(SystemMsgBean bean) {

    }

    @Override
    public void setOrderMsg(OrderMsgBean bean) {

    }

    /**
     * Every branch drops conversations whose last message is missing or has no text element. When
     * type is not "0" and result contains "[]", the list is left unchanged.
     */
    @Override
    public void setRedCount(String result) {
        LogUtils.LOGE("e","setRedCount="+result);

        // When type is "0", this branch and the else branch build the same rows, so the "[]" check
        // only matters for other types.
        if(result.contains("[]")){
            if(type.equals("0")){
                List<CustomerBean> mList = new ArrayList<>();
                for (int i = 0; i < list2.size(); i++) {
                    CustomerBean customerBean = new CustomerBean();
                    customerBean.setFaceUrl(list2.get(i).getFaceUrl());
                    customerBean.setShowName(list2.get(i).getShowName());
                    customerBean.setUnreadCount(list2.get(i).getUnreadCount());
                    customerBean.setUserId(list2.get(i).getUserID());
                    // A row is added only when a text preview exists, so its unread count and name
                    // are lost with it otherwise.
                    if(list2.get(i).getLastMessage() != null && list2.get(i).getLastMessage().getTextElem() != null) {
                        customerBean.setTextElem(list2.get(i).getLastMessage().getTextElem().getText());
                        mList.add(customerBean);
                    }
                }

                mRefreshview.handleSuccess(adapter, mList);
            } else {

            }
        } else {

            if(type.equals("0")) {
                List<CustomerBean> mList = new ArrayList<>();
                for (int i = 0; i < list2.size(); i++) {
                    CustomerBean customerBean = new CustomerBean();
                    customerBean.setFaceUrl(list2.get(i).getFaceUrl());
                    customerBean.setShowName(list2.get(i).getShowName());
                    customerBean.setUnreadCount(list2.get(i).getUnreadCount());
                    customerBean.setUserId(list2.get(i).getUserID());
                    if (list2.get(i).getLastMessage() != null && list2.get(i).getLastMessage().getTextElem() != null) {
                        customerBean.setTextElem(list2.get(i).getLastMessage().getTextElem().getText());
                        mList.add(customerBean);
                    }
                }

                // Passes every text conversation of the page to the list, unfiltered.
                mRefreshview.handleSuccess(adapter, mList);

            } else {
                // Result is read as a JSON array of user IDs. For example, ["u1","u3"] against
                // list2 holding u1, u2 and u3 yields rows u1 and u3.
                List<String> stringList = JSON.parseArray(result, String.class);
                List<CustomerBean> customerBeanList = new ArrayList<>();

                LogUtils.LOGE("e","stringList="+stringList.size());


                // The outer loop runs over the result IDs, so rows follow the result's order, and
                // an ID repeated in the result gives a repeated row.
                for(int j = 0; j < stringList.size(); j++){
                    for (int i = 0; i < list2.size(); i++) {
                        if(stringList.get(j).equals(list2.get(i).getUserID())){
                            CustomerBean customerBean = new CustomerBean();
                            customerBean.setFaceUrl(list2.get(i).getFaceUrl());
                            customerBean.setShowName(list2.get(i).getShowName());
                            customerBean.setUnreadCount(list2.get(i).getUnreadCount());
                            customerBean.setUserId(list2.get(i).getUserID());
                            if (list2.get(i).getLastMessage() != null && list2.get(i).getLastMessage().getTextElem() != null) {
                                customerBean.setTextElem(list2.get(i).getLastMessage().getTextElem().getText());
                                customerBeanList.add(customerBean);
                            }

                        }
                    }
                }
                LogUtils.LOGE("e","customerBeanList="+customerBeanList.size());

                // Only conversations whose user ID appears in the result reach the list.
                mRefreshview.handleSuccess(adapter, customerBeanList);

            }

        }

    }

    /**
     * setCount has an empty body here, as do setSystemMsg and setOrderMsg.
     */
    @Override
    public void setCount(String result) {

    }

    /**
     * Gives the base class a new MsgPresenter, which getConversation later uses through
     * getPresenter().
     */
    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected MsgContract.IView createView() {
        // The fragment itself is the MsgContract view, so presenter callbacks such as setRedCount
        // land here.
        return this;
    }

    @Override
    public void onClick(View v) {

    }
}
