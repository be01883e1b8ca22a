/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** A user profile; given to setSelfInfo, the fields left unset (null) stay as they are. */
public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(V2TIMUserInfo from) {
        super(from);
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
