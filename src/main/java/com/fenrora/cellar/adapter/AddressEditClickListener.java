package com.fenrora.cellar.adapter;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {
    final AddressAdapter2 adapter;
    final int position;

    AddressEditClickListener(AddressAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onEdit(adapter.getAddress(position));
        }
    }
}
