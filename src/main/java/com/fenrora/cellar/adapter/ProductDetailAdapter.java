/*
 * Builds the two-row product detail list. Row 0 holds prices, rebate, the favorite toggle, a photo
 * slideshow, the spec picker and the points and full-cut rows. Row 1 holds a web view of the HTML
 * description, a returns tab and customer-service buttons. Each row is filled once, when first
 * inflated, and this adapter handles all their clicks by view id in onClick. Favorite requests go
 * through ApiRequests with callbacks that update the header and the shared product flag.
 * JavaScript injected into the description calls back into ImageJsInterface to open an image
 * slider.
 */
package com.fenrora.cellar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.ProductBean;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.CusLinearLayout;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.ProductSlideShowView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProductDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private FormatClickListener listener;
    /**
     * Left package-private so the favorite callbacks can flip the favorite flag and
     * DetailTabListener can reach webView.
     */
    ProductBean product;
    /**
     * Set only when row 1 is inflated; injectImageClickScript and DetailTabListener depend on it.
     */
    WebView webView;

    public ProductDetailAdapter(Context context, ProductBean product, FormatClickListener listener) {
        this.context = context;
        this.product = product;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The row count is fixed: header row 0 and description row 1, whatever the product holds.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so a row-0 view is never handed back for row 1 or the
        // reverse.
        return position;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // All binding happens inside this branch, so a recycled convertView is returned as is;
        // later product changes show only through the click callbacks.
        if (convertView == null) {
            if (position == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cell_gooddetail_info, null);

                PricesTextView priceTV = (PricesTextView) convertView.findViewById(R.id.priceTV);

                PricesTextView originPriceTV = (PricesTextView) convertView
                        .findViewById(R.id.originPriceTV);

                DiscountTextView rebateTV = (DiscountTextView) convertView
                        .findViewById(R.id.rebateTV);

                TextView goodsNameTV = (TextView) convertView.findViewById(R.id.goodsNameTV);


                LinearLayout collectionLL = (LinearLayout) convertView
                        .findViewById(R.id.collectionLL);

                TextView collectionTV = (TextView) convertView.findViewById(R.id.collectionTV);

                ImageView collectionIV = (ImageView) convertView.findViewById(R.id.collectionIV);
                // The header row is this adapter's click target; onClick reads its first two
                // children as icon and label.
                collectionLL.setOnClickListener(this);

                if (product.is_favorite()) {
                    collectionIV.setImageResource(R.drawable.icon_collected);
                    collectionTV.setText("已收藏");
                } else {
                    collectionIV.setImageResource(R.drawable.icon_uncollected);
                    collectionTV.setText("收藏");
                }


                TextView expressTV = (TextView) convertView
                        .findViewById(R.id.expressTV);

                TextView expressPriceTV = (TextView) convertView
                        .findViewById(R.id.expressPriceTV);

                TextView expressNameTV = (TextView) convertView
                        .findViewById(R.id.expressNameTV);



                expressPriceTV.setText(product.getShip_fee());
                expressNameTV.setText("，默认   " + product.getDefault_express());

                goodsNameTV.setText(product.getName());
                rebateTV.setText(product.getRebate());

                // A rebate of exactly 10 hides the badge and "8.5" shows it; a value that is not a
                // number throws NumberFormatException here.
                if (Double.parseDouble(product.getRebate()) == 10) {

                    rebateTV.setVisibility(View.GONE);
                } else {
                    rebateTV.setVisibility(View.VISIBLE);
                }

                priceTV.setText(product.getPrice());
                originPriceTV.setText(product.getOrigin_price());

                originPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // Each photo path is wrapped in a SlidersEntity for the slideshow. The view is
                // screen-wide and inserted at index 0 of the root, which is cast to LinearLayout.
                if (product.getPhotos() != null && product.getPhotos().size() > 0) {
                    ProductSlideShowView productSlideShowView = new ProductSlideShowView(context);
                    productSlideShowView.setProductId(product.getId());

                    List<WigetsBean.SlidersEntity> sliders = new ArrayList<WigetsBean.SlidersEntity>();
                    for (String slider : product.getPhotos()) {

                        WigetsBean.SlidersEntity productSliderEntiy = new WigetsBean.SlidersEntity();

                        productSliderEntiy.setImg(slider);
                        sliders.add(productSliderEntiy);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToastUtils.getScreenWidth(),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    productSlideShowView.setLayoutParams(params);
                    productSlideShowView.setSliders(sliders);
                    productSlideShowView.setupViews(AppEnter.getInstance());
                    ((LinearLayout) convertView).addView(productSlideShowView, 0);
                }


                RelativeLayout formatRL = (RelativeLayout) convertView.findViewById(R.id.formatRL);
                formatRL.setOnClickListener(this);

                // Seckill products never show the spec row, so onFormatClick cannot be reached for
                // them.
                if (product.isSeckill_flag()) {
                    //如果是秒杀，隐藏选择规格
                    formatRL.setVisibility(View.GONE);
                }

                // Points products reveal the jfprodcutShow block with their integral count;
                // otherwise it keeps its layout visibility.
                if (product.is_integral()) {
                    LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.jfprodcutShow);
                    ll.setVisibility(View.VISIBLE);

                    TextView tv = (TextView) convertView.findViewById(R.id.jfqty);

                    tv.setText(String.valueOf(product.getIntegral()));


                }


                CusLinearLayout cll = (CusLinearLayout) convertView.findViewById(R.id.full_row);
                TextView tv = ((TextView) convertView.findViewById(R.id.full_row_content));
                final TextView fullCutDesTV = (TextView) convertView.findViewById(R.id.full_row_desc_tv);

                // The full-cut row is revealed and made clickable only when the flag is set.
                if (product.isFull_cut_flag()) {
                    cll.setVisibility(View.VISIBLE);
                    tv.setText(product.getFull_cut_content());

                    cll.setOnClickListener(new ProductFullCutClickListener(this));
                }


            } else {
                // Only one description row exists, so webView always refers to this inflation's
                // view.
                convertView = LayoutInflater.from(context).inflate(R.layout.cell_gooddetail_format, null);
                webView = (WebView) convertView.findViewById(R.id.webView);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadsImagesAutomatically(true);
                // The name "imagelistner" must match window.imagelistner in the script from
                // injectImageClickScript.
                webView.addJavascriptInterface(new ImageJsInterface(context), "imagelistner");
                webView.setWebViewClient(new DetailWebViewClient());

                // Images and iframes are set to full width before loading so they fit the screen.
                String detailtxt = resizeImages(product.getDesc());
                // With the API host as base URL, relative src paths resolve against it;
                // collectImageUrls uses the same base so clicked and listed URLs match.
                webView.loadDataWithBaseURL(ApiUrls.getHost(), detailtxt, "text/html", "utf-8", null);

                final LinearLayout detailLL = (LinearLayout) convertView
                        .findViewById(R.id.detailLL);
                TextView termsTV = (TextView) convertView.findViewById(R.id.termsTV);
                TextView storeInfoTV = (TextView) convertView.findViewById(R.id.storeInfoTV);

                // Returned info must be non-null here; its terms go through NumberUtil.toHtml and
                // are rendered as HTML.
                termsTV.setText(Html.fromHtml(NumberUtil.toHtml(product.getReturned_info().getTerms())));

                storeInfoTV.setText("退货地址信息：\n" + product.getReturned_info().getAddress() + "\n收件人："
                        + product.getReturned_info().getContact() + "\n收件电话："
                        + product.getReturned_info().getPhone());

                //客户服务

                RelativeLayout callRL = (RelativeLayout) convertView.findViewById(R.id.callCsRL);
                RelativeLayout onlineRL = (RelativeLayout) convertView.findViewById(R.id.onlineCsRL);

                TextView phoneCallTV = (TextView) convertView.findViewById(R.id.callCsTV);
                phoneCallTV.setText("  " + product.getCustomer_service_phone());
                onlineRL.setOnClickListener(this);
                callRL.setOnClickListener(this);


                // Tab changes toggle between the web view and the detail layout built above.
                final RadioGroup rg = (RadioGroup) convertView.findViewById(R.id.radioGroup);
                rg.setOnCheckedChangeListener(new DetailTabListener(this, detailLL));
            }

        }

        return convertView;
    }

    /**
     * Jsoup wraps the fragment in a full html/head/body document, and that whole document is
     * returned. Each img gets style "width:100%", replacing any existing style; each iframe gets
     * width 100% and loses its height.
     */
    private String resizeImages(String detailContent) {
        Document doc = Jsoup.parse(detailContent);
        Elements imgs = doc.select("img");
        Elements iframes = doc.select("iframe");
        for (Element img : imgs) {
            img.attr("style", "width:100%");
        }

        for (Element iframe : iframes) {
            iframe.attr("width", "100%");
            iframe.removeAttr("height");
        }

        return doc.toString();
    }

    /**
     * Dispatches every click this adapter registered, by view id; unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.onlineCsRL:

                // With no online service URL a toast is shown and nothing is opened.
                if(!StringUtils.isNotEmpty(product.getCustomer_service_online_url())) {
                    ToastUtils.showToast(context.getString(R.string.msg_none_online));
                    return;
                }
                //创建网络访问uri
                Uri uri=Uri.parse(product.getCustomer_service_online_url());
                //启动系统自带浏览器的intent（ACTION_VIEW）
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                //启动activity
                context.startActivity(intent);

                break;

            case R.id.callCsRL:
                // With no phone number a toast is shown instead of dialing.
                if(!StringUtils.isNotEmpty(product.getCustomer_service_phone())) {
                    ToastUtils.showToast(context.getString(R.string.msg_servicephone_none));
                    return;
                }
                //创建拨号的intent（ACTION_CALL）
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + product.getCustomer_service_phone()));
                //启动activity
                context.startActivity(dialIntent);
                break;

            case R.id.collectionLL:

                // These casts assume collectionLL's first child is the icon and its second is the
                // label.
                ImageView icon = (ImageView) ((LinearLayout) v).getChildAt(0);
                TextView label = (TextView) ((LinearLayout) v).getChildAt(1);

                // The UI and the flag change only in the success callbacks, so the current flag
                // picks which request is sent.
                if (product.is_favorite()) {
                    ApiRequests.removeFavorite("" + product.getId(), new UnfavoriteCallback(this, icon, label));
                } else {
                    ApiRequests.addFavorite("" + product.getId(), new FavoriteCallback(this, icon, label));
                }
                break;
            case R.id.formatRL:
                // Spec selection is left to the owner through FormatClickListener.
                listener.onFormatClick();
                break;
            default:
                break;
        }
    }

    public interface FormatClickListener {
        void onFormatClick();
    }

    /**
     * Runs after the page loads. It sets an onclick on every img that passes the image's resolved
     * src to openImage via the interface registered as imagelistner.
     */
    private void injectImageClickScript() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "         window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Re-parses the raw description rather than the resized HTML, in document order; an img
     * without src adds an empty string.
     */
    private List<String> collectImageUrls() {
        // Resolved against the page's base URL, as the WebView resolves the clicked image's src.
        Document doc = Jsoup.parse(product.getDesc(), ApiUrls.getHost());
        Elements imgs = doc.select("img");
        List<String> urls = new ArrayList<String>();
        for (Element img : imgs) {
            urls.add(img.absUrl("src"));
        }

        return urls;
    }

    private class DetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // JavaScript is enabled again before the click script is injected.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            injectImageClickScript();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Its openImage is called from page JavaScript, which the WebView does on its own background
     * thread, not the UI thread.
     */
    public class ImageJsInterface {
        private Context context;

        public ImageJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(final String img) {
            // The full URL list is built again on every click and passed with the clicked src, so
            // the slider can open on the tapped image.
            List<String> urls = collectImageUrls();
            Navigator.getInstance().toProductImgSlider(img, urls);
        }

    }
}
