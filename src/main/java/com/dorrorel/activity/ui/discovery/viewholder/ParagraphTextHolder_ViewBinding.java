/*
 * Connects a ParagraphTextHolder to the views of its row. The constructor looks up each required
 * view by id, stores it in the holder's fields and attaches click listeners that call the holder's
 * addText, addPhotos, takePhoto and addVideo. unbind reverses this by clearing the fields and
 * detaching those listeners, and may run only once. The text view and the delete area get no click
 * listeners here; the holder attaches those itself.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.PublishExpandableActionMenu;

public class ParagraphTextHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ParagraphTextHolder target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View viewAddText;
    private View viewAddPhotos;
    private View viewTakePhoto;
    private View viewAddVideo;

    public ParagraphTextHolder_ViewBinding(final ParagraphTextHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the message names the field.
        target.mNormalText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mNormalText'", TextView.class);
        target.mDeleteContainer = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'mDeleteContainer'", FrameLayout.class);
        target.mAckBtnDelete = Utils.findRequiredViewAsType(source, R.id.ack_btn_delete_card, "field 'mAckBtnDelete'", TextView.class);
        target.mTextDragHandle = Utils.findRequiredViewAsType(source, R.id.text_drag_handle, "field 'mTextDragHandle'", TextView.class);
        target.mDragHandleContainer = Utils.findRequiredViewAsType(source, R.id.fl_drag_handle, "field 'mDragHandleContainer'", FrameLayout.class);
        target.mMask = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.mask, "field 'mMask'", FrameLayout.class);
        target.mDraggingText = Utils.findRequiredViewAsType(source, com.dorrorel.data.R.id.tv_content, "field 'mDraggingText'", TextView.class);
        target.mDraggingLayout = Utils.findRequiredViewAsType(source, R.id.dragging_layout, "field 'mDraggingLayout'", RelativeLayout.class);
        target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", RelativeLayout.class);
        target.mEam = Utils.findRequiredViewAsType(source, R.id.eam, "field 'mEam'", PublishExpandableActionMenu.class);
        // mCover is declared as a plain View, so no cast is needed.
        target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
        view = Utils.findRequiredView(source, R.id.view_add_text, "method 'addText'");
        viewAddText = view;
        // DebouncingOnClickListener ignores clicks that come too soon after an accepted one, so a
        // quick double tap starts the action once. The call to the holder sits between the
        // instrumentation enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.addText(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_add_photos, "method 'addPhotos'");
        viewAddPhotos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.addPhotos(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_take_photo, "method 'takePhoto'");
        viewTakePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.takePhoto(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_add_video, "method 'addVideo'");
        viewAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.addVideo(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ParagraphTextHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields drops its references to the row views.
        target.mNormalText = null;
        target.mDeleteContainer = null;
        target.mAckBtnDelete = null;
        target.mTextDragHandle = null;
        target.mDragHandleContainer = null;
        target.mMask = null;
        target.mDraggingText = null;
        target.mDraggingLayout = null;
        target.mNormalLayout = null;
        target.mEam = null;
        target.mCover = null;

        // Each listener is detached before its reference is dropped, so these views no longer call
        // into the holder.
        viewAddText.setOnClickListener(null);
        viewAddText = null;
        viewAddPhotos.setOnClickListener(null);
        viewAddPhotos = null;
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewAddVideo.setOnClickListener(null);
        viewAddVideo = null;
    }
}
