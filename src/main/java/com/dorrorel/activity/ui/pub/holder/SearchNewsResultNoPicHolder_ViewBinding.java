/*
 * Assigns the three view fields of SearchNewsResultNoPicHolder from the row's views and nulls them
 * on unbind. A second unbind throws, because the target reference is cleared on the first.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchNewsResultNoPicHolder_ViewBinding implements Unbinder {
    private SearchNewsResultNoPicHolder target;

    public SearchNewsResultNoPicHolder_ViewBinding(SearchNewsResultNoPicHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Uses the same numeric id as the holder's annotation; the two must stay equal or the
        // lookup fails.
        target.mTvInfo = Utils.findRequiredViewAsType(source, 2131300877, "field 'mTvInfo'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchNewsResultNoPicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvInfo = null;
        target.mTvDate = null;
    }
}
