/*
 * Looks up the three body layouts of an ArticleVideoSectionsHolder by id when constructed and
 * assigns them to its fields. unbind() nulls the fields and the stored target, and a second
 * unbind() throws IllegalStateException.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ArticleVideoSectionsHolder_ViewBinding implements Unbinder {
    private ArticleVideoSectionsHolder target;

    public ArticleVideoSectionsHolder_ViewBinding(ArticleVideoSectionsHolder target, View source) {
        this.target = target;

        // Each body must exist and be a RelativeLayout; otherwise the constructor throws and names
        // the field in the message.
        target.mRlArticleVideoBody1 = Utils.findRequiredViewAsType(source, R.id.rl_acticle_video_body1, "field 'mRlArticleVideoBody1'", RelativeLayout.class);
        target.mRlArticleVideoBody2 = Utils.findRequiredViewAsType(source, R.id.rl_acticle_video_body2, "field 'mRlArticleVideoBody2'", RelativeLayout.class);
        target.mRlArticleVideoBody3 = Utils.findRequiredViewAsType(source, R.id.rl_acticle_video_body3, "field 'mRlArticleVideoBody3'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ArticleVideoSectionsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared only after the target check passes.
        target.mRlArticleVideoBody1 = null;
        target.mRlArticleVideoBody2 = null;
        target.mRlArticleVideoBody3 = null;
    }
}
