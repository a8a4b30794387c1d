/*
 * Lets the user enter an amount for an order passed in by extra and submit it as a custom payment.
 * Without an order number the screen closes at once. An empty amount opens a confirm dialog;
 * otherwise the amount and order number go to the payment request, with WxCustomPayCallback
 * handling the reply.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.ConfirmDialog;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.wxcustompay)
public class WxCustomPayActivity extends BusinessBaseActivity {



    @ViewInject(R.id.paymoney)
    EditText moneyInput;

    private String orderNo="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        this.getTitleBar().setTitle("");

        orderNo = getExtra("");
        // The return stops creation here after finish, so nothing else runs for a screen with no
        // order.
        if(!StringUtils.isNotEmpty(orderNo)){
            showToast("");
            finish();
            return;
        }

    }


    @Event(R.id.btnSubmit)
    private void onSubmitClick(View v) {

        if (!StringUtils.isNotEmpty(moneyInput.getText().toString())) {

            ConfirmDialog confirmDialog=new ConfirmDialog();
            confirmDialog.showDialog("", "", new WxCustomPayDialogListener(this),false,false);

        } else {
            // The raw input text is sent unchanged, with no numeric check in this method.
            ApiRequests.createO2oPayment(moneyInput.getText().toString(), "", orderNo, new WxCustomPayCallback(this));
        }

    }



}
