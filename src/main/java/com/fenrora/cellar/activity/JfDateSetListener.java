/*
 * Receives the month picked for JfActivity, stores the year and a 1-based month, and reloads the
 * data for that month.
 */
package com.fenrora.cellar.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class JfDateSetListener implements DatePickerDialog.OnDateSetListener {

    final JfActivity activity;

    JfDateSetListener(JfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        System.out.println(year + "-" + (month + 1));
        activity.year = year;
        // DatePicker months are 0-based, so picking March gives 2 and stores 3.
        activity.month = month + 1;
        activity.reloadData();
    }
}
