/*
 * Makes GridView measure at its full content height by replacing the height spec, so an enclosing
 * scroll view does the scrolling.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid view that shows all of its rows, for grids placed inside a scroll view.
 */
public class CommonGridView extends GridView {

    public CommonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size lets the grid measure every row instead of one screen.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits that a MeasureSpec leaves after its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
