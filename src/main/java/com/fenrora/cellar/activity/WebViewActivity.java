/*
 * In-app browser for the "url" extra, showing a ProgressWebView with JavaScript on, or an error
 * view when there is no url or no network. A background thread runs loadRunnable while the page
 * loads, and checkUrlReachable offers an HTTP status check to other classes in the package. Titles
 * received from the web view replace the title bar text, and back steps through the web history
 * before leaving. A contact pick with request code 1 reads the chosen contact's phone number in
 * onActivityResult.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.ProgressWebView;
import com.sunnever.app.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BusinessBaseActivity
        implements ProgressWebView.TitleListener {

    private static final int NONE = 0;

    private LinearLayout noWebLayout;
    private ProgressWebView webView;
    private ImageButton closeButton;
    private EditText inputEdit;
    //相关数据
    String url = "";
    private Thread loadThread;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set directly, and the web views are found by id before initViews runs.
        setContentView(R.layout.webviewui);
        noWebLayout = (LinearLayout) findViewById(R.id.noweb);
        webView = (ProgressWebView) findViewById(R.id.webview);
        webView.setTitleListener(this);
        initViews();
        // The title starts blank until onTitleReceived supplies the page's title.
        getTitleBar().setTitle("");
        try {
            // getStringExtra gives null for a missing extra, and the isNotEmpty check below treats
            // that as no url.
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");

        } catch (NullPointerException npe) {
            ;
        }
        WebSettings webSettings = webView.getSettings();
        //使能JavaScript功能
        webSettings.setJavaScriptEnabled(true);
        webView.setDownloadListener(new WebViewDownloadListener(this));

        if (StringUtils.isNotEmpty(url)) {
            //网络是否能连接
            if (!ToastUtils.isNetworkAvailable()) {
                showErrorView(true);
            } else if (loadThread == null) {
                loadThread = new Thread(loadRunnable);
                loadThread.start();
            }
            webView.loadUrl(url);
        } else {
            showErrorView(true);
        }


    }

    /**
     * true hides the web view and shows the error layout; false reverses both.
     */
    void showErrorView(Boolean show) {
        if (show){
            webView.setVisibility(View.GONE);
            noWebLayout.setVisibility(View.VISIBLE);
        }else {
            noWebLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field initializers build the runnable and handler with this activity before onCreate uses
     * loadRunnable.
     */
    Runnable loadRunnable = new WebViewUrlCheckRunnable(this);
    Handler handler = new WebViewHandler(this);

    @Override
    public void onTitleReceived(String title) {
        getTitleBar().setTitle(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the web view has history; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//表示按返回键 时的操作
            if (webView.canGoBack())
                webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 跳转联系人界面
     */
    private void pickContact() {
        // Request code 1 matches the case handled in onActivityResult.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/contact");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri uri = data.getData();
                    // Reads the picked contact's _id from the first row, then queries the phone
                    // rows by contact_id.
                    Cursor cursor = getContentResolver().query(uri,
                            null, null, null, null);
                    cursor.moveToFirst();

                    // 得到联系人ID
                    String contactId = cursor.getString(cursor.getColumnIndex("_id"));

                    // 得到联系人的电话
                    Cursor phone = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "contact_id = ?",
                            new String[]{contactId},
                            null);

                    String phoneNumber = "";

                    // With several numbers the loop keeps the last one; with none, phoneNumber
                    // stays "".
                    while (phone.moveToNext()) {
                        phoneNumber = phone.getString(phone.getColumnIndex("data1"));
                    }
                    phone.close();
                    Map<String, String> params = new HashMap<>();
                    params.put("phone", phoneNumber);
                }
                break;
        }
    }

    /**
     * file: URLs count as reachable without a request. Otherwise a status starting with 4 or 5
     * returns false and any other status returns true, so 404 gives false and 302 gives true; an
     * IOException also gives false. The call opens a network connection, so Android requires it to
     * run off the main thread.
     */
    final boolean checkUrlReachable(String reachUrl) {
        if (reachUrl.startsWith("file:")) {
            return true;
        }
        try {
            URL url = new URL(reachUrl);//根据字符串获取url
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();//与url建立连接
            String rspStatusCodeStr = String.valueOf(conn.getResponseCode());//获得连接的响应码
            return !(rspStatusCodeStr.startsWith("4") || rspStatusCodeStr.startsWith("5"));
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }



    @Override
    protected void onStart() {
        super.onStart();
    }
}
