/*
 * Builds one information row by inflating the rowview layout and adding it to this RelativeLayout.
 * The row shows a top text, an optional icon, an optional bottom text and one right-side element
 * chosen by frameMode. Both constructors go through initView, and the attribute constructor reads
 * its values from StyleAttrs.ROW_VIEW. Every getter and setter looks up its view in the inflated
 * layout at call time, so each works on whatever that layout holds, even an element that frameMode
 * never made visible.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.resource.StyleAttrs;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

/**
 * 信息行控件
 * 
 * @file RowView
 */
public class RowView extends RelativeLayout {

    /**
     * Inflated rowview layout, searched by id in every accessor.
     */
    private View rootView;
    /**
     * Right-side element: 0 is right text, 1 an arrow image, 2 a checkbox, 3 an edit text and 4 a
     * dropdown, and any other value shows none of them. setValue also reads it.
     */
    private int frameMode;

    /**
     * @see View#View(Context)
     */
    public RowView(Context context, String topText, String bottomText, String rightText, int frameMode) {
        super(context);

        // This constructor passes -1 as imageId, so no row icon is shown.
        initView(topText, bottomText, rightText, frameMode, -1);
    }

    /**
     * @see View#View(Context, AttributeSet)
     */
    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 2 is read as the top text, 3 as the bottom text, 1 as the right text, 0 as the
        // icon resource and 4 as frameMode. The array is recycled only after all five are read.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.ROW_VIEW);

        String topText = array.getString(2);
        String bottomText = array.getString(3);
        String rightText = array.getString(1);

        // Gives -1 when the attribute is absent, which initView treats as no icon.
        int imageId = array.getResourceId(0, -1);

        // A missing mode defaults to 0, the right-text mode.
        int frameMode = array.getInteger(4, 0);

        array.recycle();

        initView(topText, bottomText, rightText, frameMode, imageId);
    }

    private void initView(String topText, String bottomText, String rightText, int frameMode, int imageId) {
        // With a null root the inflater ignores the layout root's own layout_ attributes, and the
        // view is added with default params at the end.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.rowview, null);
        this.frameMode = frameMode;

        // Only the chosen mode's element is made visible, and the others keep the visibility the
        // layout gives them.
        if (frameMode == 0) {
            TextView rightTextView = (TextView) rootView.findViewById(R.id.righttext);
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        } else if (frameMode == 1) {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
            imageView.setVisibility(View.VISIBLE);
            // Mode 1 always shows the right arrow drawable, whatever imageId holds.
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_right));
        } else if (frameMode == 2) {
            View checkBox = rootView.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
        } else if (frameMode == 3) {
            View editText = rootView.findViewById(R.id.edittext);
            editText.setVisibility(View.VISIBLE);
        } else if (frameMode == 4) {
            View editText = rootView.findViewById(R.id.dropdown);
            editText.setVisibility(View.VISIBLE);
        }

        TextView topTextView = (TextView) rootView.findViewById(R.id.toptext);
        topTextView.setText(topText);

        // imageId fills the separate row_icon, not the frameMode image.
        if (imageId != -1) {
            ImageView iconView = (ImageView) rootView.findViewById(R.id.row_icon);
            iconView.setImageResource(imageId);
            iconView.setVisibility(View.VISIBLE);
        }

        // The bottom line is shown only for non-empty text. Later, setBottomText changes its text
        // without showing it, while setDescText also shows it.
        if (StringUtils.isNotEmpty(bottomText)) {
            TextView bottomTextView = (TextView) rootView.findViewById(R.id.bottomtext);
            bottomTextView.setText(bottomText);
            bottomTextView.setVisibility(View.VISIBLE);
        }

        this.addView(rootView);
    }

    /**
     * Returns the edit text in any mode, though only mode 3 makes it visible.
     */
    public EditText getEditText() {
        return (EditText) rootView.findViewById(R.id.edittext);
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked() {
        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        checkBox.setChecked(checked);
    }

    /**
     * The argument is a color resource id, resolved through getResources().getColor.
     */
    public void setRightTextColor(int id) {
        TextView rightTextView = (TextView) rootView.findViewById(R.id.righttext);
        rightTextView.setTextColor(getResources().getColor(id));
    }

    public void setRightText(String text) {
        TextView rightTextView = (TextView) rootView.findViewById(R.id.righttext);
        rightTextView.setText(text);
    }

    public void setBottomText(String text) {
        TextView bottomTextView = (TextView) rootView.findViewById(R.id.bottomtext);
        bottomTextView.setText(text);
    }

    /**
     * Sets the bottom line and shows it.
     */
    public void setDescText(String text) {
        TextView bottomTextView = (TextView) rootView.findViewById(R.id.bottomtext);
        bottomTextView.setText(text);
        bottomTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the value of the frameMode's right-side element: the edit text in mode 3, the dropdown
     * text in mode 4, and the right text otherwise.
     */
    public void setValue(String value) {
        if (frameMode == 3) {
            getEditText().setText(value);
        } else if (frameMode == 4) {
            setDropdownText(value);
        } else {
            setRightText(value);
        }
    }

    public void setTopText(String text) {
        TextView topTextView = (TextView) rootView.findViewById(R.id.toptext);
        topTextView.setText(text);
    }

    public void setDropdownText(String text) {
        TextView dropdown = (TextView) rootView.findViewById(R.id.dropdown_text);
        dropdown.setText(text);
    }

    /**
     * Reads back what setDropdownText wrote, or what setValue wrote in mode 4.
     */
    public String getDropdownText() {
        TextView dropdown = (TextView) rootView.findViewById(R.id.dropdown_text);
        return dropdown.getText().toString();
    }

    public View getDropdownView() {
        return rootView.findViewById(R.id.dropdown);
    }
}
