/*
 * Backs a product list that draws each ProductMaigcBean in one of three row layouts. The caller
 * sets the context and layout type and fills the list through setProducts or addProducts, and then
 * the framework calls getCount and getView. getView converts each entry to a ProductShortItemBean,
 * fills whichever image, price, discount, tag and integral views the layout has, and attaches a
 * MultiLayoutProductClickListener holding the row index. That listener reads products by index
 * when clicked, so it shares this list with the adapter.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.bean.businessbean.ProductShortItemBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.NTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.sunnever.app.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Product list adapter with three row layouts, picked by layoutType. No constructor is declared,
 * so setContext must be called before the first getView.
 */
public class MultiLayoutProductAdapter extends BaseAdapter
{
    /**
     * Values for layoutType; getView tests only for 2 and 3 and treats every other value, 1
     * included, as one column.
     */
    public static final int VIEW_TYPE_ONE_COL = 1;
    public static final int VIEW_TYPE_TWO_COLS = 2;
    public static final int VIEW_TYPE_TUWEN = 3;

    private Context context;

    protected int itemWidth = ToastUtils.getScreenWidth();

    private int layoutType=VIEW_TYPE_ONE_COL;

    private DecimalFormat priceFormat = new DecimalFormat("#0.0");


    /**
     * Package-visible so MultiLayoutProductClickListener can read entries by position; getCount
     * and getView read it directly, so it must not be null.
     */
    List<ProductMaigcBean> products=new ArrayList<ProductMaigcBean>();

    /**
     * Replaces the list instead of clearing it, so a list handed to setProducts is never changed.
     */
    public void clearProducts(){
        products=new ArrayList<ProductMaigcBean>();
    }
    /**
     * Appends in place to the current list; after setProducts that is the caller's own list, which
     * then grows as well. Visible rows change only after notifyDataSetChanged.
     */
    public void addProducts(List<ProductMaigcBean>  products){
        this.products.addAll(products);
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }


    public List<ProductMaigcBean> getProducts() {
        return products;
    }
    /**
     * Keeps the caller's list by reference, so later addProducts calls change it and clearProducts
     * swaps it out.
     */
    public void setProducts(List<ProductMaigcBean> products) {
        this.products = products;
    }
    @Override
    public int getCount()
    {
        return products.size();
    }
    @Override
    public Object getItem(int position)
    {
        return products.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // The position doubles as the row id.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            // The layout is chosen only when a view is first inflated: 2 gives two columns, 3
            // gives the image-and-text layout, and any other value gives one column. Recycled rows
            // keep the layout they were inflated with, so set layoutType before rows are shown.
            if(layoutType == MultiLayoutProductAdapter.VIEW_TYPE_TWO_COLS){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listitem_2cols, null);
            }else if(layoutType == MultiLayoutProductAdapter.VIEW_TYPE_TUWEN){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listitem_tuwen_magic, null);
            }else{
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listitem_1cols, null);
            }
        }
        // The raw bean supplies the bee flag, comment and integral fields; the short bean supplies
        // photo, name, price and rebate.
        ProductMaigcBean magicProduct=products.get(position);
        ProductShortItemBean product=magicProduct.toShortBean();
        ImageView imageView=(ImageView) ViewUtils.findViewWithCache(convertView,R.id.goodsimg );
        // With no photo the image is not reloaded, so a recycled row keeps the picture it showed
        // before.
        if(StringUtils.isNotEmpty(product.getPhoto())) {
            ImageLoader.getInstance().displayFallback(imageView, ApiUrls.resolveUrl(product.getPhoto()));
        }
        NTextView goodstitle=(NTextView)  ViewUtils.findViewWithCache(convertView,R.id.goodstitle);
        goodstitle.setText(product.getName());
        ImageView adTag = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.icon_ad_tag);
        // Several views are null-checked because not every one of the three layouts has them.
        if (adTag != null)
            adTag.setVisibility(magicProduct.isBee_flag() ? View.VISIBLE : View.GONE);
        PricesTextView prices=(PricesTextView)  ViewUtils.findViewWithCache(convertView,R.id.prices);
        if(prices!=null) {
            if(product.getRebate()!=null) {
                // The rebate is in tenths. For example, price "100" and rebate "8.5" show 100 ×
                // 0.85 = 85.0. Both strings must parse as numbers, or parseDouble throws.
                Double rebatePrice= Double.parseDouble(product.getPrice()) * (Double.parseDouble(product.getRebate()) / 10);
                // The product is printed through Double.toString, with no rounding or use of a
                // number format.
                prices.setText(rebatePrice.toString());
            } else {
                prices.setText(product.getPrice());
            }
        }
        TextView goodsdesc=(TextView) ViewUtils.findViewWithCache(convertView,R.id.goodsdesc);
        if(goodsdesc!=null) goodsdesc.setText(NumberUtil.toDisplayText(magicProduct.getComment()));
        PricesTextView pricessrc=(PricesTextView)  ViewUtils.findViewWithCache(convertView,R.id.pricessrc);
        if (pricessrc != null) {
            // The original price is struck through; setFlags replaces the paint's whole flag set
            // with the strike-through flag.
            pricessrc.setText(product.getPrice());
            pricessrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        DiscountTextView discount = (DiscountTextView) ViewUtils.findViewWithCache(convertView, R.id.discount);
        if (product.getRebate() != null) {
            if (discount != null) {
                // BigDecimal parses the rebate string exactly, so "8.25" is 8.25 before rounding
                // rather than a nearby binary value.
                BigDecimal b=new BigDecimal(product.getRebate());
                // Rounded to one decimal, half up: "8.25" becomes 8.3. A rebate of 10.0 or more,
                // "9.96" included, means no discount, so the badge and the struck-through price
                // are hidden.
                b=b.setScale(1, BigDecimal.ROUND_HALF_UP);
                if(b.intValue()>=10){
                    discount.setVisibility(View.GONE);
                    pricessrc.setVisibility(View.GONE);
                } else {
                    discount.setVisibility(View.VISIBLE);
                    pricessrc.setVisibility(View.VISIBLE);
                }
                // The badge shows the rounded value, for example "8.3", and its text is set even
                // when it is hidden.
                discount.setText(b.toString());
            }
        } else if (discount != null) {
            // With no rebate, both the badge and the original price are hidden.
            discount.setVisibility(View.GONE);
            pricessrc.setVisibility(View.GONE);
        }
        // Not null-checked, so every one of the three layouts must contain jfprodcutShow.
        LinearLayout jfprodcutShow=(LinearLayout)  ViewUtils.findViewWithCache(convertView,R.id.jfprodcutShow);

        // jfqty is looked up only for integral products, so a layout needs it only when such
        // products are shown.
        if(magicProduct.is_integral()){
            TextView jfqty=(TextView) ViewUtils.findViewWithCache(convertView,R.id.jfqty);
            jfqty.setText(String.valueOf(magicProduct.getIntegral()));
            jfprodcutShow.setVisibility(View.VISIBLE);
        }else{
            jfprodcutShow.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row opens the product at its
        // current position.
        bindClickListener(convertView,position);
        return convertView;
    }
    private void bindClickListener(View view,int index){
        view.setOnClickListener(new MultiLayoutProductClickListener(this,index));
    }
}
