/*
 * Shows one product's detail page. It takes the product id from the launch parameter, lets a
 * non-empty id query parameter on the launching URI override it, then requests the detail. It also
 * wires the title bar, buttons and list to dialogs and API calls. Each request gets a callback
 * object holding this activity, and the package-visible methods here are the ones such objects can
 * call back into. One Handler runs the seckill countdown and its ten-second re-check loop, and
 * onDestroy removes both tasks. The cart badge count is reloaded on every resume, and only for
 * logged-in users.
 */
package com.fenrora.cellar.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrora.cellar.adapter.ProductDetailAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.bean.ProductDtlBean;
import com.fenrora.cellar.session.SessionUtils;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.ConfirmDialog;
import com.fenrora.cellar.view.GoodsHistoryDialog;
import com.fenrora.cellar.view.GoodsMenuDialog;
import com.fenrora.cellar.view.ProductDetailDialog;
import com.readystatesoftware.viewbadger.BadgeView;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Product detail screen. `product` is dereferenced without a null check by seckill, menu and gift
 * handling, so those paths expect the detail to have loaded.
 */
@ContentView(R.layout.goodsdetail)
public class GoodsDetailActivity extends BusinessBaseActivity implements View.OnClickListener ,ProductDetailAdapter.FormatClickListener{
    /**
     * Launch-parameter key read in onCreate for the product id; a deep-link id query value
     * replaces what it yields.
     */
    public static String PRODUCT_SN_PARAM = "psn";
    /**
     * Null or empty leaves loadData without any request.
     */
    private String productId;
    @ViewInject(R.id.full_row_desc_tv)
    TextView fullRowDescText;
    /**
     * Only showBuyDialog and the buy-now authorisation check in onClick test this for null.
     */
    ProductDtlBean product;
    @ViewInject(R.id.buycardmsg)
    LinearLayout buyCardMsgLayout;
    /**
     * Created lazily by the first updateBadge call, attached to the cart message row.
     */
    private BadgeView cartBadge;

    /**
     * Seconds until the seckill opens, as read by updateSeckillCountdown; zero or less switches to
     * refreshSeckill polling.
     */
    int remainSeconds;
    int adReadState;

    /**
     * Updates the buy-now button text on each tick using formatCountdown.
     */
    SaleCountdownTimer saleTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        getTitleBar().setTitle("商品详情");
        getTitleBar().setRightImage(R.drawable.top_right_point);
        getTitleBar().setRightClickListener(this);

        productId = getParam(PRODUCT_SN_PARAM);

        Intent intent = getIntent();
        intent.getScheme();
        Uri uri = intent.getData();
        // The URI is checked after getParam so a non-empty id from a deep link takes precedence;
        // an empty id keeps the parameter value.
        if (uri!=null) {
            String uriId = uri.getQueryParameter("id");
            if(StringUtils.isNotEmpty(uriId))
                productId = uriId;
        }

        initView();
        loadData();
    }

    /**
     * Any early return leaves the title bar untouched: a tab and focus listener are added only
     * with a current store, gifts enabled for it, and a product type_id of 1.
     */
    final void showGiftEntry(){
        if(AppEnter.currentStore==null)
            return;
        if(!AppEnter.currentStore.isGift_enabled())
            return;
        if(product.getType_id()==1) {
            getTitleBar().showTab(AppEnter.giftFlag);
            getTitleBar().setListener(new GoodsDetailFocusListener(this));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Every control shares this activity's onClick, which dispatches on the view id.
        addCartBtn.setOnClickListener(this);
        buyNowBtn.setOnClickListener(this);
        gotoTopBtn.setOnClickListener(this);
        topBackBtn.setOnClickListener(this);
        topRightBtn.setOnClickListener(this);
        footLayout.setOnClickListener(this);
        seckillBtn.setOnClickListener(this);
        buyCardMsgLayout.setOnClickListener(this);
    }

    /**
     * `AppEnter.giftFlag` 0 means the normal cart. Any other value switches the icon and
     * label to the gift-pack wording.
     */
    final void updateAddCartButton(){
        if(AppEnter.giftFlag == 0) {
            buyCartIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_buycar));
            addCartBtn.setText("加入购物车");
        }else{
            buyCartIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_giftway));
            addCartBtn.setText("加入礼包");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // A missing id means no request, so the page stays empty.
        if(StringUtils.isNotEmpty(productId))
            ApiRequests.loadProductDetail(productId, new GoodsDetailCallback(this));
    }

    /**
     * Hours are whole hours, not reduced to a day, and parts are not zero-padded. For example,
     * 90061000 ms gives 90061 s, which is 25 h, 1 min and 1 s, shown as "25:1:1".
     */
    public String formatCountdown(long millisUntilFinished){
        String text = "";
        // Negative input returns an empty string.
        if(millisUntilFinished>=0){
            long totalSeconds = millisUntilFinished/1000;

            long hours = totalSeconds / (60 * 60);
            long days = totalSeconds / (60 * 60 * 24);
            long mins = totalSeconds % 3600 / 60;
            long secs = totalSeconds % 60;
            text = String.format("%s:%s:%s",
                     hours, mins, secs);
        }
        return text;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the badge reflects cart changes made elsewhere.
        super.onResume();
        loadCartCount();
    }

    final void loadCartCount(){
        // When logged out no request is made, and the badge keeps whatever it last showed.
        if(SessionUtils.LoginChecker.isLoggedIn()) {
            ApiRequests.loadCartItems(AppEnter.giftFlag, new GoodsDetailCartCallback(this));
        }
    }

    /**
     * Bound to the thread that constructs the activity; shared by the countdown, seckill reload
     * and detail refresh tasks.
     */
    Handler handler = new Handler();

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gotoTopIB:
                listView.setSelection(0);
                break;
            case R.id.topBackIB:
                finish();
                break;
            case R.id.buycardmsg:
                Navigator.getInstance().toFullCart();
                break;
            case R.id.addBuyCarBtn:
                showBuyDialog(false);
                break;
            case R.id.buyNowBtn:
                // Buy-now is blocked only when the detail is loaded, the user is not authorised
                // and a level list exists. The levels are joined one per line, so ["A","B"]
                // becomes "A\nB\n" in the dialog body.
                if(product!=null&&!product.isIs_buy_authorized()&&product.getBuy_authorized_list()!=null){
                    String levels = "";
                    for(int i=0;i<product.getBuy_authorized_list().size();i++)
                        levels = levels+product.getBuy_authorized_list().get(i)+"\n";
                    ConfirmDialog.showDialog("本商品仅限以下级别会员购买", levels, new GoodsDetailDialogListener(this), false, false);
                    return;
                }
                // This is also reached with a null product; showBuyDialog then opens nothing.
                showBuyDialog(true);
                break;
            case R.id.seckillBtn:
                secKill();
                break;
            case R.id.topRightIB:
                showMenuDialog();
                break;
            case R.id.footLL:
                showServiceDialog();
                break;
            // The title bar's right button, registered in onCreate, opens the same menu as
            // topRightIB.
            case R.id.right_btn:
                showMenuDialog();
                break;
        }
    }

    /**
     * Choosing a format in the adapter opens the same dialog as add-to-cart, not in buy-now mode.
     */
    @Override
    public void onFormatClick() {
        showBuyDialog(false);
    }

    /**
     * Nothing opens until the product is loaded. The sheet sits at the bottom, closes on back or
     * outside tap, and reports through a quantity listener holding this activity.
     */
    private void showBuyDialog(boolean buyNow){
        if(product!=null) {
            ProductDetailDialog dialog = new ProductDetailDialog(this, R.style.FullDialogStyle, product);
            dialog.setBuyNow(buyNow);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new GoodsDetailQuantityListener(this));
            dialog.show();
        }
    }

    @ViewInject(R.id.listView)
    ListView listView;

    @ViewInject(R.id.addBuyCarBtn)
    Button addCartBtn;

    @ViewInject(R.id.buyNowBtn)
    Button buyNowBtn;

    @ViewInject(R.id.seckillBtn)
    Button seckillBtn;

    @ViewInject(R.id.buyCarIB)
    ImageView buyCartIcon;

    @ViewInject(R.id.gotoTopIB)
    ImageButton gotoTopBtn;

    @ViewInject(R.id.topBackIB)
    ImageButton topBackBtn;

    @ViewInject(R.id.topRightIB)
    ImageButton topRightBtn;

    @ViewInject(R.id.topRL)
    RelativeLayout topLayout;

    @ViewInject(R.id.footLL)
    LinearLayout footLayout;

    /**
     * The first call always creates and shows the badge with the given count. Later calls hide it
     * at 0 and otherwise set and show the count. For example, 3 then 0 then 2 shows "3", hides it,
     * then shows "2".
     */
    void updateBadge(int count) {
        if(cartBadge == null){
            cartBadge = new BadgeView(this,buyCardMsgLayout);
            cartBadge.setText(String.valueOf(count));
            cartBadge.setBadgeMargin(0,5);
            cartBadge.show();
        }else if(count==0){
            cartBadge.hide();
        }else{
            cartBadge.setText(String.valueOf(count));
            cartBadge.show();
        }
    }

    @ViewInject(R.id.adStatusIV)
    ImageView adStatusImage;

    /**
     * Opened from the footer row as a panel anchored to the right edge.
     */
    private void showServiceDialog(){
        GoodsHistoryDialog dialog = new GoodsHistoryDialog(this, R.style.FullDialogStyle);
        dialog.getWindow().setGravity(Gravity.RIGHT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Anchored top-right, and given the current product reference as it stands.
     */
    private void showMenuDialog(){
        GoodsMenuDialog dialog = new GoodsMenuDialog(this, R.style.FullDialogStyle);
        dialog.getWindow().setGravity(Gravity.RIGHT|Gravity.TOP);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setProduct(product);
        dialog.show();
    }

    /**
     * The product id is sent as text, built by appending it to an empty string.
     */
    final void loadBeesPlan(){
        ApiRequests.loadBeesPlan(product.getId()+"",true, new GoodsDetailAdCallback(this));
    }

    private void secKill(){
        ApiRequests.grabSeckill(product.getId(), new GoodsDetailSeckillCallback(this));
    }

    /**
     * While seconds remain, the button shows a zero-padded countdown, turns gray and ignores taps.
     * For example, 3725 s shows "01:02:05". `countdownTask` counts one second down after 1 s.
     * Once nothing remains, polling moves to `refreshSeckill`.
     */
    final void updateSeckillCountdown(){
        int leftSeconds = remainSeconds;
        if(leftSeconds>0) {
            handler.postDelayed(countdownTask, 1000);
            int hour = leftSeconds / 3600;
            int minute = (leftSeconds % 3600) / 60;
            // (x % 3600) % 60 equals x % 60, because 3600 is a multiple of 60.
            int second = (leftSeconds % 3600) % 60;
            seckillBtn.setText("距离开始还有\n" + ((hour > 9) ? "" : "0") + hour + ":" + ((minute > 9) ? "" : "0") + minute + ":" + ((second > 9) ? "" : "0") + second);
            seckillBtn.setVisibility(View.VISIBLE);
            // Disabled and grayed so a tap cannot start the seckill before it opens.
            seckillBtn.setClickable(false);
            seckillBtn.setBackgroundResource(R.color.text_color_gray);
        }else{
            refreshSeckill();
        }
    }

    /**
     * Each call disables the button, asks the server for the seckill state and posts reloadTask
     * ten seconds later. reloadTask calls back here, so polling repeats until onDestroy removes
     * it.
     */
    final void refreshSeckill(){
        seckillBtn.setClickable(false);
        ApiRequests.checkSeckill(product.getId(), new GoodsDetailSeckillButtonCallback(this));
        handler.postDelayed(reloadTask, 1000*10);
    }

    private Runnable countdownTask = new GoodsDetailCountdownTask(this);

    /**
     * Re-entry point of the ten-second seckill poll started by refreshSeckill.
     */
    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            refreshSeckill();
        }
    };

    Runnable readTask = new GoodsDetailReadTask(this);

    /**
     * Once posted, reloads the detail and re-posts itself every 59 seconds.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadData();
            handler.postDelayed(this, 1000*59);
        }
    };

    @Override
    public void onDestroy() {
        // Removing both seckill tasks stops the countdown and the poll from updating views after
        // the activity is gone.
        super.onDestroy();
        handler.removeCallbacks(reloadTask);
        handler.removeCallbacks(countdownTask);
    }

    @ViewInject(R.id.nobuytext)
    TextView noBuyText;

    @ViewInject(R.id.jfprodcutTag)
    ImageView jfTagImage;

    /**
     * Counts down on the buy-now button until sale start, with countDownInterval setting how often
     * the text changes.
     */
    class SaleCountdownTimer extends CountDownTimer {
        public SaleCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the sale countdown prefix followed by the formatCountdown text, for
            // example "1:2:5" for 3725000 ms.
            buyNowBtn.setText(String.format("距离开售还有%s", formatCountdown(millisUntilFinished)));
        }

        @Override
        public void onFinish() {

        }
    };
}
