/*
 * A WebView with a thin horizontal progress bar laid over its content, plus a hook for page
 * titles. The constructor adds the bar as a child and installs a WebViewClient that is given this
 * view, along with ProgressChromeClient. ProgressChromeClient shows the bar with the load
 * percentage, hides it at 100, and passes each received title to the TitleListener if one is set.
 * onScrollChanged moves the bar with scrolling so it stays at the visible top.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
    private TitleListener titleListener;
    private ProgressBar progressBar;


    public TitleListener getTitleListener() {
        return titleListener;
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width, 3 pixels high, at x 0 and y 0. WebView lays out its
        // children with AbsoluteLayout parameters, whose positions are in scrolled content space.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);

        setWebViewClient(new ProgressWebViewClient(this));
        setWebChromeClient(new ProgressChromeClient());
    }


    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // Children scroll with the content, so the bar is moved to the new scroll offset. At top
        // 500 it is placed at y 500, which is the top of what is visible.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = left;
        lp.y = top;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

    public interface TitleListener {
        void onTitleReceived(String title);

    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the bar. Any lower value shows it again if it is hidden, so a new
            // load brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title reaches the listener only when one is set. Titles that arrive before then
            // are not kept.
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }
        }
    }


}
