/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** The read-receipt type of V2TIMAdvancedMsgListener; the exchange sends no receipts. */
public class V2TIMMessageReceipt {
}