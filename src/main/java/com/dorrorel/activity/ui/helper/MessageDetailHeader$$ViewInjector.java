/*
 * Binds MessageDetailHeader's title field and wires the back and refresh views to its back and
 * refresh methods through debounced click listeners. Only mTextTitle is kept as a field, so reset
 * clears just that reference.
 */
package com.dorrorel.activity.ui.helper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class MessageDetailHeader$$ViewInjector<T extends com.dorrorel.activity.ui.helper.MessageDetailHeader>
        implements
        ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        // view_back and text_refresh are found only for their click handlers and are not stored.
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.text_refresh, "method 'refresh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.refresh();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mTextTitle = null;
    }
}
