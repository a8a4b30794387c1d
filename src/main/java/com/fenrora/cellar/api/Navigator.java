/*
 * Routes the app between screens from a lazily created singleton. Most methods build an explicit
 * Intent for one activity, attach its inputs as extras under fixed string keys, and launch it from
 * getCurrentActivity through the two private wrappers, some waiting for a result under request
 * code 0 or 1. openLink turns a link string into one of these calls by substring tests taken in a
 * fixed order. toHome and toUserCenter instead switch tabs on the main tab activity held by
 * AppEnter, and clearCache works through ImageLoader and DatabaseManager.
 */
package com.fenrora.cellar.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.fenrora.cellar.activity.AddressChoiseActivity;
import com.fenrora.cellar.activity.AddressListActivity;
import com.fenrora.cellar.activity.AddressMgActivity;
import com.fenrora.cellar.activity.ApplyReturnActivity;
import com.fenrora.cellar.activity.BankInfoActivity;
import com.fenrora.cellar.activity.CatChildActivity;
import com.fenrora.cellar.activity.CollectionActivity;
import com.fenrora.cellar.activity.CouponsActivity;
import com.fenrora.cellar.activity.CouponsListActivity;
import com.fenrora.cellar.activity.FragmentPluginActivity;
import com.fenrora.cellar.activity.FullCartActivity;
import com.fenrora.cellar.activity.FullGoodsListActivity;
import com.fenrora.cellar.activity.GoodsDetailActivity;
import com.fenrora.cellar.activity.GoodsListActivity;
import com.fenrora.cellar.activity.JfActivity;
import com.fenrora.cellar.activity.LadingBillsDtlActivity;
import com.fenrora.cellar.activity.LadingBillsListActivity;
import com.fenrora.cellar.activity.LadingBillsOffLineDtlActivity;
import com.fenrora.cellar.activity.LoginActivity;
import com.fenrora.cellar.activity.MagicShowActivity;
import com.fenrora.cellar.activity.MainTabActivity;
import com.fenrora.cellar.activity.MeActivity;
import com.fenrora.cellar.activity.MyPopActivity;
import com.fenrora.cellar.activity.O2oBillActivity;
import com.fenrora.cellar.activity.O2oBillSetluckActivity;
import com.fenrora.cellar.activity.O2oBrCodeActivity;
import com.fenrora.cellar.activity.O2oUcInfoActivity;
import com.fenrora.cellar.activity.O2oUcMasterActivity;
import com.fenrora.cellar.activity.OrderDetailActivity;
import com.fenrora.cellar.activity.OrderListActivity;
import com.fenrora.cellar.activity.ProductImgSliderActivity;
import com.fenrora.cellar.activity.QrActivity;
import com.fenrora.cellar.activity.RefereeModActivity;
import com.fenrora.cellar.activity.SeckillLoadingActivity;
import com.fenrora.cellar.activity.SettingActivity;
import com.fenrora.cellar.activity.SettlementActivity;
import com.fenrora.cellar.activity.ShopJfActivity;
import com.fenrora.cellar.activity.WalletDetailsActivity;
import com.fenrora.cellar.activity.WalletMeMasterActivity;
import com.fenrora.cellar.activity.WalletMoneyFillActivity;
import com.fenrora.cellar.activity.WebViewActivity;
import com.fenrora.cellar.activity.WxCustomPayActivity;
import com.fenrora.cellar.activity.gift.GiftDetailsActivity;
import com.fenrora.cellar.activity.gift.GiftListActivity;
import com.fenrora.cellar.activity.gift.GiftOkActivity;
import com.fenrora.cellar.activity.gift.GiftOrderDtlActivity;
import com.fenrora.cellar.activity.gift.GiftShowActivity;
import com.fenrora.cellar.activity.scan.ScanO2oActivity;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BaseApp;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.bean.businessbean.ProductCatBean;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.wxapi.WXPayEntryActivity;
import com.sunnever.app.R;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 界面导航工具类
 *
 */
public class Navigator extends AppContext {

    /**
     * Created on the first getInstance call; the class keeps no other state, so every method acts
     * on the activity current at the moment it is called.
     */
    private static Navigator instance = null;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * Each activity launch in this class goes through one of these two wrappers.
     */
    private void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The result comes back to that activity's onActivityResult with this code; callers here pass
     * only 0 or 1.
     */
    private void startActivityForResult(Activity context, Intent intent, int requestCode) {
        context.startActivityForResult(intent, requestCode);
    }

    public void toLogin() {
        // The login screen starts from the current activity and reports back to it under code 0.
        Intent intent = new Intent(getCurrentActivity(), LoginActivity.class);
        // REORDER_TO_FRONT brings a LoginActivity already in the task to the front instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (getApp() instanceof BaseApp) {
            startActivityForResult(getCurrentActivity(), intent, 0);
        } else {
            startActivityForResult(getCurrentActivity(), intent, 0);
        }
    }

    public void toMainTab(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);

        // Launches from the given context rather than from getCurrentActivity, unlike most methods
        // here.
        startActivity(context, intent);
    }

    public void toMagicShow(String pageId) {
        // When StringUtils.isNotEmpty rejects the id, a toast is shown and nothing is launched;
        // openLink's "/page" branch passes its extracted segment here without checking it first.
        if (!StringUtils.isNotEmpty(pageId)) {
            ToastUtils.show("无此页面ID");
            return;
        }
        Intent intent = new Intent(getCurrentActivity(), MagicShowActivity.class);
        intent.putExtra(MagicShowActivity.PAGE_ID_KEY, pageId);
        startActivity(getCurrentActivity(), intent);
    }

    public void toGoodsDetail(String productId) {
        Intent intent = new Intent(getCurrentActivity(), GoodsDetailActivity.class);
        // Unlike toMagicShow, the id is not checked before the launch.
        intent.putExtra(GoodsDetailActivity.PRODUCT_SN_PARAM, productId);
        startActivity(getCurrentActivity(), intent);
    }

    public void toGoodsList(String cateId, String keyword) {
        Intent intent = new Intent(getCurrentActivity(), GoodsListActivity.class);
        // Extras are added only when non-empty, so the list screen sees a missing key rather than
        // an empty string; openLink's "/all_cate" branch passes "" for both and so launches with
        // no extras at all.
        if (StringUtils.isNotEmpty(cateId)) {
            intent.putExtra("cateid", cateId);
        }
        if (StringUtils.isNotEmpty(keyword)) {
            intent.putExtra("keyword", keyword);
        }
        startActivity(getCurrentActivity(), intent);
    }

    public void toFullGoodsList(String fullCutId, String keyword) {
        Intent intent = new Intent(getCurrentActivity(), FullGoodsListActivity.class);
        // Same rule as toGoodsList: empty arguments leave their keys out of the intent.
        if (StringUtils.isNotEmpty(fullCutId)) {
            intent.putExtra("fullcutid", fullCutId);
        }
        if (StringUtils.isNotEmpty(keyword)) {
            intent.putExtra("keyword", keyword);
        }
        startActivity(getCurrentActivity(), intent);
    }

    public void toFragmentPlugin(String className) {
        Intent intent = new Intent(getCurrentActivity(), FragmentPluginActivity.class);
        intent.putExtra("classname", className);
        startActivity(getCurrentActivity(), intent);
    }

    public void toFullCart() {
        Intent intent = new Intent(getCurrentActivity(), FullCartActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toSettlement(OrderNewBean orderNewBean) {
        Intent intent = new Intent(getCurrentActivity(), SettlementActivity.class);
        Bundle bundle = new Bundle();
        // Starts for a result under code 1, the code also used by toCoupons and toAddressManage.
        bundle.putSerializable("ordernew", orderNewBean);
        intent.putExtras(bundle);
        startActivityForResult(getCurrentActivity(), intent, 1);
    }

    public void toCoupons(OrderNewBean.CouponsEntity entity) {
        Intent intent = new Intent(getCurrentActivity(), CouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", entity);
        intent.putExtras(bundle);
        // Shares code 1 with toSettlement, so an activity that opens both of these screens must
        // tell their results apart by something other than the request code.
        startActivityForResult(getCurrentActivity(), intent, 1);
    }

    public void toAddressManage(AddressItemBean addressItemBean) {
        Intent intent = new Intent(getCurrentActivity(), AddressMgActivity.class);
        // A null bean leaves out the "address" extra entirely, so the screen receives no address.
        if (addressItemBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", addressItemBean);
            intent.putExtras(bundle);
        }
        startActivityForResult(getCurrentActivity(), intent, 1);
    }

    public void toOrderDetail(String orderId) {
        Intent intent = new Intent(getCurrentActivity(), OrderDetailActivity.class);
        intent.putExtra("flow_id", orderId);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toCouponsList() {
        Intent intent = new Intent(getCurrentActivity(), CouponsListActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toWalletMaster() {
        Intent intent = new Intent(getCurrentActivity(), WalletMeMasterActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toBankInfo() {
        Intent intent = new Intent(getCurrentActivity(), BankInfoActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toWalletDetails() {
        Intent intent = new Intent(getCurrentActivity(), WalletDetailsActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toWalletMoneyFill(String limit) {
        Intent intent = new Intent(getCurrentActivity(), WalletMoneyFillActivity.class);
        // The limit is passed on as the String it was given, without parsing.
        intent.putExtra("limit", limit);
        startActivity(getCurrentActivity(), intent);
    }

    public void toSetting() {
        Intent intent = new Intent(getCurrentActivity(), SettingActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toMe() {
        Intent intent = new Intent(getCurrentActivity(), MeActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toAddressList() {
        Intent intent = new Intent(getCurrentActivity(), AddressListActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toCollection() {
        Intent intent = new Intent(getCurrentActivity(), CollectionActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toOrderList(String status) {
        Intent intent = new Intent(getCurrentActivity(), OrderListActivity.class);
        // openLink's "/orders" branch passes "all" here.
        intent.putExtra("status", status);
        startActivity(getCurrentActivity(), intent);
    }


    /**
     * The activity is started by its name in the com.sunnever.app package (the manifest's alias).
     * Only the extra key comes from the imported class.
     */
    public void toWxPayEntry(String tradeState) {
            Intent intent = new Intent().setClassName(getCurrentActivity(), String.format("%s.wxapi.WXPayEntryActivity", "com.sunnever.app"));
            intent.putExtra(WXPayEntryActivity.EXTRA_TRADE_STATE, tradeState);
            startActivity(getCurrentActivity(), intent);
    }

    public void toJf(String type) {
        Intent intent = new Intent(getCurrentActivity(), JfActivity.class);
        intent.putExtra("type", type);
        startActivity(getCurrentActivity(), intent);
    }

    public void toReferee() {
        Intent intent = new Intent(getCurrentActivity(), RefereeModActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    public void toWebView(String url) {
        Intent intent = new Intent(getCurrentActivity(), WebViewActivity.class);
        // The url is passed on unchecked; openLink sends here any https link that no earlier test
        // caught.
        intent.putExtra("url", url);
        startActivity(getCurrentActivity(), intent);
    }

    /**
     * Each branch hands the link to one of the methods above; the tests look for substrings
     * anywhere in the string, so a full URL and a bare path containing the same key behave alike.
     */
    public void openLink(String uri) {

        // A link that StringUtils.isNotEmpty rejects does nothing, as does one that matches none
        // of the tests below.
        if (StringUtils.isNotEmpty(uri)) {
            // Tests run in order and the first match wins, so a link containing several keys goes
            // to the earliest; for example any https link whose path contains "/p/" opens the
            // goods detail, never the web view.
            if (uri.indexOf("/page") > -1) {
                toMagicShow(ApiUrls.lastPathSegment(uri));
            } else if (uri.indexOf("/cate") > -1) {
                toGoodsList(ApiUrls.lastPathSegment(uri), "");
            } else if (uri.indexOf("/p/") > -1) {
                // The goods detail receives whatever ApiUrls.lastPathSegment extracts, with no
                // empty check on the way.
                toGoodsDetail(ApiUrls.lastPathSegment(uri));
            } else if (uri.indexOf("/carts") > -1) {
                toFullCart();
            } else if (uri.indexOf("/all_cate") > -1) {
                // Opens the goods list with no category and no keyword, since toGoodsList drops
                // empty arguments.
                toGoodsList("", "");
            } else if (uri.indexOf("/members") > -1) {
                // The field is cast to MainTabActivity, so it must be one. Unlike toUserCenter,
                // AppEnter.finishOthers is not called here. If the current screen is a
                // MagicShowActivity, it is finished as well.
                if (AppEnter.mainTabActivity != null) {
                    MainTabActivity mainTab = (MainTabActivity) AppEnter.mainTabActivity;
                    mainTab.checkTab(R.id.tab_btn_ucenter);
                }
                if (getCurrentActivity() instanceof MagicShowActivity) {
                    getCurrentActivity().finish();
                }
            } else if (uri.indexOf("/orders") > -1) {
                toOrderList("all");
            } else if (uri.indexOf("https://") > -1) {
                toWebView(uri);
            } else if (uri.equals("/")) {
                toHome();
            }else if(uri.indexOf("/coupons/take/")>-1) {
                // Requests the coupon named by the last path segment; JsonInfoCallback then shows
                // the reply's info text or the failure message in a dialog.
                ApiRequests.takeCoupon(ApiUrls.lastPathSegment(uri), new JsonInfoCallback(this));
            }
        }
    }

    /**
     * Does nothing when AppEnter.mainTabActivity is null. Otherwise it must be a
     * MainTabActivity, or the cast throws.
     */
    public void toHome() {
        if (AppEnter.mainTabActivity != null) {
            MainTabActivity mainTab = (MainTabActivity) AppEnter.mainTabActivity;
            mainTab.checkTab(R.id.tab_btn_home);
            AppEnter.finishOthers(mainTab);
        }
    }

    public void toUserCenter() {
        // Mirrors toHome with the user center tab button, under the same null check and cast.
        if (AppEnter.mainTabActivity != null) {
            MainTabActivity mainTab = (MainTabActivity) AppEnter.mainTabActivity;
            mainTab.checkTab(R.id.tab_btn_ucenter);
            AppEnter.finishOthers(mainTab);
        }
    }

    public void ignore(String type) {
    }

    /**
     * From here on, every launch waits for a result under code 0 except toMyPop, toSeckillLoading
     * and toProductImgSlider, which start without one.
     */
    public void toApplyReturn(OrderDetailBean.ItemInfoEntity itemInfoEntity) {
        Intent intent = new Intent(getCurrentActivity(), ApplyReturnActivity.class);
        intent.putExtra("good_item", itemInfoEntity);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toMyPop() {
        Intent intent = new Intent(getCurrentActivity(), MyPopActivity.class);
        startActivity(getCurrentActivity(), intent);
    }

    /**
     * giftFlag travels under the key "gift_flag".
     */
    public void toSeckillLoading(String productId, int giftFlag) {
        Intent intent = new Intent(getCurrentActivity(), SeckillLoadingActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("gift_flag", giftFlag);
        startActivity(getCurrentActivity(), intent);
    }

    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact's URI comes back as the result Intent's data under request code 0.
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toCatChild(ProductCatBean.ProductCatItem item) {
        Intent intent = new Intent(getCurrentActivity(), CatChildActivity.class);
        intent.putExtra("cat_item", item);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toProductImgSlider(String defIndex, List<String> imgList) {
        // A null list launches nothing.
        if (imgList != null) {
            Intent intent = new Intent(getCurrentActivity(), ProductImgSliderActivity.class);
            intent.putExtra("defindex", defIndex);
            // The cast needs the list's runtime class to be Serializable, such as ArrayList; any
            // other List type throws ClassCastException here.
            intent.putExtra("defimgarr", (Serializable) imgList);
            startActivity(getCurrentActivity(), intent);
        }
    }

    public void toGiftOk(String shareUrl, String giftQty) {
        Intent intent = new Intent(getCurrentActivity(), GiftOkActivity.class);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("gift_qty", giftQty);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toGiftList(int index) {
        Intent intent = new Intent(getCurrentActivity(), GiftListActivity.class);
        // The index travels as an int, as does packid in toGiftOrderDtl, so the receiver must read
        // it with getIntExtra; getStringExtra on that key returns null.
        intent.putExtra("index", index);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toGiftOrderDtl(int packId) {
        Intent intent = new Intent(getCurrentActivity(), GiftOrderDtlActivity.class);
        intent.putExtra("packid", packId);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toGiftShow(Gift_SendBean item) {
        Intent intent = new Intent(getCurrentActivity(), GiftShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        intent.putExtras(bundle);
        // item must be non-null, as its id is read here; the id goes under "packid", the same key
        // toGiftOrderDtl uses.
        intent.putExtra("packid", item.getId());
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toLadingBillsList() {
        Intent intent = new Intent(getCurrentActivity(), LadingBillsListActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toLadingBillsDtl(LadingBillsBean item) {
        // A null item launches nothing; toLadingBillsOffLineDtl follows the same rule.
        if (item != null) {
            Intent intent = new Intent(getCurrentActivity(), LadingBillsDtlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            intent.putExtras(bundle);
            startActivityForResult(getCurrentActivity(), intent, 0);
        }
    }

    public void toLadingBillsOffLineDtl(LadingBillsBean item) {
        if (item != null) {
            Intent intent = new Intent(getCurrentActivity(), LadingBillsOffLineDtlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            intent.putExtras(bundle);
            startActivityForResult(getCurrentActivity(), intent, 0);
        }
    }

    public void toAddressChoise() {
        Intent intent = new Intent(getCurrentActivity(), AddressChoiseActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }


    public void toGiftDetails(String giftId) {
        Intent intent = new Intent(getCurrentActivity(), GiftDetailsActivity.class);
        intent.putExtra("id", giftId);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toQr() {
        Intent intent = new Intent(getCurrentActivity(), QrActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toScanO2o(String code) {
        Intent intent = new Intent(getCurrentActivity(), ScanO2oActivity.class);
        intent.putExtra("code", code);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toWxCustomPay(String pvId) {
        Intent intent = new Intent(getCurrentActivity(), WxCustomPayActivity.class);
        intent.putExtra("", pvId);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toO2oUcMaster() {
        Intent intent = new Intent(getCurrentActivity(), O2oUcMasterActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toO2oUcInfo() {
        Intent intent = new Intent(getCurrentActivity(), O2oUcInfoActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toO2oBrCode() {
        Intent intent = new Intent(getCurrentActivity(), O2oBrCodeActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toO2oBill() {
        Intent intent = new Intent(getCurrentActivity(), O2oBillActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    public void toO2oBillSetluck() {
        Intent intent = new Intent(getCurrentActivity(), O2oBillSetluckActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    /**
     * The ad points row's records: the points query screen, with the index as its "type" extra.
     */
    public void toAdRecords(int index) {
        Intent intent = new Intent(getCurrentActivity(), ShopJfActivity.class);
        // The index is sent as a String, so the receiver reads "type" as text; toShopJf opens the
        // same screen with no "type" extra.
        intent.putExtra("type", String.valueOf(index));
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

    /**
     * Clears the picture caches and the saved responses.
     */
    public void clearCache() {
        ImageLoader.getInstance().clearCache();
        DatabaseManager.getInstance(getApp()).clearResponses();
        ToastUtils.show("缓存已清除");
    }

    public void toShopJf() {
        Intent intent = new Intent(getCurrentActivity(), ShopJfActivity.class);
        startActivityForResult(getCurrentActivity(), intent, 0);
    }

}
