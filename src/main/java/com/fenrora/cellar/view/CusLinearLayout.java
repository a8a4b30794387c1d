/*
 * Adds nothing to LinearLayout and has only the inflation constructor that takes attributes.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain linear layout used for the clickable full-cut row of the goods detail.
 */
public class CusLinearLayout extends LinearLayout {

    public CusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
