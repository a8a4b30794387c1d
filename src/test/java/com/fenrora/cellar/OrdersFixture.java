package com.fenrora.cellar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenrora.cellar.activity.AddressChoiseActivity;
import com.fenrora.cellar.api.AppPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sunnever.app.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Orders, returns, lading bills and gifts: data made through the stand-in server as the signed-in
 * member's own calls (cart, checkout) and the shop staff's (ship), plus small screen helpers.
 */
public abstract class OrdersFixture extends AppTestBase {

    /** A call to the stand-in server with the app's token; params are key, value pairs. */
    public static JsonElement call(String method, String path, String... params) {
        return callAs(AppPrefs.getString("token", ""), method, path, params);
    }

    /** A signed-in friend (another WeChat member) for claims on share pages: answers the friend's token. */
    public static String friend(String openid) {
        return callAs("", "POST", "/api/v1/login", "openid", openid, "nickname", "好友" + openid)
                .getAsJsonObject().get("token").getAsString();
    }

    /** A call with another member's token (empty: none). */
    public static JsonElement callAs(String token, String method, String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            conn.setRequestMethod(method);
            if (!token.isEmpty()) {
                conn.setRequestProperty("Authorization", "Token " + token);
            }
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status < 300 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String text = out.toString("UTF-8");
            assertTrue(path + " -> " + status + " " + text, status == 200);
            return text.startsWith("{") || text.startsWith("[") ? JsonParser.parseString(text) : null;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The member's address id, adding one in Shanghai the first time. */
    public static String address() {
        for (JsonElement a : call("GET", "/api/v1/address").getAsJsonArray()) {
            return a.getAsJsonObject().get("id").getAsString();
        }
        return call("POST", "/api/v1/address", "user", "王五", "phone", "13800000000", "address", "南京路1号",
                "province", "上海市", "city", "上海市", "district", "黄浦区").getAsJsonObject().get("id").getAsString();
    }

    /** Buys a product (single-stock) through the cart; answers orders/create's JSON. */
    public static JsonObject buy(int productId, int quantity, boolean gift) {
        String flag = gift ? "1" : "0";
        String addressId = address();
        call("POST", "/api/v1/carts/add", "product_id", "" + productId, "quantity", "" + quantity, "gift_flag", flag);
        String cartId = null;
        for (JsonElement c : call("GET", "/api/v1/carts?gift_flag=" + flag).getAsJsonArray()) {
            cartId = c.getAsJsonObject().get("id").getAsString();
        }
        return call("POST", "/api/v1/orders/create", "cart_ids[]", cartId, "gift_flag", flag, "enable_coupon", "0",
                "address_id", addressId, "pay_type", "wxpay_v2").getAsJsonObject();
    }

    /** An order in the given state: unpaid, paid, shipped or trading_success. Answers its flow_id. */
    public static String order(int productId, String state) {
        JsonObject o = buy(productId, 1, false);
        String flowId = o.get("flow_id").getAsString();
        if (!state.equals("unpaid")) {
            pay(o.get("prepay_id").getAsString());
        }
        if (state.equals("shipped") || state.equals("trading_success")) {
            call("POST", "/merchant/orders/" + flowId + "/ship");
        }
        if (state.equals("trading_success")) {
            call("POST", "/merchant/orders/" + flowId + "/finish");
        }
        return flowId;
    }

    /** WeChat's notify for a payment, as the pay service sends it. */
    public static void pay(String prepayId) {
        call("POST", "/wxpay/notify?prepay_id=" + prepayId);
    }

    /** A finger drag on a pull-to-refresh view: down from the top, or up at the end of the list. */
    public static void pull(View view, boolean down) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        float from = down ? 100 : 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, from + (down ? 30 : -30) * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 50, from + (down ? 300 : -300), 0));
    }

    /** The row views of a list, laid out as the user sees them. */
    public static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** Clicks a list row the way a tap does. */
    public static void clickRow(ListView list, int position) {
        shadowOf(list).populateItems();
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** The app's confirm dialog (ConfirmDialog) now showing: its text. */
    public static String dialogText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Presses the confirm button of the app's confirm dialog. */
    public static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.btn_confirm).performClick();
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the first address in the address chooser that the parent screen opened. */
    public static void chooseAddress(Activity parent) throws Exception {
        AddressChoiseActivity choose = follow(AddressChoiseActivity.class);
        ListView list = (ListView) choose.findViewById(R.id.addresslistview);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        ((CheckBox) row(list, 0).findViewById(R.id.radionbox)).setChecked(true);
        returnResult(choose, parent);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    public static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
