/*
 * Opens the URL of one slider entry through the Navigator singleton when its image is tapped.
 */
package com.fenrora.cellar.view.magic;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.WigetsBean;

class SliderClickListener implements View.OnClickListener
{
    final  MagicPageBuilder owner;
    final WigetsBean.SlidersEntity entity;

    SliderClickListener(MagicPageBuilder owner,WigetsBean.SlidersEntity entity){
        this.owner=owner;
        this.entity=entity;

    }
    @Override
    public void onClick(View v) {
        Navigator.getInstance().openLink(entity.getUrl());
    }
}
