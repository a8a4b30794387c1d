/*
 * Creates TaskRunner instances bound either to the main looper or to one lazily started background
 * HandlerThread. It also provides helpers that post Messages or Runnables only after removing
 * pending ones with the same what code or the same runnable, so each new post replaces the one
 * still waiting. Every helper that takes a single Handler does nothing when that handler is null.
 */
package com.fenrora.cellar.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.fenrora.cellar.base.MessageCallback;
import com.fenrora.cellar.base.TaskRunner;
import com.fenrora.cellar.base.TaskRunner.ThreadMode;

import java.util.ArrayList;

public class HandlerUtils {
    /**
     * This field is shared by every background TaskRunner created through this class.
     */
    private static HandlerThread handlerThread;

    // Lazily starts one shared background thread and returns its looper
    public static <T> Looper createThreadLooper(T t) {
        if (handlerThread == null) {
            // The thread is named after the class of the first caller, and later callers share it
            // whatever their class.
            handlerThread = new HandlerThread(t.getClass().getSimpleName(), threadPriority());
            handlerThread.start();
        }
        // HandlerThread.getLooper blocks until the started thread has prepared its looper.
        return handlerThread.getLooper();
    }

    public static int threadPriority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    public static <T extends MessageCallback> TaskRunner<T> createUiTask(T t) {
        // The UI variants use the main looper, while the background variants below use the shared
        // thread's looper.
        return new TaskRunner(t, Looper.getMainLooper(), ThreadMode.UI);
    }

    public static <T extends MessageCallback> TaskRunner<T> createBackgroundTask(T t) {
        return new TaskRunner(t, createThreadLooper(t), ThreadMode.BackProcess);
    }

    public static <T extends MessageCallback> TaskRunner<T> createCustomUiTask(T t) {
        return new TaskRunner(t, Looper.getMainLooper(), ThreadMode.CustomUI);
    }

    public static <T extends MessageCallback> TaskRunner<T> createCustomUiTaskWithId(T t, int id) {
        return new TaskRunner(t, Looper.getMainLooper(), ThreadMode.CustomUI, id);
    }

    public static <T extends MessageCallback> TaskRunner<T> createCustomBackgroundTask(T t) {
        return new TaskRunner(t, createThreadLooper(t), ThreadMode.CustomBackGround);
    }

    public static <T extends MessageCallback> TaskRunner<T> createCustomBackgroundTaskWithId(T t, int id) {
        return new TaskRunner(t, createThreadLooper(t), ThreadMode.CustomBackGround, id);
    }

    public static void postUniqueMessage(Handler handler, Message message) {
        if (handler != null) {
            // removeMessages drops every pending message with this what code, whatever its
            // arguments or object.
            handler.removeMessages(message.what);
            handler.sendMessage(message);
        }
    }

    public static void postUniqueEmptyMessage(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
            // obtainMessage takes a pooled Message that already targets this handler, so
            // sendToTarget needs no handler argument.
            handler.obtainMessage(what).sendToTarget();
        }
    }

    public static void postUniqueMessageWithObject(Handler handler, int what, Object object) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.obtainMessage(what, object).sendToTarget();
        }
    }

    public static void postUniqueMessageWithBundle(Handler handler, int what, Bundle bundle) {
        if (handler != null) {
            handler.removeMessages(what);
            Message msg = handler.obtainMessage(what);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public static void postUniqueMessageWithArgs(Handler handler, int what, int arg1, int arg2) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.obtainMessage(what, arg1, arg2).sendToTarget();
        }
    }

    public static void postUniqueMessageWithArgsAndBundle(Handler handler, int what, int arg1, int arg2, Bundle bundle) {
        if (handler != null) {
            handler.removeMessages(what);
            Message msg = handler.obtainMessage(what, arg1, arg2);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public static void postUniqueMessageWithArgsAndObject(Handler handler, int what, int arg1, int arg2, Object object) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.obtainMessage(what, arg1, arg2, object).sendToTarget();
        }
    }

    public static void postUniqueDelayedMessage(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendMessageDelayed(handler.obtainMessage(what), delayMillis);
        }
    }

    public static void postUniqueDelayedMessageWithObject(Handler handler, int what, Object object, long delayMillis) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendMessageDelayed(handler.obtainMessage(what, object), delayMillis);
        }
    }

    /**
     * Despite the name, only arg1 is taken from the caller; arg2 is always -1.
     */
    public static void postUniqueDelayedMessageWithArgs(Handler handler, int what, int arg1, Object object, long delayMillis) {
        if (handler != null) {
            handler.removeMessages(what);
            handler.sendMessageDelayed(handler.obtainMessage(what, arg1, -1, object), delayMillis);
        }
    }

    public static void postDelayedRunnable(Handler handler, Runnable run, long delayMillis) {
        if (handler != null) {
            // Removing the runnable first restarts the timer. With a 500 ms delay, two calls 100
            // ms apart run it once, 500 ms after the second call.
            handler.removeCallbacks(run);
            handler.postDelayed(run, delayMillis);
        }
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public static void removeRunnable(Handler handler, Runnable run) {
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    public static void removeAllCallbacks(Handler handler) {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void clearHandlers(Handler... handlers) {
        for (Handler handler : handlers) {
            removeAllCallbacks(handler);
        }
    }

    public static void clearHandlerList(ArrayList<? extends Handler> arrayList) {
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                removeAllCallbacks(arrayList.get(i));
            }
            // The list is emptied after its handlers are cleared.
            arrayList.clear();
        }
    }
}
