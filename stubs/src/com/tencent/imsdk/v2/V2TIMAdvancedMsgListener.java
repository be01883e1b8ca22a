/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

import java.util.List;

/** Every message that reaches the logged-in user: text, custom and group tips. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    /** Never called here: the exchange sends no read receipts. */
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    /** Never called here: the exchange has no revoking. */
    public void onRecvMessageRevoked(String msgID) {
    }
}