/*
 * Receives the widget list for the magic show page. When the bean and its widget list are both
 * present, MagicPageBuilder builds the page views; otherwise the only effect is an error toast.
 */
package com.fenrora.cellar.activity;

import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.WigetslistBean;
import com.fenrora.cellar.util.ToastUtils;
import com.fenrora.cellar.view.magic.MagicPageBuilder;
import com.sunnever.app.R;

class MagicShowWidgetsCallback extends ResponseCallback<WigetslistBean> {
	final MagicShowActivity activity;

	MagicShowWidgetsCallback(MagicShowActivity activity) {
		this.activity = activity;
	}

	@Override

	public void onSuccess(WigetslistBean widgets) {
		if (widgets != null && widgets.getWidgets() != null) {
			// The built views arrive in MagicShowLayoutCallback, which installs them in the list.
			MagicPageBuilder builder = new MagicPageBuilder(this.activity, widgets, null, false);
			builder.load(new MagicShowLayoutCallback(this));
		} else {
			ToastUtils.showMessage(this.activity.getString(R.string.msg_error_magiclayout));
		}
	}
}
