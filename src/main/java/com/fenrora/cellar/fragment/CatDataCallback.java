/*
 * Handles the category load: on success it fills the fragment's expandable list, and in both
 * outcomes it ends the pull-to-refresh indicator.
 */
package com.fenrora.cellar.fragment;

import android.widget.ExpandableListView;

import com.fenrora.cellar.adapter.CategoryAdapter;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.ProductCatBean;

class CatDataCallback extends ResponseCallback<ProductCatBean> {
    final CatFragment fragment;

    CatDataCallback(CatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the categories as groups with their children as rows, every group expanded.
     */
    @Override
    public void onSuccess(ProductCatBean catBean) {
        // Done first, so the spinner stops even when the data turns out to be null.
        fragment.listView.onRefreshComplete();
        // On null data the old adapter stays in place.
        if (catBean != null && catBean.getItems() != null) {
            CategoryAdapter adapter = new CategoryAdapter(fragment.getActivity(), catBean.getItems(), fragment);
            ExpandableListView list = fragment.listView.getRefreshableView();
            list.setAdapter(adapter);
            // Groups exist only once the adapter is set, so expanding must follow setAdapter.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                list.expandGroup(i);
            }
        }
    }

    @Override
    public boolean onFailure(int errorCode, String errorMessage) {
        // Ends the refresh as onSuccess does; the base class decides the return value.
        fragment.listView.onRefreshComplete();
        return super.onFailure(errorCode, errorMessage);
    }
}
