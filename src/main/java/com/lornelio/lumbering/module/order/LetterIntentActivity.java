/*
 * Screen for the buyer's decision on a letter of intent. init starts an optional countdown from
 * the timeLeft extra, requests the order so its letter text can be shown, and marks the status-7
 * messages read. Agree or refuse sends the new status through OrderPresenter; the presenter's
 * success callback shows a toast and closes the screen. A countdown that reaches zero disables
 * both buttons.
 */
package com.lornelio.lumbering.module.order;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.meldevel.lib_base.baseMVP.BaseMVPActivity;
import com.meldevel.lib_base.utils.ToastUtil;
import com.lornelio.lumbering.R;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;

import java.util.Locale;

/**
 * Signing a letter of intent (an order at status 7): the letter, the time left to sign it (extra
 * timeLeft, milliseconds) and agree or refuse, which make the order completed (3) or cancelled
 * (4). Extra orderId names the order.
 */
public class LetterIntentActivity extends BaseMVPActivity<OrderContract.IView, OrderPresenter> implements OrderContract.IView {
    private String orderId;
    private TextView tvLetter, tvTimeLeft, tvAgree, tvRefuse;
    /**
     * Null when no time limit was given; onDestroy cancels it only when it exists.
     */
    private CountDownTimer timer;
    /**
     * Remembers the last button pressed, because updateOrderSuccess carries no result and the
     * toast must say which choice succeeded.
     */
    private boolean agreed;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_letter_intent);
    }

    @Override
    protected void initView() {
        setTitle("签署合作意向书");
        orderId = getIntent().getStringExtra("orderId");
        tvLetter = findViewById(R.id.tv_letter);
        tvTimeLeft = findViewById(R.id.tv_time_left);
        tvAgree = findViewById(R.id.tv_agree);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvAgree.setOnClickListener(v -> sign(true));
        tvRefuse.setOnClickListener(v -> sign(false));
    }

    @Override
    protected void init() {
        // Long.valueOf also throws NumberFormatException for a null extra, so a missing timeLeft
        // ends in the catch below with left still null.
        Long left = null;
        try {
            left = Long.valueOf(getIntent().getStringExtra("timeLeft"));
        } catch (NumberFormatException e) {
            // No time limit given: none is shown.
        }
        // A limit that is already used up disables the buttons at once, with no timer started.
        if (left != null && left <= 0) {
            expire();
        } else if (left != null) {
            // Ticks every 1000 ms on the main thread, so the views can be updated directly; e.g.
            // 90500 ms left shows "0:01:30".
            timer = new CountDownTimer(left, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTimeLeft.setText("剩余签署时间 " + clock(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    expire();
                }
            }.start();
        }
        if (!TextUtils.isEmpty(orderId)) {
            getPresenter().getOrderData(orderId);
        }
        // the letters of intent (status 7) count as read once one is opened
        getPresenter().redMsg("7");
    }

    /** h:mm:ss of a duration, e.g. 3723000 ms is "1:02:03". */
    static String clock(long millis) {
        // Integer division drops the milliseconds, so 999 ms shows as "0:00:00". Hours are not
        // capped: 100 hours prints "100:00:00".
        long seconds = millis / 1000;
        // Locale.ROOT keeps the digits ASCII whatever the device language is.
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private void expire() {
        tvTimeLeft.setText("签署时间已过");
        tvAgree.setEnabled(false);
        tvRefuse.setEnabled(false);
    }

    private void sign(boolean agree) {
        agreed = agree;
        // The button only chooses the status code; the order is updated when the request succeeds.
        getPresenter().updateOrderStatus(orderId, agree ? "3" : "4");
    }

    @Override
    public void setOrderData(OrderBean data) {
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            // Uses the same text builder as the read-only letter screen, taking only the first
            // order of the answer.
            tvLetter.setText(LookLetterIntentActivity.letter(data.getList().get(0)));
        }
    }

    @Override
    public void updateOrderSuccess() {
        ToastUtil.showToastLong(agreed ? "已同意合作意向书" : "已拒绝合作意向书");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish cannot touch this screen's views after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Part of the shared view contract; this screen never deletes orders or asks for shops.
     */
    @Override
    public void deleteOrderSuccess() {
    }

    @Override
    public void setShopData(ShopBean data) {
    }
}
