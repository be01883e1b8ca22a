package com.lornelio.lumbering.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.meldevel.lib_base.widget.CircleImageView;

/**
 * A shop logo shown as a live badge: the logo in a circle.
 */
public class DouYinHeaderView extends CircleImageView {

    /**
     * No AttributeSet constructor, so it is built in code only.
     */
    public DouYinHeaderView(Context context, Bitmap logo) {
        super(context);
        setImageBitmap(logo);
    }
}
