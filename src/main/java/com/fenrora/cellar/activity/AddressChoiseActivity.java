/*
 * Reuses the address list screen so the user can pick one address. The parent's onCreate builds
 * the list and starts loading. This class then swaps in an AddressListAdapter in select mode that
 * reports to this activity, and an address's edit action returns that address to the caller.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenrora.cellar.adapter.AddressListAdapter;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;

/**
 * Picks one address for a pick-up bill or a gift: answers result 1 with the AddressItemBean as
 * "item".
 */
public class AddressChoiseActivity extends AddressListActivity implements AddressListAdapter.AddressActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("选择收货地址");
        // The parent already set an AddressAdapter and called loadData. AddressListLoadCallback
        // reads the field only when it fires, so the rows land in whichever adapter is current at
        // that moment.
        addressAdapter = new AddressListAdapter(this);
        addressAdapter.setMode(AddressListAdapter.MODE_SELECT);
        addressAdapter.setListener(this);
        addressListView.setAdapter(addressAdapter);
    }

    @Override
    public void onEdit(AddressItemBean address) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", address);
        data.putExtras(bundle);
        setResult(1, data);
        finish();
    }

    @Override
    public void onDelete(int position) {
    }
}
