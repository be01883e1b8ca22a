package com.lornelio.lumbering.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail's price history: a y ruler on the left, one x label per point along the
 * bottom, optionally a grid, and the prices joined by a straight or smoothed (cubic Bezier) line.
 * playAnim draws the line in from left to right.
 */
public class LineChartView extends View {

    private final float density;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<Data> data = new ArrayList<>();
    private String[] xText = new String[0];
    /**
     * Price step between two ruler lines.
     */
    private int rulerYSpace = 100;
    /**
     * In dp; density is applied when measuring and drawing.
     */
    private int stepSpace = 40;
    private boolean showTable;
    private boolean bezierLine;
    private boolean cubePoint = true;
    /** Share of the line drawn, 0..1; 1 unless an animation runs. */
    private float progress = 1f;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.parseColor("#999999"));
        axisPaint.setStrokeWidth(density);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStrokeWidth(density / 2);
        textPaint.setColor(Color.parseColor("#898989"));
        textPaint.setTextSize(10 * density);
        linePaint.setColor(Color.parseColor("#6DCC70"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.parseColor("#1EAD56"));
    }

    /** The x labels, one per point in the same order (e.g. "05/21"). */
    public void setxText(String[] xText) {
        // Null becomes an empty array. The width depends on the label count, so layout is
        // requested again.
        this.xText = xText == null ? new String[0] : xText;
        requestLayout();
        invalidate();
    }

    public void setData(List<Data> data) {
        // The list is kept, not copied, so later changes to it show only after another set or
        // invalidate.
        this.data = data == null ? new ArrayList<Data>() : data;
        requestLayout();
        invalidate();
    }

    /** The price step between two ruler lines, e.g. 1000. */
    public void setRulerYSpace(int rulerYSpace) {
        // At least 1, so maxRuler never divides by zero and the ruler loop always advances.
        this.rulerYSpace = Math.max(1, rulerYSpace);
        invalidate();
    }

    /** The distance between two points in dp. */
    public void setStepSpace(int stepSpace) {
        // No lower bound; 0 puts every point on the y axis.
        this.stepSpace = stepSpace;
        requestLayout();
        invalidate();
    }

    /** Draws the horizontal ruler lines and vertical point lines as a grid. */
    public void setShowTable(boolean showTable) {
        this.showTable = showTable;
        invalidate();
    }

    /** Smoothed curve instead of straight segments. */
    public void setBezierLine(boolean bezierLine) {
        this.bezierLine = bezierLine;
        invalidate();
    }

    /** Square marks on the points instead of round ones. */
    public void setCubePoint(boolean cubePoint) {
        this.cubePoint = cubePoint;
        invalidate();
    }

    /** Draws the line in over one second. */
    public void playAnim() {
        // Each call starts a new animator running from 0, with progress redrawn on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float leftSpace() {
        // The top ruler label has the most digits, so the margin fits every label plus 8 dp.
        return textPaint.measureText(String.valueOf(maxRuler())) + 8 * density;
    }

    /**
     * Example: a highest price of 2350 with a step of 1000 gives 3000; no data, or only zeros,
     * gives 1000.
     */
    private int maxRuler() {
        int max = 0;
        for (Data d : data) {
            max = Math.max(max, d.value);
        }
        // The ruler ends on the first step at or above the highest price, at least one step.
        return Math.max(1, (max + rulerYSpace - 1) / rulerYSpace) * rulerYSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized for the longer of data and labels, so neither runs past the right edge.
        int points = Math.max(data.size(), xText.length);
        // One step before the first point and one after the last. Example: 6 points at 40 dp and
        // density 2 give 7 × 80 = 560 px, plus the label margin and padding.
        int wanted = (int) (leftSpace() + (points + 1) * stepSpace * density) + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(wanted, widthMeasureSpec);
        // 200 dp tall unless the parent fixes the height.
        int height = resolveSize((int) (200 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + leftSpace();
        // 10 dp of room above the axis for the top ruler label.
        float top = getPaddingTop() + 10 * density;
        // 20 dp below the axis for the x labels, drawn 14 dp under it.
        float bottom = getHeight() - getPaddingBottom() - 20 * density;
        float step = stepSpace * density;
        int max = maxRuler();

        // y ruler: one line and label per rulerYSpace.
        for (int value = 0; value <= max; value += rulerYSpace) {
            // Example: with max 3000, the 1000 line sits a third of the way up from bottom.
            float y = bottom - (bottom - top) * value / max;
            String label = String.valueOf(value);
            // Right-aligned 4 dp left of the axis. The third of the text size roughly centres the
            // label on its line.
            canvas.drawText(label, left - 4 * density - textPaint.measureText(label), y + textPaint.getTextSize() / 3, textPaint);
            // No grid line at 0, where the x axis is drawn.
            if (showTable && value > 0) {
                canvas.drawLine(left, y, getWidth() - getPaddingRight(), y, gridPaint);
            }
        }
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, axisPaint);

        // x labels, and the grid's vertical lines through the points.
        for (int i = 0; i < xText.length; i++) {
            // Point i sits at (i + 1) steps, the same x used for the data below, so labels line up
            // with points.
            float x = left + step * (i + 1);
            canvas.drawText(xText[i], x - textPaint.measureText(xText[i]) / 2, bottom + 14 * density, textPaint);
            if (showTable) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
        }
        // With no data, only the axes, ruler and labels are drawn.
        if (data.isEmpty()) {
            return;
        }

        float[] xs = new float[data.size()];
        float[] ys = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            xs[i] = left + step * (i + 1);
            ys[i] = bottom - (bottom - top) * data.get(i).value / max;
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            if (bezierLine) {
                // Both control points sit at the middle x, one at each end's height. The curve
                // leaves and enters each point flat and never goes above or below its two ends.
                float midX = (xs[i - 1] + xs[i]) / 2;
                path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        // During the animation only the first share of the path's length is drawn.
        if (progress < 1f) {
            PathMeasure measure = new PathMeasure(path, false);
            Path part = new Path();
            // startWithMoveTo is true, so the part starts as a fresh contour at the line's start.
            measure.getSegment(0, measure.getLength() * progress, part, true);
            canvas.drawPath(part, linePaint);
        } else {
            canvas.drawPath(path, linePaint);
        }

        float radius = 3 * density;
        // Marks follow the horizontal share. Since the line is cut by length, they match its tip
        // only roughly.
        float shownRight = xs[0] + (xs[xs.length - 1] - xs[0]) * progress;
        for (int i = 0; i < xs.length; i++) {
            if (xs[i] > shownRight) {
                // The xs grow from left to right, so no later point can be shown.
                break;
            }
            if (cubePoint) {
                // A square of side 2 × radius centred on the point.
                canvas.drawRect(xs[i] - radius, ys[i] - radius, xs[i] + radius, ys[i] + radius, pointPaint);
            } else {
                canvas.drawCircle(xs[i], ys[i], radius, pointPaint);
            }
        }
    }

    /**
     * One price point.
     */
    public static class Data {
        /**
         * A price in the same whole units as the ruler step.
         */
        private final int value;

        public Data(int value) {
            this.value = value;
        }
    }
}
