// Stand-in for UMeng social (not served): WeChat sign-in; authorises at once and answers the profile a test or the start command hands in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static Map<String, String> profile;
    private final EnumSet<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The WeChat user profile (keys sex, openid, unionid, city, country, headimgurl, language, province, nickname); null = none. */
    public static void setProfile(Map<String, String> userProfile) {
        profile = userProfile == null ? null : new HashMap<String, String>(userProfile);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.add(platform);
        final Map<String, String> map = new HashMap<String, String>();
        if (profile != null) {
            for (String key : new String[]{"openid", "unionid"}) {
                if (profile.containsKey(key)) {
                    map.put(key, profile.get(key));
                }
            }
        }
        post(new Runnable() {
            public void run() {
                listener.onComplete(platform, 0, map);
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> map = profile == null ? null : new HashMap<String, String>(profile);
        post(new Runnable() {
            public void run() {
                if (map == null) {
                    listener.onError(platform, 2, new IllegalStateException("no profile"));
                } else {
                    listener.onComplete(platform, 2, map);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.remove(platform);
        post(new Runnable() {
            public void run() {
                listener.onComplete(platform, 1, new HashMap<String, String>());
            }
        });
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /**
     * This does nothing, because each result is already posted to the main thread. UMeng needs
     * this call from the activity before it can deliver the sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
