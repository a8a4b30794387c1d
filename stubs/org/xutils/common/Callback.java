// Stand-in for xUtils3 (not served): result callbacks of x.http(); called on the main thread.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback: the error was thrown by onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /** A callback that may take a cached answer; x.http() here keeps no HTTP cache, so it gets only the fresh one. */
    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {
    }

    /** Handed to onCancelled; x.http() here has no cancel, so it is never thrown. */
    class CancelledException extends RuntimeException {
    }
}
