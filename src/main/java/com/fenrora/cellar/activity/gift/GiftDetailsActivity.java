/*
 * Gift claim screen: it reads the gift id from the intent extra "id", loads its details through
 * GiftDetailCallback, and lets the user pick a delivery address before claiming. The confirm
 * button's label doubles as state. While it reads 确定, a press sends the claim with the selected
 * address id; with any other label it opens the address chooser. The chooser's result returns
 * through onActivityResult and is drawn by showSelectedAddress.
 */
package com.fenrora.cellar.activity.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 领取礼包
 */

@ContentView(R.layout.gift_dtl)
public class GiftDetailsActivity extends BusinessBaseActivity {

    @ViewInject(R.id.goodsimg)
    ImageView goodsImage;
    @ViewInject(R.id.name)
    TextView nameText;
    @ViewInject(R.id.info)
    TextView infoText;
    @ViewInject(R.id.state)
    TextView stateText;
    @ViewInject(R.id.user)
    TextView userText;
    @ViewInject(R.id.phone)
    TextView phoneText;
    @ViewInject(R.id.address)
    TextView addressText;
    @ViewInject(R.id.addressrow)
    LinearLayout addressRow;
    @ViewInject(R.id.confirm)
    Button confirmButton;

    private String giftId;
    /**
     * Delivery address to claim with. It is set from the loaded delivery info or from the
     * chooser's result, and it is null when there is none.
     */
    AddressItemBean selectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("礼包详情");

        giftId = getIntent().getStringExtra("id");
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void loadData() {
        super.loadData();

        ApiRequests.loadGiftDetail(giftId, new GiftDetailCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries the chosen address under the extra "item". Any other code keeps
        // the previous selection, which is still redrawn below.
        if(resultCode == 1) {
            selectedAddress = (AddressItemBean) data.getExtras().getSerializable("item");
        }
        showSelectedAddress();
    }

    //显示选中的地址
    private void showSelectedAddress() {
        // With no address selected the screen is left as is, so the button keeps its chooser role.
        if(selectedAddress != null) {
            confirmButton.setText("确定");
            addressRow.setVisibility(View.VISIBLE);
            userText.setText(selectedAddress.getUser());
            phoneText.setText(selectedAddress.getPhone());
            addressText.setText(selectedAddress.getAddress());
        }
    }

    @Event(R.id.addressrow)
    private void onAddressClick(View v) {
        Navigator.getInstance().toAddressChoise();
    }

    @Event(R.id.confirm)
    private void onConfirmClick(View v) {

        // The check depends on the exact text 确定, which only GiftDetailCallback and
        // showSelectedAddress set.
        if(confirmButton.getText().toString().equals("确定")) {

            // 点击确定，收件地址确定并使用该地址发送领取礼包请求
            if (selectedAddress == null) {
                showToast("请选择一个收货地址");
            } else {
                ApiRequests.claimGift(String.valueOf(selectedAddress.getId()), giftId, new GiftConfirmCallback(this));
            }
        } else {
            // 选择收货地址
            Navigator.getInstance().toAddressChoise();
        }

    }

    @Event(R.id.cancel)
    private void onCancelClick(View v) {
        finish();
    }

}
