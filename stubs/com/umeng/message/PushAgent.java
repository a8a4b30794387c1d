// Stand-in for UMeng push (not served): keeps the enabled flag and the message handler; delivers nothing by itself.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private boolean enabled;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        // This only sets the flag, whereas the UMeng SDK also registers the device for push
        // messages.
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
