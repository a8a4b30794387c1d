/*
 * Lays out a grid-based image block from a widget description. applyStyle reads the column count,
 * row ratio and border width and derives a cell size from the screen width. addSlots then places
 * one inflated item per slot inside this frame, positioned by absolute margins. bindSlot fills
 * each item with its image, title and link. The frame's background shows through the gaps left by
 * each image's margins, and those gaps form the borders.
 */
package com.fenrora.cellar.view.magic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.RecyclerImageMagicView;
import com.sunnever.app.R;

import java.util.Map;

public class Magic_FrameLayout extends FrameLayout {
    private Context context;
    private LayoutInflater inflater;
    private WigetsBean widget;
    private int screenWidth;
    private double cellWidth;
    private double cellHeight;
    private double rowRatio;
    private int columns;
    private int rows;
    private int borderWidth;

    public Magic_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public Magic_FrameLayout(Context context, WigetsBean widget) {
        super(context);
        this.context = context;
        this.widget = widget;
        this.inflater = LayoutInflater.from(context);
        applyStyle();
    }

    void applyStyle() {
        // Inflated from a layout file there is no widget, so there is nothing to lay out.
        if (widget == null) {
            return;
        }
        // Full width, with the height taken from the children, so the frame grows to fit the
        // lowest slot.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (StringUtils.isNotEmpty(widget.getBorder_color())) {
            this.setBackgroundColor(Color.parseColor(widget.getBorder_color()));
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // A cols value of 0 makes the integer division below throw ArithmeticException.
        columns = NumberUtil.parseInt(widget.getCols());
        rowRatio = NumberUtil.parseDouble(widget.getRow_ratio(), "1");
        // Like cols, a missing or non-numeric rows counts as 0.
        rows = NumberUtil.parseInt(widget.getRows());
        screenWidth = dm.widthPixels;
        // integer division: cell width is a whole number of pixels
        cellWidth = screenWidth / columns;
        // Example: a 1080 px screen with 4 cols and a row_ratio of 0.5 gives cells of 270 by 135.
        cellHeight = cellWidth * rowRatio;

        // This is computed before addSlots because bindSlot uses it for every image's margins.
        borderWidth = ToastUtils.dpToPx(NumberUtil.parseInt(widget.getBorder_width()));
        addSlots();
    }

    private void addSlots() {
        int count = 0;
        for (Map.Entry<String, WigetsBean.AEntity> entry : widget.getSlots().entrySet()) {
            WigetsBean.AEntity slot = entry.getValue();

            View item = inflater.inflate(R.layout.adapter_item_layout, null);
            bindSlot(item, slot);

            // Each cast applies to the cell size before the multiplication, so a fractional cell
            // height is truncated first. With the cells above, a slot 2 cols wide and 1 row tall
            // gets 540 by 135.
            LayoutParams layoutParams = new LayoutParams((int) cellWidth * slot.getCols(), (int) cellHeight * slot.getRows());
            layoutParams.gravity = Gravity.LEFT;
            // y1 counts columns across and x1 counts rows down: x1 1 and y1 2 place the item at
            // left 540, top 135.
            layoutParams.leftMargin = slot.getY1() * (int) cellWidth;
            layoutParams.topMargin = slot.getX1() * (int) cellHeight;

            // Where slots overlap, items added later draw over earlier ones, and the order is that
            // of the map's entries.
            this.addView(item, layoutParams);
            ++count;
        }
    }

    private void bindSlot(View itemRoot, WigetsBean.AEntity slot) {
        RecyclerImageMagicView imgView = (RecyclerImageMagicView) itemRoot.findViewById(R.id.imgview);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The border width insets the image on all sides, leaving a frame of the background color
        // around it.
        layoutParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        imgView.setLayoutParams(layoutParams);

        if (StringUtils.isNotEmpty(slot.getImg())) {
            imgView.loadImage(ApiUrls.resolveUrl(slot.getImg()));
        }
        TextView titleView = (TextView) itemRoot.findViewById(R.id.title);
        if (StringUtils.isNotEmpty(slot.getTitle())) {
            titleView.setText(slot.getTitle());
        }
        if (StringUtils.isNotEmpty(slot.getUrl())) {
            itemRoot.setOnClickListener(new UrlClickListener(slot.getUrl()));
        }
    }

    /**
     * Opens its URL through Navigator when the slot's item is clicked; slots without a URL never
     * get one.
     */
    class UrlClickListener implements View.OnClickListener {
        String url = "";

        public UrlClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Navigator.getInstance().openLink(this.url);
        }
    }
}
