/*
 * Holds the ButterKnife binding between a SearchResultTopicOfTitleOnlyHolder and its inflated row.
 * The constructor finds the four text views in the source view and stores them in the holder's
 * fields, and unbind clears them again.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;

public class SearchResultTopicOfTitleOnlyHolder_ViewBinding implements Unbinder {
    private SearchResultTopicOfTitleOnlyHolder target;

    public SearchResultTopicOfTitleOnlyHolder_ViewBinding(SearchResultTopicOfTitleOnlyHolder
                                                                  target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing from the
        // layout or the view is not a TextView, so a layout mismatch shows up at bind time.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultTopicOfTitleOnlyHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mTvTag = null;
        target.mTvCount = null;
        target.mTvPraise = null;
    }
}
