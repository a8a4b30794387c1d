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
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.loadData();
        }
        return false;
    }
}
