/*
 * Title bar action for product lists. It opens the goods list filtered by the widget's category
 * id, with an empty keyword.
 */
package com.fenrora.cellar.view.magic;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.WigetsBean;

class MoreClickListener implements Magic_TitleBarView.TitleBarCallback
{
    final MagicPageBuilder owner;
    final WigetsBean bean;

    MoreClickListener(MagicPageBuilder owner,WigetsBean bean){
        this.owner=owner;
        this.bean=bean;

    }

    @Override
    public void onAction() {
         Navigator.getInstance().toGoodsList(bean.getCate_id(),"");
    }
}
