package com.dorrorel.activity.ui.base.util;

import android.content.Intent;

import com.dorrorel.comp.navigator.ContextHelper;

/**
 * A page that can start other pages, with or without an animation mode.
 */
public interface ActivityHelper extends ContextHelper {

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
