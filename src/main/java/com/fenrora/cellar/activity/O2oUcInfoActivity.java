/*
 * Edits the merchant profile and its shop photos. initView backs a photo grid with editBeans, and
 * tapping a cell goes through O2oUcInfoItemClickListener. showImagePicker offers the album or the
 * camera, and picked images arrive at imageSelectCallback. initData loads the current shop info
 * through O2oUcInfoShopCallback. Submitting sends the contact name, the phone and the upload ids
 * of the photo entries in one updateO2oShopInfo call.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrora.cellar.adapter.EditOrderAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.logicbean.O2oEditBean;
import com.fenrora.cellar.bean.logicbean.O2oShopinfoBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.CommonGridView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商家资料
 */
@ContentView(R.layout.o2oucinfo)
public class O2oUcInfoActivity extends BusinessBaseActivity {
    @ViewInject(R.id.shopimagelist)
    CommonGridView shopImageGrid;
    @ViewInject(R.id.company)
    EditText companyEdit;
    @ViewInject(R.id.address)
    EditText addressEdit;
    @ViewInject(R.id.contact_name)
    EditText contactNameEdit;
    @ViewInject(R.id.phone)
    EditText phoneEdit;
    @ViewInject(R.id.row_jstongd)
    EditText settleChannelEdit;
    @ViewInject(R.id.et_shopnumber)
    EditText shopNumberEdit;
    @ViewInject(R.id.et_tuig)
    EditText tuigEdit;
    @ViewInject(R.id.et_getlucknumber)
    EditText unionLuckyNumberEdit;
    @ViewInject(R.id.et_billlimit)
    EditText billLimitEdit;

    EditOrderAdapter shopImageAdapter;

    O2oShopinfoBean shopInfo;
    /**
     * The same list object is handed to the grid adapter in initView, and submitShopInfo later
     * reads upload ids from it.
     */
    List<O2oEditBean> editBeans=new ArrayList<O2oEditBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("商家资料");
        initView();
        initData();
    }




    /**
     * Entries with an empty upload id, such as the blank entry added in initView, are skipped. For
     * ids "12", "", "7" the request gets 12 and 7. A non-numeric id makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void submitShopInfo() {

        List<Integer> uploadIds=new ArrayList<Integer>();
        for (int i=0;i<editBeans.size();i++){
            if (StringUtils.isNotEmpty(editBeans.get(i).getUploadId())){
                uploadIds.add(Integer.valueOf(editBeans.get(i).getUploadId()));
            }
        }

        // Only the contact and phone fields are read here; the other edit fields are not sent, and
        // null goes in place of the lucky-number list.
        ApiRequests.updateO2oShopInfo(
                contactNameEdit.getText().toString(),
                phoneEdit.getText().toString(),
                uploadIds,
                null,new O2oUcInfoSaveCallback(this));
    }


    @Event(R.id.submit)
    private void onSubmitClick(View view)
    {

        submitShopInfo();

    }


    @Override
    public void initView() {
        super.initView();


        shopImageAdapter  = new EditOrderAdapter(this);

        // One empty entry is added before the list reaches the adapter, so the grid starts with
        // one cell.
        editBeans.add(new O2oEditBean());
        shopImageAdapter.setEntries(editBeans);

        shopImageGrid.setAdapter(shopImageAdapter);
        shopImageGrid.setOnItemClickListener(new O2oUcInfoItemClickListener(this));
    }


    @Override
    public void initData() {
        super.initData();
        ApiRequests.loadO2oShopInfo(new O2oUcInfoShopCallback(this));
    }

    /**
     * Built during field initialisation with a reference to this activity, before onCreate runs.
     */
    cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback imageSelectCallback = new O2oUcInfoPickCallback(this);

    /**
     * 图片选择器
     */
    final void showImagePicker() {
        // The buttons are album and then camera, and O2oUcInfoPhotoChooserListener receives the
        // choice. Cancel or a tap outside closes the sheet.
        com.baoyz.actionsheet.ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("打开相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new O2oUcInfoPhotoChooserListener(this))
                .show();

    }



}
