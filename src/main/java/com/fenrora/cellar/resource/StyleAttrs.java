/*
 * Public aliases of two generated styleable arrays; custom views read their XML attributes through
 * these constants in the index order listed below.
 */
package com.fenrora.cellar.resource;

import com.sunnever.app.R;

/**
 * Attribute sets of the custom views. ROW_VIEW: 0 icon, 1 righttext, 2 toptext, 3 bottomtext,
 * 4 frameMode. TOP_BOTTOM_TEXT_VIEW: 0 top, 1 bottom, 2 topColor, 3 bottomColor.
 */
public class StyleAttrs {
    public static final int[] ROW_VIEW = R.styleable.RowView;
    public static final int[] TOP_BOTTOM_TEXT_VIEW = R.styleable.TopBottomTextView;
}
