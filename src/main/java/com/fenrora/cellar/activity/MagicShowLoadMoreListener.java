package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.PullRefreshBaseListView;

class MagicShowLoadMoreListener implements PullRefreshBaseListView.OnLastItemListener {
	final MagicShowActivity activity;

	MagicShowLoadMoreListener(MagicShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItem() {
		// an unread running ad is reported two seconds after the list end is reached
		if (this.activity.adReadState == 1) {
			this.activity.handler.postDelayed(this.activity.delayedTask, 2000L);
			// Moving to 2 stops a second end-of-list event from posting the task again; the reset
			// callback later sets 0.
			this.activity.adReadState = 2;
		}
		this.activity.gotoTopButton.setVisibility(View.VISIBLE);
	}
}
