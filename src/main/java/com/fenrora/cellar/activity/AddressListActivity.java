/*
 * Shows the user's addresses in a ListView fed by an AddressAdapter in edit mode. onCreate builds
 * the list and calls loadData, which asks ApiRequests for the addresses. AddressListLoadCallback
 * then fills whatever adapter is in addressAdapter when the response arrives. The add button opens
 * the address form, and a save there makes this screen reload.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenrora.cellar.adapter.AddressAdapter;
import com.fenrora.cellar.adapter.AddressListAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The user's addresses: add, edit and delete them.
 */
@ContentView(R.layout.addresslist)
public class AddressListActivity extends BusinessBaseActivity {
    @ViewInject(R.id.addresslistview)
    ListView addressListView;

    /**
     * Package-visible so that AddressListLoadCallback can fill it and subclasses can replace it
     * after super.onCreate.
     */
    AddressListAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle("收货地址");
        addressAdapter = new AddressAdapter(this);
        addressListView.setAdapter(addressAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.loadAddresses(new AddressListLoadCallback(this));
    }

    @Event(R.id.addnewBtn)
    private void onAddClick(View v) {
        Navigator.getInstance().toAddressManage(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressMgActivity answers 9 after a save.
        if (resultCode == 9) {
            loadData();
        }
    }
}
