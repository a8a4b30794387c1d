/*
 * Opens the widget's URL through the Navigator singleton on each tap of the view it is attached
 * to.
 */
package com.fenrora.cellar.view.magic;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.WigetsBean;

class UrlClickListener implements View.OnClickListener
{

    final  MagicPageBuilder owner;
    final WigetsBean bean;

    UrlClickListener(MagicPageBuilder owner,WigetsBean bean){
        this.owner=owner;
        this.bean=bean;

    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openLink(bean.getUrl());
    }
}
