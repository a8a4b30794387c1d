/*
 * Any message reaching this handler clears both columns of a WaterfallListView and lays out every
 * adapter item again from position 0.
 */
package com.fenrora.cellar.view;

import android.os.Handler;
import android.os.Message;

class ColumnResetHandler extends Handler {
	ColumnResetHandler(WaterfallListView list){
		super();
		waterfallList = list;
	}

	@Override
	public void handleMessage(Message msg) {
		waterfallList.leftColumn.removeAllViews();
		waterfallList.rightColumn.removeAllViews();
		waterfallList.layoutItems(0);
	}
	final WaterfallListView waterfallList;
}
