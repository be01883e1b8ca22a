/*
 * Cycles a list of styled text lines inside a ViewFlipper, with one TextView per line, in/out
 * animations and a flip interval. Style comes from XML attributes read once in init(). start()
 * then builds the TextViews from the stored list using the current style fields, so setters such
 * as setTextColor() only take effect on the next start(). Each TextView is tagged with its list
 * index, which both getPosition() and the item click callback report.
 */
package com.meldevel.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meldevel.lib_base.R;
import com.meldevel.lib_base.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private boolean isSetAnimDuration;
    private int interval;
    private int animDuration;
    private int textSize;
    private int textColor;
    private boolean singleLine;
    private int ellipsize;
    private int gravity;

    private static final int TEXT_GRAVITY_LEFT = 0;
    private static final int TEXT_GRAVITY_CENTER = 1;
    private static final int TEXT_GRAVITY_RIGHT = 2;

    private static final int TEXT_ELLIPSIZE_START = 0, TEXT_ELLIPSIZE_MIDDLE = 1, TEXT_ELLIPSIZE_END = 2, TEXT_ELLIPSIZE_MARQUEE = 3, TEXT_ELLIPSIZE_NONE = 4;
    private java.util.List<SpannableString> notices;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init() replaces this with whether the XML sets mvAnimDuration, so durations are
        // overridden only when that attribute exists and the anim resources' own durations stand
        // otherwise.
        this.isSetAnimDuration = true;
        this.interval = 2000;
        this.animDuration = 500;
        // Kept in sp because TextView.setTextSize(float) treats its argument as sp.
        this.textSize = 14;//sp
        this.textColor = Color.BLACK;
        this.ellipsize = TEXT_ELLIPSIZE_NONE;
        this.singleLine = false;
        this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.mContext = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyle, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        isSetAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        ellipsize = typedArray.getInt(R.styleable.MarqueeViewStyle_mvEllipsize, TEXT_ELLIPSIZE_NONE);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        // getDimension returns pixels, so the value is truncated to int and converted back to sp.
        // Without the attribute, the default of 14 sp is kept as is.
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DisplayUtil.px2sp(mContext, textSize);
        }

        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        // Unknown values, like LEFT, keep the default left plus vertical-center gravity.
        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, TEXT_GRAVITY_LEFT);
        switch (gravityType) {
            case TEXT_GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case TEXT_GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case TEXT_GRAVITY_LEFT:
                break;
        }
        typedArray.recycle();
        //设置循环时间
        setFlipInterval(interval);
        // Animations are loaded and sized only here, so a later setAnimDuration() call does not
        // change them.
        Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            animationIn.setDuration(animDuration);
        }
        setInAnimation(animationIn);
        Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animationOut.setDuration(animDuration);
        }
        setOutAnimation(animationOut);
    }

    /**
     * 设置循环的View
     */
    public void startWithList(List<SpannableString> noticesList) {
        // Replaces the stored list, then rebuilds and starts; this is the same as calling
        // setNotices() followed by start().
        setNotices(noticesList);
        start();
    }


    /**
     * 开启轮询
     */
    public boolean start() {
        // Stays false, leaving existing children untouched, when the list is null or empty.
        boolean isStart = false;
        //判断notices是否为null
        if (notices != null && notices.size() != 0) {
            //先清空View
            removeAllViews();
            // Earlier children were just removed, so each start() rebuilds the whole flipper from
            // the current list.
            for (int i = 0; i < notices.size(); i++) {
                // Copies the loop index so each listener reports its own position, not the final
                // loop value.
                final int j = i;
                final TextView tv = createTextView(notices.get(i), i);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(j, tv);
                        }
                    }
                });
                addView(tv);
            }
            // A single line has nothing to flip to, so it stays static instead of animating
            // against itself.
            if (notices.size() > 1) {
                startFlipping();
            }
            isStart = true;
        }
        return isStart;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSingleLine(boolean isSetSingleLine) {
        this.singleLine = isSetSingleLine;
    }

    private TextView createTextView(CharSequence item, int i) {
        TextView tv = new TextView(mContext);
        tv.setGravity(gravity);
        tv.setText(item);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine(singleLine);
        // TEXT_ELLIPSIZE_NONE and any unlisted value set no truncation.
        switch (ellipsize) {
            case TEXT_ELLIPSIZE_START:
                tv.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case TEXT_ELLIPSIZE_MIDDLE:
                tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case TEXT_ELLIPSIZE_END:
                tv.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case TEXT_ELLIPSIZE_MARQUEE:
                tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
        }
        tv.setTag(i);//增加下标，便于获取
        return tv;
    }

    /**
     * 获取当前显示View的下标
     */
    public int getPosition() {
        // Reads back the index tag set in createTextView(), so it is only valid once start() has
        // added children.
        return (int) getCurrentView().getTag();
    }

    public List<SpannableString> getNotices() {
        return notices;
    }

    public void setNotices(List<SpannableString> notices) {
        // Stores the caller's list reference as is; changes to it show up only after the next
        // start().
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
