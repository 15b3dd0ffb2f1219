// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** @param v the view passed to {@code TimePickerView.show(View)}, or null */
    void onTimeSelect(Date date, View v);
}
