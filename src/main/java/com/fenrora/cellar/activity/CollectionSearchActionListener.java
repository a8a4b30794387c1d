/*
 * Runs a collection reload when the keyboard's search action fires or an Enter key event arrives.
 */
package com.fenrora.cellar.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CollectionSearchActionListener implements TextView.OnEditorActionListener {
    final CollectionActivity activity;

    CollectionSearchActionListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions usually arrive with a null event, hence the null check before reading the
        // key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.loadData();
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false;
    }
}
