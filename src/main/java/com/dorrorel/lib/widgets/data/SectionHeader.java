package com.dorrorel.lib.widgets.data;

import java.util.List;

/**
 * A section header whose children are of type T; joins the activity.ui.adapter.base one.
 */
public interface SectionHeader<T> extends com.dorrorel.activity.ui.adapter.base.SectionHeader, SectionPosition {

    @Override
    List<T> getChildren();
}
