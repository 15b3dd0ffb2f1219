/*
 * Connects a ParagraphVideoHolder to its inflated item layout. The constructor looks up thirteen
 * views by id and assigns them to the holder's fields. It then attaches debouncing click listeners
 * to five more views, which call addText, addPhotos, takePhoto, addVideo and onConfirmClicked on
 * the holder with the clicked view. The holder's constructor uses mEam and mTextVideoDeleted right
 * after its super call, so this binding must already have run by then. unbind clears the holder's
 * fields and these listeners, and it may be called only once.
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

public class ParagraphVideoHolder_ViewBinding implements Unbinder {
    private ParagraphVideoHolder target;

    /**
     * The holder has no field for these click-only views, so they are held here for unbind to
     * detach.
     */
    private View view2131299215;
    private View view2131299217;
    private View view2131299224;
    private View view2131299218;
    private View view2131297307;

    public ParagraphVideoHolder_ViewBinding(final ParagraphVideoHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the message names the field.
        target.mSdvVideo = Utils.findRequiredViewAsType(source, R.id.sdv_video, "field 'mSdvVideo'", SimpleDraweeView.class);
        target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", RelativeLayout.class);
        target.mDragHanleContainer = Utils.findRequiredViewAsType(source, R.id.fl_drag_handle, "field 'mDragHanleContainer'", FrameLayout.class);
        target.mDraggingSdvVideo = Utils.findRequiredViewAsType(source, R.id.dragging_sdv_video, "field 'mDraggingSdvVideo'", SimpleDraweeView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
        target.mDraggingLayout = Utils.findRequiredViewAsType(source, R.id.dragging_layout, "field 'mDraggingLayout'", RelativeLayout.class);
        // The mask id comes from a different R class than the other views, so the inflated layout
        // must contain a view with that module's id.
        target.mMask = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.mask, "field 'mMask'", FrameLayout.class);
        target.mEam = Utils.findRequiredViewAsType(source, R.id.eam, "field 'mEam'", PublishExpandableActionMenu.class);
        target.mDraggingIv = Utils.findRequiredViewAsType(source, R.id.dragging_iv, "field 'mDraggingIv'", ImageView.class);
        // mCover is a plain View, so the untyped lookup is enough.
        target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
        target.mTextVideo = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'mTextVideo'", TextView.class);
        target.mTextVideoDeleted = Utils.findRequiredViewAsType(source, R.id.text_video_deleted, "field 'mTextVideoDeleted'", TextView.class);
        target.mVideoTip = Utils.findRequiredViewAsType(source, R.id.iv_video_tips, "field 'mVideoTip'", ImageView.class);
        // These five views are only click targets; the holder gets no field for them.
        view = Utils.findRequiredView(source, R.id.view_add_text, "method 'addText'");
        view2131299215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation calls wrap the handler, and the clicked view is passed on to
                // the holder unchanged.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.addText(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_add_photos, "method 'addPhotos'");
        view2131299217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.addPhotos(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_take_photo, "method 'takePhoto'");
        view2131299224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.takePhoto(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_add_video, "method 'addVideo'");
        view2131299218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.addVideo(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_delete, "method 'onConfirmClicked'");
        view2131297307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onConfirmClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ParagraphVideoHolder target = this.target;
        // target is cleared first, so a second call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvVideo = null;
        target.mNormalLayout = null;
        target.mDragHanleContainer = null;
        target.mDraggingSdvVideo = null;
        target.mTvNotes = null;
        target.mDraggingLayout = null;
        target.mMask = null;
        target.mEam = null;
        target.mDraggingIv = null;
        target.mCover = null;
        target.mTextVideo = null;
        target.mTextVideoDeleted = null;
        target.mVideoTip = null;

        // The listeners are removed as well as the references, so a click after unbind cannot
        // reach the released holder.
        view2131299215.setOnClickListener(null);
        view2131299215 = null;
        view2131299217.setOnClickListener(null);
        view2131299217 = null;
        view2131299224.setOnClickListener(null);
        view2131299224 = null;
        view2131299218.setOnClickListener(null);
        view2131299218 = null;
        view2131297307.setOnClickListener(null);
        view2131297307 = null;
    }
}
