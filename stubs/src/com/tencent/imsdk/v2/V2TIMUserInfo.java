/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

/** A user as the exchange shows it: id, nickname and avatar URL. */
public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    V2TIMUserInfo() {
    }

    V2TIMUserInfo(V2TIMUserInfo from) {
        userID = from.userID;
        nickName = from.nickName;
        faceUrl = from.faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
