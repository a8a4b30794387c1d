/*
 * Opens the year-month picker for ShopJfActivity, building it on the first click and reusing it on
 * later clicks.
 */
package com.fenrora.cellar.activity;

import android.view.View;

import com.fenrora.cellar.view.YearMonthDatePickerDialog;

class ShopJfFilterClickListener implements View.OnClickListener{
    final ShopJfActivity activity;

    ShopJfFilterClickListener(ShopJfActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pickerDialog == null) {
            // currentMonth is 1-based, so 1 is subtracted for the 0-based picker, and the day is
            // fixed at 1. The dialog is built only once, so it starts from the date current at
            // that first click.
            activity.pickerDialog = new YearMonthDatePickerDialog(activity, activity.dateSetListener, activity.currentYear, activity.currentMonth - 1, 1);
        }
        activity.pickerDialog.show();
    }
}
