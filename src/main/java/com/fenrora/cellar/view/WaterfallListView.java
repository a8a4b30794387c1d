/*
 * A two-column product layout that puts adapter views into a left and a right vertical
 * LinearLayout, with even positions on the left and odd ones on the right. addItems appends
 * products to the adapter and lays out only the new positions. resetColumns posts a message to
 * ColumnResetHandler, which clears both columns and lays out every position again. Both paths need
 * the adapter set first, and each spacing setter reapplies the column layout params.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrora.cellar.adapter.ProductGridAdapter;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.sunnever.app.R;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 *         瀑布流布局.
 */
public class WaterfallListView extends LinearLayout{
	/**
	 * Package-private so that ColumnResetHandler can clear both columns.
	 */
	LinearLayout leftColumn;
	LinearLayout rightColumn;
	private ProductGridAdapter adapter;
	private int columnSpacing;
	private Context context;
	private int rowSpacing;
	private LinearLayout footer;
	private TextView footerText;

	public WaterfallListView(Context context) {
		super(context);
		init(context);
	}
	
        public WaterfallListView(Context context, AttributeSet attrs) {
                super(context, attrs);
                init(context);
        }
	
	void init(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.waterfall, this,false);
		this.leftColumn = (LinearLayout) view.findViewById(R.id.fallleft);
		this.rightColumn = (LinearLayout) view.findViewById(R.id.fallright);
		this.footer = (LinearLayout) view.findViewById(R.id.footer);
		this.footerText = (TextView) view.findViewById(R.id.footer_text);
		this.addView(view);
	}
	
	private void updateColumnLayout() {
		LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, WRAP_CONTENT, 1);
		// Each column gets half the spacing on its inner side, so 10 gives 5 + 5 px between the
		// columns, and an odd 9 gives 4 + 4.
		columnParams.rightMargin = this.columnSpacing / 2;
		leftColumn.setOrientation(LinearLayout.VERTICAL);
		leftColumn.setLayoutParams(columnParams);
		// A fresh params object is needed because the left column keeps a reference to the first
		// one.
		columnParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);
		columnParams.leftMargin = this.columnSpacing / 2;
		rightColumn.setOrientation(LinearLayout.VERTICAL);
		rightColumn.setLayoutParams(columnParams);
	}
	
	public void resetColumns() {
		// The rebuild runs later on the handler's looper rather than inside this call.
		resetHandler.obtainMessage(0).sendToTarget();
	}
	
	final void layoutItems(int start) {
		 // Asks the adapter for one view per position with no convertView, so nothing is reused
		 // between calls.
		 int total = adapter.getCount();
		 // Every view added here shares this one params object with rowSpacing below it. A
		 // rowSpacing set later affects only views added after that.
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		 params.bottomMargin = rowSpacing;
		 for (int i = start; i < total; i++) {
		 View view = adapter.getView(i, null, null);
		 // The column depends on the absolute position, so start = 5 puts position 5 on the right
		 // and 6 on the left, continuing the earlier alternation.
		 if(i % 2 == 0){
		 leftColumn.addView(view, params);
		 }else{
		 rightColumn.addView(view, params);
		 }
		 }
	}

	public void addItems(List<ProductMaigcBean> products) {
		adapter.addProducts(products);
		// start is the first new position. If addProducts appends them all, 6 existing products
		// plus 4 new ones give a count of 10 and a start of 6.
		int start = adapter.getCount() - products.size();
		layoutItems(start);
	}
	
	/** 
	 * 显示页脚
	 */
	public void showFooter() {
		footer.setVisibility(View.VISIBLE);
	}

	public ProductGridAdapter getAdapter() {
		return adapter;
	}
	
        public void setAdapter(ProductGridAdapter adapter) {
                this.adapter = adapter;
        }

	public int getColumnSpacing() {
		return columnSpacing;
	}

	public void setColumnSpacing(int columnSpacing) {
		this.columnSpacing = columnSpacing;
		updateColumnLayout();
	}

	public int getRowSpacing() {
		return rowSpacing;
	}

	public void setRowSpacing(int rowSpacing) {
		this.rowSpacing = rowSpacing;
		updateColumnLayout();
	};
	
	private Handler resetHandler = new ColumnResetHandler(this);

}
