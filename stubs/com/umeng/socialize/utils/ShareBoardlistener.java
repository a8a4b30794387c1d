// Stand-in for UMeng social (not served): click on a share board entry.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform platformInfo, SHARE_MEDIA platform);
}
