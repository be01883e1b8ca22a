package com.lornelio.lumbering.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The sale-type buttons of the goods lists and search. A click on a button that is already
 * checked leaves it checked, as RadioButton's does: the screens' RadioGroup listeners click the
 * checked button again (performClick) while they handle its check, and a button that cleared
 * itself there would make the group notify them again without end.
 */
public class ToggleRadioButton extends AppCompatRadioButton {

    /**
     * Only the XML constructor exists, so the button is inflated from layouts, not built in code.
     */
    public ToggleRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
