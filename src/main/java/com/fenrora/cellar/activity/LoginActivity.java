/*
 * Logs the user in through WeChat. onCreate runs the login button handler at once: if WeChat is
 * installed it requests app authorization, otherwise it shows a toast. A separate path reads the
 * WeChat profile cached in AppEnter.wxInfo and sends it to the server with loginWithWechat.
 * Pressing back ends the screen with RESULT_BACK and still sends the login broadcast. Activity
 * results are forwarded to the share SDK so its login flow can finish.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.WXInfoBean;
import com.fenrora.cellar.constant.Broadcasts;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.api.WxPayManager;
import com.sunnever.app.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户登录
 */
@ContentView(R.layout.login)
public class LoginActivity extends BusinessBaseActivity {
    /**
     * 返回上级
     */
    public static int RESULT_BACK = 101;
    public static int RESULT_OTHER = 102;

    @ViewInject(R.id.wxlogin)
    Button wxLoginButton;
    @ViewInject(R.id.getinfo)
    Button getInfoButton;
    @ViewInject(R.id.logout)
    Button logoutButton;
    @ViewInject(R.id.loginin)
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopbar();
        getTopBar().setTitle("用户登录");
        getTopBar().setLeftClickListener(new LoginCancelClickListener(this));
        // Login starts as soon as the screen opens, without waiting for a tap.
        onLoginButtonClick(loginButton);
    }

    @Event(R.id.wxlogin)
    private void onWxLoginClick(View view) {
        // Starts a WeChat login with no listener, unlike authorizeWx.
        ShareManager.getInstance().login(SHARE_MEDIA.WEIXIN, null);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message handled here triggers a WeChat profile fetch after the base handling.
        ShareManager.getInstance().fetchPlatformInfo(SHARE_MEDIA.WEIXIN);
    }

    @Event(R.id.registration)
    private void onRegisterClick(View v) {
        // Started for a result with request code 0; onActivityResult passes the result on to the
        // share SDK.
        startForResult(getRegisterTarget(), 0);
    }

    @Event(R.id.getinfo)
    private void onGetInfoClick(View view) {
        loginWithWxInfo();
    }

    void loginWithWxInfo() {
        if (AppEnter.wxInfo == null) {
            // Without a cached WeChat profile, no login request is sent.
            showToast("请先微信授权");
        } else {
            WXInfoBean wxInfo = AppEnter.wxInfo;
            // The nickname is stored in preferences before the request, so it is kept even if the
            // login fails.
            AppPrefs.putString("nick_name", wxInfo.getNickname());
            // Profile fields are passed in this order, and the empty string fills the ninth
            // argument.
            ApiRequests.loginWithWechat(wxInfo.getOpenid(),
                    wxInfo.getUnionid(),
                    wxInfo.getNickname(),
                    wxInfo.getHeadimgurl(),
                    wxInfo.getSex(),
                    wxInfo.getProvince(),
                    wxInfo.getCity(),
                    wxInfo.getCountry(), "",
                    new LoginSuccessCallback(this));
        }
    }

    @Event(R.id.loginin)
    private void onLoginButtonClick(View view) {
        // Makes the login button visible, including when this is called from onCreate.
        loginButton.setVisibility(View.VISIBLE);
        // With WeChat missing, only a toast is shown and the auth request is never sent.
        if (!WxPayManager.getInstance().isAvailable()) {
            showToast("对不起,请安装微信才能进行登录");
        } else {
            ApiRequests.authorizeApp(new LoginAppAuthCallback(this));
        }
    }

    final void authorizeWx() {
        // Unlike onWxLoginClick, this passes a listener bound to the activity, which receives the
        // authorization result.
        ShareManager.getInstance().login(SHARE_MEDIA.WEIXIN,
                new LoginWxAuthListener(this));
    }

    @Event(R.id.empty)
    private void onEmptyClick(View view) {
    }

    final void sendLoginBroadcast() {
        // Broadcasts.LOGIN_ACTION is the action that MainTabActivity's receiver listens for.
        sendBroadcast(new Intent(
                Broadcasts.LOGIN_ACTION));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result to complete a login started through ShareManager.
        AppEnter.shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled here; all other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_BACK);
            // The broadcast is also sent on back, so listeners are told even when the user leaves
            // without logging in.
            sendLoginBroadcast();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
