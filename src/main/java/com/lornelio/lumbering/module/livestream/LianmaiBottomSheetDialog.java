/*
 * A Material bottom sheet that lists LianmaiBean rows and reports agree or cancel taps on each row
 * to an optional LianmaiListener. Peek and maximum heights may be set before or after the dialog
 * is created. The public setters store the value and apply it at once only when mCreated is true,
 * and onCreate applies whatever is stored. The sheet's BottomSheetBehavior is looked up lazily in
 * the window and cached. Dragging is turned off, and the state callback dismisses on hide and
 * snaps back to expanded on drag. Data may be supplied before showing, because setData and
 * onCreate each create the adapter if it is missing.
 */
package com.lornelio.lumbering.module.livestream;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.livestream.adapter.LiveLianmaiAdapter;
import com.lornelio.lumbering.module.livestream.bean.LianmaiBean;
import com.lornelio.lumbering.utils.UIUtils;

import java.util.List;

public class LianmaiBottomSheetDialog extends BottomSheetDialog {
    private RecyclerView refreshView;
    private LiveLianmaiAdapter adapter;
    private boolean mCreated;
    private int mPeekHeight;
    private int mMaxHeight;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Field initializers run after the superclass constructor, so this captures the dialog's
     * window once that constructor has created it.
     */
    private Window mWindow = getWindow();
    private LianmaiListener listener;

    public LianmaiBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Both heights are only stored here; they take effect in onCreate, and a value of zero or less
     * is skipped there.
     */
    public LianmaiBottomSheetDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        this(context);
        mPeekHeight = peekHeight;
        mMaxHeight = maxHeight;
    }

    public LianmaiBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public LianmaiBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_lianmai);

        // Reuses an adapter that setData may already have filled before the dialog was shown, so
        // that earlier data survives creation.
        if (adapter == null) {
            adapter = new LiveLianmaiAdapter(R.layout.item_live_lianmai, null);
        }

        // From this point the public height setters apply new values immediately instead of
        // waiting for onCreate.
        mCreated = true;
        // These run after setContentView so the bottom sheet container already exists in the
        // window when its behavior is looked up.
        setPeekHeight();
        setMaxHeight();
        setBottomSheetCallback();
        initView();


    }

    private void initView() {
        refreshView = findViewById(R.id.refreshview);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // Both branches read the row's bean by position and skip the callback when no
                    // listener is set; taps on other child views do nothing.
                    case R.id.tv_agree:
                        LianmaiBean lianmaiBean = (LianmaiBean) adapter.getData().get(position);
                        if (listener != null) {
                            listener.lianmaiAgree(lianmaiBean);
                        }
                        break;
                    case R.id.tv_cancel:
                        LianmaiBean lianmaiBean1 = (LianmaiBean) adapter.getData().get(position);
                        if (listener != null) {
                            listener.lianmaiCancel(lianmaiBean1);
                        }
                        break;
                }
            }
        });
        refreshView.setAdapter(adapter);
        // Widens the close icon's touch area so it is easier to hit than its drawn size.
        UIUtils.setTouchDelegate(40, findViewById(R.id.iv_close));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<LianmaiBean> bean) {
        if (adapter == null) {
            adapter = new LiveLianmaiAdapter(R.layout.item_live_lianmai, null);
        }
        // Replaces the adapter's whole list with the given one; before onCreate the list is kept
        // and shown once initView attaches the adapter.
        adapter.setNewInstance(bean);
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        if (mCreated) {
            setPeekHeight();
        }
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        if (mCreated) {
            setMaxHeight();
        }
    }

    private void setPeekHeight() {
        // Zero is the default for the single-argument constructors, so those leave the sheet at
        // the behavior's own peek height.
        if (mPeekHeight <= 0) {
            return;
        }
        if (getBottomSheetBehavior() != null) {
            mBottomSheetBehavior.setPeekHeight(mPeekHeight);
        }
    }

    private void setMaxHeight() {
        if (mMaxHeight <= 0) {
            return;
        }
        // Makes the window full width and exactly mMaxHeight tall, pinned to the screen's bottom
        // edge.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mMaxHeight);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    private BottomSheetBehavior getBottomSheetBehavior() {
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior;
        }
        // Looks up the Material sheet container by its library id. A null result is not cached, so
        // a call before the content exists just returns null and a later call tries again.
        View bottomSheet = mWindow.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return null;
        }
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        return mBottomSheetBehavior;
    }

    private void setBottomSheetCallback() {


        if (getBottomSheetBehavior() != null) {
            // Called with the cached behavior only when the lookup succeeded; otherwise neither
            // dragging nor the state callback is configured.
            mBottomSheetBehavior.setDraggable(false);
            mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    // After dismissing, the state is reset to collapsed so a later show does not
                    // begin from the hidden state.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                        BottomSheetBehavior.from(bottomSheet).setState(
                                BottomSheetBehavior.STATE_COLLAPSED);
                    }else if (newState==BottomSheetBehavior.STATE_DRAGGING){
                        // Any drag that starts is immediately sent back to expanded, keeping the
                        // sheet fully open.
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    public void setBatterSwipeDismiss(boolean isForbid) {
    }

    public void setListener(LianmaiListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Needs an adapter to exist, meaning onCreate or setData has already run.
        adapter.notifyDataSetChanged();
    }

    public interface LianmaiListener {
        void lianmaiAgree(LianmaiBean lianmaiBean);

        void lianmaiCancel(LianmaiBean lianmaiBean);
    }
}
