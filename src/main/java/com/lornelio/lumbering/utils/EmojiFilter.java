/*
 * Reports whether a string holds any emoji-like character by splitting it into one-character
 * strings and testing each against fixed code ranges and single values; tab, newline and carriage
 * return also count as matches.
 */
package com.lornelio.lumbering.utils;

import android.text.TextUtils;

/**
 *表情过滤
 */
public class EmojiFilter {



    /**
     * 检测是否有emoji字符
     *
     * @param source 原字符串
     * @return 是否有emojji字符
     */
    public static boolean isContainsEmoji(String source) {
        // Null or empty input returns false before splitting, so the array below never starts out
        // empty.
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        String[] parseEmoji = source.split("");
        // Splitting on the empty pattern can yield a leading empty string, whose charAt(0) would
        // throw, so it is dropped from the copy.
        int skip = TextUtils.isEmpty(parseEmoji[0]) ? 1 : 0;
        String[] parseEmoji2 = new String[parseEmoji.length - skip];
        System.arraycopy(parseEmoji, skip, parseEmoji2, 0, parseEmoji2.length);

        for (String item : parseEmoji2) {
            // The first matching character ends the scan with true; otherwise every character is
            // checked.
            if (isEmojiCharacter(item))
                return true;
        }
        return false;
    }

    private static boolean isEmojiCharacter(String codePoint) {
        char hs = codePoint.charAt(0);
        if (0xd800 <= hs && hs <= 0xdbff) {
            if (codePoint.length() > 1) {
                char ls = codePoint.charAt(1);
                // Joins a high and low surrogate into one code point; for example 0xd83d and
                // 0xde00 give 0xF400 + 0x200 + 0x10000 = 0x1F600, inside the range tested next.
                int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
                if (0x1d000 <= uc && uc <= 0x1f77f) {
                    return true;
                }
            }
        } else {
            // non surrogate
            if (codePoint.length() > 1)
                return codePoint.charAt(1) == 0x20e3;
            else if (0x2100 <= hs && hs <= 0x27ff && hs != 0x263b)
                return true;
            else if (0x2B05 <= hs && hs <= 0x2b07)
                return true;
            else if (0x2934 <= hs && hs <= 0x2935)
                return true;
            else if (0x3297 <= hs && hs <= 0x3299)
                return true;
            else if (hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
                    || hs == 0x2b55 || hs == 0x2b1c
                    || hs == 0x2b1b || hs == 0x2b50 || hs == 0x231a || hs == 0)
                return true;
            else if (hs == '\t'
                    || hs == '\n' || hs == '\r')
                return true;
        }
        return false;
    }
}
