/*
 * Turns any number it is given into a discount tag ending in 折, and draws a thin border around the
 * label. Text from every setter is rewritten by formatDiscount before TextView stores it. onDraw
 * paints the normal text first and then four lines along the view's edges, in the same color as
 * the text.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.fenrora.cellar.util.DensityUtils;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.text.DecimalFormat;

public class DiscountTextView extends TextView {
    private int index;
    private Paint borderPaint;
    private float borderWidth;

    public DiscountTextView(Context context, String text) {
        super(context);
        initView();
    }


    public DiscountTextView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }


    /**
     * Both constructors call this, so labels from code and from XML look the same: bottom gravity,
     * 3dp side padding, 1dp top and bottom padding, the price color and 12sp text.
     */
    private void initView() {

        setGravity(Gravity.BOTTOM);
        setPadding(DensityUtils.dpToPx(3.0),
                DensityUtils.dpToPx(1.0),
                DensityUtils.dpToPx(3.0),
                DensityUtils.dpToPx(1.0));
        setTextColor(getResources().getColor(R.color.font_color_price));
        setTextSize(12);

    }




    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text assigned to this view, including setText(CharSequence), passes through here
        // and is shown as a discount label; null clears it like an empty text.
        super.setText(formatDiscount(text == null ? null : text.toString()), type);

    }

    /**
     * Rounds to one decimal and then drops a trailing .0. So 8.5 gives 8.5折, 8 becomes 8.0 and
     * then 8折, and 7.96 becomes 8.0 and then 8折. Text that fails StringUtils.isValid gives 折
     * alone. If anything in the conversion throws, the raw text is shown unchanged.
     */
    private String formatDiscount(String price) {
        String result = null;
        try {

            if (!StringUtils.isValid(price)) {
                result = "折";
            } else {
                DecimalFormat dFormat = new DecimalFormat("0.0");
                price = dFormat.format(NumberUtil.toDouble(price));

                if (price.indexOf(".0") > -1) {
                    price = price.replace(".0", "");
                }

                result = String.format("%s折", price);
            }
        } catch (Exception ex) {
            result = price;
            ex.printStackTrace();
        }


        return result;
    }
    
    /**
     * The lines run from pixel 0 to width-1 and height-1, so the right and bottom edges land on
     * the last visible pixel. A new Paint with its default stroke width draws one-pixel hairlines
     * on every pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.font_color_price));
        canvas.drawLine(0, 0, getWidth() - 1, 0, borderPaint);
        canvas.drawLine(0, 0, 0, getHeight() - 1, borderPaint);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, borderPaint);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, borderPaint);

    }
}
