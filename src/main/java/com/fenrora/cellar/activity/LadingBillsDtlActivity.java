/*
 * Shows one pickup voucher, passed in as the serializable "item" extra, and lets the user redeem
 * it to a chosen address. initView fills the cover, name, validity range, number and source date
 * from the voucher. The address chooser returns through onActivityResult. Once an address is
 * chosen, the confirm button's label changes, so the next press submits the redemption instead of
 * opening the chooser again.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;
import com.fenrora.cellar.util.DateUtils;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ladingbillsdtl)
public class LadingBillsDtlActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        getTitleBar().setTitle("提货券");

        // Read before initView, which dereferences it, so the extra must be present.
        bill = (LadingBillsBean) getIntent().getSerializableExtra("item");

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        ImageLoader.getInstance().displayFallback(goodsImage, ApiUrls.resolveUrl(bill.getCover()));
        nameText.setText(bill.getName());
        validDateText.setText(String.format("有效期:%s-%s",DateUtils.format(bill.getStart_date(),"yyyy-MM-dd"),DateUtils.format(bill.getEnd_date(),"yyyy-MM-dd")));
        codeText.setText(String.format("编号:%s",bill.getFlow_id()));
        sourceText.setText(String.format("来源:%s 购买",DateUtils.format(bill.getSource_transfer_date(),"yyyy-MM-dd")));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @ViewInject(R.id.addressrow)
    LinearLayout addressRow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 replaces the address, and data must then carry the item extra. Any
        // other result keeps the previous choice, and refreshAddress runs either way.
        if(resultCode==1){
            selectedAddress = (AddressItemBean) data.getExtras().getSerializable("item");
        }
        refreshAddress();
    }

    private AddressItemBean selectedAddress;

    /**
     * With no address chosen, nothing changes: the button keeps its layout label and the row stays
     * as laid out.
     */
    private void refreshAddress(){
        if(selectedAddress!=null){
            // onConfirmClick checks for this exact label to choose between redeeming and opening
            // the chooser.
            confirmBtn.setText("确定");
            addressRow.setVisibility(View.VISIBLE);
            userText.setText(selectedAddress.getUser());
            phoneText.setText(selectedAddress.getPhone());
            addressText.setText(selectedAddress.getAddress());
        }
    }

    @Event(R.id.addressrow)
    private void onAddressRowClick(View view){
        Navigator.getInstance().toAddressChoise();
    }

    @Event(R.id.confirm)
    private void onConfirmClick(View view){
        // The button text acts as state. With the confirm label, the redemption is sent; otherwise
        // the chooser opens.
        if(confirmBtn.getText().toString().equals("确定")) {
            if(selectedAddress==null){
                showToast("请选择一个收货地址");
                return;
            }
            // Both ids are sent as strings, built with String.valueOf.
            ApiRequests.takeLadingBill(String.valueOf(selectedAddress.getId()), String.valueOf(bill.getId()), new LadingBillsDtlCallback(this));
        }else{
            Navigator.getInstance().toAddressChoise();
        }
    }

    @Event(R.id.back)
    private void onBackClick(View view){
        finish();
    }

    /**
     * Set once in onCreate from the launch intent.
     */
    private LadingBillsBean bill;

    @ViewInject(R.id.user)
    TextView userText;

    @ViewInject(R.id.phone)
    TextView phoneText;

    @ViewInject(R.id.address)
    TextView addressText;

    @ViewInject(R.id.confirm)
    Button confirmBtn;

    @ViewInject(R.id.goodsimg)
    ImageView goodsImage;

    @ViewInject(R.id.name)
    TextView nameText;

    @ViewInject(R.id.vdate)
    TextView validDateText;

    @ViewInject(R.id.code)
    TextView codeText;

    @ViewInject(R.id.src)
    TextView sourceText;
}
