/*
 * Claim-success screen that offers to share the gift. It reads the share URL and gift quantity
 * from intent extras, then shares them with the stored nickname and the current store's gift logo
 * and marks the share as done. When the screen resumes after a share, it opens the gift list on
 * tab 1 and closes itself.
 */
package com.fenrora.cellar.activity.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api.ShareManager;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 领取成功
 */

@ContentView(R.layout.gift_ok)
public class GiftOkActivity extends BusinessBaseActivity {

    @ViewInject(R.id.pai_btn)
    ImageButton shareButton;

    String shareUrl = "";
    String giftQty = "";
    /**
     * Set only after shareGift returns, and read in onResume to leave this screen.
     */
    private boolean shared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        shareUrl = getIntent().getStringExtra("share_url");
        giftQty = getIntent().getStringExtra("gift_qty");
    }

    @Event(R.id.pai_btn)
    private void onShareClick(View v) {

        // A NullPointerException, for example when AppEnter.currentStore is null, ends in a
        // share-failure toast and leaves shared false.
        try{
            String channelName = AppPrefs.getNickName();
            String shopLogo = AppEnter.currentStore.getGift_logo();
            ShareManager.getInstance().shareGift(channelName, giftQty, ApiUrls.resolveUrl(shopLogo), ApiUrls.resolveUrl(shareUrl));
            this.shared = true;

        }catch (NullPointerException e){
            e.printStackTrace();
            showToast(getResources().getString(R.string.msg_share_faild));
        }

    }

    @Event(R.id.close)
    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.shared) {
            Navigator.getInstance().toGiftList(1);
            finish();
        }
    }

}
