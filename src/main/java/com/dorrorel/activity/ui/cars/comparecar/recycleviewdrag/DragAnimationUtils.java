package com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag;

import android.view.View;

/**
 * Lifts a dragged car column (slightly larger) and puts it back.
 */
public class DragAnimationUtils {

    private static final float SELECTED_SCALE = 1.1f;
    private static final long DURATION = 150;

    public static void itemSelected(View view) {
        view.animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).setDuration(DURATION).start();
    }

    public static void itemUnSelected(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
