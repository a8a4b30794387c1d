// Stand-in for the WeChat SDK (not served): WeChat's answer (errCode 0 = ok, -1 = error, -2 = user cancelled).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
