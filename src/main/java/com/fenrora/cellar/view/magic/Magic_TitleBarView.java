/*
 * Builds a section header row from a title, an optional "more" label and their colors. setup
 * inflates magic_titlebar, fills and colors its two text views, and wires the "more" click to the
 * callback. It then adds the row to this layout.
 */
package com.fenrora.cellar.view.magic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

public class Magic_TitleBarView extends LinearLayout {
    private TextView titleView;
    private WigetsBean titleBar;
    private TitleBarCallback callback;

    public Magic_TitleBarView(Context context, String title, String color, String more_title, String more_color, String back_color, int padding, TitleBarCallback callback) {
        super(context);
        setup(context, title, color, more_title, more_color, back_color, padding, callback);
    }

    public Magic_TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, "", "", "", "", "", 0, null);
    }

    private void setup(Context context, String title, String color, String more_title, String more_color, String back_color, int padding, TitleBarCallback callback) {
        // The padding is horizontal only.
        this.setPadding(padding, 0, padding, 0);
        // Inflated without attaching, so the row can be configured first and added once at the
        // end.
        View titleBarView = LayoutInflater.from(context).inflate(R.layout.magic_titlebar, this, false);
        TextView titleText = (TextView) titleBarView.findViewById(R.id.title);
        titleText.setText(title);
        if (StringUtils.isNotEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, and this
            // holds for every color in this method.
            titleText.setTextColor(Color.parseColor(color));
        }

        TextView more = (TextView) titleBarView.findViewById(R.id.more);
        if (StringUtils.isNotEmpty(more_title)) {
            more.setText(more_title);
            if (callback != null) {
                // The listener is wired only when there is a label to click and a callback to
                // call.
                more.setOnClickListener(new TitleBarClickListener(this, callback));
            }
        }
        if (StringUtils.isNotEmpty(more_color)) {
            more.setTextColor(Color.parseColor(more_color));
        }

        if (StringUtils.isNotEmpty(back_color)) {
            int colorValue = Color.parseColor(back_color);
            // This runs from the constructor, before any parent is set, so the root view is this
            // layout itself and the background lands here.
            this.getRootView().setBackgroundColor(colorValue);
        }
        this.addView(titleBarView);
    }

    public void setMoreClickListener(OnClickListener listener) {
        // Replaces any listener that setup attached.
        findViewById(R.id.more).setOnClickListener(listener);
    }

    public interface TitleBarCallback {
        void onAction();
    }
}
