package com.lornelio.lumbering.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to a plain decimal number with at most {@code digits} places after the
 * point: "." becomes "0.", "05" becomes "5", and extra decimals are dropped as they are typed.
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;
    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * The number of decimal places allowed; returns this watcher so it can be chained.
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // ".5" becomes "0.5", and "." alone becomes "0.".
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Leading zeros go unless a point follows them: "007" becomes "7", "0.5" stays.
        while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        // Only the first point counts; the decimals are measured from it.
        int point = fixed.indexOf('.');
        if (point >= 0) {
            // With zero or fewer places, the point and everything after it go: "12.5" becomes
            // "12".
            if (digits <= 0) {
                fixed = fixed.substring(0, point);
            } else if (fixed.length() - point - 1 > digits) {
                fixed = fixed.substring(0, point + digits + 1);
            }
        }
        if (!fixed.equals(text)) {
            // replace fires this watcher again; the fixed text is left as it is then.
            s.replace(0, s.length(), fixed);
            // The caret goes to the end, since the replaced text may leave it elsewhere.
            editText.setSelection(s.length());
        }
    }
}
