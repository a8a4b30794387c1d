/*
 * Return request form for one order line. onCreate reads the line, fills in earlier answers when
 * the line is already waiting_return, and requests the allowed causes and couriers. Cause and
 * courier are chosen in ReturnReasonActivity, which gets the rows and the current key and sends
 * back the new key. showReturnInfo then looks up the display text for both keys. Photos come from
 * an action sheet, and submit sends the line id, both keys, the tracking number, the remarks and
 * the photo files.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrora.cellar.adapter.ImageGridAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.bean.businessbean.ReturnInfoBean;
import com.fenrora.cellar.view.CommonGridView;
import com.sunnever.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 申请退货. Started with the order line as the Serializable extra "good_item"; a line that is
 * already waiting_return is edited, its earlier answers filled in.
 */
@ContentView(R.layout.activity_applyreturn)
public class ApplyReturnActivity extends BusinessBaseActivity {
    @ViewInject(R.id.reasonTV)
    TextView reasonText;
    @ViewInject(R.id.companyTV)
    TextView companyText;
    @ViewInject(R.id.tradeNoET)
    EditText tradeNoEdit;
    @ViewInject(R.id.remarksET)
    EditText remarksEdit;
    @ViewInject(R.id.photoGrid)
    CommonGridView photoGrid;

    /**
     * The order line from the "good_item" extra; its line id keys both the info request and the
     * submit.
     */
    OrderDetailBean.ItemInfoEntity item;
    /**
     * Cause and courier rows; null until set from outside this class, and while null the two
     * pickers do nothing.
     */
    ReturnInfoBean returnInfo;
    /**
     * 退货原因 key and 物流 code picked so far; never null, ReturnReasonAdapter compares with them.
     */
    String causeKey = "";
    String companyCode = "";

    /**
     * Photos chosen so far; submit turns each path into a File, in list order.
     */
    List<cn.finalteam.galleryfinal.model.PhotoInfo> photoList = new ArrayList<cn.finalteam.galleryfinal.model.PhotoInfo>();
    ImageGridAdapter imageAdapter;
    cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback galleryCallback = new ApplyReturnGalleryCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("申请退货");

        // The extra must be present, since the state check below dereferences item.
        item = (OrderDetailBean.ItemInfoEntity) getIntent().getSerializableExtra("good_item");
        imageAdapter = new ImageGridAdapter(this);
        imageAdapter.setListener(new ApplyReturnImageDeleteListener(this));
        photoGrid.setAdapter(imageAdapter);

        //修改退货申请
        if ("waiting_return".equals(item.getState())) {
            // Null answers become "" so that causeKey and companyCode keep their never-null rule.
            causeKey = item.getReturned_cause() == null ? "" : item.getReturned_cause();
            companyCode = item.getReturned_company() == null ? "" : item.getReturned_company();
            tradeNoEdit.setText(item.getReturned_code());
            remarksEdit.setText(item.getReturned_remarks());
        }
        ApiRequests.loadReturnInfo("" + item.getLine_id(), new ApplyReturnInfoCallback(this));
    }

    /**
     * Shows the texts of the picked cause and courier.
     */
    void showReturnInfo() {
        // Cause rows keep the key at index 1 and the text at index 0, and courier rows the other
        // way round; an unknown key shows an empty text.
        reasonText.setText(textOf(returnInfo.getCauses(), causeKey, 1, 0));
        companyText.setText(textOf(returnInfo.getCompanies(), companyCode, 0, 1));
    }

    /**
     * Linear search that returns the text of the first row whose key column equals key, or "" when
     * rows is null or nothing matches. For example, rows [["Damaged","2"]] with key "2", keyIndex
     * 1 and textIndex 0 give "Damaged". Every row needs both indexes.
     */
    private static String textOf(List<List<String>> rows, String key, int keyIndex, int textIndex) {
        if (rows != null) {
            for (List<String> row : rows) {
                if (row.get(keyIndex).equals(key)) {
                    return row.get(textIndex);
                }
            }
        }
        return "";
    }

    private void pick(List<List<String>> values, boolean isReason, String selected) {
        if (values == null) {
            return;
        }
        Intent intent = new Intent(this, ReturnReasonActivity.class);
        // The rows are copied into an ArrayList so the whole list can go in as one Serializable
        // extra.
        intent.putExtra(ReturnReasonActivity.VALUE_LIST_KEY, new ArrayList<List<String>>(values));
        intent.putExtra(ReturnReasonActivity.IS_REASON_KEY, isReason);
        intent.putExtra(ReturnReasonActivity.SELECT_STR_KEY, selected);
        startActivityForResult(intent, ReturnReasonActivity.REQUEST_CODE);
    }

    @Event(R.id.reasonTV)
    private void onReasonClick(View v) {
        if (returnInfo != null) {
            pick(returnInfo.getCauses(), true, causeKey);
        }
    }

    @Event(R.id.companyTV)
    private void onCompanyClick(View v) {
        if (returnInfo != null) {
            pick(returnInfo.getCompanies(), false, companyCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReturnReasonActivity answers with its REQUEST_CODE as the result code.
        if (resultCode == ReturnReasonActivity.REQUEST_CODE && data != null) {
            String selected = data.getStringExtra(ReturnReasonActivity.SELECT_STR_KEY);
            // The picker echoes the IS_REASON flag, which tells which of the two keys the answer
            // replaces.
            if (data.getBooleanExtra(ReturnReasonActivity.IS_REASON_KEY, false)) {
                causeKey = selected;
            } else {
                companyCode = selected;
            }
            showReturnInfo();
        }
    }

    @Event(R.id.addPhoto)
    private void onAddPhotoClick(View v) {
        com.baoyz.actionsheet.ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("打开相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ApplyReturnSheetListener(this))
                .show();
    }

    @Event(R.id.submit)
    private void onSubmitClick(View v) {
        // With no photos, a zero-length array is sent.
        File[] photos = new File[photoList.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new File(photoList.get(i).getPhotoPath());
        }
        // Nothing is checked before sending: an unpicked cause or courier goes as an empty string.
        ApiRequests.applyReturn("" + item.getLine_id(), causeKey, companyCode, tradeNoEdit.getText().toString(),
                remarksEdit.getText().toString(), photos, new ApplyReturnSubmitCallback(this));
    }
}
