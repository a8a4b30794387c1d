/*
 * Marks the tapped row as the selection in ReturnReasonActivity. Each valueList row is a list of
 * strings. When isReason is set, the element at index 1 is highlighted in the adapter and saved as
 * selectStr; otherwise the element at index 0 is used.
 */
package com.fenrora.cellar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenrora.cellar.adapter.ReturnReasonAdapter;

class ReturnReasonItemClickListener implements AdapterView.OnItemClickListener{

    final ReturnReasonActivity activity;

    ReturnReasonItemClickListener(ReturnReasonActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ReturnReasonAdapter adapter = (ReturnReasonAdapter) parent.getAdapter();
        if (activity.isReason) {
            adapter.setSelected(activity.valueList.get(position).get(1));
            activity.selectStr = activity.valueList.get(position).get(1);
        }else {
            adapter.setSelected(activity.valueList.get(position).get(0));
            activity.selectStr=activity.valueList.get(position).get(0);
        }
        // Redrawing the rows lets each one reflect the newly selected value.
        adapter.notifyDataSetChanged();
    }
}
