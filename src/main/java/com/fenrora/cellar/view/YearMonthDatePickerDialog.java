package com.fenrora.cellar.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

public class YearMonthDatePickerDialog extends DatePickerDialog {


    public YearMonthDatePickerDialog(Context context, OnDateSetListener callback, int year, int month, int dayOfMonth) {
        super(context, callback, year, month, dayOfMonth);
        // Months are 0-based, so month 0 shows as "1月". The day column is found by its id, since
        // the column order follows the locale; a calendar-mode picker has none to hide.
        setTitle(year + "年" + (month + 1) + "月");
        // hide the day column of the picker
        View dayColumn = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (dayColumn != null) {
            dayColumn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The base class keeps its handling; the title is then replaced with year and month only.
        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        setTitle(year + "年" + (monthOfYear + 1) + "月");
    }


}
