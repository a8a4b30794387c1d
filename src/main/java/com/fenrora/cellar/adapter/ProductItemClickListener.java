/*
 * Handles a tap on a product row. If the item at the stored position has a psn that
 * StringUtils.isNotEmpty accepts, it opens the goods detail screen for that psn; otherwise it
 * opens the item's url as a link.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.util.StringUtils;

class ProductItemClickListener implements View.OnClickListener {
	final ProductMagicAdapter adapter;
	final int position;

	ProductItemClickListener(ProductMagicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ProductMaigcBean item = adapter.items.get(position);
		if (StringUtils.isNotEmpty(item.getPsn()))
			Navigator.getInstance().toGoodsDetail(item.getPsn());
		else
			Navigator.getInstance().openLink(item.getUrl());
	}
}
