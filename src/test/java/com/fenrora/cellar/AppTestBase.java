package com.fenrora.cellar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.fenrora.cellar.activity.LoginActivity;
import com.fenrora.cellar.api.AppPrefs;
import com.umeng.socialize.UMShareAPI;

import stubserver.ShopServer;

/**
 * Starts the stand-in shop server for each test class and points the app at it through the
 * "cellar.host" setting, which the Application reads when it starts. Requests finish on worker
 * threads and call back on the main looper, so tests wait with waitUntil.
 */
public abstract class AppTestBase {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("cellar.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen with a WeChat profile (the sign-in stand-in's). */
    public static void signIn(String openid) {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", openid);
        profile.put("unionid", "u-" + openid);
        profile.put("nickname", "用户" + openid);
        profile.put("headimgurl", "/img/avatar.png");
        profile.put("sex", "1");
        profile.put("province", "上海市");
        profile.put("city", "上海市");
        profile.put("country", "中国");
        profile.put("language", "zh_CN");
        UMShareAPI.setProfile(profile);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(login::isFinishing);
        waitUntil(() -> AppPrefs.getString("logined_token", "").length() > 0);
    }

    /** Lets time pass on the main looper (count-downs, delayed posts). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app the way Android does: the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the screen that the app asked for last, checking its class. */
    public static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
            next = shadowOf(app()).getNextStartedActivity();
        }
        Activity activity = start(next);
        assertEquals(expected, activity.getClass());
        return expected.cast(activity);
    }

    private static Activity start(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        String target = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity;
        Class<? extends Activity> cls = Class.forName(target != null ? target : name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
