/*
 * Handler that holds its target only through a WeakReference and passes each message, with the
 * target, to handleResult. Once the target has been collected, messages are silently dropped, so a
 * queued message cannot keep the target alive. The one-argument constructor uses the creating
 * thread's Looper, and the other takes an explicit Looper.
 */
package com.fenrora.cellar.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler
{
    private final WeakReference<T> weakTarget;

    public WeakHandler(T target)
    {
        this.weakTarget = new WeakReference<>(target);
    }

    public WeakHandler(T target, Looper looper)
    {
        super(looper);
        this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Read once into a local so the referent cannot be cleared between the null check and the
        // call.
        T referent = weakTarget.get();
        if (referent != null)
        {
            this.handleResult(referent, msg);
        }
    }

    public abstract void handleResult(T target, Message msg);
}
