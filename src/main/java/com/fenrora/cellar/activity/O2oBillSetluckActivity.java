/*
 * Lets the user enter three lucky numbers for the O2O statement and saves them along with the
 * shop's existing data. initData asks the server for the shop info through O2oBillSetluckCallback.
 * Submitting reads the three fields and turns each stored shop photo into an upload id. It then
 * sends contact, phone, ids and numbers in one updateO2oShopInfo call, answered by
 * O2oBillSaveCallback.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.logicbean.O2oShopinfoBean;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 下单抽奖号设置
 */
@ContentView(R.layout.activity_o2obillsetluck)
public class O2oBillSetluckActivity extends BusinessBaseActivity {
    @ViewInject(R.id.luck1)
    EditText luck1Edit;
    @ViewInject(R.id.luck2)
    EditText luck2Edit;
    @ViewInject(R.id.luck3)
    EditText luck3Edit;

    O2oShopinfoBean shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("O2O对账单");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void initData() {
        super.initData();
        ApiRequests.loadO2oShopInfo(new O2oBillSetluckCallback(this));
    }

    @Event(R.id.submit)
    private void onSubmitClick(View view)
    {
        // The numbers go in field order luck1, luck2, luck3, and an empty field is sent as an
        // empty string rather than left out.
        List<String> serials=new ArrayList<String>();
        serials.add(luck1Edit.getText().toString());
        serials.add(luck2Edit.getText().toString());
        serials.add(luck3Edit.getText().toString());


        List<Integer> uploadIds=new ArrayList<Integer>();
        // shopInfo is filled by O2oBillSetluckCallback; until it has loaded nothing is sent.
        if (shopInfo == null)
            return;
        for (int i=0;i<shopInfo.getShop_photos().size();i++){
            // The first element of each photo entry holds the id as a boxed Double, so it is
            // unboxed and then truncated: 17.0 becomes 17.
            int uploadId=(int)(double)shopInfo.getShop_photos().get(i).get(0);
            uploadIds.add(uploadId);
        }

        // Contact, phone and photo ids are sent back exactly as they were loaded, so this screen
        // changes only the lucky numbers.
        ApiRequests.updateO2oShopInfo(
                shopInfo.getContact(),
                shopInfo.getPhone(),
                uploadIds,
                serials,new O2oBillSaveCallback(this));
    }

}
