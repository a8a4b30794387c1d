/*
 * Carries one share's content from ShareManager.shareToBoard to the board click. A WEIXIN pick
 * shares directly through the SDK with owner.shareListener as callback, and any other pick goes to
 * shareToTimeline.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener implements ShareBoardlistener {


    final ShareManager owner;

    final String imagePath;

    final String content;

    final String title;

    final String targetUrl;

    ShareBoardClickListener(ShareManager owner, String imagePath, String content, String title, String targetUrl) {
        this.owner = owner;
        this.imagePath = imagePath;
        this.content = content;
        this.title = title;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onclick(com.umeng.socialize.shareboard.SnsPlatform platformInfo, com.umeng.socialize.bean.SHARE_MEDIA platform) {

        if (platform == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN) {

            // With an empty imagePath no media is attached, and empty content falls back to the
            // fixed "@扫盈" text.
            com.umeng.socialize.media.UMImage uMImage = StringUtils.isNotEmpty(imagePath)
                    ? new com.umeng.socialize.media.UMImage(ShareManager.getCurrentActivity(), imagePath) : null;

            new ShareAction(ShareManager.getCurrentActivity()).setPlatform(platform).setCallback(owner.shareListener)
                    .withText(StringUtils.isNotEmpty(content) ? content : "@扫盈")
                    .withMedia(uMImage)
                    .withTitle(title)
                    .withTargetUrl(targetUrl)
                    .share();
        }
        else{

            // This route uses only title, content and targetUrl, takes its images from the owner's
            // imageId folder, and does not pass through shareListener, so no reward report follows
            // it.
            owner.shareToTimeline(title, content, targetUrl);
        }
    }
}
