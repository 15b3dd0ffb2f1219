/*
 * Binds the crop screen's views and click handlers to a CropImageActivity, and later undoes that
 * binding. The constructor looks up each view by id under a source view and stores it into the
 * activity's fields. It also wires four clickable views (rotate, delete, ok and cancel) to the
 * matching activity methods. It keeps those four views in its own fields so that unbind can detach
 * their listeners. unbind may run only once.
 */
package com.dorrorel.lib.media.crop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;
import com.yalantis.ucrop.view.UCropView;

public class CropImageActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here marks the bindings as cleared.
     */
    private CropImageActivity target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener.
     */
    private View view6c8;
    private View view6c6;
    private View view6c7;
    private View view6c5;

    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if an id is absent. The typed lookups also throw if the
        // view has another class. The quoted text names the field or method in that error.
        target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mUCropView'", UCropView.class);
        view = Utils.findRequiredView(source, R.id.iv_rotate, "field 'mIvRotate' and method 'onClickRotate'");
        target.mIvRotate = Utils.castView(view, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
        view6c8 = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled. The instrumentation enter and exit calls bracket each handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickRotate(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClickDelete'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view6c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickDelete(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mBlockingView = Utils.findRequiredView(source, R.id.blocking_view, "field 'mBlockingView'");
        target.mBlockingProgress = Utils.findRequiredView(source, R.id.blocking_progress, "field 'mBlockingProgress'");
        target.tv_as = Utils.findRequiredViewAsType(source, R.id.tv_as, "field 'tv_as'", ImageView.class);
        // The ok and cancel views are only wired to handlers and are not stored in activity
        // fields.
        view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onClickOk'");
        view6c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickOk(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickCancel'");
        view6c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickCancel(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        // A second call finds the target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUCropView = null;
        target.mIvRotate = null;
        target.mIvDelete = null;
        target.mBlockingView = null;
        target.mBlockingProgress = null;
        target.tv_as = null;

        // Clearing each listener drops the anonymous listener's reference to the activity, so
        // views that outlive this call do not keep the activity alive.
        view6c8.setOnClickListener(null);
        view6c8 = null;
        view6c6.setOnClickListener(null);
        view6c6 = null;
        view6c7.setOnClickListener(null);
        view6c7 = null;
        view6c5.setOnClickListener(null);
        view6c5 = null;
    }
}
