/*
 * Keeps one loading dialog for the app, bound to whichever activity getCurrentActivity returns,
 * and rebuilds it when that activity changes.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.view.LoadingDialog;

public class LoadingHelper extends AppContext {
    private static LoadingHelper instance;
    private LoadingDialog dialog;

    public static LoadingHelper getInstance() {
        if (instance == null) {
            instance = new LoadingHelper();
        }
        return instance;
    }


    public void dismissAndReset() {
        dismiss();
        // Dropping the dialog makes the next show build a fresh one; plain dismiss keeps it for
        // reuse.
        dialog = null;
    }

    public void show() {
        showWithStyle(-1);
    }

    public void showWithStyle(int style) {

        if (getCurrentActivity() != null) {
            if (dialog != null && dialog.getContext() != getCurrentActivity()) {
                dialog.cancel();
                dialog = null;
            }
            if (dialog == null) {
                // The style only matters when a dialog is built here; show passes -1, so only an
                // explicit 0 picks the plain constructor.
                if (style != 0)
                    dialog = new LoadingDialog(getCurrentActivity(), style);
                else
                    dialog = new LoadingDialog(getCurrentActivity());
            }
            // A finishing activity still gets the dialog built or kept, but it is not shown.
            if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
