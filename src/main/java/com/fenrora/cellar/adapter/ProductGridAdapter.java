/*
 * Fills a two-column product grid from ProductMaigcBean items. Each bind converts the item to a
 * ProductShortItemBean for photo, name, prices and rebate, while the ad tag and points badge come
 * from the original bean. priceType chooses between the plain price and the price after rebate.
 * Every row view also gets a fresh ProductGridClickListener holding this adapter and the position.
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

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.bean.businessbean.ProductShortItemBean;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageMagicView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends BaseAdapter
{

    /**
     * Price modes for setPriceType. Only TYPE_PRICE is tested for, so any other value shows the
     * rebated price.
     */
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_REBATE = 2;
    /**
     * Package-visible list. clearProducts and setProducts replace it rather than emptying it, so a
     * list earlier passed to setProducts is left as it was.
     */
    List<ProductMaigcBean>  products;

    private Context context;
    private int priceType=TYPE_PRICE;

    public ProductGridAdapter(Context context)
    {
        products = new ArrayList<>();
        this.context = context;
    }

    public ProductGridAdapter(Context context, List<ProductMaigcBean> products)
    {
        this.products = products;
        this.context = context;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public List<ProductMaigcBean> getProducts()
    {
        return products;
    }

    public void setProducts(List<ProductMaigcBean> products) {
        this.products = products;
    }

    /**
     * A null argument is treated as an empty list. Items are appended to the current list without
     * notifying, so call notifyDataSetChanged afterwards.
     */
    public void addProducts(List<ProductMaigcBean> products)
    {
        if (products == null) products = new ArrayList<>();
        this.products.addAll(products);
    }

    public void clearProducts()
    {
        products = new ArrayList<>();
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
        return position;
    }

    /**
     * The ad tag, original price, price and discount views are null-checked and skipped when
     * findViewWithCache returns none for them.
     */
    private void bindItem(int position,View convertView){
        ProductMaigcBean magicProduct = products.get(position);
        ProductShortItemBean product=magicProduct.toShortBean();
        RecyclerImageMagicView imageView=(RecyclerImageMagicView) ViewUtils.findViewWithCache(convertView,R.id.goodsimg );
        imageView.loadImage(ApiUrls.resolveUrl(product.getPhoto()));
        ImageView adTag = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.icon_ad_tag);
        if (adTag != null)
            adTag.setVisibility(magicProduct.isBee_flag() ? View.VISIBLE : View.GONE);
        PricesTextView pricessrc=(PricesTextView)  ViewUtils.findViewWithCache(convertView,R.id.pricessrc);
        if (pricessrc != null) {
            pricessrc.setText(product.getOrigin_price());
            // Draws the original price crossed out.
            pricessrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        TextView goodstitle=(TextView)  ViewUtils.findViewWithCache(convertView,R.id.goodstitle);
        goodstitle.setText(product.getName());
        PricesTextView prices=(PricesTextView)  ViewUtils.findViewWithCache(convertView,R.id.prices);
        if(prices!=null) {
            // The price view is left as previously set unless both price and rebate are present.
            if(product.getPrice()!=null&&product.getRebate()!=null) {
                if(priceType==TYPE_PRICE){
                    prices.setPrice(NumberUtil.toDouble(product.getPrice()));
                }else{
                    // The rebate counts in tenths: price 200 with rebate 8 shows 200 * 8 / 10 =
                    // 160.
                    prices.setPrice(NumberUtil.toDouble(product.getRebate()) * NumberUtil.toDouble(product.getPrice()) / 10);
                }

            }
        }
        DiscountTextView discount = (DiscountTextView) ViewUtils.findViewWithCache(convertView, R.id.discount);
        if (discount != null) {
                // A rebate of 10 or more hides the discount badge and the crossed-out price, while
                // 8.5 shows both. The rebate text is set either way.
                if (NumberUtil.toDouble(product.getRebate()) >= 10d) {
                    discount.setVisibility(View.GONE);
                    pricessrc.setVisibility(View.GONE);
                } else {
                    discount.setVisibility(View.VISIBLE);
                    pricessrc.setVisibility(View.VISIBLE);
                }
                discount.setText(product.getRebate());
        }

        LinearLayout jfprodcutShow=(LinearLayout)  ViewUtils.findViewWithCache(convertView,R.id.jfprodcutShow);
        // The points badge shows the integral count only for products flagged as integral.
        if(magicProduct.is_integral()&&jfprodcutShow!=null){
            TextView jfqty=(TextView) ViewUtils.findViewWithCache(convertView,R.id.jfqty);
            jfqty.setText(String.valueOf(magicProduct.getIntegral()));
            jfprodcutShow.setVisibility(View.VISIBLE);
        }else{
            jfprodcutShow.setVisibility(View.GONE);
        }
        // The listener covers the whole row view and is replaced on each bind.
        bindClickListener(convertView,position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_2cols_magic, null);
        bindItem(position, convertView);
        return convertView;
    }

    void bindClickListener(View view,int index){
        view.setOnClickListener(new ProductGridClickListener(this,index));
    }
}
