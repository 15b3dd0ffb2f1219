/*
 * Connects BrandConditionFragment's annotated view fields and click handlers to a view tree, and
 * undoes this in unbind. The constructor looks up each required view by id and assigns it to the
 * target's field. It attaches debounced click listeners that route tv_num to onNumClick and
 * layout_failure to retry, with each click surrounded by NBS enter and exit calls. unbind clears
 * those fields and listeners so the fragment no longer holds the views.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

public class BrandConditionFragment_ViewBinding implements Unbinder {
	private BrandConditionFragment target;

	/**
	 * Keep the two clicked views so unbind can remove their listeners.
	 */
	private View view2131301049;
	private View view2131298089;

	@UiThread
	public BrandConditionFragment_ViewBinding(final BrandConditionFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has a
		// different type. Every field set here is therefore non-null once the constructor returns.
		target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
		target.mMsv = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.multi_state_view, "field 'mMsv'", MultiStateLayout.class);
		target.mCl = Utils.findRequiredViewAsType(source, com.dorrorel.holder.R.id.cl, "field 'mCl'", CoordinatorLayout.class);
		target.mConditionRv = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.rv_condition, "field 'mConditionRv'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, com.dorrorel.activity.R.id.tv_num, "field 'tvNum' and method 'onNumClick'");
		target.tvNum = Utils.castView(view, com.dorrorel.activity.R.id.tv_num, "field 'tvNum'", TextView.class);
		view2131301049 = view;
		// DebouncingOnClickListener ignores fast repeated clicks, so onNumClick cannot post the
		// result and finish twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0,this);
				target.onNumClick(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		target.mIndexer = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.indexer, "field 'mIndexer'", FancyIndexer.class);
		view = Utils.findRequiredView(source, com.dorrorel.data.R.id.layout_failure, "method 'retry'");
		view2131298089 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				NBSActionInstrumentation.onClickEventEnter(p0,this);
				target.retry(p0);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		BrandConditionFragment target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRv = null;
		target.mMsv = null;
		target.mCl = null;
		target.mConditionRv = null;
		target.tvNum = null;
		target.mIndexer = null;

		// The listeners are removed before the references are dropped, so the views no longer
		// point back to the fragment.
		view2131301049.setOnClickListener(null);
		view2131301049 = null;
		view2131298089.setOnClickListener(null);
		view2131298089 = null;
	}
}
