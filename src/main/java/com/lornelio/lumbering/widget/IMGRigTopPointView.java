/*
 * An ImageView that, when isHaveMesage is true, draws a badge at its top right corner. pointMode
 * chooses between no badge, a plain circle, or a circle with a number. setHaveMesage also swaps
 * the image and requests a redraw, while setMessageNum and setPointMode only store values, so they
 * show on the next draw. The paints are created in initView, which only the attribute constructor
 * calls.
 */
package com.lornelio.lumbering.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lornelio.lumbering.R;

/**
 * 描述：ImageView右边是否有红点
 */

public class IMGRigTopPointView extends ImageView {

    public static final int NO_POINT = 1;
    public static final int ONLY_POINT = 2;
    public static final int NUMBER_POINT = 3;
    /**
     * Starts as NO_POINT, so nothing is drawn until setPointMode picks another mode.
     */
    private int pointMode = 1;
    /**
     * 小红点上显示的数字（0-100 时显示）
     */
    private int number = 0;
    private TextPaint paintText;
    private Paint paint;
    private float PNUMX, PNUMY;
    private float cx, cy;
    private float radius;
    //是否有消息
    public boolean isHaveMesage = false;

    public IMGRigTopPointView(Context context) {
        super(context);
    }

    public IMGRigTopPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paintText = new TextPaint();
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        paintText.setAntiAlias(true);
        // The style is set twice, and this later FILL_AND_STROKE is the one in effect, so the
        // badge is drawn as a filled circle.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isHaveMesage) return;
        switch (pointMode) {
            case NO_POINT:
                break;
            case ONLY_POINT:
                // The circle is centred where the right padding meets the top padding. Its radius
                // is the right padding minus 30 px, so 40 px of padding gives a 10 px dot.
                canvas.drawCircle(getWidth() - getPaddingRight(), getPaddingTop(), getPaddingRight() - 30, paint);
                break;
            case NUMBER_POINT:
                // Number mode uses the right padding minus 20 px, so 40 px of padding gives a 20
                // px circle with room for digits.
                canvas.drawCircle(getWidth() - getPaddingRight(), getPaddingTop(), getPaddingRight() - 20, paint);
                //文字按测量宽度水平居中于圆心
                String num;
                // Counts outside 0 to 100 draw an empty string, so only the circle appears.
                if (0 <= number && number <= 100) {
                    num = number + "";
                } else {
                    num = "";
                }
                float textWidth = paintText.measureText(num);
                // Subtracting half the measured width centres the text on the circle's x; a 20 px
                // wide "12" starts 10 px left of centre.
                float textX = getWidth() - getPaddingRight() - textWidth / 2;
                canvas.drawText(num, textX, (float) (getPaddingTop() + paintText.getFontMetrics().bottom * 1.5), paintText);
                break;
        }
    }

    public void setMessageNum(int count) {
        this.number = count;
    }

    public void setHaveMesage(boolean isHaveMesage) {
        this.isHaveMesage = isHaveMesage;
        invalidate();
        if (isHaveMesage) {
            setImageResource(R.mipmap.have_message);
        } else {
            setImageResource(R.mipmap.home_tidings);
        }
    }

    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
    }

}
