/*
 * Lets the user pick a stock variant and a quantity for a product, then either buys it now or adds
 * it to the cart. Each tag's values are shown in an expanded list whose groups cannot be
 * collapsed. Whenever the selection changes, onSelectionChanged joins the selected value ids into
 * a key and finds the stock with that key. refreshStockView then shows that stock's count and
 * price and enables submit. Submit sends a request whose reply goes to BuyNowCallback or
 * AddCartCallback, depending on setBuyNow; each of these dismisses the dialog on success.
 */
package com.fenrora.cellar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.adapter.StocksExpandableAdapter;
import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.ProductDtlBean;
import com.fenrora.cellar.bean.businessbean.ProductBean;
import com.sunnever.app.R;

import java.util.Iterator;

/**
 * 商品详情弹出
 */
public class ProductDetailDialog extends AlertDialog implements View.OnClickListener, StocksExpandableAdapter.StockSelectListener {
    private ProductDtlBean product;
    private ExpandableListView stockList;
    private ImageView goodsImage;
    private TextView stockText, nameText,quantityText;
    private PricesTextView priceText;
    private ImageButton closeButton, minusButton, addButton;
    private Button submitButton;

    /**
     * Starts at 1; the minus and add buttons keep it between 1 and the lower of 99 and the buy
     * limit.
     */
    private int quantity = 1;
    /**
     * Chooses which request submit sends; it must be set before the button is tapped.
     */
    private boolean buyNow;
    /**
     * Null until the selected tag values form a key equal to some stock's key; submit sends
     * nothing while it is null.
     */
    private ProductBean.Stocks.StocksEntity selectedStock;
    /**
     * Package-private so AddCartCallback can notify it after a successful add; it may be null.
     */
    CartAddedListener listener;

    public ProductDetailDialog(Context context) {
        super(context);
    }

    /**
     * The only constructor that sets product; onCreate reads product, so the dialog must be built
     * with this constructor.
     */
    public ProductDetailDialog(Context context, int theme, ProductDtlBean product) {
        super(context, theme);
        this.product = product;
    }

    public ProductDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    public CartAddedListener getListener() {
        return listener;
    }

    public void setListener(CartAddedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goodsdetail_edit);

        stockList = (ExpandableListView) findViewById(R.id.listView);
        StocksExpandableAdapter stocksAdapter = new StocksExpandableAdapter(getContext(), product.getStocks(), this);
        stockList.setOnGroupClickListener(new GroupClickBlocker(this));
        stockList.setAdapter(stocksAdapter);
        // Every group is expanded here, and GroupClickBlocker stops taps from collapsing them, so
        // all tag values stay visible.
        for (int i = 0; i < stocksAdapter.getGroupCount(); i++)
            stockList.expandGroup(i);
        goodsImage = (ImageView) findViewById(R.id.goodsimg);
        stockText = (TextView) findViewById(R.id.stockTV);
        priceText = (PricesTextView) findViewById(R.id.priceTV);
        nameText = (TextView) findViewById(R.id.nameTV);
        closeButton = (ImageButton) findViewById(R.id.closeIB);
        addButton = (ImageButton) findViewById(R.id.addIB);
        minusButton = (ImageButton) findViewById(R.id.minusIB);
        quantityText = (TextView) findViewById(R.id.goodNumTV);
        submitButton = (Button) findViewById(R.id.submitBtn);
        TextView buyLimit = (TextView) findViewById(R.id.buylimit);

        nameText.setText(product.getName());
        priceText.setText(product.getPrice());
        // A buy limit of 0 or less means no limit, the same rule as in the add-button check; a
        // limit of 5 shows as (限购5件).
        if (product.getBuy_limit() > 0) {
            buyLimit.setText(String.format("(限购%s件)", product.getBuy_limit()));
        }
        // Only the first photo is shown; with no photos an empty URL is passed to the loader.
        if (product.getPhotos() != null && product.getPhotos().size() > 0) {
            ImageLoader.getInstance().displayFallback(goodsImage, ApiUrls.resolveUrl(product.getPhotos().get(0)));
        } else {
            ImageLoader.getInstance().displayFallback(goodsImage, "");
        }

        LinearLayout jifenPro =  (LinearLayout) findViewById(R.id.jfprodcutShow);
        // The jfprodcutShow row, holding the integral amount, is visible only for integral
        // products.
        if (product.is_integral()) {
            TextView tvJfQty = (TextView) findViewById(R.id.jfqty);
            tvJfQty.setText(String.valueOf(product.getIntegral()));
            jifenPro.setVisibility(View.VISIBLE);
        }else{
            jifenPro.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Must run after the views are bound because it writes to submitButton and stockText; it
        // sets the starting state from the values already selected.
        onSelectionChanged();

    }

    @Override
    public void onSelectionChanged() {
        // Resets to the no-match state first (no stock, submit unclickable on the #e4e4e4
        // background, blank stock text), so a selection with no matching stock leaves submit
        // disabled.
        selectedStock = null;
        String key = "";
        submitButton.setClickable(false);
        submitButton.setBackgroundColor(Color.parseColor("#e4e4e4"));
        stockText.setText(" ");

        Iterator<ProductBean.Stocks.TagsEntity> iteTag = product.getStocks().getTags().iterator();
        while (iteTag.hasNext()) {
            ProductBean.Stocks.TagsEntity tag = iteTag.next();
            Iterator<ProductBean.Stocks.TagsEntity.ValuesEntity> iteVal = tag.getValues().iterator();
            while (iteVal.hasNext()) {
                ProductBean.Stocks.TagsEntity.ValuesEntity val = iteVal.next();
                if (val.isSelected()) {
                    // The first selected id goes in without a dash, and an id of 0 adds nothing
                    // while the key is still empty; later ids are joined with a dash as they are.
                    // Ids 3 then 7 give 3-7, ids 0 then 7 give 7, and ids 3 then 0 give 3-0.
                    String tagId = val.getId() == 0 ? "" : "" + val.getId();
                    if (key.length() == 0)
                        key += tagId;
                    else
                        key += ("-" + val.getId());
                }
            }
        }

        Iterator<ProductBean.Stocks.StocksEntity> iteStock = product.getStocks().getStocks().iterator();
        while (iteStock.hasNext()) {
            ProductBean.Stocks.StocksEntity stock = iteStock.next();

            // The loop does not stop at a match; if several stocks share the key, the last one
            // wins and the view is refreshed once for each match.
            if (key.equals(stock.getKey())) {
                selectedStock = stock;
                refreshStockView();
            }
        }
    }

    /**
     * Shows the selected stock's count and price. A count of 0 keeps submit unclickable and labels
     * it 已抢光; any other count enables it with the label 确定 and the text_color_red background.
     */
    private void refreshStockView() {
        if (selectedStock == null) return;
        if (selectedStock.getQuantity()==0) {
            stockText.setText("库存"+selectedStock.getQuantity());
            priceText.setText(selectedStock.getPrice());
            submitButton.setClickable(false);
            submitButton.setBackgroundColor(Color.parseColor("#e4e4e4"));
            submitButton.setText("已抢光");
        } else {
            stockText.setText("库存"+selectedStock.getQuantity());
            priceText.setText(selectedStock.getPrice());
            submitButton.setClickable(true);
            submitButton.setText("确定");
            submitButton.setBackgroundResource(R.color.text_color_red);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIB:
                dismiss();
                break;
            case R.id.minusIB:
                // Quantity never drops below 1.
                if (quantity > 1) {
                    quantity--;
                    quantityText.setText("" + quantity);
                }
                break;
            case R.id.addIB:
                // With buy_limit 3, taps move quantity from 1 to 2 to 3 and then stop; with no
                // limit the cap is 99.
                if (quantity < 99 && (product.getBuy_limit() <= 0 || quantity < product.getBuy_limit())) {
                    quantity++;
                    quantityText.setText("" + quantity);
                }
                break;
            case R.id.submitBtn:
                // Taps with no matched stock do nothing.
                if (selectedStock != null) {
                    if (buyNow) {
                        ApiRequests.buyNow("" + product.getId(), String.valueOf(AppEnter.giftFlag), "" + quantity, "",
                                selectedStock.getKey(), "" + selectedStock.getId(), "" + product.getProvider_id(), new BuyNowCallback(this));
                    } else {
                        // In this branch buyNow is false, so the flag argument is always the
                        // string false.
                        ApiRequests.addToCart("" + product.getId(), String.valueOf(AppEnter.giftFlag), "" + quantity, "",
                                selectedStock.getKey(), "" + selectedStock.getId(), "" + buyNow, "" + product.getProvider_id(), new AddCartCallback(this));
                    }
                }
                break;
        }
    }

    /**
     * Receives the cart count from a successful add, which is 0 when the reply was null.
     */
    public interface CartAddedListener {
        void onAdded(int count);
    }
}
