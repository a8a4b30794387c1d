/*
 * Drives a shared title bar layout: on construction it looks up the bar's views through
 * TitleBarHost.findView, wires the back action and the two tab buttons, and callers then switch
 * parts of the bar between modes. The left and right sides each toggle between an image button and
 * a text label, the center toggles among title text, a search box and a two-button tab, and
 * hideTitle or showTitle toggle the whole bar. Tab clicks update the tab images and report the
 * chosen side through the optional Listener.
 */
package com.fenrora.cellar.titlebar;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.base.BaseFragment;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.util.DensityUtils;
import com.sunnever.app.R;

public class TitleBar extends TitleBarHost {
    private EditText searchEdit;
    private ImageView leftButton;
    private TextView leftText;
    private TextView titleView;
    private ImageView rightButton;
    private TextView rightText;
    private View titleBarLayout;
    private RelativeLayout rightLayout;
    private LinearLayout leftLayout;
    private LinearLayout searchLayout;
    private LinearLayout tabLayout;
    private ImageButton tabLeftButton;
    private ImageButton tabRightButton;
    /**
     * Optional and package-private; tab clicks skip the callback while it is null, and setListener
     * replaces any earlier one.
     */
    Listener listener;

    public TitleBar(BusinessBaseActivity activity) {
        super(activity);
    }

    public TitleBar(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * Runs from the TitleBarHost constructor, before this class's constructor body, so these
     * fields must keep no initializers such as = null or they would be reset after the lookups.
     * Each id must exist in the host's view, or the setOnClickListener calls below fail with a
     * NullPointerException.
     */
    @Override
    protected void initView() {
        titleBarLayout = findView(R.id.comment_title_bar_layout);
        leftButton = findView(R.id.left_btn);
        leftText = findView(R.id.left_text);
        titleView = findView(R.id.title_show);
        rightButton = findView(R.id.right_btn);
        rightText = findView(R.id.right_text);
        leftLayout = findView(R.id.left_layout);
        searchLayout = findView(R.id.title_bar_search_layout);
        searchEdit = findView(R.id.title_bar_search_et);
        rightLayout = findView(R.id.right_layout);
        tabLayout = findView(R.id.title_bar_tab_layout);
        tabLeftButton = findView(R.id.tab_left_btn);
        tabRightButton = findView(R.id.tab_right_btn);
        // Shared by the left icon and left text so tapping either one finishes the host's
        // activity; setLeftClickListener later replaces it only on leftButton, so leftText keeps
        // finishing the activity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == leftButton || v == leftText) {
                    getActivity().finish();
                }
            }
        };

        leftButton.setOnClickListener(onClickListener);
        leftText.setOnClickListener(onClickListener);

        tabLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(0);
                if (listener != null) {
                    // The boolean passed as hasFocus reports which tab was chosen, true for the
                    // left and false for the right, and searchEdit is passed as the view in both
                    // cases whatever its real focus.
                    listener.onFocusChange(searchEdit, true);
                }
            }
        });
        tabRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(1);
                if (listener != null) {
                    listener.onFocusChange(searchEdit, false);
                }
            }
        });
    }

    /**
     * Swaps the center from the title to the tab pair and sets the tab images without calling the
     * listener; the search layout's visibility is left as it was.
     */
    public void showTab(int selected) {
        setTabSelected(selected);
        titleView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Position 0 marks the left tab as selected; any other value, such as 1 or -1, marks the right
     * tab.
     */
    final void setTabSelected(int position) {
        if (position == 0) {
            tabLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.bar_tab_left));
            tabRightButton.setImageDrawable(getResources().getDrawable(R.drawable.bar_tab_right_false));
        } else {
            tabLeftButton.setImageDrawable(getResources().getDrawable(R.drawable.bar_tab_left_false));
            tabRightButton.setImageDrawable(getResources().getDrawable(R.drawable.bar_tab_right));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSearchMargins(int left, int right) {
        // MATCH_PARENT for both width and height. With weight 1, the search box takes the
        // remaining width. left and right are in pixels, and top and bottom are fixed at 8dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        layoutParams.setMargins(left, DensityUtils.dpToPx(8.0), right, DensityUtils.dpToPx(8.0));
        searchLayout.setLayoutParams(layoutParams);
        searchLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
    }

    public void showSearchBar() {
        searchLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * Stops the field from taking focus so no keyboard input reaches it, while a listener set
     * through setSearchClickListener still receives taps.
     */
    public void disableSearchInput() {
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        searchEdit.setOnEditorActionListener(onEditorActionListener);
    }

    public void setSearchClickListener(View.OnClickListener onClickListener) {
        searchEdit.setOnClickListener(onClickListener);
    }

    /**
     * Takes a color resource id and resolves it first, whereas setBackgroundColor takes the color
     * value itself.
     */
    public void setBackgroundColorRes(@ColorRes int resId) {
        titleBarLayout.setBackgroundColor(getResources().getColor(resId));
    }

    public void setBackgroundColor(int color) {
        titleBarLayout.setBackgroundColor(color);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleRes(int resId) {
        setTitle(getString(resId));
    }

    /**
     * When StringUtils.isNotEmpty rejects the text, the previous title stays; setTitleRes follows
     * the same path.
     */
    public void setTitle(String title) {
        if (com.fenrora.cellar.util.StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Makes both the right icon and right text visible at once, unlike setRightText and
     * setRightImage, which show only one.
     */
    public void showRight() {
        rightButton.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
    }

    public void hideLeftLayout() {
        leftLayout.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the view's space in the layout, while hideLeftLayout and hideRightLayout use
     * GONE and free it.
     */
    public void hideLeftButton() {
        leftButton.setVisibility(View.INVISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.INVISIBLE);
    }

    public void hideRightLayout() {
        rightLayout.setVisibility(View.GONE);
    }

    public void setLeftIconRes(int resId) {
        leftButton.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        leftButton.setImageResource(resId);
    }

    public void setLeftIcon(Drawable drawable) {
        leftButton.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
        leftButton.setImageDrawable(drawable);
    }

    /**
     * Forces a 40dp square with FIT_XY scaling before loading the url; the new params are
     * LinearLayout params and take effect under a LinearLayout parent. Visibility is not changed,
     * so a button hidden by setLeftText stays hidden.
     */
    public void setLeftImageUrl(String url) {
        leftButton.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(40.0), DensityUtils.dpToPx(40.0));
        leftButton.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayFallback(leftButton, url);
    }

    public void setLeftClickListener(View.OnClickListener onClickListener) {
        leftLayout.setOnClickListener(onClickListener);
        leftButton.setOnClickListener(onClickListener);
    }

    public void setLeftTextRes(int resId) {
        setLeftText(getString(resId));
    }

    /**
     * Empty text leaves both views unchanged; otherwise the icon is removed with GONE and the
     * label shown, the reverse of setLeftIconRes.
     */
    public void setLeftText(String text) {
        if (com.fenrora.cellar.util.StringUtils.isNotEmpty(text)) {
            leftButton.setVisibility(View.GONE);
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(text);
        }
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftBackgroundRes(@DrawableRes int resId) {
        leftButton.setBackgroundResource(resId);
    }

    public void setRightBackgroundRes(@DrawableRes int resId) {
        rightButton.setBackgroundResource(resId);
    }

    public void setRightClickListener(View.OnClickListener onClickListener) {
        rightButton.setOnClickListener(onClickListener);
        rightText.setOnClickListener(onClickListener);
    }

    public void setRightTextRes(int resId) {
        setRightText(getString(resId));
    }

    public void setRightText(String text) {
        if (com.fenrora.cellar.util.StringUtils.isNotEmpty(text)) {
            rightButton.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(text);
        }
    }

    /**
     * TextView.setTextSize reads the value in sp, so 14 means 14sp.
     */
    public void setRightTextSize(int size) {
        rightText.setTextSize(size);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightImage(int resId) {
        rightButton.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        rightButton.setImageResource(resId);
    }

    public void setRightIcon(Drawable drawable) {
        rightButton.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        rightButton.setImageDrawable(drawable);
    }

    /**
     * Hides the whole bar layout, not only the title text.
     */
    public void hideTitle() {
        titleBarLayout.setVisibility(View.GONE);
    }

    public void showTitle() {
        titleBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the current text as a String, empty rather than null when nothing has been typed.
     */
    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    public void setSearchText(String text) {
        searchEdit.setText(text);
    }

    /**
     * Implemented by callers of setListener to hear tab changes from the tab buttons only; it is
     * not attached to the search field's real focus events.
     */
    public interface Listener {
        void onFocusChange(View view, boolean hasFocus);
    }
}
