package com.dorrorel.lib.widgets.data;

/**
 * 标记头部，同 com.dorrorel.activity.ui.adapter.base.SectionHeader
 */
public interface SectionHeader extends com.dorrorel.activity.ui.adapter.base.SectionHeader, SectionPosition {
}
