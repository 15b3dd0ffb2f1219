package com.dorrorel.lib.widgets.data;

/**
 * Sticky头部数据定义，同 com.dorrorel.activity.ui.adapter.base.SectionPosition
 */
public interface SectionPosition extends com.dorrorel.activity.ui.adapter.base.SectionPosition {
}
