/*
 * Opens the gift show screen when a sent gift's getdtl button is tapped. It passes the whole
 * Gift_SendBean found at the stored position in the adapter's current list, not just its id.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;

/**
 * FileName : GiftSendGetDtlClickListener
 */
class GiftSendGetDtlClickListener implements View.OnClickListener
{
    final GiftSendAdapter adapter;
    final int position;
    
    GiftSendGetDtlClickListener(GiftSendAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        Gift_SendBean bean = adapter.items.get(position);
        Navigator.getInstance().toGiftShow(bean);
    }
}
