/*
 * Click handler that closes the GoodsMenuDialog it was built with.
 */
package com.fenrora.cellar.view;

import android.view.View;

class MenuDismissListener implements View.OnClickListener {
    final GoodsMenuDialog owner;

    MenuDismissListener(GoodsMenuDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
