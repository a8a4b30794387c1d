package com.fenrora.cellar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrora.cellar.AppTestBase;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.AddCartResponBean;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.OrderCreateResltBean;
import com.sunnever.app.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the cart, checkout, address, coupon and pay tests. */
abstract class CartFlows extends AppTestBase {

    /** As after a fresh start: the normal (not the gift) cart, whatever screen another test left. */
    @Before
    public void normalCart() {
        AppEnter.sharePlatform = 0;
    }

    /** Puts a line in the signed-in member's cart through the app's own request. */
    static void addToCart(int productId, int qty, String stockId) {
        final boolean[] done = {false};
        ApiRequests.addToCart(String.valueOf(productId), "0", String.valueOf(qty), "", null, stockId, null, null,
                new ResponseCallback<AddCartResponBean>() {
                    @Override public void onSuccess(AddCartResponBean r) { done[0] = true; }
                    @Override public boolean onFailure(int s, String m) { throw new AssertionError(m); }
                });
        waitUntil(() -> done[0]);
    }

    /** Adds an address through the app's own request. */
    static void addAddress(String user, String province, String city, String district) {
        AddressItemBean a = new AddressItemBean();
        a.setUser(user);
        a.setPhone("13800000000");
        a.setAddress("人民路1号");
        a.setProvince(province);
        a.setCity(city);
        a.setDistrict(district);
        final boolean[] done = {false};
        ApiRequests.addAddress(a, new ResponseCallback<String>() {
            @Override public void onSuccess(String r) { done[0] = true; }
            @Override public boolean onFailure(int s, String m) { throw new AssertionError(m); }
        });
        waitUntil(() -> done[0]);
    }

    /** An unpaid order of one piece of a product (with a coupon, or null), made through the app's own requests. */
    static void orderUnpaid(int productId, String couponId) {
        addToCart(productId, 1, null);
        final String[] got = new String[2];
        ApiRequests.loadCartItems(0, new ResponseCallback<List<BuyCartItemBean>>() {
            @Override public void onSuccess(List<BuyCartItemBean> r) { got[0] = String.valueOf(r.get(0).getId()); }
        });
        ApiRequests.loadAddresses(new ResponseCallback<List<AddressItemBean>>() {
            @Override public void onSuccess(List<AddressItemBean> r) { got[1] = String.valueOf(r.get(0).getId()); }
        });
        waitUntil(() -> got[0] != null && got[1] != null);
        final boolean[] done = {false};
        ApiRequests.createOrder("wxpay_v2", "", "", Arrays.asList(got[0]), 0, couponId == null ? 0 : 1,
                couponId == null ? null : new String[]{couponId}, got[1], "", "", false, new ResponseCallback<OrderCreateResltBean>() {
                    @Override public void onSuccess(OrderCreateResltBean r) { done[0] = true; }
                    @Override public boolean onFailure(int s, String m) { throw new AssertionError(m); }
                });
        waitUntil(() -> done[0]);
    }

    /** Takes a coupon by its code (the home page's coupon link) through the app's own request. */
    static void takeCoupon(String sn) {
        final boolean[] done = {false};
        ApiRequests.loadO2oShopText(sn, new ResponseCallback<String>() {
            @Override public void onSuccess(String r) { done[0] = true; }
            @Override public boolean onFailure(int s, String m) { throw new AssertionError(m); }
        });
        waitUntil(() -> done[0]);
    }

    /** Starts the screen that the app asked for last (an alias resolves to its target). */
    static <T extends Activity> ActivityController<T> open(Class<T> expected) throws Exception {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        String target = app().getPackageManager().getActivityInfo(next.getComponent(), 0).targetActivity;
        assertEquals(expected.getName(), target != null ? target : next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The child screen has finished: its result goes back to the parent, which comes to the front again. */
    static void back(ActivityController<?> parent, Activity child) {
        parent.pause();
        shadowOf(parent.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        parent.resume();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static View row(android.widget.AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Checks the shared confirm dialog's question and presses its confirm button. */
    static void confirmDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.content));
        dialog.getWindow().findViewById(R.id.btn_confirm).performClick();
    }

    static void tapWheel(ViewGroup wheel, String item) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            TextView row = (TextView) wheel.getChildAt(i);
            if (row.getText().toString().equals(item)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(item + " not on the wheel: " + visibleTexts(wheel));
    }
}
