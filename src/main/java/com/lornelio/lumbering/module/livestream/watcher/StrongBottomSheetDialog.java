package com.lornelio.lumbering.module.livestream.watcher;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The host's goods sheet in LiveSteamActivity: the watchers' goods sheet (BottomSheetGoodsDialog)
 * with its peek and maximum heights, list paging and the four goods callbacks. The host sees the
 * watchers' rows (LiveGoodsWatchShopcarAdapter); their tv_explain presents the goods here.
 */
public class StrongBottomSheetDialog extends BottomSheetGoodsDialog {

    public StrongBottomSheetDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        // Both heights pass through unchanged, and the base sheet alone applies them.
        super(context, peekHeight, maxHeight);
    }
}
