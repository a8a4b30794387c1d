// Stand-in for android-wheel's WheelView (not served): a column of rows showing the items around the current one, which is in the middle and highlighted. Tapping a row or dragging moves the current item.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final int touchSlop;
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float downY;
    private boolean dragging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Adds a listener told of each change of the current item. */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Sets the items; the current item stays, within the new items' range. */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        showRows();
    }

    /** Sets how many rows are shown. */
    public void setVisibleItems(int count) {
        visibleItems = count;
        showRows();
    }

    /** The index of the current item. */
    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item at index current and tells the listeners when that changes it. */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showRows();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void showRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 8, 0, 8);
            row.setSingleLine(true);
            if (i >= 0 && i < adapter.getItemsCount()) {
                final int index = i;
                row.setText(adapter.getItemText(i));
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            }
            row.setTextColor(i == currentItem ? Color.BLACK : Color.GRAY);
            row.setTypeface(null, i == currentItem ? Typeface.BOLD : Typeface.NORMAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    /** A drag moves the current item by one for each row height dragged, against the drag. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The current item moves only when the finger lifts, with no scrolling during the drag, no
        // fling and no animation. android-wheel scrolls the rows while they are dragged and lets
        // them fling after release.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            int rows = Math.round((downY - event.getY()) / getChildAt(0).getHeight());
            int count = adapter == null ? 0 : adapter.getItemsCount();
            setCurrentItem(Math.max(0, Math.min(currentItem + rows, count - 1)));
        }
        return true;
    }
}
