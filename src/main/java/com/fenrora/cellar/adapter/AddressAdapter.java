/*
 * Address list adapter fixed in edit mode. It takes AddressListAdapter's row views and attaches
 * new edit and delete listeners each time a row is bound.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenrora.cellar.util.ViewUtils;
import com.sunnever.app.R;

/**
 * Address management list: AddressListAdapter's edit mode, whose edit button opens the address and
 * whose delete button deletes it after confirmation.
 */
public class AddressAdapter extends AddressListAdapter {

    public AddressAdapter(Context context) {
        super(context);
        setMode(MODE_EDIT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled, so the listeners are replaced on every bind. A view first bound
        // for row 0 and reused for row 7 then acts on row 7.
        View view = super.getView(position, convertView, parent);
        // The listeners carry the row position, resolved against the list when tapped.
        ViewUtils.findViewWithCache(view, R.id.editbtn).setOnClickListener(new AddressManageEditClickListener(this, position));
        ViewUtils.findViewWithCache(view, R.id.delbtn).setOnClickListener(new AddressManageDeleteClickListener(this, position));
        return view;
    }
}
