/*
 * Binds the single image view of an image-set row holder and clears it again on unbind.
 */
package com.dorrorel.activity.ui.images.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;

public class ArticlesImageSetHolder_ViewBinding implements Unbinder {
    private ArticlesImageSetHolder target;

    public ArticlesImageSetHolder_ViewBinding(ArticlesImageSetHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks the view or it is not a SimpleDraweeView.
        target.mSdv = Utils.findRequiredViewAsType(source, R.id.sdv_image_set, "field 'mSdv'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        ArticlesImageSetHolder target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdv = null;
    }
}
