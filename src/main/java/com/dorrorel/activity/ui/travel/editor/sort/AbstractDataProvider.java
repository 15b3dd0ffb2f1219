/*
 * Defines the contract for a reorderable item list, covering read access to each entry plus move,
 * swap and remove operations, and an undo that reports where the last removed entry was restored.
 */
package com.dorrorel.activity.ui.travel.editor.sort;

public abstract class AbstractDataProvider {
    public abstract static class Data {
        public abstract int getViewType();
        public abstract long getId();
        public abstract String getContent();

        public abstract boolean isSectionHeader();
        public abstract boolean isPinned();
        public abstract void setPinned(boolean pinned);
    }

    public abstract int getCount();
    public abstract Data getItem(int index);

    public abstract int undoLastRemoval();
    public abstract void moveItem(int fromPosition, int toPosition);
    public abstract void swapItem(int fromPosition, int toPosition);
    public abstract void removeItem(int position);
}
