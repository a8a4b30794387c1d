/*
 * Handles every result of the authorization and profile requests that the shared ShareManager
 * sends through shareApi with owner.authListener. An action-0 completion logs the returned keys
 * and asks for the platform profile. The action-2 completion turns that profile map into a
 * WXInfoBean in AppEnter.wxInfo, then fires the owner's pending loginCallback. A map holding
 * errcode deletes the stored authorization and verifies again, so the flow restarts here.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.WXInfoBean;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;

import java.util.Map;
import java.util.Set;

class AuthListener implements UMAuthListener
{


    final ShareManager owner;

    AuthListener(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> map)
    {
        if(map == null){

            Logger.logError("获取信息失败");
        }
        else if(map.containsKey("errcode")){

            // Deletion comes before the new verify, and both report to this same listener, so the
            // retried result comes back into onComplete.
            owner.shareApi.deleteOauth(ShareManager.getCurrentActivity(), platform, owner.authListener);
            owner.shareApi.doOauthVerify(ShareManager.getCurrentActivity(), platform, owner.authListener);
        }
        else if(action == 0){ //授权成功
            owner.logAuthInfo(map);
            owner.fetchPlatformInfo(platform);
        }
        else if(action == 2){

            StringBuilder builder = new StringBuilder();

            Set<String> keys = map.keySet();

            WXInfoBean wxInfo = new WXInfoBean();
            wxInfo.setSex(owner.getMapValue(map, "sex"));
            wxInfo.setOpenid(owner.getMapValue(map, "openid"));
            wxInfo.setUnionid(owner.getMapValue(map, "unionid"));
            wxInfo.setCity(owner.getMapValue(map, "city"));
            wxInfo.setCountry(owner.getMapValue(map, "country"));
            wxInfo.setHeadimgurl(owner.getMapValue(map, "headimgurl"));
            wxInfo.setLanguage(owner.getMapValue(map, "language"));
            wxInfo.setProvince(owner.getMapValue(map, "province"));
            wxInfo.setNickname(owner.getMapValue(map, "nickname"));
            // Stored before the callback fires because WeixinLoginHandler.onLoginSuccess reads
            // AppEnter.wxInfo; keys missing from the map become empty strings through getMapValue.
            AppEnter.wxInfo = wxInfo;

            owner.logAuthInfo(map);

            if(owner.loginCallback != null){

                owner.loginCallback.onLoginSuccess();
            }

        }
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Throwable t)
    {
        ToastUtils.showToast("error");
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action)
    {
        ToastUtils.showToast("你取消了操作");
    }
}
