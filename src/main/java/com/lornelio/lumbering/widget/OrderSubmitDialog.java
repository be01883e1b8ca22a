/*
 * Shows a centred, full-width dialog with an order's goods name and current offer, formats the
 * price field to two decimals as it is typed, and passes the trimmed price and remark to a
 * listener. The order is fixed at construction and is read only in onCreate, so the views exist
 * only once show() has run onCreate. The listener may be set before or after that, since onClick
 * reads it at tap time. Both buttons dismiss the dialog whether or not a listener is set.
 */
package com.lornelio.lumbering.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.utils.MoneyTextWatcher;

/**
 * Re-offer on an order whose bid was below the closing price (status 6): shows the goods and the
 * current offer, takes a new price and a remark, and hands both to the listener.
 */
public class OrderSubmitDialog extends Dialog implements View.OnClickListener {

    private final OrderBean.ListDTO order;
    private EditText etSubmitPrice;
    private EditText etSubmitContent;
    private OnConfirmListener mOnConfirmListener;

    public OrderSubmitDialog(Context context, OrderBean.ListDTO order) {
        super(context, R.style.BaseDialogStyle);
        this.order = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_submit_dialog);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are edited in place and then written back, so the window takes the full
        // width and wrapped height.
        dialogWindow.setAttributes(lp);

        etSubmitPrice = findViewById(R.id.et_submit_price);
        etSubmitContent = findViewById(R.id.et_submit_content);
        etSubmitPrice.addTextChangedListener(new MoneyTextWatcher(etSubmitPrice).setDigits(2));
        ((TextView) findViewById(R.id.tv_goods_name)).setText(order.getGoodsName());
        // Price unit 1 shows the yuan sign and any other value, including 0, shows the dollar
        // sign; for example, unit 2 with an offer of 150 shows "当前出价：$150".
        String symbol = order.getPriceUnit() == 1 ? "¥" : "$";
        ((TextView) findViewById(R.id.tv_old_price)).setText("当前出价：" + symbol + order.getTotalOffer());
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onCancelClick();
                }
                dismiss();
                break;
            case R.id.tv_submit:
                if (mOnConfirmListener != null) {
                    // Both values are trimmed, so a field holding only spaces reaches the listener
                    // as an empty string; nothing here checks the price before it is passed on.
                    mOnConfirmListener.onSumbitClick(etSubmitPrice.getText().toString().trim(),
                            etSubmitContent.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        /** submit is the new price, content the remark; either may be empty. */
        void onSumbitClick(String submit, String content);

        void onCancelClick();
    }
}
