/*
 * Null-safe emptiness checks for strings and collections, plus a numeric test that tries
 * Double.parseDouble on the trimmed text.
 */
package com.fenrora.cellar.util;

import java.util.Collection;

public class StringUtils {

    public static boolean isEmpty(String s) {
        // Whitespace counts as content: " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * True when the text is a number, e.g. "8.5".
     */
    public static boolean isValid(String s) {
        if (isEmpty(s)) {
            return false;
        }
        try {
            // Anything Double.parseDouble accepts passes, including "1e3", "-0.5", "NaN" and
            // "Infinity".
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
