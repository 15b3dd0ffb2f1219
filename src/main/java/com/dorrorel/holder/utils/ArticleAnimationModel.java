/*
 * Mutable holder of animation state for an article item: a move location, to-top and to-bottom
 * flags, and a between value.
 */
package com.dorrorel.holder.utils;

public class ArticleAnimationModel {
    private int moveLocation;
    private boolean isToTop;
    private boolean isToBottom;
    private int between;

    public int getMoveLocation() {
        return moveLocation;
    }
    public void setMoveLocation(int moveLocation) {
        this.moveLocation = moveLocation;
    }
    public int getBetween() {
        // A stored 0, including the unset default, is reported as 1, so callers dividing by it
        // never divide by zero.
        return between == 0 ? 1 : between;
    }
    public void setBetween(int between) {
        this.between = between;
    }
    public boolean isToTop() {
        return isToTop;
    }
    public void setToTop(boolean isToTop) {
        this.isToTop = isToTop;
    }
    public boolean isToBottom() {
        return isToBottom;
    }
    public void setToBottom(boolean isToBottom) {
        this.isToBottom = isToBottom;
    }
}
