/*
 * Binds SearchCityActivity's views and callbacks. inject looks up each view by id in source, casts
 * it into the target's field, and attaches listeners that forward events to the target's methods;
 * reset clears those fields again. inject has to run before the activity touches any of the five
 * view fields, since they stay null until then.
 */
package com.dorrorel.activity.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class SearchCityActivity$$ViewInjector<T extends com.dorrorel.activity.ui.SearchCityActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so every one of
        // these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClicked'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // p2 is the clicked row's position, which onItemClicked uses to look up the
                // adapter item.
                target.onItemClicked(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.text_no_result, "field 'mTextNoResult'");
        target.mTextNoResult = finder.castView(view, R.id.text_no_result, "field 'mTextNoResult'");
        view = finder.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'clear'");
        target.mImageClear = finder.castView(view, R.id.image_clear, "field 'mImageClear'");
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap on the clear icon runs clear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'afterTextChanged'");
        target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        ((TextView)view).addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged is forwarded; the other two TextWatcher callbacks do nothing
            // here.
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
        target.mKeyboardLayout = finder.castView(view, R.id.keyboard_layout, "field 'mKeyboardLayout'");
        // view_back has no field, only a click handler, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mListView = null;
        target.mTextNoResult = null;
        target.mImageClear = null;
        target.mEditSearch = null;
        target.mKeyboardLayout = null;
    }
}
