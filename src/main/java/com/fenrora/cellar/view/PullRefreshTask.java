/*
 * Ends a pull-to-refresh on its list view if the view is still refreshing when this runs, printing
 * and swallowing any exception.
 */
package com.fenrora.cellar.view;

class PullRefreshTask implements Runnable {
	PullRefreshTask(PullRefreshBaseListView listView) {
		pullListView = listView;
	}
	
	@Override
	public void run() {
		try {
			if (pullListView.isRefreshing()) {
				pullListView.completeRefresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final PullRefreshBaseListView pullListView;
}
