// Stand-in for Iconify (not served): draws an icon's character, centred, in one colour; the icon's module must be registered with Iconify.with first.
package com.joanzapata.iconify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class IconDrawable extends Drawable {
    private final Context context;
    private final Icon icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = -1;

    public IconDrawable(Context context, Icon icon) {
        if (!Iconify.isRegistered(icon)) {
            throw new IllegalStateException("Icon " + icon + " has no module registered with Iconify.with()");
        }
        this.context = context;
        this.icon = icon;
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IconDrawable color(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    /** Sizes the icon like an action bar icon, 24dp. */
    public IconDrawable actionBarSize() {
        size = (int) (24 * context.getResources().getDisplayMetrics().density);
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Text is drawn with the paint's default typeface, so the glyph comes from the system
        // font; Iconify's IconDrawable draws with the icon font of the icon's registered module.
        paint.setTextSize(bounds.height());
        String text = String.valueOf(icon.character());
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, 1, textBounds);
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - textBounds.exactCenterY(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
