/*
 * Confirm callback for the edit-order delete dialog: it reaches the adapter and the row index
 * through the click listener that created it, and removes that row from the adapter's entries.
 */
package com.fenrora.cellar.adapter;

import com.fenrora.cellar.view.ConfirmDialog;

/**
 * Runs only when the user confirms the delete dialog.
 */
class EditOrderDeleteConfirm implements ConfirmDialog.ConfirmListener {
    /**
     * The whole click listener is kept, and adapter and position are read from it only when
     * onConfirm runs.
     */
    final EditOrderDeleteClickListener listener;

    EditOrderDeleteConfirm(EditOrderDeleteClickListener listener){
        this.listener=listener;

    }

    @Override
    public void onConfirm() {
        // The guard covers an adapter whose entries were set to null.
        if(listener.adapter.entries!=null){
            // The int argument selects remove(int), so the entry is removed by index, not by
            // equality.
            listener.adapter.entries.remove(listener.position);
            // Required so the list redraws without the removed row.
            listener.adapter.notifyDataSetChanged();
        }


    }
}
