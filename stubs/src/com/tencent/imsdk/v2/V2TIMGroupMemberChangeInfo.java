/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** A member-profile change in a group tips message; the exchange changes no member profiles. */
public class V2TIMGroupMemberChangeInfo {
}