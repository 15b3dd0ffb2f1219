/*
 * Check box whose constructors all run the same setup. On API levels below Lollipop it clears the
 * background resource, while newer levels keep whatever background the style supplies.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CompatCheckBox extends AppCompatCheckBox {
    public CompatCheckBox(Context context) {
        super(context);
        init();
    }

    public CompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Resource id 0 removes the background drawable rather than setting a new one.
            setBackgroundResource(0);
        }
    }
}
