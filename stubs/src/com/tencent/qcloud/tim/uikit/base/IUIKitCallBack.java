/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), the IM SDK's UI kit, which no registry
 * serves: only the members this project calls, written from its calls.
 */
package com.tencent.qcloud.tim.uikit.base;

/** The kit's answer callback (the parameter type of ConversationManagerKit.loadConversation). */
public interface IUIKitCallBack {
}
