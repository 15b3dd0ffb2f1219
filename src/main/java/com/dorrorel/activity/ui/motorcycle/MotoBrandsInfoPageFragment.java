/*
 * Shows the motorcycle series of a brand in one list grouped by sub-brand, with a sticky header
 * per group. setData flattens the groups into series rows, tags each row with its sub-brand name,
 * and either creates the adapter and sticky decoration or refills the existing adapter. The
 * decoration's group listener and the adapter read the same list, so group headers follow each
 * refill. A row tap opens the detail page for its series, and selecting this tab scrolls back to
 * the top.
 */
package com.dorrorel.activity.ui.motorcycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandCarGroup;
import com.dorrorel.activity.ui.motorcycle.model.MotoBrandCarGroupList;
import com.dorrorel.activity.ui.newcar.MotoInfoFragment;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.GroupListener;
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.StickyDecoration;

import java.util.ArrayList;
import java.util.List;

public class MotoBrandsInfoPageFragment extends BaseFragment implements OnItemClickListener<Object>, TabSelectListener {

    /**
     * Reset on every resume.
     */
    private boolean isClicked = false;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    private MotoBrandsInfoAdapter mAdapter;
    /**
     * Latest groups given to setData; it is not part of the saved state.
     */
    private List<MotoBrandCarGroup> mData;

    /**
     * Built once, on the first setData, and kept for later refills.
     */
    StickyDecoration mStickyDecoration = null;
    GroupListener nGroupListener = null;

    /**
     * The bundle is empty and list is not read, so rows arrive only through setData.
     */
    public static MotoBrandsInfoPageFragment newInstance(List<MotoBrandCarGroup> list) {
        Bundle args = new Bundle();
        MotoBrandsInfoPageFragment fragment = new MotoBrandsInfoPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment", container);
        // The layout is inflated and bound before setup, which needs mRv.
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_series_page, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment");
        return contentView;
    }


    /**
     * Needs mRv and mMsv bound, so call it only after onCreateView; a null list shows the empty
     * state.
     */
    public void setData(List<MotoBrandCarGroup> data) {
        this.mData = data;
        adaptSubBrands();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment");
        super.onResume();
        isClicked=false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment");
    }

    /**
     * Rows are laid out in one vertical column.
     */
    private void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public View getScrollContainer() {
        return mRv;
    }

    /**
     * Two groups "A" with series a1 and a2 and "B" with b1 become three rows a1, a2, b1, with
     * group names A, A, B.
     */
    private void adaptSubBrands() {
        final List<MotoBrandCarGroupList> mSubBrandsData = new ArrayList<>();
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                MotoBrandCarGroup subGroup = mData.get(i);
                List<MotoBrandCarGroupList> list = subGroup.getSeriesList();
                for (int j = 0; j < list.size(); j++) {
                    MotoBrandCarGroupList brand = list.get(j);
                    // This writes the group name onto the shared entity objects, so the caller's
                    // lists see it too.
                    brand.setGroupName(subGroup.getSubBrandName());
                    mSubBrandsData.add(brand);
                }
            }
        }
        nGroupListener = new GroupListener() {
            @Override
            public String getGroupName(int position) {
                // Positions past the end get no group name and no header.
                if (mSubBrandsData.size() > position)
                    return mSubBrandsData.get(position).getGroupName();
                else
                    return null;
            }

            @Override
            public View getGroupView(int position) {
                if (mSubBrandsData.size() > position) {
                    // A new header view is inflated for each call, with no parent, and given the
                    // group name.
                    View view = getLayoutInflater().inflate(com.dorrorel.activity.R.layout.layout_section_brand_selector, null, false);
                    TextView tv_section = view.findViewById(com.dorrorel.comp.club.R.id.tv_section);
                    tv_section.setText(mSubBrandsData.get(position).getGroupName());
                    return view;
                } else
                    return null;
            }
        };

        // The decoration is given this first listener, which reads this first list; that list
        // becomes the adapter's own, which update later refills in place, so headers stay in step.
        if (mAdapter == null) {
            mAdapter = new MotoBrandsInfoAdapter(mSubBrandsData);
            mAdapter.setOnItemClick(this);

            mStickyDecoration = StickyDecoration.Builder.init(nGroupListener).build();
            mStickyDecoration.setHeaderCount(0);  //设置顶部多少个itemcount不显示分类
            mRv.setAdapter(mAdapter);
            mRv.addItemDecoration(mStickyDecoration);
        } else {
            // The new list's rows are copied into the adapter's existing list and every row is
            // redrawn.
            mAdapter.update(mSubBrandsData);
            mStickyDecoration.setHeaderCount(0);
        }

        // With no rows the empty view is shown with a "no related model" message; otherwise the
        // list is shown.
        if (mAdapter.getItemCount() == 0) {
            // 更新状态
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            final TextView tv = mMsv.getEmptyView().findViewById(com.dorrorel.lib.R.id.tv);
            tv.setText("暂无相关车型信息");
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int pos, Object item) {
        // click is invoked for every tap, before the item type is checked.
        click(v);
        if (item instanceof MotoBrandCarGroupList) {
            final MotoBrandCarGroupList brand = (MotoBrandCarGroupList) item;
            // Only series rows open the detail page, passing the series id.
            MotoInfoFragment.Companion.open(this, brand.getsId(), 0L);
        }
    }

    protected void closeAll() {
        FragmentActivity activity = getActivity();
        // Only a SlideActivity host is closed; any other host is left as it is.
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onTabSelected() {
        // The check skips the scroll when the view is not created yet or already unbound.
        if (mRv != null) {
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public boolean isIgnored() {
        // Returns true for every call.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base onCreate so the whole creation is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.motorcycle.MotoBrandsInfoPageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;

}
