/*
 * Shows a bottom-sheet dialog listing live goods, loaded page by page through a RefreshView, and
 * passes every data request and row tap to a GetGoodsDataListener. The host answers getGoodsData
 * by calling setData with each page. Rows from all pages since the last first page stay in
 * listDTOS so interpretation can mark one selected. The row last tapped through tv_explain is
 * remembered so UpdateCollect can flip its collect flag.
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
import com.lornelio.lumbering.module.livestream.adapter.LiveGoodsWatchShopcarAdapter;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetGoodsDialog extends BottomSheetDialog {
    /**
     * Becomes true once onCreate has run; the public height setters check it to decide whether to
     * apply a new value at once or leave it for onCreate.
     */
    private boolean mCreated;
    private Window mWindow;
    private BottomSheetBehavior mBottomSheetBehavior;
    private int mPeekHeight;
    private int mMaxHeight;
    private RefreshView refreshView;
    private LiveGoodsWatchShopcarAdapter adapter;
    private GetGoodsDataListener listener;
    private TextView tv_shop_num;

    /**
     * The item from the last tv_explain tap, paired with curentPosition; it starts as an empty
     * ListDTO, and the position starts at 0, until such a tap.
     */
    private RtcGoodsBean.ListDTO listDTO = new RtcGoodsBean.ListDTO();
    private List<RtcGoodsBean.ListDTO> listDTOS = new ArrayList<>();

    public BottomSheetGoodsDialog(@NonNull Context context) {
        super(context);
        mWindow = getWindow();

    }

    public BottomSheetGoodsDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        mWindow = getWindow();
    }

    public BottomSheetGoodsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mWindow = getWindow();
    }

    /**
     * Chains to the single-argument constructor, so the default theme applies; the two heights are
     * only stored here and are applied in onCreate.
     */
    public BottomSheetGoodsDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        this(context);
        mPeekHeight = peekHeight;
        mMaxHeight = maxHeight;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_goods);
        adapter = new LiveGoodsWatchShopcarAdapter(R.layout.item_live_goods_watch_shopcar, null);
        mCreated = true;

        setPeekHeight();
        setMaxHeight();
        setBottomSheetCallback();
        initView();


    }

    private void initView() {
        refreshView = findViewById(R.id.refreshview);
        tv_shop_num = findViewById(R.id.tv_shop_num);
        UIUtils.setTouchDelegate(40, findViewById(R.id.iv_close));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each load the RefreshView starts is forwarded with its current start and rows; if no
        // listener is set yet, the request is dropped.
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
                switch (view.getId()) {
                    case R.id.rl_live_good:
                        RtcGoodsBean.ListDTO listDTO = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                        if (listener != null) {
                            listener.openGood(listDTO);
                        }
                        break;

                    case R.id.tv_offer_price:
                        RtcGoodsBean.ListDTO listDTO1 = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                        if (listener!= null)
                        {
                            listener.offerPrice(listDTO1);
                        }

                        break;

                    case R.id.tv_explain:
                        RtcGoodsBean.ListDTO listDTO2 = (RtcGoodsBean.ListDTO) adapter.getData().get(position);
                        // remember the item so UpdateCollect can refresh it later
                        BottomSheetGoodsDialog.this.listDTO = listDTO2;
                        curentPosition = position;
                        if (listener != null) {
                            listener.startExplain(listDTO2, position);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        refreshView.setAdapter(adapter);
        refreshView.reLoadData();
    }

    private int curentPosition;

    /**
     * Flips the remembered item's collect flag and rewrites its row at curentPosition: 1 becomes
     * 0, and any other value, such as 0 or 2, becomes 1.
     */
    public void UpdateCollect() {

        if (listDTO.getIsCollect() == 1) {
            listDTO.setIsCollect(0);

            adapter.setData(curentPosition, listDTO);
        } else {
            listDTO.setIsCollect(1);
            adapter.setData(curentPosition, listDTO);
        }


    }

    /**
     * Marks one row selected, clears every other row, and rewrites each one in the adapter. With
     * "2" and four rows, index 2 is selected and 0, 1 and 3 are cleared. An index outside the list
     * clears them all, and a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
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
     * Takes one page returned for getGoodsData. A null bean shows the empty-state message and
     * leaves listDTOS unchanged; a missing or empty list on the first page (start 1) shows the
     * same message.
     */
    public void setData(RtcGoodsBean bean) {
        if (bean == null) {
            refreshView.handleFailure("暂无数据");
            return;
        }
        // Clearing happens before the emptiness check, so an empty first page still leaves
        // listDTOS empty.
        if (refreshView.getStart() == 1) {
            listDTOS.clear();
        }
        if ((bean.getList() == null || bean.getList().isEmpty()) && refreshView.getStart() == 1) {
            refreshView.handleFailure("暂无数据");

        } else {
            // listDTOS collects every page loaded since the last first page, so indexes given to
            // interpretation cover all pages.
            List<RtcGoodsBean.ListDTO> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
            listDTOS.addAll(list);
            refreshView.handleSuccess(adapter, list);
            // The count shows only this page's size, so a second page of 5 rows sets it to 5.
            tv_shop_num.setText("全部商品(" + list.size() + ")");
        }
    }

    /**
     * Stores the value and applies it only if onCreate has already run; otherwise onCreate applies
     * it. A value of zero or less keeps the behavior's own peek height.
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
     * Pins the window to full width, mMaxHeight pixels tall, at the bottom of the screen; a value
     * of zero or less leaves the layout untouched.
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
     * Looks up the behavior once from the design_bottom_sheet view and caches it. It returns null
     * while that view is missing, and callers then skip their work.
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

    private void setBottomSheetCallback() {
        if (getBottomSheetBehavior() != null) {
            mBottomSheetBehavior.setDraggable(false);
            mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
    }

    // dismisses when hidden and keeps the sheet expanded while dragging
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // After dismissing, the behavior is set back to COLLAPSED so it is not left hidden when
        // the dialog is shown again.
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
     * The host implements this: getGoodsData receives the RefreshView's start and rows,
     * startExplain gets the tv_explain row and its position, openGood the rl_live_good row, and
     * offerPrice the tv_offer_price row.
     */
    public interface GetGoodsDataListener {
        void getGoodsData(int start, int rows);

        void startExplain(RtcGoodsBean.ListDTO listDTO, int position);

        void openGood(RtcGoodsBean.ListDTO listDTO);

        void offerPrice(RtcGoodsBean.ListDTO listDTO);

    }


}
