/*
 * Lists goods in the detail page footer, one reused cell per entry, showing photo, name, current
 * price and a struck-through original price. The list is kept by reference, so changes to it
 * appear after notifyDataSetChanged.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.bean.dbbean.GoodsDetailBean;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.view.PricesTextView;
import com.sunnever.app.R;

import java.util.List;

public class GoodsFootAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDetailBean> goods;

    /**
     * Delegates to getGood, which indexes the list directly; a position past the end throws.
     */
    @Override
    public Object getItem(int position) {
        return getGood(position);
    }


    public GoodsFootAdapter(Context context, List<GoodsDetailBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // StringUtils.isNotEmpty is applied to the list here; when it rejects it, the count is 0
        // and getView is never called.
        return !StringUtils.isNotEmpty(goods) ? 0 : goods.size();
    }

    public GoodsDetailBean getGood(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound below; it is inflated with no parent only when none is
        // offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_gooddetail_foot, null);
        }


        GoodsDetailBean good = goods.get(position);

        ImageView img = (ImageView) convertView.findViewById(R.id.img);

        TextView goodsNameTV = (TextView) convertView.findViewById(R.id.goodsNameTV);
        PricesTextView priceTV = (PricesTextView) convertView.findViewById(R.id.priceTV);
        TextView originPriceTV = (TextView) convertView.findViewById(R.id.originPriceTV);

        // The image is requested only for a non-empty photo path, which ApiUrls.resolveUrl turns
        // into a full URL.
        if (StringUtils.isNotEmpty(good.getPhoto())) {
            ImageLoader.getInstance().displayFallback(img, ApiUrls.resolveUrl(good.getPhoto()));
        }
        goodsNameTV.setText(good.getName());
        priceTV.setText(good.getPrice());

        // The strike covers the whole string including the currency sign; an original price of
        // "99" gives "￥99" with all three characters struck through.
        SpannableString spannableString = new SpannableString("￥" + good.getOriginPrice());
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        originPriceTV.setText(spannableString);

        return convertView;
    }

}
