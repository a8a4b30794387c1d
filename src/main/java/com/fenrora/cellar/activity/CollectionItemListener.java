package com.fenrora.cellar.activity;

import com.fenrora.cellar.adapter.CollectionAdapter;

class CollectionItemListener implements CollectionAdapter.CollectionListener {
    final CollectionActivity activity;

    CollectionItemListener(CollectionActivity collectionActivity) {
        this.activity=collectionActivity;
    }

    @Override
    public void onPositionChanged(int i) {
        if (this.activity.adapter.getCount() == 0) {
            this.activity.noItemView.setVisibility(0);
            this.activity.listView.setVisibility(8);
            this.activity.searchBar.setVisibility(8);
            this.activity.getTitleBar().hideRightButton();
        }
    }
}
