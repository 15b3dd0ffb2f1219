/*
 * Binds the footer row's two text views to the holder by view id through ButterKnife: inject finds
 * each required view in source, casts it to its field's type and stores it, and reset clears both
 * fields back to null so the holder drops its view references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class EventDetailAdapter$FooterViewHolder$$ViewInjector<T extends EventDetailAdapter.FooterViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_hidden_dealer, "field 'mDealerHiddenTv'");
        target.mDealerHiddenTv = finder.castView(view, R.id.tv_hidden_dealer, "field 'mDealerHiddenTv'");
        view = finder.findRequiredView(source, R.id.tv_check_more, "field 'mCheckMoreBt'");
        target.mCheckMoreBt = finder.castView(view, R.id.tv_check_more, "field 'mCheckMoreBt'");
    }

    @Override
    public void reset(T target) {
        target.mDealerHiddenTv = null;
        target.mCheckMoreBt = null;
    }
}
