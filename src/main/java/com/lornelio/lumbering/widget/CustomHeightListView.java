package com.lornelio.lumbering.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.lumbering.custom.CustomListview;

/**
 * The filter lists' name for the expand-to-fit ListView (custom.CustomListview): as tall as all
 * its rows, for use inside a scrolling parent.
 */
public class CustomHeightListView extends CustomListview {

    /**
     * Only the XML constructor exists; all measuring is inherited unchanged.
     */
    public CustomHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
