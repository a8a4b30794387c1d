// Stand-in for xUtils3 (not served): entry point x (Ext setup, view injection, HTTP, database).
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

public final class x {
    private static Application app;
    private static boolean debug;
    private static final ViewInjector VIEW_INJECTOR = new ViewInjector();
    private static final HttpManager HTTP_MANAGER = new HttpManager();

    private x() {
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Null before Ext.init in this stub; xUtils3 instead throws a RuntimeException there.
     */
    public static Application app() {
        return app;
    }

    public static ViewInjector view() {
        return VIEW_INJECTOR;
    }

    public static HttpManager http() {
        return HTTP_MANAGER;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application app) {
            x.app = app;
        }

        public static void setDebug(boolean debug) {
            x.debug = debug;
        }
    }
}
