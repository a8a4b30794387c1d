// Stand-in for UMeng update (not served): UmengUpdateListener; status 0 = new version, 1 = none, 2 = no wifi, 3 = timeout.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse updateInfo);
}
