/*
 * Binds the three LinearLayout type options of a ParagraphTypeExtendHolder to its fields and sends
 * a click on each one to the matching selection method on that holder. The constructor finds each
 * view in the source view. It stores the view both in the target field and in a private field of
 * this binder, then attaches a debouncing click listener. unbind reverses all of this exactly once
 * by clearing the target fields and removing the listeners.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;

public class ParagraphTypeExtendHolder_ViewBinding implements Unbinder {
    private ParagraphTypeExtendHolder target;

    /**
     * These references stay here so unbind can still detach each listener after the target's own
     * fields have been nulled.
     */
    private View view2131299222;
    private View view2131299227;
    private View view2131299231;

    public ParagraphTypeExtendHolder_ViewBinding(final ParagraphTypeExtendHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source, so a layout without this option
        // fails at bind time instead of on the first click.
        view = Utils.findRequiredView(source, R.id.view_type_vote, "field 'mTypeVote' and method 'typeVoteSelected'");
        target.mTypeVote = Utils.castView(view, R.id.view_type_vote, "field 'mTypeVote'", LinearLayout.class);
        view2131299231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The instrumentation enter and exit calls wrap the handler, and they sit inside
                // doClick, so a rapid repeat tap dropped by the debouncer is neither handled nor
                // recorded.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeVoteSelected();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_type_activity, "field 'mTypeGame' and method 'typeActivitySelected'");
        target.mTypeGame = Utils.castView(view, R.id.view_type_activity, "field 'mTypeGame'", LinearLayout.class);
        view2131299227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeActivitySelected();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_type_answer, "field 'mTypeAnswer' and method 'typeAnswerSelected'");
        target.mTypeAnswer = Utils.castView(view, R.id.view_type_answer, "field 'mTypeAnswer'", LinearLayout.class);
        view2131299222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.typeAnswerSelected();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        ParagraphTypeExtendHolder target = this.target;
        // target is cleared before anything else, so a second unbind call throws here without
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeVote = null;
        target.mTypeGame = null;
        target.mTypeAnswer = null;

        view2131299231.setOnClickListener(null);
        view2131299231 = null;
        view2131299227.setOnClickListener(null);
        view2131299227 = null;
        view2131299222.setOnClickListener(null);
        view2131299222 = null;
    }
}
