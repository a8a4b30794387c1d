/*
 * Extends BaseApp with static session state shared across screens: the pay scene codes, the
 * current order, page and store, and a logout routine. logout clears the share login, the stored
 * tokens and the cached responses, then finishes every registered activity.
 */
package com.fenrora.cellar.base;

import android.support.v4.app.Fragment;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.DatabaseManager;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.bean.businessbean.WXInfoBean;
import com.fenrora.cellar.bean.logicbean.StoreBean;
import com.umeng.socialize.UMShareAPI;

import org.xutils.image.ImageOptions;

public class AppEnter extends BaseApp {
    /**
     * Values for payScene. PayBase branches on SCENE_PAGE_PAY, SCENE_SHOP_PAY, SCENE_GIFT and
     * SCENE_LADING_BILL.
     */
    public static final int SCENE_ORDER = 0;
    public static final int SCENE_GIFT = 1;
    public static final int SCENE_PAGE_PAY = 2;
    public static final int SCENE_LADING_BILL = 3;
    public static final int SCENE_SHOP_PAY = 4;

    public static StoreBean currentStore;
    public static Fragment currentFragment;
    public static UMShareAPI shareApi;
    public static WXInfoBean wxInfo;
    /**
     * PayBase sends this to ApiRequests.checkPayment when the scene is neither page pay nor shop
     * pay.
     */
    public static int payOrderId;
    public static int payScene;
    /**
     * Written by ScanO2oActivity before a shop payment, and read by PayBase when that payment
     * succeeds.
     */
    public static String o2oPageId;
    public static int cartItemCount;
    public static int pendingStatus = 0;
    public static ProgressView mainTabActivity;
    public static int giftFlag = 0;
    public static String accessToken = "";

    /**
     * The image options for the magic page sliders.
     */
    public static ImageOptions getImageOptions() {
        // Builds a new default options object on each call.
        return new ImageOptions.Builder().build();
    }


    public static void logout() {
        ShareManager.getInstance().logout(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);

        accessToken = "";
        clearTokens();
        // instance is the BaseApp stored in its onCreate, so logout depends on the application
        // having started.
        DatabaseManager.getInstance(instance).clearResponses();

        // Finishing goes through BaseApp's activity registry, which finishAll empties afterwards.
        finishAll();
    }

    private static void clearTokens() {
        AppPrefs.putString("token", "");
        AppPrefs.putString("logined_token", "");
        AppPrefs.putString("region_content", "");
        AppPrefs.putString("region_version", "");
    }
}
