/*
 * Marks an entry that starts a section. BaseStickyAdapter.build uses isHeader to decide whether
 * the entry itself is shown, and getChildren for the entries placed after it.
 */
package com.dorrorel.activity.ui.adapter.base;

import java.util.List;

/**
 * 标记头部
 */
public interface SectionHeader extends SectionPosition {

    boolean isHeader();

    String text();

    List getChildren();
}
