// Stand-in for UMeng push (not served): UMessage, a push message.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
}
