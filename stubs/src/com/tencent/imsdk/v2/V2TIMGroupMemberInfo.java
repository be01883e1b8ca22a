/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** A group member (the sender of a group message, or who joined or quit). */
public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
    V2TIMGroupMemberInfo(V2TIMUserInfo from) {
        super(from);
    }
}
