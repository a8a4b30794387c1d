package com.fenrora.cellar.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class CollectionSearchActionListener implements TextView.OnEditorActionListener {
    final CollectionActivity activity;

    CollectionSearchActionListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 3 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            this.activity.loadData();
        }
        return false;
    }
}
