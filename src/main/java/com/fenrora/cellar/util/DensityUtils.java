/*
 * Converts between dp and pixels using the app's display density, rounding to the nearest integer
 * by adding 0.5 before truncating.
 */
package com.fenrora.cellar.util;

import com.fenrora.cellar.base.AppContext;

public class DensityUtils extends AppContext {
    public static int dpToPx(double dp) {
        try {
            // At density 2.0, 10.3 dp becomes (int)(20.6 + 0.5) = 21.
            return (int) ((getApp().getResources().getDisplayMetrics().density * dp) + 0.5d);
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the lookup chain yields 1 instead of an error.
            return 1;
        }
    }

    public static int pxToDp(double pixel) {
        try {
            return (int) ((pixel / getApp().getResources().getDisplayMetrics().density) + 0.5d);
        } catch (NullPointerException e) {
            return 1;
        }
    }
}
