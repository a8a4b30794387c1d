/*
 * Receives the loaded shop for ScanO2oActivity and copies it into that activity's package-private
 * fields. It stores the bean and sets the title plus the name, address and phone texts from the
 * provider. It then turns each shop photo into a slider entry for the slide show and binds the hot
 * members to a new avatar adapter.
 */
package com.fenrora.cellar.activity.scan;

import com.fenrora.cellar.adapter.MemberAvatarAdapter;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.base.AppEnter;
import com.fenrora.cellar.bean.businessbean.O2oShopBean;
import com.fenrora.cellar.bean.businessbean.WigetsBean;
import com.fenrora.cellar.util.Logger;

import java.util.ArrayList;
import java.util.List;

class ShopInfoCallback extends ResponseCallback<O2oShopBean>
{
    final ScanO2oActivity activity;

    ShopInfoCallback(ScanO2oActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(O2oShopBean result)
    {
        Logger.logError("______result");

        // Stored first so the activity's click handlers stop returning early.
        activity.shopInfo = result;

        activity.getTitleBar().setTitle(result.getProvider().getName());

        activity.shopNameView.setText(result.getProvider().getName());
        activity.shopAddressView.setText(result.getProvider().getAddress());
        activity.shopPhoneView.setText(result.getProvider().getPhone());

        List<WigetsBean.SlidersEntity> lists = new ArrayList<>();
        // Each photo's image URL goes through ApiUrls.resolveUrl. An empty photo list gives the
        // slide show an empty slider list.
        for (O2oShopBean.ShopPhotosBean entity : result.getShop_photos())
        {
            WigetsBean.SlidersEntity slide = new WigetsBean.SlidersEntity();
            slide.setImg(ApiUrls.resolveUrl(entity.getImg_url()));
            lists.add(slide);
        }

        activity.photoSlideShow.setSliders(lists);

        // setupViews runs after setSliders so the slide show builds its pages from the new list.
        activity.photoSlideShow.setupViews(AppEnter.getInstance());

        // A new adapter is made on each success, since refreshData runs on every resume.
        activity.memberAdapter = new MemberAvatarAdapter(activity, result.getHot_members());
        activity.memberGrid.setAdapter(activity.memberAdapter);
    }
}
