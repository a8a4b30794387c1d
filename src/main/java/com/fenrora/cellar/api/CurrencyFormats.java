package com.fenrora.cellar.api;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormats {
    private static NumberFormat format;
    private static int defaultFractionDigits = 2;

    /**
     * Uses two fraction digits and the China locale.
     */
    public static NumberFormat getCurrencyFormat() {
        return getCurrencyFormat(defaultFractionDigits, true);
    }

    /**
     * Returns a currency format
     *
     * @param fractionDigits maximum number of fraction digits
     * @param isCN whether to use the China locale instead of the default one
     * @return java.text.NumberFormat
     */
    public static NumberFormat getCurrencyFormat(int fractionDigits, boolean isCN) {
        // A new instance is built on every call, so callers never share one. Lowering the maximum
        // below the currency minimum also lowers the minimum: with 0 digits, 3.7 formats as 4.
        if (isCN) {
            format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        } else {
            format = NumberFormat.getCurrencyInstance();
        }
        format.setMaximumFractionDigits(fractionDigits);
        return format;
    }
}
