/*
 * Finds the holder's four views in the inflated row and assigns them to its fields, then clears
 * those fields on unbind.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.data.R;

public class ForumInfoModeratorHolder_ViewBinding implements Unbinder {
    private ForumInfoModeratorHolder target;

    public ForumInfoModeratorHolder_ViewBinding(ForumInfoModeratorHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", RelativeLayout.class);
        target.mVip = Utils.findRequiredViewAsType(source, com.dorrorel.comp.self.media.R.id.iv_vip, "field 'mVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and setting this.target to null first means a second unbind
        // throws IllegalStateException instead of clearing twice.
        ForumInfoModeratorHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.name = null;
        target.mFlLayout = null;
        target.mVip = null;
    }
}
