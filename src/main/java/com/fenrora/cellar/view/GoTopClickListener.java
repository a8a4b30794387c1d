/*
 * Forwards clicks to the layout's onGoTop listener, reading it at click time, and does nothing
 * when none is set.
 */
package com.fenrora.cellar.view;

import android.view.View;

class GoTopClickListener implements View.OnClickListener {
    final GoTopFrameLayout layout;

    GoTopClickListener(GoTopFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.listener != null) {
            layout.listener.onGoTop();
        }
    }
}
