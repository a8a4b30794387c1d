// Stand-in for UMeng analytics (not served): MobclickAgent; records nothing.
package com.umeng.a;

import android.content.Context;

public class g {
    /** onResume */
    public static void b(Context context) {
    }

    /** onPause */
    public static void a(Context context) {
    }

    /** reportError */
    public static void a(Context context, Throwable e) {
    }
}
