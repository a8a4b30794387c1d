/*
 * Records the year and month picked in the date dialog on ShopJfActivity and then reloads its
 * data.
 */
package com.fenrora.cellar.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ShopJfDateSetListener implements DatePickerDialog.OnDateSetListener{
    final ShopJfActivity activity;

    ShopJfDateSetListener(ShopJfActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        System.out.println(year + "-" + (monthOfYear + 1));
        activity.currentYear = year;
        // DatePicker counts months from 0, so one is added: picking March gives monthOfYear 2 and
        // a currentMonth of 3.
        activity.currentMonth = monthOfYear + 1;
        activity.loadData();
    }
}
