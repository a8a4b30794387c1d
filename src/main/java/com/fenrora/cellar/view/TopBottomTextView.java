/*
 * A vertical pair of texts inflated from the topbottomtextview layout and placed inside this
 * LinearLayout. The layout sets itself to full width, wrapped height and 8 dp padding on each
 * side. Texts and optional colors come from the constructor arguments or from
 * StyleAttrs.TOP_BOTTOM_TEXT_VIEW, and the two setters later replace the texts in the inflated
 * views.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.resource.StyleAttrs;
import com.fenrora.cellar.util.DensityUtils;
import com.sunnever.app.R;

/**
 * 上下文本控件
 * 
 * @file TopBottomText
 */
public class TopBottomTextView extends LinearLayout {
    /**
     * Inflated layout holding the top and bottom TextViews, which the setters look up by id.
     */
    private View rootView;

    public TopBottomTextView(Context context, String top, String bottom) {
        super(context);
        // Colors of 0 keep the text colors the layout defines.
        initView(top, bottom, 0, 0);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public TopBottomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.TOP_BOTTOM_TEXT_VIEW);

        String top = array.getString(0);
        String bottom = array.getString(1);
        // Index 2 colors the top text and index 3 the bottom text. A missing attribute gives 0,
        // which initView treats as unset, so color value 0 itself can never be applied this way.
        int topTextColor = array.getColor(2, 0);
        int bottomColor = array.getColor(3, 0);
        array.recycle();

        initView(top, bottom, topTextColor, bottomColor);
    }

    private void initView(String top, String bottom, int topTextColor, int bottomColor) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dpToPx(8.0);
        this.setPadding(padding, padding, padding, padding);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.topbottomtextview, null);

        TextView topView = (TextView) rootView.findViewById(R.id.top);
        TextView bottomView = (TextView) rootView.findViewById(R.id.bottom);
        topView.setText(top);
        bottomView.setText(bottom);
        if (topTextColor != 0) {
            topView.setTextColor(topTextColor);
        }
        if (bottomColor != 0) {
            bottomView.setTextColor(bottomColor);
        }

        addView(rootView);
    }

    public void setTopText(String text) {
        TextView topTextView = (TextView) rootView.findViewById(R.id.top);
        topTextView.setText(text);
    }

    public void setBottomText(String text) {
        TextView bottomTextView = (TextView) rootView.findViewById(R.id.bottom);
        bottomTextView.setText(text);
    }

}
