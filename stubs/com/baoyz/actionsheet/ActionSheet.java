// Stand-in for baoyz ActionSheet (not served): a sheet of buttons at the bottom of the screen, over a cancel button.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * This is a DialogFragment showing a plain Dialog here, unlike baoyz ActionSheet, a Fragment that
 * adds its own animated panel over the activity's content.
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        /** isCancel is true when the sheet closes without a button of the list. */
        void onDismiss(ActionSheet sheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet sheet, int index);
    }

    private String cancelTitle = "";
    private String[] titles = new String[0];
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            Button button = new Button(getActivity());
            button.setText(titles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancel = false;
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                    dismiss();
                }
            });
            panel.addView(button);
        }
        Button cancel = new Button(getActivity());
        cancel.setText(cancelTitle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(cancel);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * Settings go straight into the sheet's fields, not into fragment arguments as in baoyz
         * ActionSheet, so they are not restored when the fragment is recreated.
         */
        private final ActionSheet sheet = new ActionSheet();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            sheet.cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            sheet.titles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
