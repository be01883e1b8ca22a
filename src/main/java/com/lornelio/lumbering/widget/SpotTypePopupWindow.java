/*
 * Builds a popup at the bottom of the screen with three goods-type choices and a cancel option,
 * and reports the tap to a listener. The constructor inflates the layout, highlights the option
 * for the given type code, routes all four taps to onClick and shows the popup right away. A tap
 * on a choice sends a fixed code and label to the listener and closes the popup.
 */
package com.lornelio.lumbering.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.lumbering.R;

public class SpotTypePopupWindow extends PopupWindow implements View.OnClickListener {
    Activity _context;

    private boolean isVideo;
    private TextView tv_futures_goods;
    private TextView tv_all_goods;
    private TextView tv_spot_goods;
    private TextView tv_cancel_goods;

    private View conentView;
    private OnConfirmListener mOnConfirmListener;
    private Animation rotateAnimation;

    /**
     * Constructing the popup also shows it. The listener can only be attached afterwards, while
     * the popup is already open.
     */
    public SpotTypePopupWindow(final Activity context, String type) {

        this._context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.item_spot_pop, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        tv_futures_goods = conentView.findViewById(R.id.tv_futures_goods);
        tv_spot_goods = conentView.findViewById(R.id.tv_spot_goods);
        tv_all_goods = conentView.findViewById(R.id.tv_all_goods);
        tv_cancel_goods = conentView.findViewById(R.id.tv_cancel_goods);
        // The codes match those onClick sends: "0" for tv_all_goods, "1" for tv_futures_goods and
        // "2" for tv_spot_goods. A null type throws NullPointerException here, and any other value
        // leaves every option in its default colour.
        if (type.equals("0")){
            tv_all_goods.setTextColor(context.getResources().getColor(R.color.color_1EAD56));
        }else if (type.equals("1")){
            tv_futures_goods.setTextColor(context.getResources().getColor(R.color.color_1EAD56));
        }else if (type.equals("2")){
            tv_spot_goods.setTextColor(context.getResources().getColor(R.color.color_1EAD56));

        }

        tv_futures_goods.setOnClickListener(this);
        tv_spot_goods.setOnClickListener(this);
        tv_all_goods.setOnClickListener(this);
        tv_cancel_goods.setOnClickListener(this);

        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Gravity.BOTTOM with zero offsets pins the full-width popup to the bottom edge.
        showAtLocation(conentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 弹窗事件
     */
    @Override
    public void onClick(View v) {
        // Each choice sends a fixed pair, for example tv_spot_goods sends ("2", "现货"). dismiss
        // sits inside the null check, so with no listener a tap leaves the popup open.
        switch (v.getId()) {
            case R.id.tv_futures_goods:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirmClick("1","期货");
                    dismiss();
                }
                break;
            case R.id.tv_spot_goods:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirmClick("2","现货");
                    dismiss();
                }
                break;
            case R.id.tv_all_goods:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirmClick("0","全部");
                    dismiss();
                }
                break;
            case R.id.tv_cancel_goods:
                if (mOnConfirmListener != null) {
                    // Cancel calls a separate method, so a listener can tell a dismissal from a
                    // choice.
                    mOnConfirmListener.oncancelClick();
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 弹窗事件接口
     */
    public interface OnConfirmListener {
        /**
         * type is "0", "1" or "2", and type_text is the label paired with it in onClick.
         */
        void onConfirmClick(String type,String type_text);
        void oncancelClick();
    }

    /**
     * 设置弹窗事件
     */
    public void setOnConfirmListener(OnConfirmListener getPhoto) {
        // The listener is read at tap time, and a later call replaces the earlier listener.
        this.mOnConfirmListener = getPhoto;
    }
}
