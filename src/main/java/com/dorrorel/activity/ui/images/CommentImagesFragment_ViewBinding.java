/*
 * Wires three clickable views of the comment image page to handler methods on the fragment, on top
 * of the bindings the parent binding class already makes. The constructor looks up each view,
 * keeps it in a field, and attaches a debounced click listener that forwards to the fragment
 * between instrumentation enter and exit calls. unbind must run once, after which the listeners
 * are removed and the parent's bindings are released.
 */
package com.dorrorel.activity.ui.images;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class CommentImagesFragment_ViewBinding extends AuthorImagesFragment_ViewBinding {
    private CommentImagesFragment target;

    private View viewComment;
    private View btnReply;
    private View btnShare;

    /**
     * The parent binding runs first, so its views are bound before these listeners are attached.
     */
    public CommentImagesFragment_ViewBinding(final CommentImagesFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the quoted text names the handler
        // in that error message.
        view = Utils.findRequiredView(source, R.id.view_comment, "method 'onOpenCommentListPage'");
        viewComment = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap does not open the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the handler so the instrumentation times only this click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onOpenCommentListPage(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reply, "method 'onComment'");
        btnReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onComment(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
        btnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.share(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already null.
        CommentImagesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        btnReply.setOnClickListener(null);
        btnReply = null;
        btnShare.setOnClickListener(null);
        btnShare = null;
        // The parent is released last, after this class has dropped its own listeners.
        super.unbind();
    }
}
