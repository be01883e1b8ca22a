package com.lornelio.lumbering.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A shop logo shown as a live badge, as on Douyin: the logo in a circle that breathes, with a
 * ring spreading out from it and fading, over and over while the view is on screen.
 */
public class DouYinHeaderView extends View {

    private final Bitmap logo;
    private final Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private ValueAnimator animator;
    /** Animation phase, 0..1. */
    private float phase;

    public DouYinHeaderView(Context context, Bitmap logo) {
        super(context);
        this.logo = logo;
        logoPaint.setShader(new BitmapShader(logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#F04747"));
        ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (maxRadius <= 0) {
            return;
        }
        // The logo takes 80% of the room and swells by up to 5% in the middle of each beat.
        float pulse = 1f + 0.05f * (float) Math.sin(Math.PI * phase);
        float logoRadius = maxRadius * 0.8f * pulse;

        float scale = 2 * logoRadius / Math.min(logo.getWidth(), logo.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - logo.getWidth() * scale / 2, cy - logo.getHeight() * scale / 2);
        logoPaint.getShader().setLocalMatrix(shaderMatrix);
        canvas.drawCircle(cx, cy, logoRadius, logoPaint);

        // The ring grows from the logo's edge to the view's edge and fades out as it goes.
        float ringRadius = maxRadius * (0.8f + 0.2f * phase);
        ringPaint.setAlpha((int) (255 * (1f - phase)));
        canvas.drawCircle(cx, cy, ringRadius, ringPaint);
    }
}
