// Stand-in for UMeng social (not served): a share reports done; opening the share board clicks its first platform.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** The content (withText, withTitle, withTargetUrl, withMedia) goes nowhere: the share just reports done. */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void share() {
        // No content is sent and no share screen opens. The callback always gets onResult on the
        // main thread and never onError or onCancel, whereas UMeng hands the content to the chosen
        // platform's app.
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener != null) {
            UMShareAPI.post(new Runnable() {
                public void run() {
                    listener.onResult(target);
                }
            });
        }
    }

    public void open() {
        final ShareBoardlistener listener = boardListener;
        final SHARE_MEDIA first = displayList != null && displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
        if (listener != null) {
            UMShareAPI.post(new Runnable() {
                public void run() {
                    listener.onclick(new SnsPlatform(), first);
                }
            });
        }
    }
}
