/*
 * Starts an app payment through the IWXAPI client for an order that already has a prepay id. pay
 * fills the single shared PayReq with the app id, merchant id, prepay id, a random nonce and a
 * timestamp in seconds, then signs those six fields with the caller's API key through buildSign
 * and sends the request. The client is created and registered with AppConfig.weixinAppId when the
 * class loads, using the activity AppContext reports at that moment.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.config.AppConfig;
import com.fenrora.cellar.util.HashUtil;
import com.fenrora.cellar.util.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.security.SecureRandom;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WxPayManager extends AppContext{
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    private static WxPayManager instance = new WxPayManager();
    private IWXAPI api = null;

    PayReq payReq;
    StringBuffer debugLog;
    private String apiKey = "";

    public WxPayManager() {
        api = WXAPIFactory.createWXAPI(getCurrentActivity(), null);
        payReq = new PayReq();

        api.registerApp(AppConfig.weixinAppId);
        debugLog = new StringBuffer();
    }

    public static WxPayManager getInstance() {
        return instance;
    }

    public Boolean isAvailable() {
        // True only when the app is installed and its version supports the API.
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }


    public static String generateUuid(){
        // Gives 32 hex characters: a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().trim().replaceAll("-", "");
    }

    /**
     * generate the nonce_str
     */
    private String generateNonceStr() {
        // HashUtil digests sixteen SecureRandom bytes into the hex nonce, so each call gives a
        // fresh value.
        byte[] nonce = new byte[16];
        NONCE_RANDOM.nextBytes(nonce);
        return HashUtil.hexDigest(nonce);
    }

    /**
     * generate the timestamp
     */
    private long getTimestamp() {

        // Seconds, not milliseconds: 12345678 ms becomes 12345.
        return System.currentTimeMillis() / 1000;
    }

    public void pay(String prepayId, String mchId, String apiKey) {
        // Stored before signing because buildSign reads the key from this field.
        this.apiKey = apiKey;

        //first，set basic params,for example appId,partnerId,prepayId
        payReq.appId = AppConfig.weixinAppId;
        payReq.partnerId = mchId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        //generate nonce_str and timestamp
        payReq.nonceStr = generateNonceStr();
        payReq.timeStamp = String.valueOf(getTimestamp());
        //second，generate the params' signature
        List<NameValuePair> signParams = new LinkedList<>();
        // Keys are added in ascending ASCII order, and buildSign joins them in list order, so
        // moving a line changes the signature.
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
        payReq.sign = buildSign(signParams);

        debugLog.append("sign\n" + payReq.sign + "\n\n");

        Logger.logWithTag("orion-signParams-->", signParams.toString());

        sendRequest();
    }

    /**
     * send request
     */
    private void sendRequest() {
        // Registration is repeated before each send.
        api.registerApp(AppConfig.weixinAppId);
        api.sendReq(payReq);
    }

    private String buildSign(List<NameValuePair> signParams) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        // For example,
        // appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=Y&timestamp=T&key=K is what
        // gets hashed. The key is appended last and is not one of the fields sent.
        sb.append("key=");
        sb.append(this.apiKey);
        debugLog.append("sign str\n" + sb.toString() + "\n\n");
        // getBytes uses the platform default charset, which is UTF-8 on Android, and the hex
        // result is upper-cased.
        String appSign = HashUtil.hexDigest(sb.toString().getBytes()).toUpperCase();
        Logger.logWithTag("orion-appSign-->", appSign);
        return appSign;
    }

}
