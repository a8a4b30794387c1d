// Stand-in for UMeng update (not served): UpdateResponse (c_4 = version, b = update log).
package com.umeng.update;

public class o {
    public String c_4;
    public String b;
}
