/*
 * Clips the normal ImageView drawing to a circle path that is rebuilt on every draw, so the circle
 * follows size changes.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its image cut to a circle, for avatars.
 */
public class CircleImageView extends ImageView {
    private final Path circlePath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fills the shorter side and is centred in the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Example: a 100x60 view gets radius 30 centred at (50, 30), leaving its sides outside the
        // circle blank.
        circlePath.reset();
        circlePath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
