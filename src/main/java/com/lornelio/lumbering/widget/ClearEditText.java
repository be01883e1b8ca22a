/*
 * Extends EditText with a clear icon in the right compound-drawable slot that appears only while
 * the field is focused and non-empty, and that empties the text when a touch is released over it.
 * init makes the view its own focus listener and text watcher. onFocusChange records focus into
 * hasFoucs, which onTextChanged reads before it toggles the icon and, when the text becomes empty,
 * calls the optional OnConfirmListener. A horizontal shake animation is also offered.
 */
package com.lornelio.lumbering.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.lornelio.lumbering.R;

/**
 * 能够显示清除按钮的EditText
 * 使用说明：可通过android:drawableRight设置清除图标，未设置时使用默认图标。
 * 当 输入内容 时，X会显示，点击则清空输入内容
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;
    private OnConfirmListener mOnConfirmListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from the three-argument constructor, which the other two chain to, so every instance
     * gets the icon and both listeners. Another setOnFocusChangeListener call would replace this
     * view as focus listener, and hasFoucs would stop updating.
     */
    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.hot_close);
        }
        // Scales the icon to about 70% with integer maths that divides first: a 48 px intrinsic
        // width gives 48 / 10 * 7 = 28 px. Bounds are needed because setCompoundDrawables draws
        // each drawable with the bounds it already has.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() / 10 * 7, mClearDrawable.getIntrinsicHeight() / 10 * 7);
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    /**
     * 手指抬起且落在右侧清除图标区域内时清空输入内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently shown, since setClearIconVisible
        // puts null in that slot when it hides the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the strip between the text area and the right padding. With width
            // 600, padding 20 and a 28 px icon and no drawable padding, the total right padding is
            // 48, so x must lie between 552 and 580.
            boolean isFrontOfClearIco = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < (getWidth() - getPaddingRight());
            if (isFrontOfClearIco) {
                // Clearing fires onTextChanged with an empty string, which hides the icon and
                // calls hint() if the field is focused. The event still goes to super, so normal
                // touch handling runs.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 焦点变化时根据输入内容决定是否显示清除图标
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        //失去焦点时不显示清除按钮
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setEeorFoucs(Context context) {

    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;

        // Slot 2 is the right drawable; the left, top and bottom drawables are passed back
        // unchanged, so only the clear icon toggles.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text changes made while the field is unfocused, such as a setText from code, leave the
        // icon and the listener untouched.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
            if (s.length() <= 0) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.hint();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // Moves from 0 to 10 px on X. CycleInterpolator maps time to a sine of counts cycles, so
        // the offset swings between -10 and +10 px; with counts 5 it makes five full swings in the
        // 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public interface OnConfirmListener {
        void hint();
    }
}
