// Stand-in for ViewBadger (not served): a small red text badge drawn over the top-right corner of its target, which is wrapped in a FrameLayout in the target's place.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // No margin is set, so the badge touches the target's corner until setBadgeMargin is
            // called; ViewBadger starts a badge 5dp in from both edges.
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            parent.addView(container, index, params);
        }
    }

    /** Sets the badge's distance from the target's right edge and top edge, in pixels. */
    public void setBadgeMargin(int horizontal, int vertical) {
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.rightMargin = horizontal;
            params.topMargin = vertical;
            setLayoutParams(params);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
