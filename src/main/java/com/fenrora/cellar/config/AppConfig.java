/*
 * Static Weixin keys: PayBase reads the pay app id, and BaseApp.onCreate reads the share app id
 * and secret.
 */
package com.fenrora.cellar.config;

public class AppConfig {
    public static String wxPayAppId = "";
    public static String weixinAppId = "";
    public static String weixinAppSecret = "";
    public static String secondaryKey = "";
    public static String tertiaryKey = "";
}
