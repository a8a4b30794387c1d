/*
 * Shows one spec group's values as grid cells, each drawn selected or not from the value's own
 * flag. Styling follows the model, so StockItemClickListener changes the flags and then calls
 * notifyDataSetChanged.
 */
package com.fenrora.cellar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrora.cellar.bean.businessbean.ProductBean;
import com.sunnever.app.R;

import java.util.List;

public class StockValueAdapter extends BaseAdapter {

	private Context context;
	private List<ProductBean.Stocks.TagsEntity.ValuesEntity> values;

	@Override
	public Object getItem(int position) {
		return getValue(position);
	}

	public StockValueAdapter(Context context, List<ProductBean.Stocks.TagsEntity.ValuesEntity> values) {
		this.context = context;
		this.values = values;
	}

	@Override
	public int getCount() {
		// The values list must be non-null; it is not guarded.
		return values.size();
	}

	/**
	 * Indexes the list directly, so an out-of-range position throws.
	 */
	public ProductBean.Stocks.TagsEntity.ValuesEntity getValue(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_gooddetail_grid_stocks, null);
		}

		ProductBean.Stocks.TagsEntity.ValuesEntity value = values.get(position);

		TextView titleTV = (TextView) convertView.findViewById(R.id.title);

		titleTV.setText(value.getName());
		
		// Drawing a group with a single value also marks that value selected in the model, so it
		// counts as chosen without a tap.
		if(1 == values.size()) {
			//只有一个规格的时候默认为选中
			value.setSelected(true);
		}

		// Selected values get the red rounded border and discount color, others the gray border
		// and list text color.
		if (value.isSelected()) {
			value.setSelected(true);
			titleTV.setBackgroundResource(R.drawable.bg_red_round_broder);
			titleTV.setTextColor(context.getResources().getColor(R.color.item_discount_border));
		} else {
			titleTV.setBackgroundResource(R.drawable.bg_gray_round_broder);
			titleTV.setTextColor(context.getResources().getColor(R.color.font_color_listitem));
		}

		return convertView;
	}

}
