/*
 * Shows one offline shop looked up by the "code" intent extra. onCreate reads the code, and every
 * onResume calls refreshData, which asks ApiRequests.loadO2oShop for the shop and passes a
 * ShopInfoCallback that fills this activity's fields and views. shopInfo stays null until that
 * callback runs, so the website and pay buttons do nothing before the first response arrives. The
 * pay button stores the shop's page id in AppEnter.o2oPageId before navigating, and PayBase reads
 * that field after a shop payment succeeds.
 */
package com.fenrora.cellar.activity.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrora.cellar.adapter.MemberAvatarAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.businessbean.O2oShopBean;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.CommonGridView;
import com.fenrora.cellar.view.magic.Magic_SlideShowView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.scano2o)
public class ScanO2oActivity extends BusinessBaseActivity
{

    @ViewInject(R.id.btn_gohome)
    ImageButton goHomeButton;

    @ViewInject(R.id.btn_wxpay)
    ImageButton wxPayButton;

    @ViewInject(R.id.poppersionview)
    CommonGridView memberGrid;

    @ViewInject(R.id.shopname)
    TextView shopNameView;

    @ViewInject(R.id.shop_adr)
    TextView shopAddressView;

    @ViewInject(R.id.shop_phone)
    TextView shopPhoneView;

    @ViewInject(R.id.photos)
    Magic_SlideShowView photoSlideShow;

    /**
     * Filled by ShopInfoCallback.onSuccess. It is package-private so the callback can write it
     * directly.
     */
    O2oShopBean shopInfo;

    MemberAvatarAdapter memberAdapter;

    /**
     * Starts as "", but onCreate overwrites it with getStringArg, which yields null when the extra
     * is absent.
     */
    private String shopCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initWidgets();

        // Read after initWidgets and before onResume, so the first refreshData already has the
        // code.
        shopCode = getStringArg("code");

        Logger.logError("onCreate");
        initData();
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume, so coming back from another screen fetches the shop again.
        refreshData();
    }

    @Override
    public void refreshData()
    {
        super.refreshData();

        // The callback keeps a reference to this activity so it can write shopInfo and the views.
        ApiRequests.loadO2oShop(shopCode, new ShopInfoCallback(this));
    }


    @Event(R.id.btn_website)
    private void onWebsiteClicked(View v)
    {
        // Nothing to open until ShopInfoCallback has filled shopInfo.
        if (shopInfo == null)
            return;
        if (StringUtils.isEmpty(shopInfo.getShop_url()))
            Navigator.getInstance().toHome();
        Navigator.getInstance().openLink(shopInfo.getShop_url());
    }

    @Event(R.id.btn_tel)
    private void onCallClicked(View v)
    {
        // Dials whatever text the phone view shows. That is the provider's phone once the callback
        // has run, and empty before.
        startActivity(new Intent(
                "android.intent.action.CALL", Uri.parse("" + shopPhoneView.getText().toString())));
    }

    @Event(R.id.btn_wxpay)
    private void onWxPayClicked(View v)
    {
        if (shopInfo == null)
            return;
        // Set before navigating so PayBase can send the user back to this page with toMagicShow
        // after a successful shop payment.
        AppEnter.o2oPageId = shopInfo.getO2o_page_id();
        Navigator.getInstance().toWxCustomPay(String.valueOf(shopInfo.getProvider().getProvider_id()));
    }
}
