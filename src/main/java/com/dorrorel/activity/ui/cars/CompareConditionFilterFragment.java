/*
 * Shows the car-comparison conditions as options the user can toggle, and keeps a live count of
 * the cars that match the current selection. setup builds the list from the conditions held by
 * CarCompareUtil and passes that list to the presenter's getFilterCars. Each tap flips one value
 * and sends the same list again. onSelectSuccess takes a car list, copies it into selectedCars and
 * updates the confirm button. Confirming posts selectedCars on the default EventBus and then
 * closes the host SlideActivity.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.cars.adapter.CompareConditionFilterAdapter;
import com.dorrorel.activity.ui.cars.presenter.CompareConditionFilterPresenter;
import com.dorrorel.activity.ui.cars.util.CarCompareUtil;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.ContrastCarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Nucleus builds CompareConditionFilterPresenter from the RequiresPresenter annotation.
 * Implementing OnItemClickListener lets the adapter report taps straight back to this fragment.
 */
@RequiresPresenter(CompareConditionFilterPresenter.class)
@NBSInstrumented
public class CompareConditionFilterFragment extends BaseFragment<CompareConditionFilterPresenter> implements OnItemClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by CompareConditionFilterFragment_ViewBinding and set back to null by its unbind, so
     * it is only usable while the view exists.
     */
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    /**
     * Stays null when CarCompareUtil has no instance. In that case no filter request is ever sent
     * and the adapter is built with null.
     */
    public List<ContrastCarCondition> conditions;
    /**
     * Created once and reused, so running onCreateView again keeps the same adapter and its state.
     */
    public CompareConditionFilterAdapter adapter;
    /**
     * Final and only refilled in place, so every EventBus post hands out this same list instance
     * rather than a copy.
     */
    public final List<Car> selectedCars = new ArrayList<>();

    /**
     * Opens this fragment inside a SlideActivity with no extra arguments.
     */
    public static void open(ContextHelper helper) {
        SlideActivity.open(helper, CompareConditionFilterFragment.class.getName(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CompareConditionFilterFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Only portrait is supported; close the page otherwise
        if (!UIExtensionKt.isPortrait()) {
            finish(4);
        } else {
            // setHasOptionsMenu makes the fragment receive menu callbacks, which is how the
            // toolbar home button reaches onOptionsItemSelected.
            setHasOptionsMenu(true);
            injectorPresenter();
        }
        NBSFragmentSession.fragmentOnCreateEnd(CompareConditionFilterFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CompareConditionFilterFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CompareConditionFilterFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_compare_condition_filter, inflater, container);
        // Must come after the layout is set, because setup uses mRv and mBtnConfirm.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(CompareConditionFilterFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CompareConditionFilterFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home button closes the host page. onOptionsItemSelectedExit is called on both return
        // paths so that every enter call is paired with an exit.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Configures the toolbar and the list, then sends the first filter request so the button shows
     * a count straight away. Later refreshes come from onItemClick.
     */
    public final void setup() {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(com.dorrorel.activity.R.string.text_faster_filter);

        // Turns off the RecyclerView's own nested scrolling.
        mRv.setNestedScrollingEnabled(false);

        CarCompareUtil instance = CarCompareUtil.getInstance();
        if (instance != null) {
            conditions = instance.getAllConditions();
        }
        if (null == adapter) {
            adapter = new CompareConditionFilterAdapter(conditions);
        }

        // Placeholder text shown until updateConfirmButton replaces it with the match count.
        mBtnConfirm.setText(getString(com.dorrorel.activity.R.string.text_click_filter));

        mRv.setLayoutManager(adapter.createLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        adapter.setOnItemClick(this);

        // Without conditions there is nothing to filter, so the button keeps its placeholder text.
        if (conditions != null) {
            getPresenter().getFilterCars(conditions);
        }
    }

    /**
     * Toggles the tapped value and re-runs the filter with the full conditions list, the same list
     * the adapter was built from.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int pos, Object item) {
        // Assumes every clicked item is a ContrastCarValue. Any other item type throws
        // ClassCastException here.
        ContrastCarCondition.ContrastCarValue value = (ContrastCarCondition.ContrastCarValue) item;
        value.setSelected(!value.isSelected());
        // Redraws only the tapped row so it shows its new selected state.
        adapter.notifyItemChanged(pos);

        CompareConditionFilterAdapter temp = (CompareConditionFilterAdapter) adapter;
        // Lets the adapter handle the toggled value before the new filter request goes out.
        temp.checkIsOnSale(value);

        if (conditions != null) {
            getPresenter().getFilterCars(conditions);
        }
    }

    /**
     * cars must not be null, because both addAll and size are called on it. Clearing and then
     * adding keeps selectedCars as the same instance.
     */
    public void onSelectSuccess(List<Car> cars) {
        selectedCars.clear();
        selectedCars.addAll(cars);
        updateConfirmButton(cars.size());
    }

    /**
     * For example, a size of 0 shows a zero count and disables the button, while a size of 3 shows
     * 3 and enables it. This means an empty result can never be confirmed.
     */
    public final void updateConfirmButton(int size) {
        mBtnConfirm.setText(getString(com.dorrorel.activity.R.string.text_filter_car_result, size));

        if (size == 0) {
            mBtnConfirm.setClickable(false);
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setClickable(true);
            mBtnConfirm.setEnabled(true);
        }
    }

    /**
     * Posts the shared selectedCars list before closing, so subscribers receive the selection
     * while this page is still open.
     */
    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(View view) {
        EventBus.getDefault().post(selectedCars);

        closeActivity();
    }

    /**
     * Does nothing when the host is not a SlideActivity.
     */
    public final void closeActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).close();
        }
    }

    @Override
    public void onPause() {
        // The pause is reported before super runs, together with whether the fragment is visible.
        NBSFragmentSession.getInstance()
                .fragmentSessionPause(CompareConditionFilterFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume and start are reported in begin/end pairs around the super call.
        NBSFragmentSession.fragmentSessionResumeBegin(CompareConditionFilterFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CompareConditionFilterFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CompareConditionFilterFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CompareConditionFilterFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CompareConditionFilterFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CompareConditionFilterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CompareConditionFilterFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CompareConditionFilterFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is reported before super runs.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CompareConditionFilterFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
