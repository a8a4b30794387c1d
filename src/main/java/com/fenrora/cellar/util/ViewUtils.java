/*
 * Caches child-view lookups per list row in a SparseArray kept as the row's tag.
 */
package com.fenrora.cellar.util;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {

    /**
     * findViewById for list rows: the children found are kept in the row's tag, so a recycled
     * row looks each id up only once.
     */
    public static <T extends View> T findViewWithCache(View view, int id) {
        // The row's tag must be unset or already this cache; any other tag object makes this cast
        // throw.
        SparseArray<View> cache = (SparseArray<View>) view.getTag();
        if (cache == null) {
            cache = new SparseArray<>();
            view.setTag(cache);
        }
        View child = cache.get(id);
        // A missing id caches null, which reads the same as no entry, so it is searched again on
        // every call.
        if (child == null) {
            child = view.findViewById(id);
            cache.put(id, child);
        }
        return (T) child;
    }
}
