/*
 * Single shared entry point for social login and sharing through the Umeng SDK. Login calls set
 * loginCallback and start authorization or a profile fetch, whose results arrive in AuthListener.
 * Share calls record rewardId and open a board whose clicks reach ShareBoardClickListener, with
 * outcomes going to ShareResultListener. Those helpers read and call back into this instance's
 * package fields, so shareApi, rewardId and loginCallback are state shared between them.
 */
package com.fenrora.cellar.api;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.StringUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 第三方分享统一接口
 */
public class ShareManager extends AppContext{

    public static com.umeng.socialize.bean.SHARE_MEDIA QQ_PLATFORM = com.umeng.socialize.bean.SHARE_MEDIA.QQ;

    public static com.umeng.socialize.bean.SHARE_MEDIA WEIXIN_PLATFORM = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;

    /**
     * Names the subfolder of FileManager.PHOTO_DIR that shareToTimeline scans for .jpg files; with
     * the default 0 it reads PHOTO_DIR/0.
     */
    private int imageId;//自定义分享内容时，图片在手机中的ID

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    private static final int DEFAULT_LIMIT = 200;

    private static ShareManager instance = null;

    UMShareListener shareListener = new ShareResultListener(this);

    UMAuthListener authListener= new AuthListener(this);

    /**
     * Set by each shareToBoard call and read by ShareResultListener when a share finishes; only a
     * value above 0 triggers a reward report.
     */
    int rewardId;

    public static ShareManager getInstance()
    {
        if(instance == null)
        {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so shareApi already holds the SDK
     * instance when the constructor copies it into AppEnter.shareApi.
     */
    UMShareAPI shareApi = UMShareAPI.get(getCurrentActivity());

    public ShareManager(){
        Config.IsToastTip = false;
        AppEnter.shareApi = shareApi;
    }

    LoginCallback loginCallback;

    public interface LoginCallback{
        public abstract void onLoginSuccess();
    }

    public void login(com.umeng.socialize.bean.SHARE_MEDIA platform,LoginCallback callback){

        // Stored before verification starts because AuthListener fires it only after the later
        // profile result arrives.
        loginCallback = callback;
        shareApi.doOauthVerify(getCurrentActivity(), platform, authListener);
    }

    public void fetchPlatformInfo(com.umeng.socialize.bean.SHARE_MEDIA platform){
        shareApi.getPlatformInfo(getCurrentActivity(), platform, authListener);
    }

    public void logout(com.umeng.socialize.bean.SHARE_MEDIA platform){
        if (shareApi != null) {

            shareApi.deleteOauth(getCurrentActivity(), platform, authListener);
        }
    }

    String getMapValue(Map<String,String> map,String key){

        // Returns "" for a null map or for a key that is absent or maps to null, so {"sex":"1"}
        // gives "1" for sex and "" for city.
        if(map == null){

            return "";
        }

        try {
            if (map.get(key) != null) {
                return map.get(key).toString();
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
            com.umeng.analytics.MobclickAgent.reportError(getApp(), e);
        }
        return "";
    }

    void logAuthInfo(Map<String,String> map){

        try {
            StringBuilder builder = new StringBuilder();

            for (String key : map.keySet()) {
                if (map.get(key) != null) {
                    // 只记录键名，避免把授权凭据写进日志
                    builder.append(key + "\r\n");
                }
            }
            Logger.logWithTag(getClass().getName(),builder.toString());
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    public void loginWithWeixin(ResponseCallback<String> callback){

        loginCallback = new WeixinLoginHandler(this,callback);
        // An existing authorization skips the verify step and fetches the profile at once;
        // otherwise verification runs and AuthListener's action-0 branch fetches it.
        if(shareApi.isAuthorize(getCurrentActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)){

            fetchPlatformInfo(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
        }
        else{
            shareApi.doOauthVerify(getCurrentActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    /**
     * 分享纯文本
     */
    public void shareText(String text){

        // The text becomes the board content with no title, link or image, and rewardId 0 means no
        // reward is reported.
        shareToBoard("", text, "", "", 0);
    }

    /**
     * 分享奖励
     * @param targetUrl
     * @param imagePath
     */
    public void shareReward(String targetUrl,String imagePath,int rewardId){

        // A positive rewardId is kept and triggers the reward lookup after a successful share.
        shareToBoard("","",targetUrl,imagePath,rewardId);
    }

    public void shareNoop(String url,String title,String desc,String sendUid){
        // 不做任何处理
    }

    public void shareGift(String userName,String giftCount,String imageUrl,String url){

        // With giftCount "3" the content reads "3件神秘礼物等你领取"; rewardId 0 also clears any reward
        // left by an earlier shareReward.
        String shareTitle = String.format("%s给大家派送了一个大礼包",userName);
        String content = String.format("%s件神秘礼物等你领取",giftCount);
        shareToBoard(shareTitle, content, url, imageUrl, 0);
    }

    /**
     * 打开分享板
     * @param imagePath 图片路径(用于微信)
     */
    public void shareToBoard(String title,String content,String targetUrl,String imagePath,int rewardId){

        // Overwritten even with 0, so a reward applies only to the share board opened last.
        this.rewardId = rewardId;

        com.umeng.socialize.bean.SHARE_MEDIA[] displaylist= new com.umeng.socialize.bean.SHARE_MEDIA[]{

                com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
                com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE};

        new ShareAction(getCurrentActivity()).setDisplayList(displaylist)
                .setShareboardclickCallback(new ShareBoardClickListener(this,imagePath,content,title,targetUrl))
                .open();
    }

    public void shareToTimeline(String title,String content,String targetUrl){

        LoadingHelper.getInstance().show();

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // Example: title "T", empty content and targetUrl "U" give the description "T\n@扫盈\nU".
        String description = !StringUtils.isNotEmpty(content) ? "@扫盈" : content;
        intent.putExtra("Kdescription",  String.format("%s%s%s", title + "\n",description,"\n" + targetUrl));

        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // Fills imageUris by side effect; a folder with no .jpg files leaves the list empty and
        // the intent is still sent.
        collectImages(imageUris,new File(FileManager.PHOTO_DIR + File.separator + imageId));

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        getCurrentActivity().startActivity(Intent.createChooser(intent, "分享图片"));
        LoadingHelper.getInstance().dismiss();
    }

    void collectImages(ArrayList<Uri> collections, File dir){

        // The returned array is not used; matches reach collections through ImageFileFilter, which
        // calls back here for subfolders.
        dir.listFiles(new ImageFileFilter(this,collections));
    }

}
