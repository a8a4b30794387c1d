/*
 * Title bar focus listener for the detail page. It sets the global giftFlag, then reloads the cart
 * count and refreshes the add-cart button in both branches.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.session.SameDayChecker;
import com.fenrora.cellar.titlebar.TitleBar;
import com.fenrora.cellar.view.LoginTipDialog;

class GoodsDetailFocusListener implements TitleBar.Listener {

    final GoodsDetailActivity activity;

    GoodsDetailFocusListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // giftFlag is 0 while focused and 1 otherwise; it is later passed to the seckill
        // loading screen.
        if (hasFocus) {
            AppEnter.giftFlag = 0;
            activity.loadCartCount();
            activity.updateAddCartButton();
        } else {
            // When focus is lost, the login tip dialog appears only if SameDayChecker reports a
            // different day; giftFlag becomes 1 either way.
            if (!SameDayChecker.isSameDay()) {
                new LoginTipDialog(activity).show();
            }
            AppEnter.giftFlag = 1;
            activity.loadCartCount();
            activity.updateAddCartButton();
        }
    }
}
