/*
 * Toggles FullCartActivity's editing flag on each click. It hides the totals area while editing
 * and shows it again afterwards, and relabels the pay button for each mode.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class FullCartEditClickListener implements View.OnClickListener {
    final FullCartActivity activity;

    FullCartEditClickListener(FullCartActivity fullCartActivity) {
        this.activity=fullCartActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.isEditing = !this.activity.isEditing;
        if (this.activity.isEditing) {
            this.activity.mathArea.setVisibility(View.GONE);
            this.activity.payButton.setText("");
            return;
        }
        this.activity.mathArea.setVisibility(View.VISIBLE);
        this.activity.payButton.setText("");
    }
}
