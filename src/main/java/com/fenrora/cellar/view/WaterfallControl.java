/*
 * Operations a waterfall product list offers its callers: adapter access, row and column spacing,
 * appending products, and loadMore. WaterfallScrollListView implements them by delegating to a
 * WaterfallListView.
 */
package com.fenrora.cellar.view;

import com.fenrora.cellar.adapter.ProductGridAdapter;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;

import java.util.List;

public interface WaterfallControl {

	public abstract ProductGridAdapter getAdapter();

	public abstract void setAdapter(ProductGridAdapter adapter);

	public abstract void setRowSpacing(int rowSpacing);

	public abstract void setColumnSpacing(int columnSpacing);
	
	public void addItems(List<ProductMaigcBean> products);
	
	public void loadMore();
	
}
