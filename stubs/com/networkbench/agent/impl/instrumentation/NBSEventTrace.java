// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// click and touch events are not traced.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}
