// Stand-in for Huewu PLA (not served): a list that lays its adapter's rows into two columns, each row going to the shorter column.
package com.huewu.pla.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class MultiColumnListView extends PLA_AbsListView {
    /**
     * There are always two columns in this stub; the PLA list reads its column counts from layout
     * attributes.
     */
    private static final int COLUMNS = 2;

    public MultiColumnListView(Context context) {
        this(context, null);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutItems(View[] views, Rect[] frames, int width) {
        int columnWidth = width / COLUMNS;
        int[] bottoms = new int[COLUMNS];
        int bottom = 0;
        for (int i = 0; i < views.length; i++) {
            int column = 0;
            for (int c = 1; c < COLUMNS; c++) {
                if (bottoms[c] < bottoms[column]) {
                    column = c;
                }
            }
            ensureLayoutParams(views[i]);
            views[i].measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = views[i].getVisibility() == GONE ? 0 : views[i].getMeasuredHeight();
            frames[i] = new Rect(column * columnWidth, bottoms[column], (column + 1) * columnWidth, bottoms[column] + height);
            bottoms[column] += height;
            bottom = Math.max(bottom, bottoms[column]);
        }
        return bottom;
    }
}
