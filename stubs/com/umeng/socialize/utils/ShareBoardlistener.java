// Stand-in for UMeng social (not served): click on a share board entry (a = onclick).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.a_2;

public interface ShareBoardlistener {
    void a(a_2 platformInfo, SHARE_MEDIA platform);
}
