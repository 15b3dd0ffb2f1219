/*
 * Binds CommunityClubFragment's view fields to views in the inflated layout and wires its click
 * handlers, then clears those fields again. inject looks up each id through the Finder and casts
 * the view into the matching field. It attaches listeners that forward list item clicks to
 * onItemClick with the position. Clicks on the refresh layout go to refresh, and clicks on the
 * club layout and the close text go to close. reset nulls the same nine fields, so the fragment
 * keeps no view references once its view is torn down.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

/**
 * The type bound lets one binder serve CommunityClubFragment and any subclass, since it touches
 * only fields and methods declared on that class.
 */
public class CommunityClubFragment$$ViewInjector<T extends CommunityClubFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout. The description string
        // names both the field and the onItemClick binding, so the error says what needed the
        // view.
        view = finder.findRequiredView(source, R.id.amazing_list_view, "field 'mAmazingListView' and method 'onItemClick'");
        target.mAmazingListView = finder.castView(view, R.id.amazing_list_view, "field 'mAmazingListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                            ) {
                        // Only the position is forwarded; the parent, row view and row id are
                        // dropped, so onItemClick must look the item up itself.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.letter_view, "field 'mLetterView'");
        target.mLetterView = finder.castView(view, R.id.letter_view, "field 'mLetterView'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'refresh'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so rapid taps don't start two refreshes at once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.refresh();
                    }
                });
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.text_float, "field 'mTextFloat'");
        target.mTextFloat = finder.castView(view, R.id.text_float, "field 'mTextFloat'");
        view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        // The same close handler is bound here and on the close text below, so both views close
        // the panel in the same way.
        view = finder.findRequiredView(source, R.id.layout_community_club, "field 'mLayoutCommunityClub' and method 'close'");
        target.mLayoutCommunityClub = finder.castView(view, R.id.layout_community_club, "field 'mLayoutCommunityClub'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.close();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        // This view has no field; it is looked up only so the close listener can be attached.
        view = finder.findRequiredView(source, R.id.text_close, "method 'close'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.close();
                    }
                });
    }

    /**
     * Nulls exactly the fields assigned in inject; the close text was never stored, so there is
     * nothing to clear for it.
     */
    @Override public void reset(T target) {
        target.mAmazingListView = null;
        target.mLetterView = null;
        target.mDrawerLayout = null;
        target.mLayoutClickToRefresh = null;
        target.mProgressBar = null;
        target.mTextFloat = null;
        target.mDrawerRight = null;
        target.mLayoutCommunityClub = null;
        target.mLayoutSnack = null;
    }
}
