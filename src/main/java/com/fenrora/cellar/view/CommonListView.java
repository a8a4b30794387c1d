/*
 * Makes ListView measure at its full content height by replacing the height spec, so every row is
 * created and laid out at once and the enclosing view scrolls.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view that shows all of its rows, for lists placed inside a scroll view or another list.
 */
public class CommonListView extends ListView {

    public CommonListView(Context context) {
        super(context);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size lets the list measure every row instead of one screen.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits that a MeasureSpec leaves after its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
