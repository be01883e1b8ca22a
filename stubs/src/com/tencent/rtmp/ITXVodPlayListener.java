/*
 * Stand-in for LiteAV (com.tencent.rtmp), whose served builds need native libraries:
 * only the members this project calls, written from its calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * What a TXVodPlayer reports, on the main thread.
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
