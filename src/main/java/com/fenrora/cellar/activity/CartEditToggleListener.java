/*
 * Click handler that switches the cart between delete mode and checkout mode, hiding or showing
 * the price row and relabelling the action button on each click.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class CartEditToggleListener implements View.OnClickListener {
    final CartActivity activity;

    CartEditToggleListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the branch below draws the new mode.
        activity.isDeleteMode = !activity.isDeleteMode;

        if (activity.isDeleteMode) {
            activity.priceLayout.setVisibility(View.GONE);
            activity.actionButton.setText("删除");
        } else {
            activity.priceLayout.setVisibility(View.VISIBLE);
            activity.actionButton.setText("马上结算");
        }
    }
}
