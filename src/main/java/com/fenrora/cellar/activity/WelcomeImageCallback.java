/*
 * Picks the welcome image for this platform and loads it into WelcomeActivity's welcomeImage.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.bean.logicbean.WelcomeBean;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.api.ImageLoader;

import java.util.List;

class WelcomeImageCallback extends ResponseCallback<List<WelcomeBean>> {
    final WelcomeActivity activity;

    WelcomeImageCallback(WelcomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(List<WelcomeBean> welcomes) {
        WelcomeBean bean = new WelcomeBean();
        // The last entry whose platform is "android" wins. If no entry matches, a freshly created
        // WelcomeBean is kept, and its getWelcome_img() value is what reaches the loader.
        for(WelcomeBean item:welcomes){
            if(item.getPlatform().equals("android")){
                bean=item;
            }
        }
        ImageLoader.getInstance().displayImage(activity.welcomeImage,bean.getWelcome_img());
    }

    @Override
    public boolean onFailure(int code, String message) {
        return super.onFailure(code, message);
    }
}
