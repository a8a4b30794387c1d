/*
 * Switches the description row between its two tabs. Checking rb1 shows the adapter's web view and
 * hides the detail layout, rb2 does the reverse, and any other id changes nothing.
 */
package com.fenrora.cellar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.sunnever.app.R;

class DetailTabListener implements RadioGroup.OnCheckedChangeListener {


    final LinearLayout detailLayout;
    final ProductDetailAdapter adapter;

    DetailTabListener(ProductDetailAdapter adapter, LinearLayout detailLayout) {
        this.adapter = adapter;
        this.detailLayout = detailLayout;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                // webView is read from the adapter at click time; it is set just before this
                // listener is created when row 1 is inflated.
                adapter.webView.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                break;
            case R.id.rb2:
                detailLayout.setVisibility(View.VISIBLE);
                adapter.webView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


}
