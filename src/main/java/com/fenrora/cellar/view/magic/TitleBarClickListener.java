/*
 * Forwards any click to the title bar's callback, which must be non-null for the click to succeed.
 */
package com.fenrora.cellar.view.magic;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener{

    final Magic_TitleBarView view;
    final Magic_TitleBarView.TitleBarCallback listener;
    TitleBarClickListener(Magic_TitleBarView view,Magic_TitleBarView.TitleBarCallback listener){
        this.view=view;
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        listener.onAction();
    }
}
