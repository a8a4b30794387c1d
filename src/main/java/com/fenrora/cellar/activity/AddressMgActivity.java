/*
 * Form for one address: with an "address" extra it edits that bean, and without one it creates a
 * new bean. onCreate fills in the fields, then loadData fetches region data for the province, city
 * and district picker, passing the stored version. Save checks the three text fields, copies every
 * field into a bean and sends it with addAddress or updateAddress. AddressMgSaveCallback then
 * answers 9 and closes the form, which makes AddressListActivity reload.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.RegionPickerDialog;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Adds an address, or edits the one passed as extra "address". Answers 9 after a save.
 */
@ContentView(R.layout.addressmg)
public class AddressMgActivity extends BusinessBaseActivity {
    @ViewInject(R.id.name)
    EditText userEdit;
    @ViewInject(R.id.phone)
    EditText phoneEdit;
    @ViewInject(R.id.address)
    EditText addressEdit;
    @ViewInject(R.id.province)
    TextView provinceText;
    @ViewInject(R.id.city)
    TextView cityText;
    @ViewInject(R.id.district)
    TextView districtText;
    @ViewInject(R.id.defaultcheck)
    CheckBox defaultCheck;

    /**
     * The region file is downloaded here, where RegionPickerDialog reads it.
     */
    String downloadTarget = FileManager.APP_ROOT_DIR + "/region.txt";
    /**
     * The address being edited, or null for a new one; it decides the title, the prefill and
     * whether save adds or updates.
     */
    private AddressItemBean address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        address = (AddressItemBean) getSerializableParam("address");
        getTitleBar().setTitle(address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            userEdit.setText(address.getUser());
            phoneEdit.setText(address.getPhone());
            addressEdit.setText(address.getAddress());
            provinceText.setText(address.getProvince());
            cityText.setText(address.getCity());
            districtText.setText(address.getDistrict());
            defaultCheck.setChecked(address.isDefault_flag());
        }
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The last stored region version is sent along, empty when none is stored;
        // AddressMgRegionCallback handles the answer.
        ApiRequests.loadRegions(AppPrefs.getString("region_version", ""), new AddressMgRegionCallback(this));
    }

    @Event(R.id.regionrow)
    private void onRegionClick(View v) {
        new RegionPickerDialog(this, new AddressMgSelectListener(this)).show();
    }

    @Event(R.id.save)
    private void onSaveClick(View v) {
        // Name, phone and street must be non-empty. The region texts are sent as shown, even when
        // nothing was picked.
        if (!StringUtils.isNotEmpty(userEdit.getText().toString()) || !StringUtils.isNotEmpty(phoneEdit.getText().toString())
                || !StringUtils.isNotEmpty(addressEdit.getText().toString())) {
            showToast("请填写完整的收货信息");
            return;
        }
        // Editing writes into the received bean itself, so fields this form does not show are sent
        // back as they came.
        AddressItemBean bean = address != null ? address : new AddressItemBean();
        bean.setUser(userEdit.getText().toString());
        bean.setPhone(phoneEdit.getText().toString());
        bean.setAddress(addressEdit.getText().toString());
        bean.setProvince(provinceText.getText().toString());
        bean.setCity(cityText.getText().toString());
        bean.setDistrict(districtText.getText().toString());
        bean.setDefault_flag(defaultCheck.isChecked());
        // The same null test as in onCreate chooses between the add and the update request.
        if (address == null) {
            ApiRequests.addAddress(bean, new AddressMgSaveCallback(this));
        } else {
            ApiRequests.updateAddress(bean, new AddressMgSaveCallback(this));
        }
    }
}
