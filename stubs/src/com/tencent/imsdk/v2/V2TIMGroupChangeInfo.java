/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** A group-profile change in a group tips message; the exchange changes no group profiles. */
public class V2TIMGroupChangeInfo {
}