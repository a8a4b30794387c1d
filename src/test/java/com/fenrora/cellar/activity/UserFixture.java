package com.fenrora.cellar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenrora.cellar.AppTestBase;
import com.fenrora.cellar.OrdersFixture;
import com.fenrora.cellar.api.AppPrefs;
import com.sunnever.app.R;
import com.umeng.socialize.UMShareAPI;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Helpers for the account, wallet, points, settings and O2O tests. */
public abstract class UserFixture extends AppTestBase {

    /** The WeChat profile that the sign-in stand-in hands out next. */
    public static void weChatProfile(String openid, String unionid, String nickname) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openid);
        profile.put("unionid", unionid);
        profile.put("nickname", nickname);
        profile.put("headimgurl", "/img/avatar.png");
        UMShareAPI.setProfile(profile);
    }

    /** Signs in through the login screen as the member with this WeChat unionid (e.g. a seed member). */
    public static void signInAs(String unionid, String nickname) {
        weChatProfile(unionid, unionid, nickname);
        AppPrefs.putString2("logined_token", "");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> login.isFinishing() && AppPrefs.getString("logined_token", "").length() > 0);
    }

    /** Signs in boss, then fan, who takes boss as referee (parent) through the server; fan stays signed in. */
    public static void follower(String boss, String fan) {
        signIn(boss);
        String lucky = OrdersFixture.call("GET", "/api/v1/user/info").getAsJsonObject().get("luck_number").getAsString();
        signIn(fan);
        OrdersFixture.call("POST", "/api/v1/user/update", "parent_lucky_number", lucky);
    }

    /** Starts a screen with the Intent that the app's Navigator builds (extras as key, value pairs). */
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(app(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main tabs on the user centre tab, once its summary has loaded. */
    public static View userCentre() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_btn_ucenter).performClick();
        idleFor(100);
        View uc = main.getSupportFragmentManager().findFragmentByTag("UserCenterFragment").getView();
        waitUntil(() -> ((android.widget.TextView) uc.findViewById(R.id.name)).length() > 0);
        return uc;
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the app's confirm dialog (dialog_style_1), once it shows. */
    public static String dialogText() {
        waitUntil(() -> confirmDialog() != null);
        return ((android.widget.TextView) confirmDialog().findViewById(R.id.content)).getText().toString();
    }

    /** The newest confirm dialog that shows (a loading dialog may have come after it). */
    static Dialog confirmDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(R.id.content) != null) return d;
        }
        return null;
    }

    /** Taps a button of the app's confirm dialog: R.id.btn_confirm or R.id.btn_cancel. */
    public static void tapDialog(int button) {
        waitUntil(() -> confirmDialog() != null);
        confirmDialog().findViewById(button).performClick();
        idleFor(100);
    }
}
