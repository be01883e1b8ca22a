/*
 * Shows the signed-in user's one-to-one IM conversations as a list and opens a chat screen when a
 * row is tapped. initView builds the adapter and refresh view. initData then starts the IM SDK and
 * logs in. A successful login, or an existing session, leads to getConversation, which pages
 * conversations from the SDK into list2 and hands them to the refresh view. The class implements
 * MsgContract.IView and creates a MsgPresenter, but its four view setters are empty and it makes
 * no presenter request.
 */
package com.lornelio.lumbering.module.msgcenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.meldevel.lib_base.baseMVP.BaseMVPFragment;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.im.IMActivity;
import com.lornelio.lumbering.module.msgcenter.adapter.TenantMsgAdapter;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class TenantMsgFragment extends BaseMVPFragment<MsgContract.IView, MsgPresenter> implements MsgContract.IView {

    private RefreshView refreshView;
    private TenantMsgAdapter adapter;
    /**
     * Page size for the conversation fetch: setRows passes it to the refresh view, and
     * getConversation reads it back through getRows.
     */
    private int size = 100;
    /**
     * Collects single-chat conversations. It is never cleared, so each successful fetch appends to
     * what earlier fetches added.
     */
    private List<V2TIMConversation> list2 = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater) {
        // Created with no data; getConversation supplies the rows.
        adapter = new TenantMsgAdapter(R.layout.item_tenant_msg, null);
        View view = inflater.inflate(R.layout.fragment_refreshview, null);
        refreshView = view.findViewById(R.id.refreshview);
        refreshView.setRows(size);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because list2, passed to handleSuccess, is the only data given
                // for this adapter, and it holds only V2TIMConversation objects.
                V2TIMConversation bean = (V2TIMConversation) adapter.getData().get(position);
                // The chat screen gets the conversation's display name and user id, plus a logo
                // read from shared preferences rather than from the conversation.
                startActivity(new Intent(getActivity(), IMActivity.class).putExtra("tenantName", bean.getShowName())
                        .putExtra("id", bean.getUserID())
                        .putExtra("url", SharedPreferencesUtils.getStringData("tenantLogo")));
            }
        });
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                if (list2 == null) {
                    list2.size();
                }
            }
        });
        // Called before any fetch, so the empty-data text is set up front; getConversation calls
        // handleSuccess once conversations arrive.
        refreshView.handleFailure("暂无数据");
        refreshView.setAdapter(adapter);
        return view;
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected MsgContract.IView createView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //1.初始化 IM SDK
        V2TIMSDKConfig config = new V2TIMSDKConfig();//新建 SDK 配置项对象
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);// 设置 SDK 运行过程中的日志级别
        // The listener callbacks are empty, so connection state is reported nowhere, and the login
        // below does not wait for them.
        V2TIMManager.getInstance().initSDK(getActivity(), Contants.TXKEY, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                //IM 正在连接到腾讯云服务器
            }

            @Override
            public void onConnectSuccess() {
                //IM 连接腾讯云服务器成功
            }

            @Override
            public void onConnectFailed(int code, String error) {
                //IM 连接腾讯云服务器失败
            }

            @Override
            public void onUserSigExpired() {

            }

        });

        //2.初始化后登录 IM
        loginToTim();
    }

    /**
     * Starts the conversation fetch only once a session exists. When logged out, it logs in with
     * the stored user id and signature and fetches on success. When already logged in, it fetches
     * at once. Any other status does nothing.
     */
    private void loginToTim() {
        // 3: 未登录, 1: 已登录
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            V2TIMManager.getInstance().login(SharedPreferencesUtils.getStringData("userId"), SharedPreferencesUtils.getStringData("rtcSig"), new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    Log.d("V2TIM", "error" + desc);
                    // A failed login shows the same empty-data text as an empty fetch.
                    refreshView.handleFailure("暂无数据");
                }

                @Override
                public void onSuccess() {
                    Log.d("V2TIM", "success");
                    //登录成功后拉取会话列表
                    getConversation();
                }
            });
        } else if (V2TIMManager.getInstance().getLoginStatus() == 1) {
            getConversation();
        }
    }

    /**
     * Requests one page and keeps only C2C conversations. A fetch error and an empty page both end
     * in handleFailure with the empty-data text.
     */
    private void getConversation() {
        V2TIMValueCallback<V2TIMConversationResult> callback = new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                //拉取会话列表失败
                refreshView.handleFailure("暂无数据");
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                //拉取会话列表成功, 只保留单聊会话
                List<V2TIMConversation> conversations = result.getConversationList();
                if (conversations == null || conversations.isEmpty()) {
                    refreshView.handleFailure("暂无数据");
                } else {
                    for (V2TIMConversation bean : conversations) {
                        // Group conversations are dropped, so a page of 100 can yield fewer rows
                        // or none. handleSuccess still runs with list2 as it stands.
                        if (bean.getType() == V2TIMConversation.V2TIM_C2C) {
                            list2.add(bean);
                        }
                    }
                    refreshView.handleSuccess(adapter, list2);
                }

            }
        };
        // The offset comes from the refresh view's page: with getStart() returning 1 and 100 rows,
        // the fetch asks for 100 conversations from offset 0; a start of 2 would begin at offset
        // 100.
        V2TIMManager.getConversationManager().getConversationList((refreshView.getStart() - 1) * refreshView.getRows(), refreshView.getRows(), callback);
    }

    /**
     * The presenter setters have no body; this screen's list is filled from the IM SDK in
     * getConversation.
     */
    @Override
    public void setOrderMsg(OrderMsgBean bean) {

    }

    @Override
    public void setSystemMsg(SystemMsgBean bean) {

    }

    @Override
    public void setCount(String cont) {

    }

    @Override
    public void setRedCount(String cont) {

    }
}
