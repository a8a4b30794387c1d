/*
 * Shows and edits the current user's profile. loadData requests the user info, and bindUserInfo
 * fills the nickname and phone fields and the referrer row. The top-bar save button gets a
 * listener that holds this activity, and saveUserInfo sends a new Userinfo carrying only the
 * edited nickname and phone. A separate click opens the referee screen only when the user may
 * change their referrer, and the logout row calls AppEnter.logout.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.view.View;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.Userinfo;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.RowView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.meactivity)
public class MeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.row_nickname)
    RowView nicknameRow;
    @ViewInject(R.id.row_recommand)
    RowView recommendRow;
    @ViewInject(R.id.row_phone)
    RowView phoneRow;

    private Userinfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopbar();
        getTopBar().setTitle(getString(R.string.tab_text_me));
        getTopBar().setRightText(getString(R.string.btn_text_save));
        getTopBar().setRightClickListener(new MeClickListener(this));
        loadData();
    }

    void bindUserInfo(Userinfo userinfo) {
        // Stored so that later clicks can check isCan_edit_parent.
        this.userInfo = userinfo;
        if (userInfo != null && userInfo.isCan_edit_parent()) {
            // This is the only place in the class that changes the recommend row's visibility.
            recommendRow.setVisibility(View.VISIBLE);
        }

        // An empty nickname shows as an empty field, like the phone. saveUserInfo reads this
        // field back, so whatever is shown here is what gets sent.
        nicknameRow
                .getEditText()
                .setText(
                        StringUtils.isNotEmpty(userinfo.getNickname()) ? userinfo
                                .getNickname() : "");

        if (userinfo.getParent() != null) {
            // Shows the referrer's name, or the "none" text when the parent has no name. When
            // there is no parent, the row keeps its previous text.
            recommendRow
                    .setRightText(StringUtils.isNotEmpty(userinfo.getParent().getName()) ? userinfo
                            .getParent().getName() : getString(R.string.msg_none));
        }
        phoneRow.getEditText().setText(
                StringUtils.isNotEmpty(userinfo.getPhone()) ? userinfo.getPhone()
                        : "");
    }


    @Override
    public void loadData() {
        super.loadData();
        ApiRequests.loadUserInfo(new MeUserInfoCallback(this));
    }

    @Event(R.id.title_save_btn)
    private void onRefereeClick(View v) {
        // Same permission check as in bindUserInfo. Until the user info arrives, userInfo is null
        // and the click does nothing.
        if (userInfo != null && userInfo.isCan_edit_parent()) {
            Navigator.getInstance().toReferee();
        }
    }


    final void saveUserInfo() {
        // A fresh object carries only the nickname and phone, so no other field of the loaded
        // userInfo is sent.
        Userinfo userinfo = new Userinfo();
        userinfo.setNickname(nicknameRow.getEditText().getText().toString());
        userinfo.setPhone(phoneRow.getEditText().getText().toString());
        ApiRequests.updateUserInfo(userinfo, new MeUpdateCallback(this));
    }


    @Event(R.id.user_logout)
    private void onLogoutClick(View v) {
        AppEnter.logout();
    }
}
