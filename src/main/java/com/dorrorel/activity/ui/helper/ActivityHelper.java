/*
 * Builds intents that name a fragment class to host, by default in FragmentContainerActivity, and
 * reads that name back. The class name travels as the "class_name" string extra. getClassName
 * rejects a null intent or an empty name with an ActivityException.
 */
package com.dorrorel.activity.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrorel.activity.exception.ActivityException;
import com.dorrorel.activity.ui.FragmentContainerActivity;

public class ActivityHelper {

    public static final String CLASS_NAME = "class_name";

    public static Intent createIntent(Context context, String className) {
        return createIntent(context, className, null);
    }

    public static Intent createIntent(Context context, String className, Bundle args) {
        return createIntent(context, FragmentContainerActivity.class, className, args);
    }

    public static Intent createIntent(Context context, Class<?> cls, String className, Bundle args) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(CLASS_NAME, className);
        if (null != args) {
            // Extras from args are merged after the class name, so an entry in args under
            // "class_name" replaces it.
            intent.putExtras(args);
        }
        return intent;
    }

    public static String getClassName(Intent intent) {
        if (null == intent) {
            throw new ActivityException("Intent不能为空!");
        }

        String name = intent.getStringExtra(CLASS_NAME);
        if (TextUtils.isEmpty(name)) {
            throw new ActivityException("用于初始化Fragment的class name不能为空!");
        }
        return name;
    }
}
