/*
 * Subclasses MultiStateLayout without adding behaviour, giving layouts a class under this package
 * name; each constructor passes its arguments straight to the parent.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;

/**
 * 内容/加载/失败/空 四态布局，行为同 MultiStateLayout（同一组 msv_* 属性）
 */
public class MultiStateView extends MultiStateLayout {

    public MultiStateView(@NonNull Context context) {
        super(context);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
