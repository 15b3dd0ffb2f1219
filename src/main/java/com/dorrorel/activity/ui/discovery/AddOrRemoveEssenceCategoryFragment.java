/*
 * Shows a list of essence categories and lets the user pick one across two levels. The caller
 * passes the full list and the current choice to open, which packs them into a Bundle and starts
 * this fragment inside a SlideActivity. On the first level, tapping a row opens this same fragment
 * again with that row's children and sub set to true. On the second level, tapping a row posts the
 * chosen category on the default EventBus and closes every slide. The row whose id matches the
 * current choice is drawn blue and shows its check box.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.comp.db.R;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.data.entity.EssenceCategoryEntity;
import com.dorrorel.lib.widgets.view.CompatCheckBox;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddOrRemoveEssenceCategoryFragment extends BaseFragment {
    /**
     * Bundle key for the category list that setup reads back into mItems.
     */
    private static final String KEY_DATA = "data";
    /**
     * Bundle key for the current choice that setup reads back into mCategory.
     */
    private static final String KEY_SELECTED = "selected";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rv) RecyclerView mRv;

    /**
     * True on the second level, where a tap hands the category back instead of opening its
     * children.
     */
    private boolean mSub;
    /**
     * Rows to display. setup reads them from the arguments, and the adapter's getItem and getCount
     * serve them by position.
     */
    private List<EssenceCategoryEntity> mItems;
    /**
     * Current choice passed in by the caller. It is used only to highlight the row with the same
     * id, and it is null when the caller passed none.
     */
    private EssenceCategoryEntity mCategory;

    /**
     * The list is copied into a new ArrayList because putParcelableArrayList takes an ArrayList.
     * When data or selected is null, its key is left out, so setup later reads null for that
     * field.
     */
    public static void open(ActivityHelper helper, List<EssenceCategoryEntity> data, EssenceCategoryEntity selected, boolean sub) {
        Bundle args = new Bundle();
        if (data != null) args.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        if (selected != null) args.putParcelable(KEY_SELECTED, selected);
        // The sub flag is stored under a literal key, and setup must read it with the same
        // literal.
        args.putBoolean("sub", sub);
        SlideActivity.open(helper, AddOrRemoveEssenceCategoryFragment.class.getName(), args);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this call, onOptionsItemSelected would not receive the home and close menu
        // items.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceCategoryFragment", container);
        View root = setContentView(com.dorrorel.activity.R.layout.fragment_add_or_remove_essence_category, inflater, container);

        // setup configures mRv, so it runs only after the layout has been set.
        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceCategoryFragment");
        return root;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // Home pops only this slide, while the close item closes every slide, including the first
        // level.
        if (id == android.R.id.home) {
            ((SlideActivity)getActivity()).close();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.menu_navigation_close) {
            ((SlideActivity)getActivity()).closeAll();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        // Any other item falls through to the base class, and its answer is returned after the
        // exit trace.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));

        Bundle args = getArguments();
        // A missing sub key reads as false, which puts the fragment on the first level.
        mSub = args.getBoolean("sub");
        mItems = args.getParcelableArrayList(KEY_DATA);
        mCategory = args.getParcelable(KEY_SELECTED);
        // The close button appears only on the second level, where it closes all slides at once.
        // The first level has no close button.
        if (mSub) {
            allowClose(true, getDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_close_selector), new AbsFragment.OnCloseClickListener() {
                @Override public void onClose() {
                    if (getActivity() instanceof SlideActivity) {
                        ((SlideActivity)getActivity()).closeAll();
                    }
                }
            });
        } else {
            allowClose(false);
        }
        allowTitle(true);
        setTitle(com.dorrorel.activity.R.string.text_essence_category);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        CategoryAdapter adapter = new CategoryAdapter();
        adapter.setOnItemClick(new OnItemClickListener<EssenceCategoryEntity>() {
            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View itemView, int position, EssenceCategoryEntity category) {
                if (mSub) {
                    // second level: hand the chosen category back and close the whole stack
                    EventBus.getDefault().post(category);
                    ((SlideActivity)getActivity()).closeAll();
                } else {
                    // On the first level, this fragment reopens with the tapped row's children.
                    // The original selection is passed along so the same id is highlighted on the
                    // second level too.
                    open(AddOrRemoveEssenceCategoryFragment.this, category.getChildren(), mCategory, true);
                }
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceCategoryFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceCategoryFragment");
    }

    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceCategoryFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.AddOrRemoveEssenceCategoryFragment");
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Adapter over mItems that marks the row matching mCategory.
     */
    private class CategoryAdapter extends SmartRecyclerAdapter<EssenceCategoryEntity, CategoryHolder> {
        @Override protected CategoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new CategoryHolder(inflater.inflate(com.dorrorel.activity.R.layout.item_section_drawer, parent, false));
        }

        @Override protected void onBindViewHolder(Context context, CategoryHolder holder, int position) {
            final EssenceCategoryEntity category = getItem(position);

            holder.mTvName.setText(category.getName());
            // Ids are compared with ==. The matching row turns blue and shows a checked box. Other
            // rows set the box to INVISIBLE, so it keeps its space and the names stay aligned.
            if (mCategory != null && mCategory.getId() == category.getId()) {
                holder.mTvName.setTextColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
                holder.mCcb.setChecked(true);
                holder.mCcb.setVisibility(View.VISIBLE);
            } else {
                holder.mCcb.setVisibility(View.INVISIBLE);
            }
        }

        @Override public EssenceCategoryEntity getItem(int position) {
            return mItems.get(position);
        }

        @Override public int getCount() {
            return mItems.size();
        }
    }

    /**
     * Holds one row's name text and check box, looked up once when the row is created.
     */
    private class CategoryHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        CompatCheckBox mCcb;

        CategoryHolder(View itemView) {
            super(itemView);
            // The name view id comes from the data module's R, and the check box id comes from the
            // activity module's R.
            mTvName = itemView.findViewById(com.dorrorel.data.R.id.tv_name);
            mCcb = itemView.findViewById(com.dorrorel.activity.R.id.ccb);
        }
    }
}
