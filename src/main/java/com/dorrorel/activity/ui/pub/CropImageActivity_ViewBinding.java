/*
 * Connects CropImageActivity's view fields and click handlers to views from its layout. The
 * constructor looks up each required view in a source view (the window's decor view by default),
 * stores it in the activity's package-visible fields, and attaches a debouncing click listener
 * that wraps the handler in tracing enter and exit calls. The clickable views are kept so that
 * unbind can detach their listeners; unbind also clears the activity's fields and works once only.
 */
package com.dorrorel.activity.ui.pub;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.yalantis.ucrop.view.UCropView;

public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;

    private View rotateView;
    private View deleteView;
    private View okView;
    private View cancelView;

    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the whole window as the search root, so the layout must already be set when this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
        this.target = target;

        // A required lookup throws with the quoted field or method text when the id is missing or
        // the view has the wrong type.
        target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mUCropView'", UCropView.class);
        View viewrotate = Utils.findRequiredView(source, R.id.iv_rotate, "field 'mIvRotate' and method 'onClickRotate'");
        target.mIvRotate = Utils.castView(viewrotate, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
        rotateView = viewrotate;
        // Rapid repeated clicks are dropped by the debouncing listener; each click that goes
        // through runs between the tracing enter and exit calls.
        viewrotate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClickRotate(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View viewdelete = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClickDelete'");
        target.mIvDelete = Utils.castView(viewdelete, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        deleteView = viewdelete;
        viewdelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClickDelete(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mBlockingView = Utils.findRequiredView(source, R.id.blocking_view, "field 'mBlockingView'");
        target.mBlockingProgress = Utils.findRequiredView(source, R.id.blocking_progress, "field 'mBlockingProgress'");
        // OK and cancel have no activity field, so they are kept only here for unbind.
        View viewok = Utils.findRequiredView(source, R.id.iv_ok, "method 'onClickOk'");
        okView = viewok;
        viewok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClickOk(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View viewcancel = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickCancel'");
        cancelView = viewcancel;
        viewcancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClickCancel(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        // A second unbind call finds target null and throws IllegalStateException, since the first
        // call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUCropView = null;
        target.mIvRotate = null;
        target.mIvDelete = null;
        target.mBlockingView = null;
        target.mBlockingProgress = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // listeners hold as the final target.
        rotateView.setOnClickListener(null);
        rotateView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
