package com.lornelio.lumbering.module.livestream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.module.livestream.bean.DanmuBean;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;
import com.lornelio.lumbering.module.livestream.watcher.LiveStreamWatcherActivity;
import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live-show tests share. The IM service of the stand-in holds one client per process:
 * another person's device (the host's, a viewer's) is that client logged in as them, which is when
 * the messages sent to them reach the listeners.
 */
public final class Live {
    private Live() {
    }

    /** The host's device opens the show's chat room (as the host's screen does on going live). */
    public static void hostOnAir(String hostId, String roomId) {
        // The one IM client has to be initialised before anything logs in, and the watcher tests
        // call this before any screen has started.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, new V2TIMSDKConfig(), null);
        V2TIMManager.getInstance().login(hostId, "sig-" + hostId, null);
        V2TIMManager.getInstance().createGroup("AVChatRoom", roomId, "聊天室", null);
        // Logging out frees the single client so the screen under test can log in as the saved
        // user; the room created here is the one the viewer later joins.
        V2TIMManager.getInstance().logout(null);
        Screens.idle();
    }

    /**
     * The IM client is now this user's device (the screens read whose device it is from the saved
     * userId): what was sent to the user reaches the listeners.
     */
    public static void imAs(String userId) {
        // The user id is saved before the login, so whatever the login delivers is handled as this
        // user's.
        SharedPreferencesUtils.saveString("userId", userId);
        // The client holds one user at a time, so the previous one leaves first.
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(userId, "sig-" + userId, null);
        Screens.idle();
    }

    /** What the prepare screen hands the host's screen for a room. */
    public static LivePrepareBean room(String roomId, long rtcId, String hostId) {
        LivePrepareBean bean = new LivePrepareBean();
        bean.setRoomId(roomId);
        bean.setRtcId(rtcId);
        // The signature follows the same "sig-" + id form that every login here uses.
        bean.setRtcSig("sig-" + hostId);
        bean.setTheme("北美硬木期货专场");
        bean.setTenantName("北美林场直供");
        return bean;
    }

    /** The host's screen on air (kept by its controller, which ends the show by destroying it). */
    public static ActivityController<LiveSteamActivity> onAir(LivePrepareBean room) {
        // setup() takes the screen through create, start and resume, and the controller is
        // returned so the caller can end the show.
        ActivityController<LiveSteamActivity> host = Robolectric.buildActivity(LiveSteamActivity.class,
                new Intent().putExtra("data", room)).setup();
        // The host's screen logs into IM on its own time, so this returns only once it is in.
        Screens.waitUntil("the host in the chat room", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        Screens.idle();
        return host;
    }

    /** Opens a show as the live lists do. */
    public static LiveStreamWatcherActivity watch(String id, String roomId) {
        // The tenant extras are empty, so the shop name that watching() waits on comes from
        // loading the show, not from this intent.
        return Screens.start(LiveStreamWatcherActivity.class, new Intent().putExtra("roomId", roomId)
                .putExtra("id", id).putExtra("tenantName", "").putExtra("tenantLogo", "").putExtra("tenantId", ""));
    }

    /** Waits until the viewer is in the show's chat room (its shop shown, the joining done). */
    public static LiveStreamWatcherActivity watching(LiveStreamWatcherActivity viewer) {
        android.widget.TextView shop = viewer.findViewById(R.id.tv_shop_name);
        // A non-empty shop name is the sign that the show has loaded.
        Screens.waitUntil("the show", () -> shop.getText().length() > 0);
        Screens.idle();
        return viewer;
    }

    /** Types a comment and sends it with the keyboard's send key. */
    public static void comment(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.et_danmu);
        // the focused box the screen hides the keyboard of (Robolectric's activities track it apart)
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText(text);
        // The send action goes through the box's editor-action listener, as the keyboard's send
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.idle();
    }

    /** The comments a show's screen lists, as "name：text". */
    public static List<String> comments(Activity screen) {
        List<String> lines = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_danmu);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The full-width colon matches the lines the tests expect, e.g. "张三：有现货吗？".
            lines.add(((DanmuBean) item).getName() + "：" + ((DanmuBean) item).getContent());
        }
        return lines;
    }

    public static void waitForComment(Activity screen, String line) {
        // The comments named in the message are those listed when the wait begins, not when it
        // gives up.
        Screens.waitUntil("the comment " + line + " among " + comments(screen), () -> comments(screen).contains(line));
    }
}
