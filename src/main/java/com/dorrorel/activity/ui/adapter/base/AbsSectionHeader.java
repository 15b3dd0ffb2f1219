/*
 * Base for section header entries: it keeps a header flag and the adapter position of the
 * section's start. Two headers are equal when they are of the same class with the same position,
 * and the hash is that position.
 */
package com.dorrorel.activity.ui.adapter.base;

/**
 * 头部实体基类
 */
public abstract class AbsSectionHeader implements SectionHeader {

    /**
     * Defaults to true; BaseStickyAdapter.build drops an entry whose flag is false but still adds
     * its children.
     */
    protected boolean isHeader = true;
    protected int sectionPosition;

    public AbsSectionHeader() {
    }

    public AbsSectionHeader(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public void setSectionPosition(int position) {
        sectionPosition = position;
    }

    @Override
    public int getSectionPosition() {
        return sectionPosition;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Because of the exact class check, instances of different subclasses are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        AbsSectionHeader that = (AbsSectionHeader) o;

        return sectionPosition == that.sectionPosition;

    }

    @Override
    public int hashCode() {
        return sectionPosition;
    }
}
