/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    /**
     * Both setters keep nothing here, unlike the SDK's.
     */
    public void setGroupID(String groupID) {
    }

    public void setNotification(String notification) {
    }
}
