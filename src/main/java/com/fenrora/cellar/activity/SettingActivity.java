/*
 * Settings screen that shows the installed version, stores the push-message switch through
 * AppPrefs, and offers an update check and a logout confirmation. onCreate injects the views and
 * sets the title before initSettings, which reads the stored preference and then attaches the
 * switch listener.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.UpdateChecker;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.settingsact)
public class SettingActivity extends BusinessBaseActivity {

    @ViewInject(R.id.row_version)
    RowView versionRow;
    @ViewInject(R.id.pushmsg)
    RowView pushMsgRow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        getTitleBar().setTitle("设置");
        initSettings();
    }

    @Override
    public void initSettings() {
        super.initSettings();

        // The version name comes from ToastUtils.getVersionName and is placed after the label.
        versionRow.setRightText(String.format("当前版本号:%s", ToastUtils.getVersionName()));

        // Key "umengpush" defaults to true, so the switch shows as on until a value is stored. The
        // stored value is applied before the listener below is attached.
        pushMsgRow.setChecked(AppPrefs.getBoolean("umengpush", true));
        pushMsgRow.setOnCheckedListener(new PushSwitchCheckListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Event(R.id.rllyfeedback)
    private void onUpdateCheckClick(View v) {
        // The row with id rllyfeedback runs an update check through UpdateChecker.
        UpdateChecker.getInstance(true).updateSilently();
    }


    @Event(R.id.btn_logout)
    private void onLogoutClick(View v) {
        // Logout happens only through SettingExitDialogListener after the user confirms.
        ConfirmDialog.showMessage("你确定要退出登录吗?", new SettingExitDialogListener(this));
    }


}
