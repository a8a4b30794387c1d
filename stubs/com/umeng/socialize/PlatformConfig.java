// Stand-in for UMeng social (not served): platform keys, taken and not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
