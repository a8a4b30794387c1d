/*
 * Withdrawal form that shows an optional transfer threshold from the "limit" extra and submits the
 * entered amount, with the result handled by WalletMoneyFillCallback.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Withdrawal screen. It sends the typed amount to withdrawWallet.
 */
@ContentView(R.layout.walletfill)
public class WalletMoneyFillActivity extends BusinessBaseActivity {

    //<editor-fold desc="专用控件">
    @ViewInject(R.id.getmoney)
    EditText amountEdit;
    @ViewInject(R.id.info)
    TextView infoView;
    //</editor-fold>
    private String limit = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle("钱包提现");
        // A missing extra leaves limit without text, and the notice below is then skipped.
        limit = getExtraString("limit");
        // The notice is filled in only when a limit was passed; otherwise infoView keeps its
        // layout text.
        if (StringUtils.isNotEmpty(limit)) {
            infoView.setText(String.format("* 提现金额超过%s元将转账到银行卡，请确保银行账户信息准确", limit));//设置提示文本
        }
    }





    @Event(R.id.submit)
    private void onSubmitClick(View v) {
        // Only emptiness is checked here; the text is sent as typed, with no number parsing or
        // range check in this method.
        if(!StringUtils.isNotEmpty(amountEdit.getText().toString())){
            showToast("请输入金额");
        }else{
            ApiRequests.withdrawWallet(amountEdit.getText().toString(),new WalletMoneyFillCallback(this));
        }

    }

}
