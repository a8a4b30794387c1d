/*
 * Forwards a click on the submit view to RefereeModActivity.submitReferee(), which does the actual
 * work.
 */
package com.fenrora.cellar.activity;

import android.view.View;

class RefereeModSubmitListener implements View.OnClickListener{
    final RefereeModActivity activity;

    RefereeModSubmitListener(RefereeModActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReferee();
    }
}
