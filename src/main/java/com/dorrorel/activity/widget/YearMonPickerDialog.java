/*
 * Provides a DatePickerDialog that hides the third child inside the picker's first nested layout
 * and keeps the title in the form year年month月 as the date changes. The hiding reaches into the
 * platform picker's view tree, so it is done in a guarded block in each constructor.
 */
package com.dorrorel.activity.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class YearMonPickerDialog extends DatePickerDialog {
    public YearMonPickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        try {
            // The cast and index path depends on the platform picker layout; if it does not match,
            // the exception is only printed and the full picker stays visible.
            ViewGroup viewGroup = (ViewGroup)this.getDatePicker().getChildAt(0);
            ViewGroup viewGroup2 = (ViewGroup)viewGroup.getChildAt(0);
            viewGroup2.getChildAt(2).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This constructor sets the initial title, while the other one leaves the title alone until
     * onDateChanged first runs.
     */
    public YearMonPickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        // Months arrive zero-based, so monthOfYear 4 is shown as 5月.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
        try {
            ViewGroup viewGroup = (ViewGroup)this.getDatePicker().getChildAt(0);
            ViewGroup viewGroup2 = (ViewGroup)viewGroup.getChildAt(0);
            viewGroup2.getChildAt(2).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年" + (month + 1) + "月");
    }
}
