/*
 * Shows and edits the bank account fields of the user's profile. loadData fetches the user info,
 * and bindUserInfoToUI puts the five bank values into RowViews. The bank row and the city row open
 * pickers through their click listeners. The title bar's save text calls submitBankInfo, which
 * reads the rows back and sends them with updateBankInfo.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.Userinfo;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 银行账户: the bank account that withdrawals are transferred to. The bank comes from a list, the
 * city from the region picker.
 */
@ContentView(R.layout.bankinfo)
public class BankInfoActivity extends BusinessBaseActivity {

    @ViewInject(R.id.bank_account_name)
    RowView accountNameView;
    @ViewInject(R.id.bank_name)
    RowView bankNameView;
    @ViewInject(R.id.bank_branch_name)
    RowView branchNameView;
    @ViewInject(R.id.bank_account_no)
    RowView accountNoView;
    @ViewInject(R.id.bank_city)
    RowView bankAreaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("银行账户");
        getTitleBar().setRightText("保存");
        // Saving starts only from this title-bar text; no field is validated before the request.
        getTitleBar().setRightClickListener(new BankInfoSaveClickListener(this));

        bankNameView.setOnClickListener(new BankInfoSelectListener(this));
        bankAreaView.setOnClickListener(new ShowBankPickerListener(this));
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // UserInfoLoadCallback receives the profile.
        ApiRequests.loadUserInfo(new UserInfoLoadCallback(this));
    }

    final void bindUserInfoToUI(Userinfo userinfo) {
        accountNameView.setValue(userinfo.getBank_account_name());
        bankNameView.setValue(userinfo.getBank_name());
        branchNameView.setValue(userinfo.getBank_branch_name());
        accountNoView.setValue(userinfo.getBank_account_no());
        bankAreaView.setValue(userinfo.getBank_city());
    }

    /**
     * Sends the five bank fields as shown on screen.
     */
    final void submitBankInfo() {
        // The new Userinfo carries only the five bank fields; every other field stays at its
        // default when sent.
        Userinfo userinfo = new Userinfo();
        userinfo.setBank_account_name(accountNameView.getEditText().getText().toString());
        // Bank and city are picked, so their values come from the dropdown text rather than from
        // an edit field.
        userinfo.setBank_name(bankNameView.getDropdownText());
        userinfo.setBank_branch_name(branchNameView.getEditText().getText().toString());
        userinfo.setBank_account_no(accountNoView.getEditText().getText().toString());
        userinfo.setBank_city(bankAreaView.getDropdownText());
        ApiRequests.updateBankInfo(userinfo, new UserInfoSaveCallback(this));
    }
}
