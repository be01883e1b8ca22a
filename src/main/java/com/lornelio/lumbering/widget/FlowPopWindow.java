package com.lornelio.lumbering.widget;

/**
 * The SKU filter's confirm callback type. The filter itself is drawn by the screens
 * (SearchActivity's drawer, BottomSheetScreeningDialog) with FlowPopListViewAdapter.
 */
public class FlowPopWindow {

    /**
     * The class holds no state; only this interface is used.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
