/*
 * Gives activities a UI-thread TaskRunner and a background TaskRunner, each created lazily. Every
 * send helper is forwarded to a HandlerUtils post method. The activity acts as its own
 * MessageCallback, so createUiTask and createBackgroundTask receive this, and subclasses react by
 * overriding the empty onSuccess, onFailure, onRetry and onCancel hooks. onDestroy clears both
 * handlers before the base class cleanup runs.
 */
package com.fenrora.cellar.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenrora.cellar.util.HandlerUtils;

public abstract class HandlerActivity extends BaseFragmentActivity implements MessageCallback
{
    public HandlerActivity()
    {
    }


    private TaskRunner mainHandler;

    /**
     * Created on the first call and reused afterwards.
     */
    public TaskRunner getMainHandler()
    {
        if (this.mainHandler == null)
        {
            this.mainHandler = HandlerUtils.createUiTask(this);
        }

        return this.mainHandler;
    }

    private TaskRunner backgroundHandler;


    public TaskRunner getBackgroundHandler()
    {
        if (this.backgroundHandler == null)
        {
            // Created only when first requested, so activities without background work never build
            // one.
            this.backgroundHandler = HandlerUtils.createBackgroundTask(this);
        }

        return this.backgroundHandler;
    }

    /**
     * Empty default callbacks; subclasses override only the ones they need.
     */
    @Override
    public void onSuccess(Message message)
    {
    }

    @Override
    public void onSuccess(Message message, int taskId)
    {

    }


    @Override
    public void onFailure(Message message, int errorCode)
    {
    }


    @Override
    public void onFailure(Message message)
    {
    }

    @Override
    public void onRetry(Message message)
    {

    }

    @Override
    public void onCancel(Message message)
    {

    }


    /**
     * The target handler is passed in, so these helpers work with either runner or any other
     * Handler.
     */
    public void sendMessage(Handler handler, Message message)
    {
        HandlerUtils.postUniqueMessage(handler, message);
    }

    public void sendEmptyMessage(Handler handler, int operationToken)
    {
        HandlerUtils.postUniqueEmptyMessage(handler, operationToken);
    }

    public void sendMessageWithObject(Handler handler, int operationToken, Object someObject)
    {
        HandlerUtils.postUniqueMessageWithObject(handler, operationToken, someObject);
    }

    public void sendMessageWithBundle(Handler handler, int operationToken, Bundle data)
    {
        HandlerUtils.postUniqueMessageWithBundle(handler, operationToken, data);
    }

    public void sendMessageWithArgs(Handler handler, int operationToken, int arg1, int arg2)
    {
        HandlerUtils.postUniqueMessageWithArgs(handler, operationToken, arg1, arg2);
    }

    public void sendMessageWithArgsBundle(Handler handler, int operationToken, int arg1, int arg2, Bundle data)
    {
        HandlerUtils.postUniqueMessageWithArgsAndBundle(handler, operationToken, arg1, arg2, data);
    }


    public void sendMessageWithArgsObject(Handler handler, int operationToken, int arg1, int arg2, Object someObject)
    {
        HandlerUtils.postUniqueMessageWithArgsAndObject(handler, operationToken, arg1, arg2, someObject);
    }

    public void sendDelayedMessage(Handler handler, int operationToken, long millis)
    {
        HandlerUtils.postUniqueDelayedMessage(handler, operationToken, millis);
    }

    public void sendDelayedObject(Handler handler, int operationToken, Object someObject, long millis)
    {
        HandlerUtils.postUniqueDelayedMessageWithObject(handler, operationToken, someObject, millis);
    }

    public void sendDelayedArgsObject(Handler handler, int operationToken, int arg, Object someObject, long millis)
    {
        HandlerUtils.postUniqueDelayedMessageWithArgs(handler, operationToken, arg, someObject, millis);
    }


    public void postDelayed(Handler handler, Runnable runner, long miliseconds)
    {
        HandlerUtils.postDelayedRunnable(handler, runner, miliseconds);
    }


    @Override
    public void onDestroy()
    {
        // Either handler may still be null if it was never requested. Both go to HandlerUtils in
        // one array before super.onDestroy runs.
        HandlerUtils.clearHandlers(new Handler[]{mainHandler, backgroundHandler});

        super.onDestroy();
    }
}
