/*
 * Builds a list footer by inflating the footview layout and setting its footer_text label to the
 * given title.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sunnever.app.R;

/**
 * 列表底部的文字
 *
 */
public class FooterViewFactory {

    public static View createFooterView(Context context, String title) {
        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // to the returned view.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footview, null);
        TextView textTv = (TextView) footerView.findViewById(R.id.footer_text);
        textTv.setText(title);
        return footerView;
    }
}
