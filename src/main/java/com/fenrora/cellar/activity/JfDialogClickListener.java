/*
 * Opens the year-month picker for JfActivity, creating it on the first click and reusing it
 * afterwards.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.YearMonthDatePickerDialog;

class JfDialogClickListener implements View.OnClickListener {

    final JfActivity activity;

    JfDialogClickListener(JfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.monthPicker == null) {
            // The stored 1-based month goes back to 0-based for the picker, so 3 becomes 2, and
            // the day is fixed at 1.
            activity.monthPicker = new YearMonthDatePickerDialog(activity, activity.dateSetListener, activity.year, activity.month - 1, 1);
        }
        activity.monthPicker.show();
    }
}
