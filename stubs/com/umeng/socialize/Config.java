// Stand-in for UMeng social (not served): global switches.
package com.umeng.socialize;

public class Config {
    public static boolean IsToastTip = true;
}
