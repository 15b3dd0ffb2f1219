/*
 * Builds and shows an AlertDialog that holds a date picker and a 24-hour time picker inflated from
 * one layout, with a title row that swaps which picker is visible. Each call to
 * showDateAndTimePickerDialog inflates a fresh layout, creates a new builder and wires the OK and
 * cancel buttons. Only the OK button copies the picker values into the fields read by the getters
 * and then tells the listener. The getters therefore reflect a choice only once positiveListener
 * has fired; before the first OK they return 0, or 1 for the month.
 */
package com.dorrorel.activity.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

import java.util.ArrayList;
import java.util.List;

public class DateTimePickerDialog {
    private Context mContext;
    private TimePicker mTimePicker;
    private DatePicker mDatePicker;
    private LinearLayout mTitle;
    private TextView mTitleDate,mTitleTime;
    private AlertDialog.Builder mAlertDialog;
    private TimePickerDialogInterface mTimePickerDialogInterface;
    /**
     * mMonth keeps the DatePicker's zero-based month; the other four fields hold values as the
     * pickers report them.
     */
    private int mYear,mMonth,mDay,mHour,mMinute;

    public int getYear() {
        return mYear;
    }

    public int getDay() {
        return mDay;
    }

    public int getMonth() {
        // DatePicker months run 0 to 11, so one is added: a March pick is stored as 2 and returned
        // as 3.
        return mMonth+1;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getHour() {
        return mHour;
    }

    public DateTimePickerDialog(Context context, TimePickerDialogInterface timePickerDialogInterface){
        this.mContext=context;
        this.mTimePickerDialogInterface = timePickerDialogInterface;
    }
    private View initDateAndTimePicker() {
        View dateTimeLayout= LayoutInflater.from(mContext).inflate(R.layout.layout_date_time_dialog,null);
        mTimePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timePicker);
        mDatePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datePicker);
        mTitle = (LinearLayout) dateTimeLayout.findViewById(R.id.time_title);
        // The listener reads mTitleDate and mTitleTime, which are assigned a few lines below; that
        // works because a click can only arrive after this method has returned.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Shows whichever picker is hidden, colors its title label blue and greys the
                // other, so each tap alternates between the two.
                if (mDatePicker.getVisibility() == View.VISIBLE) {
                    mDatePicker.setVisibility(View.GONE);
                    mTimePicker.setVisibility(View.VISIBLE);
                    mTitleTime.setTextColor(mContext.getResources().getColor(R.color.color_blue_normal));
                    mTitleDate.setTextColor(mContext.getResources().getColor(R.color.color_ff_7a858c));
                }else {
                    mTimePicker.setVisibility(View.GONE);
                    mDatePicker.setVisibility(View.VISIBLE);
                    mTitleTime.setTextColor(mContext.getResources().getColor(R.color.color_ff_7a858c));
                    mTitleDate.setTextColor(mContext.getResources().getColor(R.color.color_blue_normal));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mTitleDate = (TextView) dateTimeLayout.findViewById(R.id.time_title_date);
        mTitleTime = (TextView) dateTimeLayout.findViewById(R.id.time_title_time);

        mTimePicker.setIs24HourView(true);
        resizePikcer(mTimePicker);
        resizePikcer(mDatePicker);
        return dateTimeLayout;

    }

    private void initDialog(View dateTimeLayout) {
        // mAlertDialog must already exist; showDateAndTimePickerDialog creates it just before
        // calling here.
        mAlertDialog .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Values are read here and nowhere else, so cancelling leaves the getters at the
                // previous OK's values.
                getDatePickerValue();
                getTimePickerValue();
                mTimePickerDialogInterface.positiveListener();

            }
        });
        mAlertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTimePickerDialogInterface.negativeListener();
                dialog.dismiss();
            }
        });
        mAlertDialog.setView(dateTimeLayout);
    }

    public void showDateAndTimePickerDialog() {
        // Inflation comes first because initDialog needs the finished view to set as the dialog
        // content.
        View dateTimeLayout=initDateAndTimePicker();
        mAlertDialog= new AlertDialog.Builder(mContext);
        initDialog(dateTimeLayout);
        mAlertDialog.show();
    }

    private void resizeNumberPicker(NumberPicker np){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, so the visual gap depends on screen density.
        params.setMargins(30, 20, 30, 20);
        np.setLayoutParams(params);

    }
    /**
     * 调整FrameLayout里面numberpicker组件的大小
     */
    private void resizePikcer(FrameLayout tp){
        List<NumberPicker> npList = findNumberPicker(tp);
        for(NumberPicker np:npList){
            resizeNumberPicker(np);
        }
    }

    /**
     * 得到viewGroup里面的numberpicker组件
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
        // Collects direct NumberPicker children and descends only into LinearLayout children. The
        // first LinearLayout whose subtree yields any NumberPicker returns that subtree's list at
        // once, dropping pickers gathered so far and skipping later siblings. A null group gives
        // an empty list.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if(null != viewGroup){
            for(int i = 0; i < viewGroup.getChildCount(); i++){
                child = viewGroup.getChildAt(i);
                if(child instanceof NumberPicker){
                    npList.add((NumberPicker)child);
                }
                else if(child instanceof LinearLayout){
                    List<NumberPicker> result = findNumberPicker((ViewGroup)child);
                    if(result.size() > 0){
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void getDatePickerValue() {
        mYear=mDatePicker.getYear();
        mMonth=mDatePicker.getMonth();
        mDay=mDatePicker.getDayOfMonth();
    }
    private void getTimePickerValue(){

        mHour = mTimePicker.getCurrentHour();
        mMinute = mTimePicker.getCurrentMinute();
    }
    /**
     * Callback for the two buttons: positiveListener runs after the dialog is dismissed and the
     * values are stored, while negativeListener runs before the dismiss.
     */
    public interface TimePickerDialogInterface{
        void positiveListener();
        void negativeListener();
    }

}
