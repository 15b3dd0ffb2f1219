/*
 * Connects GeoHotCityHolder's fields and click handler to views in its item layout, and undoes
 * that in unbind. The constructor finds each of the three text views, assigns it to the holder and
 * attaches a debouncing listener that forwards to onHotCityClick, then finds the root layout. The
 * text views are also kept here so that unbind can detach their listeners. unbind may run only
 * once: it clears the holder's fields and the listeners.
 */
package com.dorrorel.comp.geo.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.geo.R;

public class GeoHotCityHolder_ViewBinding implements Unbinder {
    private GeoHotCityHolder target;

    private View view1;
    private View view2;
    private View view3;

    public GeoHotCityHolder_ViewBinding(final GeoHotCityHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and uses the quoted description in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'textView1' and method 'onHotCityClick'");
        target.textView1 = Utils.castView(view, R.id.tv_1, "field 'textView1'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Instrumentation enter and exit hooks bracket the forwarded click.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onHotCityClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'textView2' and method 'onHotCityClick'");
        target.textView2 = Utils.castView(view, R.id.tv_2, "field 'textView2'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onHotCityClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'textView3' and method 'onHotCityClick'");
        target.textView3 = Utils.castView(view, R.id.tv_3, "field 'textView3'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onHotCityClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The root layout has no click handler, so only its field is set and no view is kept for
        // it.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rl_rootLayout, "field 'rootLayout'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        GeoHotCityHolder target = this.target;
        // target is nulled right after this check, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.rootLayout = null;

        // Removing the listeners drops the anonymous classes' references to the holder.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
