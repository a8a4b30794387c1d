package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenrora.cellar.adapter.AddressAdapter2;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;

/**
 * Picks one address for a pick-up bill or a gift: answers result 1 with the AddressItemBean as
 * "item".
 */
public class AddressChoiseActivity extends AddressListActivity implements AddressAdapter2.AddressActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("选择收货地址");
        addressAdapter = new AddressAdapter2(this);
        addressAdapter.setMode(AddressAdapter2.MODE_SELECT);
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
