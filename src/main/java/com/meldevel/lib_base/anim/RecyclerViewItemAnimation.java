package com.meldevel.lib_base.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * RefreshView's item animation: each new item fades in and rises a little.
 */
public class RecyclerViewItemAnimation implements BaseAnimation {
    @Override
    public Animator[] animators(View view) {
        // The item starts a quarter of its measured height lower: 50px for a 200px item. An
        // unmeasured item only fades.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight() / 4f, 0f)
        };
    }
}
