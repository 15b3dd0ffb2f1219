/*
 * Connects SearchResultForumHolder's fields to views in an inflated item view and later clears
 * them. The constructor looks up fourteen views by id in source and assigns them directly to the
 * holder's package-visible fields. unbind drops the holder reference and nulls each field. The id
 * constants come from several R classes, and each must resolve to an id present in the inflated
 * layout.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultForumHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private SearchResultForumHolder target;

    public SearchResultForumHolder_ViewBinding(SearchResultForumHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, if the id is missing or the view has another type. A bad binding
        // therefore fails at construction rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.moreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        target.llvPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_post, "field 'llvPost'", LimitedListView.class);
        target.rlForum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_forum, "field 'rlForum'", RecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, com.dorrorel.comp.geo.R.id.tv_more, "field 'tvMore'", TextView.class);
        target.rlOnlyForum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_only_forum, "field 'rlOnlyForum'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrimaryPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_primary_post, "field 'tvPrimaryPost'", TextView.class);
        target.tvSecondaryPost = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_secondary_post, "field 'tvSecondaryPost'", TextView.class);
        target.llForum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_forum, "field 'llForum'", LinearLayout.class);
        target.rlCollectionContainer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rl_collection_container, "field 'rlCollectionContainer'", RelativeLayout.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_collection, "field 'tvCollection'", TextView.class);
        target.pbCollection = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.pb_collection, "field 'pbCollection'", ProgressBar.class);
        // line is declared as a plain View, so the untyped lookup is enough and no cast is
        // checked.
        target.line = Utils.findRequiredView(source, com.dorrorel.activity.R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        // Can run only once: the target is cleared before the fields, so a repeat call throws
        // rather than touching a holder whose views are already released.
        SearchResultForumHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be released while the holder object lives on; the
        // holder must not use these fields afterwards.
        target.tvTitle = null;
        target.moreView = null;
        target.llvPost = null;
        target.rlForum = null;
        target.tvMore = null;
        target.rlOnlyForum = null;
        target.tvName = null;
        target.tvPrimaryPost = null;
        target.tvSecondaryPost = null;
        target.llForum = null;
        target.rlCollectionContainer = null;
        target.tvCollection = null;
        target.pbCollection = null;
        target.line = null;
    }
}
