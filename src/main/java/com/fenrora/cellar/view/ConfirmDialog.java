/*
 * Shows a confirm dialog using the dialog_style_1 layout on the current activity, and first
 * dismisses any previous dialog still showing. showMessage and showLoginDialog both go through
 * showDialog with a cancel button and plain text. The confirm button wraps the callback in
 * ConfirmClickListener, while close and cancel share CancelClickListener.
 */
package com.fenrora.cellar.view;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

/**
 * 确认对话框
 * 
 * @file ConfirmDialog
 */
public class ConfirmDialog extends AppContext {
    /**
     * Last dialog created. It is kept static so the next showDialog call can dismiss the one still
     * on screen.
     */
    static AlertDialog dialog;
    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmCallback;

    public static void showMessage(String message, ConfirmListener callback) {
        showDialog(null, message, callback, true, false);
    }

    public static void showLoginDialog() {
        showMessage("你的操作需要登录,是否马上进行登录?", new LoginTipDialog());
    }

    public static void showDialog(String title, String message, ConfirmListener callback, boolean showCancel, boolean isHtml) {
        // With no activity, or a finishing one, there is no window for a dialog: a toast instead.
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            ToastUtils.show("窗口已关闭");
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(getCurrentActivity()).create();
        // The dialog is shown before its window content is replaced, so the layout set next is the
        // one that the id lookups below search.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_style_1);
        dialog.getWindow().findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(callback));

        // Without showCancel, the cancel button keeps the layout's own visibility and gets no
        // listener, but the close button gets one in every case.
        if (showCancel) {
            dialog.getWindow().findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener());
        }

        dialog.getWindow().findViewById(R.id.btn_close).setOnClickListener(new CancelClickListener());

        TextView contentView = (TextView) dialog.getWindow().findViewById(R.id.content);
        if (isHtml) {
            contentView.setText(Html.fromHtml(message));
        } else {
            contentView.setText(message);
        }

        TextView titleText = (TextView) dialog.getWindow().findViewById(R.id.title);
        // A null title falls back to the app_name string resource.
        if (title == null) {
            titleText.setText(getAppResources().getString(R.string.app_name));
        } else {
            titleText.setText(title);
        }
    }

   

}
