/*
 * A frame container that lays a go-to-top image button over its other children, in the
 * bottom-right corner. The button is built lazily during the first onLayout and starts hidden. The
 * owner then shows or hides it through setButtonVisibility. Its clicks go to a GoTopClickListener
 * that is given this layout. An OnGoTopListener can be stored and read through the accessors.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.util.DensityUtils;
import com.sunnever.app.R;

public class GoTopFrameLayout extends FrameLayout {

    private ImageButton goTopButton;
    OnGoTopListener listener;


    public OnGoTopListener getListener() {
        return listener;
    }

    public void setListener(OnGoTopListener listener) {
        this.listener = listener;
    }

    public GoTopFrameLayout(Context context, WigetsBean bean) {
        super(context);

        init();
    }


    public GoTopFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    /**
     * The background is transparent with its alpha then set to 40. The button is a 40dp square
     * with 20dp right and bottom margins. Adding it at index -1 appends it as the last child, so
     * the frame draws it above the existing content.
     */
    private void addGoTopButton() {
        goTopButton = new ImageButton(getContext());
        goTopButton.setBackgroundColor(Color.parseColor("#00000000"));
        goTopButton.getBackground().setAlpha(40);
        goTopButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_top));
        goTopButton.setVisibility(GONE);

        LayoutParams btnParams = new LayoutParams(DensityUtils.dpToPx(40.0), DensityUtils.dpToPx(40.0));
        btnParams.rightMargin = DensityUtils.dpToPx(20.0);
        btnParams.bottomMargin = DensityUtils.dpToPx(20.0);
        btnParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        addView(goTopButton, -1, btnParams);

        goTopButton.setOnClickListener(new GoTopClickListener(this));
        
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int wOld, int hOld) {
        super.onSizeChanged(w, h, wOld, hOld);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        // The frame's own children are laid out first. The button is added afterwards, so it goes
        // in after whatever content is already there.
        super.onLayout(changed, l, t, r, b);

        // the button is created once, on the first layout pass
        if (goTopButton == null) {
            addGoTopButton();
        }
    }

    /**
     * Before the first layout there is no button yet. Calls made then are dropped, and the button
     * still starts hidden once it is created.
     */
    public void setButtonVisibility(int visibility) {
        if (goTopButton != null) {
            goTopButton.setVisibility(visibility);
        }
    }

    public interface OnGoTopListener {
        void onGoTop();
    }
}
