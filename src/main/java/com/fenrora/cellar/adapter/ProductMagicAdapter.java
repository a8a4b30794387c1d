/*
 * Binds ProductMaigcBean items to listitem_tuwen rows showing image, title, price, description, a
 * struck-through original price, a discount badge, an ad tag and an optional points section. Most
 * display values come from a ProductShortItemBean built by toShortBean on each bind. The ad flag,
 * comment and points fields are read from the item itself. Several child lookups are null-checked
 * before use. Each row gets a ProductItemClickListener that reads the package-visible items list
 * at click time.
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
import com.fenrora.cellar.util.ViewUtils;
import com.fenrora.cellar.view.DiscountTextView;
import com.fenrora.cellar.view.NTextView;
import com.fenrora.cellar.view.PricesTextView;
import com.fenrora.cellar.view.RecyclerImageView;
import com.sunnever.app.R;

import java.util.ArrayList;
import java.util.List;

public class ProductMagicAdapter extends BaseAdapter {

	private Context context;
	List<ProductMaigcBean> items;

	/**
	 * Stores the given list itself through setItems, so later changes the caller makes to that
	 * list show up in the adapter.
	 */
	public ProductMagicAdapter(Context context, List<ProductMaigcBean> items) {
		setContext(context);
		setItems(items);
	}

	public ProductMagicAdapter(Context context) {
		setContext(context);
		items = new ArrayList<ProductMaigcBean>();
	}

	public void clear() {
		// Replaces the list instead of emptying it, so a list handed in earlier by a caller is
		// left untouched; the view changes only after notifyDataSetChanged.
		items = new ArrayList<ProductMaigcBean>();
	}

	public void addItems(List<ProductMaigcBean> list) {
		// Expects a non-null list; the one-argument constructor and clear always supply one.
		items.addAll(list);

	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<ProductMaigcBean> getItems() {
		return items;
	}

	public void setItems(List<ProductMaigcBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_tuwen, null);
		}

		final ProductMaigcBean item = items.get(position);
		// Built on each bind; most fields below come from this short form.
		ProductShortItemBean shortBean = item.toShortBean();

		RecyclerImageView goodsimg = (RecyclerImageView) ViewUtils.findViewWithCache(convertView, R.id.goodsimg);
		ImageLoader.getInstance().displayFallback(goodsimg, ApiUrls.resolveUrl(shortBean.getPhoto()));

		NTextView goodstitle = (NTextView) ViewUtils.findViewWithCache(convertView, R.id.goodstitle);
		goodstitle.setText(shortBean.getName());
		
		ImageView adTag = (ImageView) ViewUtils.findViewWithCache(convertView, R.id.icon_ad_tag);
		if(adTag != null){
			// Both states are set so a recycled row does not keep the previous item's ad tag.
			adTag.setVisibility(item.isBee_flag() ? View.VISIBLE : View.GONE);
		}

		PricesTextView prices = (PricesTextView) ViewUtils.findViewWithCache(convertView, R.id.prices);
		if (prices != null && shortBean.getPrice() != null) {
			// The price string is parsed by NumberUtil.parseNumber before PricesTextView shows it.
			prices.setPrice(NumberUtil.parseNumber(shortBean.getPrice()));
		}

		TextView goodsdesc = (TextView) ViewUtils.findViewWithCache(convertView, R.id.goodsdesc);

		// 规则：商品展示的简介

		if (goodsdesc != null) {
			goodsdesc.setText(NumberUtil.formatText(item.getComment()));
		}

		PricesTextView pricessrc = (PricesTextView) ViewUtils.findViewWithCache(convertView, R.id.pricessrc);
		if (pricessrc != null) {
			pricessrc.setText(shortBean.getOrigin_price());
			// Draws a line through the original price text.
			pricessrc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}

		DiscountTextView discount = (DiscountTextView) ViewUtils.findViewWithCache(convertView, R.id.discount);
		if (discount != null) {
			// A rebate that parses to 10 or more hides both the badge and the original price. For
			// example, 10 hides them and 8.5 shows both. Both branches set visibility so recycled
			// rows are reset.
			if (NumberUtil.parseNumber(shortBean.getRebate()) >= 10) {
				discount.setVisibility(View.GONE);
				pricessrc.setVisibility(View.GONE);
			} else {
				discount.setVisibility(View.VISIBLE);
				pricessrc.setVisibility(View.VISIBLE);
			}
			// The raw rebate text is set whichever branch ran.
			discount.setText(shortBean.getRebate());
		}

		// 展示积分商品的部分
		LinearLayout jfprodcutShow = (LinearLayout) ViewUtils.findViewWithCache(convertView, R.id.jfprodcutShow);
		// Points items show their integral value in jfqty inside jfprodcutShow; other items hide
		// that section, which also resets a recycled row.
		if (item.is_integral()) {
			TextView jfqty = (TextView) ViewUtils.findViewWithCache(convertView, R.id.jfqty);
			jfqty.setText(String.valueOf(item.getIntegral()));
			jfprodcutShow.setVisibility(View.VISIBLE);
		} else {
			jfprodcutShow.setVisibility(View.GONE);
		}

		// A new listener on each bind keeps the click position in step with the row being shown.
		bindClickListener(convertView, position);

		return convertView;
	}

	private void bindClickListener(View v, int position) {
		v.setOnClickListener(new ProductItemClickListener(this, position));
	}

}
