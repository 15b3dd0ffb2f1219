package com.dorrorel.activity.widget.amazinglistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Adapter of {@link AmazingListView}: rows grouped in sections. Each row shows its own section
 * header when it is the first row of its section (bindSectionHeader), and the list pins the
 * header of the section at the top (configurePinnedHeader). The list tells it how it scrolls.
 */
public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getAmazingView(position, convertView, parent);
        int section = getSectionForPosition(position);
        bindSectionHeader(view, position, getPositionForSection(section) == position);
        return view;
    }

    /**
     * Asks for the given page of data (1 is the page after the first).
     */
    protected abstract void onNextPageRequested(int page);

    /**
     * Shows or hides the section header inside a row.
     *
     * @param displaySectionHeader true when the row is the first of its section
     */
    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    /**
     * The row view, as {@link BaseAdapter#getView}.
     */
    public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

    /**
     * Fills the pinned header for the section of position.
     *
     * @param alpha 0..255, lower while the next section pushes the header up
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
