/*
 * Shows the child categories of one category as a list, marks the selected child with a blue name
 * and a check image, and carries a recommend switch. newInstance packs the parent category and the
 * selected one into the arguments, and setup reads them back once the view exists. The adapter
 * reads mCurrentCategory's children on every count and bind and compares ids against mCategory, so
 * setCategory only has to swap mCategory and redraw. The switch and row taps post
 * EssenceRecommendEvent and EssenceChooseCategoryEvent, while setRecommendSwitch and setCategory
 * push state back in from outside.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.event.EssenceChooseCategoryEvent;
import com.dorrorel.core.event.EssenceRecommendEvent;
import com.dorrorel.data.entity.EssenceCategoryEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

public class EssenceCategoryFragment extends BaseFragment {

    private static final String KEY_DATA = "data";
    private static final String KEY_SELECTED = "selected";

    public NBSTraceUnit _nbs_trace;

    /**
     * Read on every getItem and getCount call, so it and its children list must be non-null before
     * the adapter is asked for rows.
     */
    private EssenceCategoryEntity mCurrentCategory;//当前的分类数据,根据此更新列表和切换

    /**
     * May be null, in which case no row is marked; changed later only through setCategory.
     */
    private EssenceCategoryEntity mCategory;//选中的分类

    private CategoryAdapter mAdapter;

    /**
     * Filled by EssenceCategoryFragment_ViewBinding; setup uses this and mSwitch right after
     * setContentView, so both must be bound by then.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(com.dorrorel.activity.R.id.switch_recommend)
    CompatSwitch mSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start and end calls bracket super.onCreate so the base class's work falls
        // inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * The parameter order differs from the storage order: selected goes under KEY_SELECTED and
     * category under KEY_DATA, and both travel as Parcelables.
     */
    public static EssenceCategoryFragment newInstance(EssenceCategoryEntity selected, EssenceCategoryEntity category) {

        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, category);
        args.putParcelable(KEY_SELECTED, selected);
        EssenceCategoryFragment fragment = new EssenceCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.EssenceCategoryFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_essence_category, inflater, container);
        // Must follow setContentView, because setup reads the bound mRv and mSwitch fields.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.EssenceCategoryFragment");
        return view;
    }

    private void setup() {
        Bundle arguments = getArguments();
        mCurrentCategory = arguments.getParcelable(KEY_DATA);
        mCategory = arguments.getParcelable(KEY_SELECTED);
        // The switch state is not stored here; each toggle is only forwarded as an event carrying
        // the new checked value.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> EssenceRecommendEvent.post(isChecked));

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CategoryAdapter();
        // A tap only posts the tapped child entity and does not move the check mark; the mark
        // moves when setCategory is called with the new choice.
        mAdapter.setOnItemClick((adapter, view, position, item) -> {
            EssenceChooseCategoryEvent.post(item);
        });
        mRv.setAdapter(mAdapter);
    }

    /**
     * Calls setChecked only when the requested value differs from what the switch already shows,
     * so a matching value changes nothing.
     */
    public void setRecommendSwitch(boolean isRecommend) {
        if (isRecommend != mSwitch.isChecked()) {
            mSwitch.setChecked(isRecommend);
        }
    }

    /**
     * Redraws the whole list because the old checked row's position is not tracked; e.g. moving
     * from id 5 to id 9 needs both rows rebound.
     */
    public void setCategory(EssenceCategoryEntity category) {
        this.mCategory = category;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.EssenceCategoryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.EssenceCategoryFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.EssenceCategoryFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.EssenceCategoryFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Serves rows straight from mCurrentCategory's children, so the list shown is whatever that
     * entity holds at bind time.
     */
    private class CategoryAdapter extends SmartRecyclerAdapter<EssenceCategoryEntity, CategoryHolder> {

        @Override
        protected CategoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new CategoryHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_essence_category, parent, false));
        }

        @Override
        protected void onBindViewHolder(Context context, CategoryHolder holder, int position) {
            EssenceCategoryEntity entity = getItem(position);
            holder.mTvName.setText(entity.getName());
            // Matching is by id, not by reference, so a separately parcelled copy of the same
            // category still matches; e.g. mCategory id 7 against rows 5, 7, 9 marks only the
            // second row.
            if (mCategory != null && mCategory.getId() == entity.getId()) {
                holder.mTvName.setTextColor(BaseFragment.getColor(EssenceCategoryFragment.this.getContext(),
                        com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
                holder.mCcb.setVisibility(View.VISIBLE);
            } else {
                holder.mTvName.setTextColor(BaseFragment.getColor(EssenceCategoryFragment.this.getContext(),
                        com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
                // INVISIBLE rather than GONE keeps the check image's space, so names line up
                // whether or not a row is selected.
                holder.mCcb.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public EssenceCategoryEntity getItem(int position) {
            return mCurrentCategory.getChildren().get(position);
        }

        @Override
        public int getCount() {
            return mCurrentCategory.getChildren().size();
        }
    }

    private static class CategoryHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        ImageView mCcb;

        CategoryHolder(View view) {
            super(view);
            mTvName = view.findViewById(com.dorrorel.data.R.id.tv_name);
            mCcb = view.findViewById(com.dorrorel.activity.R.id.ccb);
        }
    }
}
