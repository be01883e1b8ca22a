/*
 * Plays one video, whose URL comes from the Intent extra "videoUrl", in a SuperPlayerView filling
 * the screen. initView hides the player's share, cart and shop controls, shows its fullscreen and
 * back buttons, and wires back to reset the player and finish. It then sets the window flag for
 * fullscreen, allows drawing into the display notch and hides the system bars with ImmersionBar.
 * The bars are hidden again on every configuration change. onPause and onDestroy pause and reset
 * the player unless it is in float mode. The activity uses no presenter or view.
 */
package com.lornelio.lumbering.module.videoplayer;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.baseMVP.BasePresenter;
import com.meldevel.lib_base.baseMVP.BaseView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.utils.LogUtils;
import com.lornelio.lumbering.utils.notchlib.INotchScreen;
import com.lornelio.lumbering.utils.notchlib.NotchScreenManager;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class PlayVideoActivity extends BaseMVPActivity {

    /**
     * Assigned in initView; onPause and onDestroy use it, so they rely on initView having run
     * first.
     */
    private SuperPlayerView superPlayerView;

    @Override
    protected void init() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void initView() {
        superPlayerView = (SuperPlayerView) findViewById(R.id.superview);


        superPlayerView.setPlay(1);

        // getStringExtra returns null when the launching Intent has no "videoUrl" extra.
        superPlayerView.play(getIntent().getStringExtra("videoUrl"));

        // The window player's share, cart and shop entries are hidden here; its fullscreen and
        // back buttons are forced visible.
        superPlayerView.mWindowPlayer.iv_share.setVisibility(View.GONE);
        superPlayerView.mWindowPlayer.shop_car.setVisibility(View.GONE);
        superPlayerView.mWindowPlayer.ll_shop.setVisibility(View.GONE);
        superPlayerView.mWindowPlayer.mIvFullScreen.setVisibility(View.VISIBLE);
        superPlayerView.mWindowPlayer.superplayer_iv_back.setVisibility(View.VISIBLE);
        superPlayerView.mWindowPlayer.superplayer_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the player before finish() so playback is torn down while the activity
                // closes.
                superPlayerView.resetPlayer();
                finish();
            }
        });
        // FLAG_FULLSCREEN in both value and mask hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        superPlayerView.mFullScreenPlayer.isShowTop();
        // setDisplayInNotch lets content extend into the cutout area. The getNotchInfo callback
        // below only logs whether a notch exists and the bounds of each notch rect.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                LogUtils.LOGE("e","Is this screen notch? ="+notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        LogUtils.LOGE("e","notch screen Rect =   ="+rect.toShortString());
                    }
                }
            }
        });
        // BarHide.FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This activity has no presenter, so the base class receives null here.
        return null;
    }

    @Override
    protected BaseView createView() {
        return null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation can bring the system bars back, so they are hidden again after each
        // configuration change.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // In FLOAT mode the player is left running when the activity pauses. In every other mode
        // it is paused here.
        if (superPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            superPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same float-mode check guards the reset, so a floating player outlives this activity.
        if (superPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            superPlayerView.resetPlayer();
        }
    }
}
