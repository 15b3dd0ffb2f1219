// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a bottom
// dialog with one NumberPicker per shown field (year, month, day, hour, minute, second), kept inside
// the start/end range. Confirming hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private Dialog mDialog;
    private View mClickView;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        if (options.date != null) {
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        mClickView = v;
        if (mDialog == null) {
            mDialog = createDialog();
        }
        refreshPickers();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The picker is always shown as a Dialog at the bottom of the window; the library adds it to
     * the decor view unless it was built as a dialog.
     */
    private Dialog createDialog() {
        Dialog dialog = new Dialog(mOptions.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mOptions.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(mOptions.context);
        Button cancel = new Button(mOptions.context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(view -> dismiss());
        Button submit = new Button(mOptions.context);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(view -> {
            dismiss();
            if (mOptions.listener != null) {
                mOptions.listener.onTimeSelect(mSelected.getTime(), mClickView);
            }
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        bar.addView(cancel, half);
        bar.addView(submit, new LinearLayout.LayoutParams(half));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mOptions.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(mOptions.context);
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                mSelected.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                clampToRange();
                refreshPickers();
            });
            mPickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(mOptions.context);
            label.setText(mOptions.labels[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void clampToRange() {
        if (mOptions.startDate != null && mSelected.before(mOptions.startDate)) {
            mSelected.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mSelected.after(mOptions.endDate)) {
            mSelected.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    /** Sets each picker's bounds from the range and the fields above it, then its value. */
    private void refreshPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = mSelected.getActualMinimum(field);
            int max = mSelected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
                max = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
            } else {
                if (mOptions.startDate != null && sameUpTo(mSelected, mOptions.startDate, i)) {
                    min = mOptions.startDate.get(field);
                }
                if (mOptions.endDate != null && sameUpTo(mSelected, mOptions.endDate, i)) {
                    max = mOptions.endDate.get(field);
                }
            }
            picker.setMinValue(min + offset);
            picker.setMaxValue(max + offset);
            picker.setValue(mSelected.get(field) + offset);
        }
    }

    /** True when a and b agree on every field before FIELDS[index]. */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }
}
