// Stand-in for UMeng social (not served): platform keys, kept and not used.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
