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

    /** onCache is only called for a cached answer; x.http() here keeps no HTTP cache. */
    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {
        boolean onCache(ResultType result);
    }

    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
