/*
 * Implemented by objects that need a ContextHelper handed in from outside.
 */
package com.dorrorel.core.internal;

import com.dorrorel.comp.navigator.ContextHelper;

/**
 * 需要由外部注入 ContextHelper 的对象（如列表的 ViewHolder）
 */
public interface ContextHelperInjector {

    void setActivityHelper(ContextHelper helper);
}
