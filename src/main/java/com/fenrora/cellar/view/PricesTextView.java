/*
 * A centered text view that shows any number it is given as a currency amount. setPrice and every
 * other setText path run through formatPrice. formatPrice parses the text, formats it with
 * CurrencyFormats and removes .00, so whole amounts show without cents.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.fenrora.cellar.api.CurrencyFormats;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.NumberUtil;

public class PricesTextView extends TextView {
    private int index;
    private Paint borderPaint;
    private float borderWidth;

    public PricesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PricesTextView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        setGravity(Gravity.CENTER);
    }

    /**
     * String.valueOf(12.0) is 12.0, which formatPrice parses back into a number. A double and the
     * same numeric string therefore give the same display.
     */
    public void setPrice(double price) {
        setText(String.valueOf(price));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null passes through as null instead of being formatted.
        super.setText(text != null ? formatPrice(text.toString()) : text, type);

    }

    /**
     * A formatted result such as 12.00 loses its .00 and shows 12, while 12.50 keeps its cents. If
     * parsing or formatting throws, the input is logged and the raw text is shown.
     */
    private String formatPrice(String price) {
        String result = null;
        try {
            Double value = NumberUtil.toDouble(price);
            result = CurrencyFormats.getCurrencyFormat().format(value);

            if (result.indexOf(".00") > -1) {
                result = result.replace(".00", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logError(String.format("error:%s", price));
            result = price;
        }


        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
