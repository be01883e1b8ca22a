package com.lornelio.lumbering.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only the characters listed in the given text (e.g. R.string.digits_password).
 */
public class CharacterInputFilter implements InputFilter {
    private final String allowed;

    /**
     * allowed must not be null; an empty string rejects every character.
     */
    public CharacterInputFilter(String allowed) {
        this.allowed = allowed;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Sized for the case where every character is kept.
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (allowed.indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        // null keeps the source as it is
        return kept.length() == end - start ? null : kept;
    }
}
