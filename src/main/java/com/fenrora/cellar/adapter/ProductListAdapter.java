/*
 * Shows a list of products as image-and-text rows, each with an add-to-cart button and a row tap
 * that opens the product. The row listeners keep a reference to this adapter and read products,
 * providerId and listener when tapped. Those fields therefore act as state shared with
 * AddCartClickListener, AddCartResponseCallback and ProductClickListener. Callers set providerId
 * so that the add-to-cart response can be matched to this provider's full-cut progress, which is
 * then passed to the AddToCartListener.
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

import com.fenrora.cellar.bean.businessbean.AddCartResponBean;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.bean.businessbean.ProductShortItemBean;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.NTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by the row listeners at tap time, indexed by the position captured when the
     * row was bound.
     */
    List<ProductMaigcBean> products;
    /**
     * Optional; AddCartResponseCallback checks it for null before calling it.
     */
    AddToCartListener listener;
    /**
     * Sent as the provider in add-to-cart requests and used to pick this provider's entry out of
     * the response's full-cut list. It is 0 until setProviderId is called.
     */
    int providerId;

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public ProductListAdapter(Context context, List<ProductMaigcBean> products) {
        this.setContext(context);
        // Keeps a reference to the caller's list, so addProducts later appends into that same
        // list.
        this.setProducts(products);

    }

    public ProductListAdapter(Context context) {
        this.setContext(context);
        this.products = new ArrayList<>();

    }

    public AddToCartListener getListener() {
        return listener;
    }

    public void setListener(AddToCartListener listener) {
        this.listener = listener;
    }

    public void clearProducts(){
        // Replaces the list rather than clearing it, which leaves a list passed in by the caller
        // intact. No redraw is triggered here.
        products = new ArrayList<>();
    }

    public void addProducts(List<ProductMaigcBean> products){
        // Appends without triggering a redraw.
        this.products.addAll(products);
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<ProductMaigcBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductMaigcBean> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row view when one is given. Several views below are null-checked
        // before use, so a layout without them still binds.
        View curContentView = convertView;
        if (curContentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            curContentView = inflater.inflate(
                    R.layout.full_listitem_tuwen, null);
        }

        final View mView = curContentView;
        ProductMaigcBean bean = products.get(position);
        ProductShortItemBean body = bean.toShortBean();

        RecyclerImageView imageView=ViewUtils.findViewWithCache(mView, R.id.goodsimg);
        ImageLoader.getInstance().displayFallback(imageView, ApiUrls.resolveUrl(body.getPhoto()));

        NTextView title = (NTextView) ViewUtils.findViewWithCache(mView, R.id.goodstitle);
        title.setText(body.getName());
        ImageView aditag = (ImageView) ViewUtils.findViewWithCache(mView, R.id.icon_ad_tag);
        //是否推荐
        if (aditag!=null) {
            aditag.setVisibility(bean.isBee_flag()?View.VISIBLE:View.GONE);
        }

        PricesTextView prices = (PricesTextView) ViewUtils.findViewWithCache(mView, R.id.prices);
        if (prices!=null&&body.getPrice()!=null) {
            prices.setPrice(NumberUtil.toDouble(body.getPrice()));
        }


        TextView desc = (TextView) ViewUtils.findViewWithCache(mView, R.id.goodsdesc);
        if (desc!=null) {
            desc.setText(NumberUtil.cleanText(bean.getComment()));
        }

        PricesTextView pricesrc = (PricesTextView) ViewUtils.findViewWithCache(mView, R.id.pricessrc);
        if (pricesrc!=null) {
            pricesrc.setText(body.getOrigin_price());
            pricesrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        }

        DiscountTextView discount = (DiscountTextView) ViewUtils.findViewWithCache(mView, R.id.discount);
        if (discount!=null) {
            // Example: a rebate of "8.5" shows the discount label and the struck-through original
            // price, while "10" hides both. The rebate text is set in either case.
            if(NumberUtil.toDouble(body.getRebate())>=10d){// 不打折时隐藏折扣和原价
                discount.setVisibility(View.GONE);
                pricesrc.setVisibility(View.GONE);
            } else {
                discount.setVisibility(View.VISIBLE);
                pricesrc.setVisibility(View.VISIBLE);
            }
            discount.setText(body.getRebate());
        }



        LinearLayout jfproduct_layout =ViewUtils.findViewWithCache(mView, R.id.jfprodcutShow);

        // Points items show their points amount. The block is hidden otherwise so that a recycled
        // row does not keep it.
        if(bean.is_integral()) {

            TextView jfqty = (TextView) ViewUtils.findViewWithCache(mView, R.id.jfqty);
            jfqty.setText(String.valueOf(bean.getIntegral()));
            jfproduct_layout.setVisibility(View.VISIBLE);

        }else {

            jfproduct_layout.setVisibility(View.GONE);
        }


        ImageView addCart =ViewUtils.findViewWithCache(mView, R.id.add_cart);
        // Listeners are rebuilt on every bind so that they carry this row's position. The cart
        // icon sends an add-to-cart request, while a tap on the rest of the row opens the product.
        bindAddCartListener(addCart, position);
        bindItemClickListener(mView, position);
        return curContentView;
    }

    private void bindAddCartListener(ImageView view, final int position){
        view.setOnClickListener(new AddCartClickListener(this,position));
    }

    private void bindItemClickListener(View view, final int position){
        view.setOnClickListener(new ProductClickListener(this,position));
    }

    /**
     * Called after a successful add with this provider's full-cut entry from the response, or with
     * null when the response has no entry for providerId.
     */
    public  interface AddToCartListener{
        void onAddedToCart(AddCartResponBean.full_cut_inspect_item item);
    }
}
