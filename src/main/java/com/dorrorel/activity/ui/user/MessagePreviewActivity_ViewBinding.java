/*
 * Binds MessagePreviewActivity's picture view and deleted-notice label from a view tree, and
 * clears them in unbind; it sets no click handlers.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class MessagePreviewActivity_ViewBinding implements Unbinder {

    private MessagePreviewActivity target;

    /**
     * Searches the whole window through the decor view. The activity's content view must be set
     * before binding, or the required lookups throw.
     */
    public MessagePreviewActivity_ViewBinding(MessagePreviewActivity source) {
        this(source, source.getWindow().getDecorView());
    }

    public MessagePreviewActivity_ViewBinding(MessagePreviewActivity target,
                                              View source) {
        this.target = target;

        target.mPicture = Utils.findRequiredViewAsType(source,
                R.id.picture, "field 'mPicture'", PhotoDraweeView.class);
        target.mPictureDeleted = Utils.findRequiredViewAsType(source,
                R.id.picture_deleted, "field 'mPictureDeleted'", TextView.class);
    }

    @Override
    public void unbind() {
        MessagePreviewActivity target = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPicture = null;
        target.mPictureDeleted = null;
    }
}
