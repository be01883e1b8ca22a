/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The older (v1) profile API, over the same profiles as V2TIMManager's. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the logged-in user's nickname and avatar URL from the map's nickname and face-URL
     * keys; other keys (such as the role) are accepted and not kept, nothing here reads them.
     */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        if (profileMap.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICKNAME)) {
            info.setNickname(String.valueOf(profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICKNAME)));
        }
        if (profileMap.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)) {
            info.setFaceUrl(String.valueOf(profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)));
        }
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Reads the logged-in user's profile; the answer comes through the callback (returns 0). */
    public int getSelfProfile(TIMValueCallBack<TIMUserProfile> callback) {
        List<String> self = Collections.singletonList(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(self, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                callback.onSuccess(new TIMUserProfile(infos.get(0).getNickName(), infos.get(0).getFaceUrl()));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
        return 0;
    }
}
