package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenrora.cellar.adapter.AddressAdapter2;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Picks one address for a pick-up bill or a gift: answers result 1 with the AddressItemBean as
 * "item".
 */
@ContentView(R.layout.addresslist)
public class AddressChoiseActivity extends BusinessBaseActivity implements AddressAdapter2.AddressActionListener {
    @ViewInject(R.id.addresslistview)
    ListView addressListView;

    AddressAdapter2 addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle("选择收货地址");
        addressAdapter = new AddressAdapter2(this);
        addressAdapter.setMode(AddressAdapter2.MODE_SELECT);
        addressAdapter.setListener(this);
        addressListView.setAdapter(addressAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.loadAddresses(new AddressChoiseLoadCallback(this));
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
