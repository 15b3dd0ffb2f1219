/*
 * A page fragment that lists cars and acts on a tap according to a path source. The newInstance
 * factories put a copy of the car list, the path source, a tag and optional chosen ids into
 * arguments. onCreateView sets up the RecyclerView and fills it from the argument list, and
 * update() later swaps in new data through the same adapter. For path sources 1 to 3 a tap posts a
 * CarResult and closes the slide stack; for 0 it records a click and opens the car info page.
 * adaptRv also switches the MultiStateView between empty and content.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsCarsAdapter;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.data.entity.Car;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsCarsPageFragment extends BaseFragment implements OnItemClickListener<Car> {

    private static final String KEY_DATA = "data";
    private static final String KEY_TAG = "tag";
    private static final String KEY_PATH_SOURCE = "path_source";
    private static final String KEY_CHOSEN_IDS = "chosen_ids";

    public NBSTraceUnit _nbs_trace;

    /**
     * Chosen ids are never stored here, so the adapter is given null for them.
     */
    public static CarBrandsCarsPageFragment newInstance(List<Car> list, int pathSource) {
        return newInstance(list, pathSource, null);
    }

    public static CarBrandsCarsPageFragment newInstance(List<Car> list,
                                                        int pathSource,
                                                        String tag) {
        Bundle args = new Bundle();
        if (list != null) {
            // The list is copied into an ArrayList because Bundle only stores parcelable lists of
            // that type; with a null list the key is absent and getItems returns null.
            args.putParcelableArrayList(KEY_DATA, new ArrayList<>(list));
        }
        args.putInt(KEY_PATH_SOURCE, pathSource);
        args.putString(KEY_TAG, tag);
        CarBrandsCarsPageFragment fragment = new CarBrandsCarsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CarBrandsCarsPageFragment newInstance(List<Car> list,
                                                        int pathSource,
                                                        String tag,
                                                        long[] chosenIds) {
        Bundle args = new Bundle();
        if (list != null) {
            args.putParcelableArrayList(KEY_DATA, new ArrayList<>(list));
        }
        args.putInt(KEY_PATH_SOURCE, pathSource);
        args.putString(KEY_TAG, tag);

        //不需要记录路径的入口不能传入chosenIds
        if (!PathUtil.checkIfNeedPath(pathSource) && chosenIds != null) {
            // The check runs when the fragment is built, so wrong use fails before any page is
            // shown; null chosenIds passes for every path source.
            throw new IllegalArgumentException("该入口不需要传入chosenIds，否则车型列表的选择状态会出现异常");
        }

        // A null array is stored as well, so the adapter receives null chosen ids.
        args.putLongArray(KEY_CHOSEN_IDS, chosenIds);
        CarBrandsCarsPageFragment fragment = new CarBrandsCarsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    private CarBrandsCarsAdapter mAdapter;

    /**
     * Chooses what onItemClick does: 1, 2 and 3 return a result, 0 opens car details, and any
     * other value does nothing.
     */
    private int mPathSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Each of the three factories sets arguments, so a fragment built through them has a
        // bundle to read here.
        mPathSource = getArguments().getInt(KEY_PATH_SOURCE);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment", container);
        View v = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands_series_page, inflater, container);
        // The layout manager must be in place before adaptRv attaches an adapter.
        setup();
        adaptRv(getItems());
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment");
        return v;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The page jumps back to its first row each time it becomes visible; the null check covers
        // a call when no view is bound.
        if (mRv != null) {
            mRv.scrollToPosition(0);
        }
    }

    public void update(List<Car> data) {
        adaptRv(data);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View holder, int position, Car data) {
        if (!click()) return;
        switch (mPathSource) {
            case 1:
            case 2:
            case 3:
                // The result carries the car, its series id and the path source, and then every
                // slide page is closed.
                CarResult.post(data, data.getSeriesId(), mPathSource);
                closeAll();
                break;
            case 0:
                TrackUtilKt.appClickTrack("car", data.getId(), null, holder, this.getClass());
                // The tag from the arguments is passed on, and is null when the two-argument
                // factory was used.
                CarInfoFragment.open(this, data.getId(), getArguments().getString(KEY_TAG));
        }
    }

    private void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The first call builds the adapter with the chosen ids from the arguments; later calls update
     * it in place. The adapter field outlives the view, so a newly bound RecyclerView is given the
     * same adapter again.
     */
    private void adaptRv(List<Car> data) {
        if (mAdapter == null) {
            mAdapter = new CarBrandsCarsAdapter(data);
            mAdapter.setChoseIds(getArguments().getLongArray(KEY_CHOSEN_IDS));
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
            if (mRv.getAdapter() != mAdapter) {
                mRv.setAdapter(mAdapter);
            }
        }
        // 3: empty state, 0: content state
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    private List<Car> getItems() {
        Bundle bundle = getArguments();
        // Returns null when there are no arguments or no list was stored.
        return bundle != null ? bundle.getParcelableArrayList(KEY_DATA) : null;
    }

    private void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onPause() {
        // Pause is reported once before super; resume and start report a begin and an end around
        // super.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
