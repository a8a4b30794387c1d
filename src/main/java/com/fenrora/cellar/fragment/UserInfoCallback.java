/*
 * Fills the user center from a HomeBean response. It caches the nickname in preferences, sets the
 * name, lucky-number line and avatar, rebuilds the tag row, and writes the wallet amount and the
 * total consumed integral to their rows and optional views. Success and failure both end in
 * stopRefresh, so the fragment's refresh state is cleared either way.
 */
package com.fenrora.cellar.fragment;

import com.fenrora.cellar.activity.JfActivity;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.bean.businessbean.HomeBean;
import com.sunnever.app.R;

class UserInfoCallback extends ResponseCallback<HomeBean> {
    final UserCenterFragment fragment;

    UserInfoCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeBean homeBean) {
        AppPrefs.putString("nick_name", homeBean.getUser().getNickname());
        fragment.nameView.setText(homeBean.getUser().getNickname());
        // Alias and number are joined by a colon, so alias "VIP" with number 8 shows "VIP:8".
        fragment.luckyView.setText(String.format("%s:%s", homeBean.getUser().getLuck_number_alias(), homeBean.getUser().getLuck_number()));
        ImageLoader.getInstance().displayImage(fragment.avatarView, ApiUrls.resolveUrl(homeBean.getUser().getAvatar_url()), R.drawable.icon_headdef);
        // Old tags are removed first so that repeated refreshes do not stack duplicate tag views.
        if (fragment.tagRow.getChildCount() > 0) {
            fragment.tagRow.removeAllViews();
        }
        // A tag is added only for a section that is present, gold before channel, so the row holds
        // zero, one or two tags.
        if (homeBean.getGold() != null) {
            fragment.tagRow.addView(fragment.buildTagView(homeBean.getGold(), JfActivity.TYPE_GOLD));
        }
        if (homeBean.getChannel() != null) {
            fragment.tagRow.addView(fragment.buildTagView(homeBean.getChannel(), JfActivity.TYPE_CHANNEL));
        }
        // The wallet amount goes to adRow and the consumed integral goes to buyJfRow, and the same
        // two values are mirrored into the optional views below.
        fragment.adRow.setValue(String.valueOf(homeBean.getBee_wallet_amount()));
        fragment.buyJfRow.setValue(String.valueOf(homeBean.getTotal_consume_integral()));
        // These two views may be absent, so each write is guarded by a null check.
        if (fragment.jfFeeView != null) {
            fragment.jfFeeView.setText(String.valueOf(homeBean.getTotal_consume_integral()));
        }
        if (fragment.jfAdView != null) {
            fragment.jfAdView.setText(String.valueOf(homeBean.getBee_wallet_amount()));
        }
        fragment.stopRefresh();
    }

    @Override
    public boolean onFailure(int statusCode, String message) {
        fragment.stopRefresh();
        // The refresh is stopped first, and the return value still comes from the base class.
        return super.onFailure(statusCode, message);
    }
}
