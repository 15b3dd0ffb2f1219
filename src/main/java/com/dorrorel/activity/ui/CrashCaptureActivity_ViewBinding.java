/*
 * Binds the crash screen's two text views to the activity's fields, and unbind clears them again.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class CrashCaptureActivity_ViewBinding implements Unbinder {
    private CrashCaptureActivity target;

    public CrashCaptureActivity_ViewBinding(CrashCaptureActivity target) {
        // Uses the window's decor view as the search root, so the lookup covers the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public CrashCaptureActivity_ViewBinding(CrashCaptureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mTextOutputPath = Utils.findRequiredViewAsType(source, R.id.text_output_path, "field 'mTextOutputPath'", TextView.class);
        target.mTextStackTrace = Utils.findRequiredViewAsType(source, R.id.text_stack_trace, "field 'mTextStackTrace'", TextView.class);
    }

    @Override
    public void unbind() {
        CrashCaptureActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextOutputPath = null;
        target.mTextStackTrace = null;
    }
}
