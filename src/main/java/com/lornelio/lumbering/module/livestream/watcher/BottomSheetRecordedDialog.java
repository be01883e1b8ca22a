/*
 * Shows a bottom-sheet dialog of goods using RecordedGoodAdapter rows, built like
 * BottomSheetGoodsDialog. onCreate sets the heights, the non-draggable behavior and the views. The
 * RefreshView asks the GetGoodsDataListener for each page, and the host returns it through
 * setData. Row taps go to the listener, and rows from every page since the last first page stay in
 * listDTOS for interpretation. This dialog keeps no tapped item of its own; UpdateCollect is
 * handed the position and item to redraw.
 */
package com.lornelio.lumbering.module.livestream.watcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.meldevel.lib_base.widget.RefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.adapter.RecordedGoodAdapter;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetRecordedDialog extends BottomSheetDialog {
    /**
     * Becomes true in onCreate, so later calls to setPeekHeight or setMaxHeight take effect at
     * once instead of waiting for onCreate.
     */
    private boolean mCreated;
    private Window mWindow;
    private BottomSheetBehavior mBottomSheetBehavior;
    private int mPeekHeight;
    private int mMaxHeight;
    private RefreshView refreshView;
    private RecordedGoodAdapter adapter;
    private GetGoodsDataListener listener;
    private TextView tv_shop_num;

    private RtcGoodsBean.ListDTO listDTO = new RtcGoodsBean.ListDTO();
    private List<RtcGoodsBean.ListDTO> listDTOS = new ArrayList<>();

    public BottomSheetRecordedDialog(@NonNull Context context) {
        super(context);
        mWindow = getWindow();

    }

    public BottomSheetRecordedDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mWindow = getWindow();
    }

    public BottomSheetRecordedDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mWindow = getWindow();
    }

    /**
     * Uses the default theme through the single-argument constructor; the heights are stored here
     * and applied once onCreate runs.
     */
    public BottomSheetRecordedDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        this(context);
        mPeekHeight = peekHeight;
        mMaxHeight = maxHeight;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_goods);
        adapter = new RecordedGoodAdapter(R.layout.item_recorded_goods_watch_shopcar, null);
        mCreated = true;

        setPeekHeight();
        setMaxHeight();
        setBottomSheetCallback();
        initView();


    }

    private void initView() {
        refreshView = findViewById(R.id.refreshview);
        tv_shop_num = findViewById(R.id.tv_shop_num);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Passes the RefreshView's current start and rows to the host; with no listener set, the
        // load request goes nowhere.
        refreshView.setRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onLoadData() {
                if (listener != null) {

                    listener.getGoodsData(refreshView.getStart(), refreshView.getRows());
                }

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Each case reads the tapped row from the adapter's data by position. iv_goods
                // goes to openGood, tv_interpretation to clickitem, and iv_collect to
                // startExplain, each only when a listener is set.
                switch (view.getId()) {
                    case R.id.iv_goods:
                        RtcGoodsBean.ListDTO listDTO = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                        if (listener != null) {
                            listener.openGood(listDTO);
                        }
                        break;

                    case R.id.tv_offer_price:
                        RtcGoodsBean.ListDTO listDTO1 = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                        break;

                    case R.id.tv_interpretation:
                        RtcGoodsBean.ListDTO listDTO2 = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                        if (listener != null) {
                            listener.clickitem(listDTO2, position);
                        }
                        break;
                    case R.id.iv_collect:
                        if (listener != null) {
                            RtcGoodsBean.ListDTO listDTO3 = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                            listener.startExplain(listDTO3, position);
                        }
                        break;

                }
            }
        });
        refreshView.setAdapter(adapter);
        refreshView.reLoadData();
    }

    /**
     * Replaces the adapter row at postion with the given item; the caller supplies both, so
     * postion must be an index inside the adapter's data.
     */
    public void UpdateCollect(int postion, RtcGoodsBean.ListDTO listDTO) {

        adapter.setData(postion,listDTO);


    }

    /**
     * With "0" and three rows, row 0 is selected and rows 1 and 2 are cleared. The string is
     * parsed on every pass, so a non-numeric value throws NumberFormatException as soon as the
     * list has a row, while an empty list never parses it.
     */
    public void interpretation(String position) {
        for (int i = 0; i < listDTOS.size(); i++) {
            if (i == Integer.parseInt(position)) {
                listDTOS.get(i).setSelect(true);
                adapter.setData(i, listDTOS.get(i));
            } else {
                listDTOS.get(i).setSelect(false);
                adapter.setData(i, listDTOS.get(i));
            }
        }
    }


    /**
     * Takes one page returned for getGoodsData. A null list shows the empty-state message; so does
     * an empty list when the RefreshView is on the first page (start 1).
     */
    public void setData(List<RtcGoodsBean.ListDTO> listDTO) {
        if (listDTO == null) {
            refreshView.handleFailure("暂无直播");
            return;
        }
        if ((listDTO == null || listDTO.size() <= 0) && refreshView.getStart() == 1) {
            refreshView.handleFailure("暂无直播");
        } else {
            // Accumulates every page loaded since the last first page so indexes given to
            // interpretation span all pages.
            if (refreshView.getStart() == 1) {
                listDTOS.clear();
            }
            listDTOS.addAll(listDTO);
            refreshView.handleSuccess(adapter, listDTO);
            // The header count is the size of this page alone; for example, a second page of 8
            // rows sets it to 8.
            tv_shop_num.setText("全部商品(" + listDTO.size() + ")");
        }
    }

    /**
     * Stores the value and, once onCreate has run, applies it to the behavior; a value of zero or
     * less is ignored.
     */
    public void setPeekHeight(final int peekHeight) {
        mPeekHeight = peekHeight;
        if (mCreated) {
            setPeekHeight();
        }
    }

    public void setMaxHeight(final int maxHeight) {
        mMaxHeight = maxHeight;
        if (mCreated) {
            setMaxHeight();
        }

    }

    private void setPeekHeight() {
        if (mPeekHeight <= 0) {
            return;
        }

        if (getBottomSheetBehavior() != null) {
            mBottomSheetBehavior.setPeekHeight(mPeekHeight);
        }
    }

    /**
     * Sets the window to full width and mMaxHeight pixels tall, anchored at the bottom; a value of
     * zero or less changes nothing.
     */
    private void setMaxHeight() {
        if (mMaxHeight <= 0) {
            return;
        }

        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mMaxHeight);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    public void setBatterSwipeDismiss(boolean batterSwipeDismiss) {

    }

    /**
     * Caches the behavior after the first successful lookup and returns null while
     * design_bottom_sheet cannot be found.
     */
    private BottomSheetBehavior getBottomSheetBehavior() {
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior;
        }

        View view = mWindow.findViewById(R.id.design_bottom_sheet);
        if (view == null) {
            return null;
        }

        mBottomSheetBehavior = BottomSheetBehavior.from(view);
        return mBottomSheetBehavior;
    }

    /**
     * The sheet is made non-draggable and the state callback is registered only when the behavior
     * was found.
     */
    private void setBottomSheetCallback() {
        if (getBottomSheetBehavior() != null) {
            mBottomSheetBehavior.setDraggable(false);
            mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
    }

    // dismisses when hidden and keeps the sheet expanded while dragging
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // After dismissing on HIDDEN, the behavior is put back to COLLAPSED so the next show does
        // not start in the hidden state.
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    public void setListener(GetGoodsDataListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host; clickitem receives the tv_interpretation row with its adapter
     * position, in addition to the methods shared with BottomSheetGoodsDialog's listener.
     */
    public interface GetGoodsDataListener {
        void getGoodsData(int start, int rows);

        void startExplain(RtcGoodsBean.ListDTO listDTO, int position);

        void openGood(RtcGoodsBean.ListDTO listDTO);

        void offerPrice(RtcGoodsBean.ListDTO listDTO);

        void clickitem(RtcGoodsBean.ListDTO listDTO2, int position);

    }


}
