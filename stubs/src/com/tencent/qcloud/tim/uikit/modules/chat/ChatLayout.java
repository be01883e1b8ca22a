/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the IM SDK's UI kit, which no registry
 * serves: only the members this project calls, written from its calls; a one-to-one chat view
 * built in code over the IM stand-in.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

/**
 * A one-to-one chat: title bar (id chat_title_bar, looked up by name in the app's ids), a notice
 * strip, the conversation's messages (the user's own on the right) and an input row whose send
 * button sends the typed text. Shown messages are marked read.
 */
public class ChatLayout extends LinearLayout {
    private static final int HISTORY_SIZE = 100;

    private TitleBarLayout titleBar;
    private LinearLayout noticeLayout;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText input;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener newMessages = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only one-to-one messages from the open chat's user are shown; a group message is
            // dropped here, while the kit's chat view also serves group chats.
            if (chatInfo != null && messageList != null && msg.getGroupID() == null && msg.getUserID().equals(chatInfo.getId())) {
                show(msg);
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the default views: title bar, notice strip, message list, input row. */
    public void initDefault() {
        Context context = getContext();
        removeAllViews();
        titleBar = new TitleBarLayout(context);
        titleBar.setId(getResources().getIdentifier("chat_title_bar", "id", context.getPackageName()));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        noticeLayout = new LinearLayout(context);
        addView(noticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scrollView.addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The notice strip above the messages (nothing is posted to it here). */
    public View getNoticeLayout() {
        return noticeLayout;
    }

    /** Opens the chat with the user: the chat name becomes the title; the history is shown. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        messageList.removeAllViews();
        // One batch of up to HISTORY_SIZE messages is loaded and nothing earlier is fetched later,
        // unlike the kit, which loads older pages as the list is scrolled up.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), HISTORY_SIZE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                if (chatInfo != info) {
                    return;
                }
                for (int i = messages.size() - 1; i >= 0; i--) {
                    show(messages.get(i));
                }
                V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), null);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void send() {
        String text = input.getText().toString();
        if (chatInfo == null || TextUtils.isEmpty(text)) {
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                show(message);
                input.setText("");
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(V2TIMMessage message) {
        TextView row = new TextView(getContext());
        // Only text is drawn; any other element shows as a fixed placeholder, where the kit's chat
        // view draws images, sounds, videos and files.
        row.setText(message.getTextElem() != null ? message.getTextElem().getText() : "[自定义消息]");
        boolean own = message.getUserID().equals(V2TIMManager.getInstance().getLoginUser());
        row.setGravity(own ? Gravity.END : Gravity.START);
        int dp = (int) getResources().getDisplayMetrics().density;
        row.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        messageList.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessages);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMessages);
        super.onDetachedFromWindow();
    }
}
