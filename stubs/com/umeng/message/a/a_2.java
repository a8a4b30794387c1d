// Stand-in for UMeng push (not served): UMessage, a push message (n = title, o = text).
package com.umeng.message.a;

public class a_2 {
    public String n;
    public String o;
}
