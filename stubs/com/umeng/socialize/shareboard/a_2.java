// Stand-in for UMeng social (not served): SnsPlatform, the share board entry that was clicked.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class a_2 {
    public final SHARE_MEDIA platform;

    public a_2(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
