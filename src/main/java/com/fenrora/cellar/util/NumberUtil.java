package com.fenrora.cellar.util;

import android.text.Html;

import java.text.DecimalFormat;

/**
 * Numbers and texts as the server sends them (prices, counts and sizes come as text).
 * Missing or unreadable numbers count as 0.
 */
public class NumberUtil {

    public static double toDouble(String value) {
        // Whitespace-only text passes this check but trims to "", which fails to parse and gives
        // 0.
        if (!StringUtils.isNotEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        return toDouble(value);
    }

    /**
     * Uses defaultValue when value is not a number.
     */
    public static double parseDouble(String value, String defaultValue) {
        return StringUtils.isValid(value) ? toDouble(value) : toDouble(defaultValue);
    }

    public static double parseNumber(String value) {
        return toDouble(value);
    }

    public static int toInt(String value) {
        if (!StringUtils.isNotEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Decimal text fails integer parsing and is truncated toward zero: "12.9" gives 12,
            // "-3.7" gives -3, and "1e10" clamps to Integer.MAX_VALUE under Java's narrowing
            // rules.
            return (int) toDouble(value);
        }
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    /**
     * The trimmed text, or "0" when there is none.
     */
    public static String normalize(String value) {
        // This only trims: "abc" stays "abc", while "  " becomes "0".
        return value != null && value.trim().length() > 0 ? value.trim() : "0";
    }

    /**
     * Two decimals, e.g. "12.5" gives "12.50"; no number gives "".
     */
    public static String formatPrice(String value) {
        if (!StringUtils.isValid(value)) {
            return "";
        }
        // DecimalFormat rounds half-even and uses the default locale's separator, so "0.125" gives
        // "0.12", and some locales print a comma.
        return new DecimalFormat("0.00").format(toDouble(value));
    }

    public static double toDisplayAmount(String value) {
        return toDouble(value);
    }

    /**
     * A product comment as plain text: HTML tags removed, null gives "".
     */
    public static String toDisplayText(String text) {
        if (text == null) {
            return "";
        }
        // fromHtml also decodes entities such as &amp;, and trim drops the line breaks that block
        // tags leave at the ends.
        return Html.fromHtml(text).toString().trim();
    }

    public static String formatText(String text) {
        return toDisplayText(text);
    }

    public static String cleanText(String text) {
        return toDisplayText(text);
    }

    /**
     * Plain text for Html.fromHtml: line breaks become <br>; null gives "".
     */
    public static String toHtml(String text) {
        if (text == null) {
            return "";
        }
        // CRLF is replaced first so that it becomes one <br> rather than a stray \r followed by
        // <br>.
        return text.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /**
     * Hides the middle of a name or phone number: "13800001234" gives "138****1234", "Tom" gives
     * "T*m".
     */
    public static String mask(String text) {
        if (text == null) {
            return "";
        }
        int length = text.length();
        if (length < 2) {
            return text;
        }
        if (length >= 7) {
            return text.substring(0, 3) + "****" + text.substring(length - 4);
        }
        // Lengths 2 to 6 keep only the first and last characters: "Tommy" gives "T***y", and "Al",
        // which has no inner character, gives "A*".
        StringBuilder masked = new StringBuilder(text.substring(0, 1));
        for (int i = 1; i < length - 1; i++) {
            masked.append('*');
        }
        if (length > 2) {
            masked.append(text.charAt(length - 1));
        } else {
            masked.append('*');
        }
        return masked.toString();
    }
}
