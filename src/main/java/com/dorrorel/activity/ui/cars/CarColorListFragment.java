/*
 * Shows a full-screen list of car colors handed in through the fragment arguments, lets the user
 * pick one, and broadcasts the pick. open() copies the models into a parcelable list under
 * KEY_DATA and starts SlideActivity with this fragment's class name. onCreateView then sets the
 * layout, and setUp reads that list back into a CarColorListAdapter. Tapping a row marks its model
 * selected, posts it on the default EventBus and closes the slide stack, and the up button also
 * closes it. Lifecycle overrides wrap each super call in NBS tracing calls, with the begin call
 * before super and the end call after it.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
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
import com.dorrorel.activity.ui.cars.adapter.CarColorListAdapter;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CarImageColorModel;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarColorListFragment extends BaseFragment implements OnItemClickListener<CarImageColorModel> {
    /**
     * Key shared by open() when writing the arguments and setUp() when reading them; both sides
     * must use this same key.
     */
    static final String              KEY_DATA = "data";
    public NBSTraceUnit _nbs_trace;
    /**
     * Assigned by CarColorListFragment_ViewBinding and set back to null on unbind, so it is usable
     * only while the view is bound.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * The models are copied into a new ArrayList because putParcelableArrayList takes an
     * ArrayList; passing a null list throws NullPointerException from that copy constructor.
     */
    public static void open(ActivityHelper helper, List<CarImageColorModel> models) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(models));
        SlideActivity.open(helper, CarColorListFragment.class.getName(),
                bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this the fragment does not take part in the options menu, and
        // onOptionsItemSelected would not see the home item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarColorListFragment", container);
        // setUp dereferences mRv and reads the arguments, so it is called only after the layout
        // has been set and its root view obtained.
        View rootView = setContentView(com.dorrorel.activity.R.layout.layout_list_slide, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarColorListFragment");
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The up arrow closes the whole slide stack and consumes the event; every other item goes
        // to super. Both paths call the exit hook so each enter stays paired with an exit.
        if (item.getItemId() == android.R.id.home) {
            closeAll();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        // The back icon is resolved from the theme attribute, with ic_back_selector as the
        // fallback drawable when the theme does not set it.
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(getString(com.dorrorel.activity.R.string.text_all_colors));

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        Bundle bundle = getArguments();
        // Reads back the list that open() stored under KEY_DATA; the adapter receives this same
        // list instance.
        List<CarImageColorModel> colors = bundle.getParcelableArrayList(KEY_DATA);
        CarColorListAdapter adapter = new CarColorListAdapter(colors);
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, CarImageColorModel data) {
        // The model is flagged before it is posted, so EventBus subscribers receive it already
        // marked selected; the screen closes only after posting.
        data.setSelected(true);
        EventBus.getDefault().post(data);
        closeAll();
    }

    /**
     * Does nothing when the host is not a SlideActivity, including when getActivity() returns null
     * after detach.
     */
    private void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onPause() {
        // Pause is reported before super runs, while resume and start are bracketed by begin and
        // end calls around super.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarColorListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarColorListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarColorListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarColorListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
