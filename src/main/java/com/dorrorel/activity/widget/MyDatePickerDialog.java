package com.dorrorel.activity.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The birthday picker of the personal details page: a date picker that offers no day after today.
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        getDatePicker().setMaxDate(System.currentTimeMillis());
    }
}
