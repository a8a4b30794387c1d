// Stand-in for baoyz ActionSheet (not served; the callers name it com.b.a.a_2): a sheet of buttons at the bottom of the screen, over a cancel button.
package com.b.a;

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

public class a_2 extends DialogFragment {

    /** ActionSheetListener. */
    public interface a_3 {
        /** onDismiss: isCancel is true when the sheet closes without a button of the list. */
        void a(a_2 sheet, boolean isCancel);

        /** onOtherButtonClick. */
        void a(a_2 sheet, int index);
    }

    private String cancelTitle = "";
    private String[] titles = new String[0];
    private boolean cancelableOnTouchOutside;
    private a_3 listener;
    private boolean isCancel = true;

    /** createBuilder. */
    public static Builder a(Context context, FragmentManager fragmentManager) {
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
                        listener.a(a_2.this, index);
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
            listener.a(this, isCancel);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final a_2 sheet = new a_2();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /** setCancelButtonTitle. */
        public Builder a(String title) {
            sheet.cancelTitle = title;
            return this;
        }

        /** setOtherButtonTitles. */
        public Builder a(String... titles) {
            sheet.titles = titles;
            return this;
        }

        /** setCancelableOnTouchOutside. */
        public Builder a(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        /** setListener. */
        public Builder a(a_3 listener) {
            sheet.listener = listener;
            return this;
        }

        /** show. */
        public a_2 b() {
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }
}
