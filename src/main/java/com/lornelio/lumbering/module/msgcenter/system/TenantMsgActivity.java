package com.lornelio.lumbering.module.msgcenter.system;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.module.msgcenter.MsgContract;
import com.lornelio.lumbering.module.msgcenter.MsgPresenter;
import com.lornelio.lumbering.module.msgcenter.adapter.TenantMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;
import com.lornelio.lumbering.utils.BadgerUtil;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.UIUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 租户消息
 */
public class TenantMsgActivity extends BaseMVPActivity<MsgContract.IView, MsgPresenter> implements MsgContract.IView, View.OnClickListener {
    @BindView(R.id.iv_public_back)
    ImageView mIvPublicBack;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.refreshview)
    RefreshView mRefreshview;
    private Unbinder unbinder;

    @Override
    protected MsgContract.IView createView() {
        return this;
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tenant_msg);
        unbinder = ButterKnife.bind(TenantMsgActivity.this);
    }

    private TenantMsgAdapter adapter;
    private int size = 100;
    @Override
    protected void initView() {
        UIUtils.setTouchDelegate(40, mIvPublicBack);
        mTvPublicTitle.setText("客服消息");
        mIvPublicBack.setOnClickListener(this);
        adapter = new TenantMsgAdapter(R.layout.item_tenant_msg, null);

        mRefreshview.setRows(size);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                V2TIMManager.getMessageManager().markC2CMessageAsRead( ((V2TIMConversation) adapter.getData().get(position)).getUserID(), new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.LOGE("e","markC2CMessageAsRead onError");

                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.LOGE("e","markC2CMessageAsRead onSuccess");
                    }
                });
              V2TIMConversation v2TIMConversation= (V2TIMConversation) adapter.getData().get(position);
                /**判断是否有未读消息*/
                String str=SharedPreferencesUtils.getStringData("newsImNumAngle");
                if (v2TIMConversation.getUnreadCount()>0&&!TextUtils.isEmpty(str)){
                    int i=Integer.parseInt(str);
                    if (i>0){
                        i--;
                        SharedPreferencesUtils.saveString("newsImNumAngle",String.valueOf(i));
                    }
                }

                /**判断是否有未读消息*/
                String str1=SharedPreferencesUtils.getStringData("newsNumAngle");
                if (v2TIMConversation.getUnreadCount()>0&&!TextUtils.isEmpty(str1)){
                    int i=Integer.parseInt(str1);
                    if (i>0){
                        i--;
                        SharedPreferencesUtils.saveString("newsNumAngle",String.valueOf(i));
                        new BadgerUtil();
                        BadgerUtil.addBadger(getApplicationContext(),i);
                    }
                }


                startActivity(new Intent(TenantMsgActivity.this,IMActivity.class).putExtra("tenantName",v2TIMConversation.getShowName()).putExtra("id",v2TIMConversation.getUserID()).putExtra("url",SharedPreferencesUtils.getStringData("tenantLogo")));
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
        mRefreshview.handleFailure("暂无消息");
        mRefreshview.setAdapter(adapter);
    }

    @Override
    protected void init() {

        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);

        V2TIMManager.getInstance().initSDK(this, Contants.TXKEY, config, new V2TIMSDKListener() {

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

            }
        });

        loginToTim();
    }


    private void loginToTim(){
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            V2TIMManager.getInstance().login( SharedPreferencesUtils.getStringData("userId"),  SharedPreferencesUtils.getStringData("rtcSig"), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    Log.d("V2TIM","error"+s);
                    mRefreshview.handleFailure("暂无消息");
                }

                @Override
                public void onSuccess() {
                    Log.d("V2TIM","success");
                    getConversation();
                }
            });
        }else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED){
            getConversation();
        }
    }


    private List<V2TIMConversation> list2 = new ArrayList<>();
    private void getConversation() {
        V2TIMManager.getConversationManager().getConversationList((mRefreshview.getStart()-1)*mRefreshview.getRows(), mRefreshview.getRows(), new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int i, String s) {
                mRefreshview.handleFailure("暂无消息");
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> list = v2TIMConversationResult.getConversationList();
                if (list==null||list.isEmpty()){
                    mRefreshview.handleFailure("暂无消息");
                }else {
                    //筛选私聊
                    for (V2TIMConversation v2TIMConversation : list) {
                        if (v2TIMConversation.getType()==1){
                            list2.add(v2TIMConversation);
                        }
                    }
                    mRefreshview.handleSuccess(adapter,list2);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_public_back:
                finish();
                break;
        }
    }

    @Override
    public void setRedCount(String redCount) {

    }

    @Override
    public void setSystemMsg(SystemMsgBean bean) {

    }

    @Override
    public void setOrderMsg(OrderMsgBean orderMsgBean) {

    }

    @Override
    public void setCount(String countBean) {

    }
}
