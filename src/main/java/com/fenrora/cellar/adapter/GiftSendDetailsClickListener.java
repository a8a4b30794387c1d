/*
 * Opens the gift order detail screen when a sent-gift row's details button is tapped. It reads the
 * bean at the stored position from the adapter's current list and passes its id unchanged.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;

class GiftSendDetailsClickListener implements View.OnClickListener
{
    final GiftSendAdapter adapter;
    final int position;
    
    GiftSendDetailsClickListener(GiftSendAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        Gift_SendBean bean = adapter.items.get(position);
        Navigator.getInstance().toGiftOrderDtl(bean.getId());
    }
}
