/*
 * A SwitchCompat whose three constructors all run init after the superclass constructor, so every
 * creation path, from code or from XML, gets the same setup.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CompatSwitch extends SwitchCompat {


    public CompatSwitch(Context context) {
        super(context);
        init();
    }

    public CompatSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompatSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // SDK 21以下去掉背景
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Resource id 0 clears the background instead of loading a drawable.
            setBackgroundResource(0);
        }
    }
}
