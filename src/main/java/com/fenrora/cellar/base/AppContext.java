/*
 * Holds two process-wide static references. One is the application, set by BaseApp.onCreate. The
 * other is the foreground activity, which BaseFragmentActivity updates in onCreate and onResume.
 */
package com.fenrora.cellar.base;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

public class AppContext {
    private static FragmentActivity currentActivity;
    private static BaseApp app;

    public static void setCurrentActivity(FragmentActivity activity) {
        currentActivity = activity;
    }

    public static FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    protected static BaseApp getApp()
    {
        return app;
    }

    public static void setApp(BaseApp app)
    {
        AppContext.app = app;
    }

    public static Resources getAppResources()
    {
        // Works only after setApp has run. Before that, getApp returns null and this call throws
        // NullPointerException.
        return getApp().getResources();
    }
}
