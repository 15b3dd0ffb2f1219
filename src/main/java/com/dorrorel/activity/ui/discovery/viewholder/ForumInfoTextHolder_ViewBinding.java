/*
 * Assigns the text row's six views to the fields of ForumInfoTextHolder and clears them on unbind.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class ForumInfoTextHolder_ViewBinding implements Unbinder {
    private ForumInfoTextHolder target;

    public ForumInfoTextHolder_ViewBinding(ForumInfoTextHolder target, View source) {
        this.target = target;

        // The two divider lines are looked up as plain Views with no type check. The other four
        // are checked against their classes and throw if the id is missing or the type differs.
        target.topLine = Utils.findRequiredView(source, R.id.v_line_top, "field 'topLine'");
        target.bomLine = Utils.findRequiredView(source, R.id.v_line_bom, "field 'bomLine'");
        target.text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'text2'", TextView.class);
        target.rightArray = Utils.findRequiredViewAsType(source, com.dorrorel.comp.articles.R.id.iv_arrow, "field 'rightArray'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ForumInfoTextHolder target = this.target;
        // Clearing this.target before the fields makes any later unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLine = null;
        target.bomLine = null;
        target.text1 = null;
        target.text2 = null;
        target.rightArray = null;
        target.rootLayout = null;
    }
}
