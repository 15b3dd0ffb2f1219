/*
 * Connects a ParagraphImageHolder to its inflated item layout. The constructor finds each view by
 * id and type and stores it in the holder. It also attaches debounced click listeners that call
 * the holder's addText, addPhotos, takePhoto and addVideo methods. The four clicked views are kept
 * here so unbind can detach their listeners, and unbind clears both those references and the
 * holder's fields and may run only once.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.PublishExpandableActionMenu;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

public class ParagraphImageHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as already released.
     */
    private ParagraphImageHolder target;

    /**
     * These four are kept only so unbind can remove the listeners set on them.
     */
    private View viewAddText;
    private View viewAddPhotos;
    private View viewTakePhoto;
    private View viewAddVideo;

    /**
     * Each required lookup throws if the id is absent or the view has another type, so the layout
     * must contain every id listed here.
     */
    public ParagraphImageHolder_ViewBinding(final ParagraphImageHolder target, View source) {
        this.target = target;

        target.mSdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'mSdvPhoto'", SimpleDraweeView.class);
        target.mDragHandleContainer = Utils.findRequiredViewAsType(source, R.id.fl_drag_handle, "field 'mDragHandleContainer'", FrameLayout.class);
        target.mDeleteContainer = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'mDeleteContainer'", FrameLayout.class);
        target.mTextDragHandle = Utils.findRequiredViewAsType(source, R.id.text_drag_handle, "field 'mTextDragHandle'", TextView.class);
        target.mEtNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'mEtNotes'", ExpressionEditText.class);
        target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", RelativeLayout.class);
        target.mDraggingSdvPhoto = Utils.findRequiredViewAsType(source, R.id.dragging_sdv_photo, "field 'mDraggingSdvPhoto'", SimpleDraweeView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
        target.mDraggingLayout = Utils.findRequiredViewAsType(source, R.id.dragging_layout, "field 'mDraggingLayout'", RelativeLayout.class);
        // The mask id comes from another module's R class than the other views.
        target.mMask = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.mask, "field 'mMask'", FrameLayout.class);
        target.mEam = Utils.findRequiredViewAsType(source, R.id.eam, "field 'mEam'", PublishExpandableActionMenu.class);
        target.mDraggingIv = Utils.findRequiredViewAsType(source, R.id.dragging_iv, "field 'mDraggingIv'", ImageView.class);
        // mCover is bound as a plain View, so no type check is made.
        target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
        target.mTextPictureType = Utils.findRequiredViewAsType(source, R.id.text_picture_type, "field 'mTextPictureType'", TextView.class);
        target.mTextPictureDeleted = Utils.findRequiredViewAsType(source, R.id.text_picture_deleted, "field 'mTextPictureDeleted'", TextView.class);

        this.viewAddText = Utils.findRequiredView(source, R.id.view_add_text, "method 'addText'");
        // Clicks go through a debouncing listener and are bracketed by the same instrumentation
        // enter and exit calls the holder uses for delete.
        this.viewAddText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.addText(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.viewAddPhotos = Utils.findRequiredView(source, R.id.view_add_photos, "method 'addPhotos'");
        this.viewAddPhotos.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.addPhotos(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.viewTakePhoto = Utils.findRequiredView(source, R.id.view_take_photo, "method 'takePhoto'");
        this.viewTakePhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.takePhoto(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.viewAddVideo = Utils.findRequiredView(source, R.id.view_add_video, "method 'addVideo'");
        this.viewAddVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.addVideo(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ParagraphImageHolder target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvPhoto = null;
        target.mDragHandleContainer = null;
        target.mDeleteContainer = null;
        target.mTextDragHandle = null;
        target.mEtNotes = null;
        target.mNormalLayout = null;
        target.mDraggingSdvPhoto = null;
        target.mTvNotes = null;
        target.mDraggingLayout = null;
        target.mMask = null;
        target.mEam = null;
        target.mDraggingIv = null;
        target.mCover = null;
        target.mTextPictureType = null;
        target.mTextPictureDeleted = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the holder if they outlive it.
        this.viewAddText.setOnClickListener(null);
        this.viewAddText = null;
        this.viewAddPhotos.setOnClickListener(null);
        this.viewAddPhotos = null;
        this.viewTakePhoto.setOnClickListener(null);
        this.viewTakePhoto = null;
        this.viewAddVideo.setOnClickListener(null);
        this.viewAddVideo = null;
    }
}
