/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A group's attributes: string pairs kept on the group for whoever reads them later. */
public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** Sets the given attributes of a group the user is in, keeping the others. */
    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            Exchange.Group group = im.exchange.groups.get(groupID);
            if (im.loginUser == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (group == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_FOUND, "no group " + groupID);
            } else if (!group.members.contains(im.loginUser)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_MEMBER, "not a member of group " + groupID);
            } else {
                group.attributes.putAll(attributes);
                V2TIMManager.done(callback);
            }
        }
    }

    /** The group's attributes with the given keys, or all of them when keys is null. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            Exchange.Group group = im.exchange.groups.get(groupID);
            if (im.loginUser == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (group == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_FOUND, "no group " + groupID);
            } else {
                Map<String, String> result = new HashMap<>(group.attributes);
                if (keys != null) {
                    result.keySet().retainAll(keys);
                }
                V2TIMManager.done(callback, result);
            }
        }
    }
}
