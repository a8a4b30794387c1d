/*
 * Processes the welcome configuration list. It picks one entry for Android and saves that entry's
 * plan start and end times to preferences. It then downloads the entry's welcome and plan images
 * to fixed local paths, each only when its URL is non-empty.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api2.HttpClient;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.logicbean.WelcomeBean;
import com.fenrora.cellar.util.StringUtils;

import java.util.Iterator;
import java.util.List;

class MainTabWelcomeCallback extends ResponseCallback<List<WelcomeBean>> {
	final MainTabActivity activity;

	MainTabWelcomeCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<WelcomeBean> welcomes) {
		// Starts as an empty bean, so the steps below still run when no entry matches.
		WelcomeBean selected = new WelcomeBean();
		Iterator iterator = welcomes.iterator();

		// the last entry for the android platform wins
		WelcomeBean item;
		// For example, with entries [android A, ios B, android C], C is kept.
		while (iterator.hasNext()) {
			item = (WelcomeBean) iterator.next();
			if (item.getPlatform().equals("android")) {
				selected = item;
			}
		}

		AppPrefs.putString("plan_start_time", selected.getPlan_start_time());
		AppPrefs.putString("plan_end_time", selected.getPlan_end_time());
		if (StringUtils.isNotEmpty(selected.getWelcome_img())) {
			HttpClient.download(selected.getWelcome_img(), "/default/photo.jpg");
		}

		if (StringUtils.isNotEmpty(selected.getPlan_img())) {
			HttpClient.download(selected.getPlan_img(), "/plan/photo.jpg");
		}

	}

	@Override
	public boolean onFailure(int code, String message) {
		return super.onFailure(code, message);
	}
}
