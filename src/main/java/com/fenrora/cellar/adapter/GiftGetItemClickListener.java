/*
 * Handles a tap on a gift row: it takes the entry at the stored position from the adapter's
 * current list and opens gift details, passing the entry's id as text via String.valueOf.
 */
package com.fenrora.cellar.adapter;

import android.view.View;

import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.bean.businessbean.Gift_GetBean;

/**
 * FileName : GiftGetItemClickListener
 */
class GiftGetItemClickListener implements View.OnClickListener
{
    final GiftGetAdapter adapter;
    final int position;
    
    GiftGetItemClickListener(GiftGetAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        Gift_GetBean bean = adapter.items.get(position);
        String id = String.valueOf(bean.getId());
        Navigator.getInstance().toGiftDetails(id);
    }
}
