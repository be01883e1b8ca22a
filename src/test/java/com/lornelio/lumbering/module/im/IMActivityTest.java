/*
 * Drives the chat screen the way a buyer reaches it. chatFromGoodsDetail opens a goods detail,
 * taps its service icon and follows the started intent into IMActivity. Each test logs in through
 * LogIn first, which sets the user the chat logs into IM as. One test sends a text; the other lets
 * the signature run out and expects the login screen.
 */
package com.lornelio.lumbering.module.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.LoginActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.msgcenter.LogIn;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat with a seller from the goods detail's 客服; an expired signature. */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {

    /** The goods detail's 客服: the detail screen opens the chat with the goods owner (1002) once the IM signature answers. */
    private static IMActivity chatFromGoodsDetail() throws Exception {
        // The detail screen has to get its goods id from shared preferences, because the intent it
        // starts with carries no extras.
        SharedPreferencesUtils.saveString("goodsId", "3101");
        HotGoodsDetailsActivity detail = Screens.start(HotGoodsDetailsActivity.class, new Intent());
        Screens.waitUntil("the goods", () -> "俄罗斯樟子松板材".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        detail.findViewById(R.id.goods_service_icon).performClick();
        Intent open = Screens.nextStarted(detail);
        assertEquals("1002", open.getStringExtra("id"));
        return (IMActivity) Screens.follow(open);
    }

    /**
     * Searches depth-first and returns the first view of the given type in pre-order, counting the
     * root itself. It returns null when nothing matches, so callers rely on the chat layout
     * holding an EditText and a Button.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nickname the IM service keeps for the user. */
    public static String nickname(String userId) {
        // A one-element array lets the anonymous callback write its result back. It stays null
        // until either callback runs, and that is what the wait below polls.
        String[] name = {null};
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                name[0] = infos.get(0).getNickName();
            }

            @Override
            public void onError(int code, String desc) {
                // A failure also fills the slot, so the wait ends and the caller gets the error
                // text instead of a timeout.
                name[0] = "error " + desc;
            }
        });
        Screens.waitUntil("the profile", () -> name[0] != null);
        return name[0];
    }

    @Test
    public void goodsOwnerChatSendsAndShowsText() throws Exception {
        LogIn.as(Screens.backend(), "13800000001", "123456");
        IMActivity chat = chatFromGoodsDetail();
        // Phone 13800000001 belongs to user 1001, and the chat must be logged into IM as that user
        // before any texts are checked.
        Screens.waitUntil("the chat with the owner", () -> "1001".equals(V2TIMManager.getInstance().getLoginUser()));
        assertTrue(Screens.texts(chat).contains("林木商行"));

        View chatLayout = chat.findViewById(R.id.chat_layout);
        EditText input = find(chatLayout, EditText.class);
        input.setText("请问樟子松板材还有货吗");
        find(chatLayout, Button.class).performClick();
        Screens.waitUntil("the sent text", () -> Screens.texts(chat).contains("请问樟子松板材还有货吗"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void expiredSignatureSendsTheUserToLogin() throws Exception {
        Backend backend = Screens.backend();
        // The signature saved for user 1001 carries expire=60, and the chat logs in with it
        // through the login below.
        backend.store.find("users", "userId", "1001").put("rtcSig", "sig-1001;expire=60");
        LogIn.as(backend, "13800000001", "123456");
        IMActivity chat = chatFromGoodsDetail();
        Screens.waitUntil("the chat", () -> "1001".equals(V2TIMManager.getInstance().getLoginUser()));
        // At 50 seconds the signature is still within its 60, so nothing has been started. Eleven
        // more seconds (61 in all) pass it: the chat then opens the login screen, finishes and
        // logs out of IM.
        Screens.advance(Duration.ofSeconds(50));
        assertNull(shadowOf(chat).getNextStartedActivity());

        Screens.advance(Duration.ofSeconds(11));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(chat).getComponent().getClassName());
        assertTrue(chat.isFinishing());
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }
}
