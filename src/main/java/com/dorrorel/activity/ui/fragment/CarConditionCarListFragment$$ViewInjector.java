/*
 * Binds the views of the car list fragment's layout to its fields and attaches its click handlers.
 * List row clicks pass only the row position to onItemClick. Taps on the background and on the
 * close view both call closeDrawer through debouncing listeners. reset clears the bound fields so
 * the fragment stops holding its old views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;

public class CarConditionCarListFragment$$ViewInjector<T extends CarConditionCarListFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, and the quoted text names the field or method in the error the
     * finder reports when the id is missing from the inflated layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for every lookup. Each listener is attached right
        // after the matching cast, so it goes on the view just found.
        view = (View) finder.findRequiredView(source, R.id.condition_car_list_listview, "field 'mAmazingListView' and method 'onItemClick'");
        target.mAmazingListView = (AmazingListView) finder.castView(view, R.id.condition_car_list_listview, "field 'mAmazingListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position is forwarded; the parent, row view and row id are
                        // dropped.
                        target.onItemClick(p2);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.condition_car_list_progressbar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.condition_car_list_progressbar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.condition_car_list_background, "field 'mLlBackground' and method 'closeDrawer'");
        target.mLlBackground = (LinearLayout) finder.castView(view, R.id.condition_car_list_background, "field 'mLlBackground'");
        // The background view gets both a field and a click handler, so a tap on it closes the
        // drawer.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.closeDrawer();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.condition_car_list_tv, "field 'mTextHint'");
        target.mTextHint = (TextView) finder.castView(view, R.id.condition_car_list_tv, "field 'mTextHint'");
        view = (View) finder.findRequiredView(source, R.id.condition_car_list_tv_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) finder.castView(view, R.id.condition_car_list_tv_title, "field 'mTextTitle'");
        // The close view is looked up only to attach its click handler and is kept in no field, so
        // reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.condition_car_list_tv_close, "method 'closeDrawer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.closeDrawer();
                    }
                });
    }

    /**
     * Clears the five bound fields. Listeners stay on their views, which are released together
     * with the view tree.
     */
    @Override public void reset(T target) {
        target.mAmazingListView = null;
        target.mProgressBar = null;
        target.mLlBackground = null;
        target.mTextHint = null;
        target.mTextTitle = null;
    }
}
