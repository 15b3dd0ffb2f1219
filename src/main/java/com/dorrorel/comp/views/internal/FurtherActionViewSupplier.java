/*
 * Lets a child page get the more-actions panel that its parent page shares.
 */
package com.dorrorel.comp.views.internal;

import com.dorrorel.comp.views.FurtherActionView;

/**
 * 由父页面提供共用的更多操作面板
 */
public interface FurtherActionViewSupplier {

    FurtherActionView get();
}
