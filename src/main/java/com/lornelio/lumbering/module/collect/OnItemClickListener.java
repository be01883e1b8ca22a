/*
 * Callback contract for item-level taps and delete taps on a list position.
 */
package com.lornelio.lumbering.module.collect;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onDeleteClick(int position);
}
