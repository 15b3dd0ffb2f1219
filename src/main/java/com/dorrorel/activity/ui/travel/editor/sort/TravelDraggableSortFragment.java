/*
 * Presents the travel note's content blocks as a four-column draggable grid and returns their new
 * order to the host activity. onCreate turns the parcelable list from the arguments into provider
 * items. onViewCreated wires the provider, adapter, drag-drop manager and animator onto the
 * RecyclerView, and onDestroyView tears these down again. Pressing done reads the provider's list,
 * which dragging has already reordered in place, and sends back only the ids in that order as the
 * activity result.
 */
package com.dorrorel.activity.ui.travel.editor.sort;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.comp.views.HintView;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.TravelDragSortData;

import java.util.ArrayList;
import java.util.List;

import nucleus5.presenter.Presenter;

public class TravelDraggableSortFragment extends BaseFragment<Presenter<Object>> {

    public NBSTraceUnit _nbs_trace;
    private View rootView;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private TravelDraggableSortDataProvider mDataProvider;

    public TravelDraggableSortFragment() {
        // The provider is created with the fragment rather than the view, so it is ready for
        // onCreate to fill. The same instance is handed to the adapter each time onViewCreated
        // runs.
        mDataProvider = new TravelDraggableSortDataProvider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing start and end calls bracket the lifecycle work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The fragment must be created with arguments, and the items are read under the key
        // "drag_sort_data". When that list is missing or empty, the provider's data is left unset.
        List<TravelDragSortData> sortDataList = getArguments().getParcelableArrayList("drag_sort_data");
        if(null != sortDataList && sortDataList.size() > 0){
            List<TravelDraggableSortDataProvider.ConcreteData> sortDatas = new ArrayList<>();
            for (int index = 0; index < sortDataList.size(); index++) {
                TravelDragSortData dragSortData = sortDataList.get(index);
                // Null entries are skipped, so the grid can hold fewer items than the incoming
                // list.
                if(null != dragSortData){
                    // The incoming type becomes the adapter view type, so it must be one of the
                    // adapter's constants 1 to 4. The content is shown as text, or used as an
                    // image URL or file path.
                    TravelDraggableSortDataProvider.ConcreteData concreteData = new TravelDraggableSortDataProvider.ConcreteData(dragSortData.getId(), dragSortData.getType(), dragSortData.getContent(), 524416);
                    sortDatas.add(concreteData);
                }
            }
            mDataProvider.setData(sortDatas);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortFragment", container);
        View view= setContentView(R.layout.fragment_travel_editor_sort, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle("内容排序");

        rootView = getView().findViewById(R.id.travel_sort_root_view);
        mRecyclerView = getView().findViewById(R.id.recycler_view);

        // Four vertical columns match the quarter-width cells that the adapter's holders compute.
        mLayoutManager = new GridLayoutManager(requireContext(), 4, LinearLayoutManager.VERTICAL, false);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // The shadow is drawn behind the item being dragged. The cast requires this resource to be
        // a nine-patch.
        final NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z3);
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(drawable);

        // Start dragging after long press
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        // A drag begins only after a 500ms long press, not from finger movement alone, so an
        // ordinary swipe still scrolls the grid.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(500);

        // setup dragging item effects (NOTE: DraggableItemAnimator is required)
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // The dragged card stays fully opaque, grows by 10% and is not rotated.
        mRecyclerViewDragDropManager.setDraggingItemAlpha(1f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.1f);
        mRecyclerViewDragDropManager.setDraggingItemRotation(0f);

        //adapter
        final TravelDraggableSortAdapter myItemAdapter = new TravelDraggableSortAdapter(mDataProvider);
        // The wrapped adapter is what the RecyclerView receives. The inner adapter gets its move
        // and drag callbacks through this wrapper.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(myItemAdapter);      // wrap for dragging

        final DraggableItemAnimator animator = new DraggableItemAnimator(); // DraggableItemAnimator is required to make drag-n-drop works!

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(animator);

        // additional decorations
        //noinspection StatementWithEmptyBody
        if (supportsViewElevation()) {
            // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
        } else {
            // Before Lollipop there is no view elevation, so item shadows come from this
            // decoration instead.
            mRecyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z1)));
        }

        // attach recycler view
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);

        // The guide is shown at most once. The flag is set to true right away, even before the
        // delayed runnable runs, so leaving the screen within 200ms means the guide never appears.
        if (getContext() != null) {
            boolean isMaskShow = SharePreferenceUtil.getBooleanValue(getContext(), "travel_editor_sort_guide_is_show", false);
            if (!isMaskShow) {
                postDelay(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        showMaskHint();
                    }
                }, 200);
            }
            SharePreferenceUtil.setValue(getContext(), "travel_editor_sort_guide_is_show", true);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // A page-view event is sent each time the fragment becomes visible, not only on first
        // creation.
        TrackCommonUtilsKt.zhugeTrackEvent("page_view", AssembleMapUtil.Companion.get().init()
            .add("page_name", "排序页_游记")
            .add("action_id", "" + SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L))
            .build());
    }

    private void showMaskHint() {
        // The guide view is inflated without a parent and handed to HintView, which is anchored to
        // the root view and shown above it.
        final View guideView = getLayoutInflater().inflate(R.layout.layout_travel_editor_guide_drag, null, false);
        HintView.Builder
                .newInstance(getActivity())
                .setTargetView(rootView)
                .setCancelable(true)
                .setCustomGuideView(guideView)
                .setDirction(HintView.Direction.ABOVE)
                .build()
                .show();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        // Any drag in progress is ended when the screen pauses, so the manager does not keep
        // dragging a view that is no longer active.
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The manager is released first, then the RecyclerView drops its animator and adapter, and
        // finally the whole wrapper chain is released. Each field is nulled, so the views and
        // adapters are not held after the view is destroyed.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        mLayoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_travel_editor_sort, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // Going back records the tap and closes without setting a result, so the new order is not
        // returned.
        if (id == android.R.id.home) {
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                .add("action_id", "" + SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L))
                .add("button_name", "返回")
                .add("page_name", "排序页_游记")
                .build(), "function_button_click");
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == R.id.menu_done) {
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                    .add("action_id", "" + SharePreferenceUtil.getLongValue(getContext(), "choose_city_id", 475L))
                    .add("button_name", "完成")
                    .add("page_name", "排序页_游记")
                    .build(), "function_button_click");
            sortDone();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Every return path ends the instrumentation section, including items handled by the base
        // class.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.menu_done);
        if (item != null) {
            final SpannableString string = new SpannableString(item.getTitle());
            // The done item's title is coloured across its whole length by wrapping it in a span.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#0088FF")), 0, string.length(), 0);
            item.setTitle(string);
        }
    }

    private void sortDone(){
        // Only the id is copied into each result entry. The list's order is the one that dragging
        // left in the provider.
        List<TravelDragSortData> sortDataList = new ArrayList<>();
        List<TravelDraggableSortDataProvider.ConcreteData> sortDatas = mDataProvider.getData();
        if (null != sortDatas && sortDatas.size() > 0) {
            for (int index = 0; index < sortDatas.size(); index++) {
                TravelDraggableSortDataProvider.ConcreteData sortData = sortDatas.get(index);
                if (null != sortData) {
                    TravelDragSortData dragSortData = new TravelDragSortData();
                    dragSortData.setId(sortData.getId());
                    sortDataList.add(dragSortData);
                }
            }
        }
        // The result is set only while the fragment is attached to an activity, but finish still
        // runs either way.
        if(getActivity() != null){
            Intent intent = new Intent();
            // The cast holds because sortDataList was created as an ArrayList.
            intent.putParcelableArrayListExtra("drag_sort_data", (ArrayList<? extends Parcelable>) sortDataList);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    @Override
    public void onResume() {
        // These lifecycle overrides only wrap the base calls with tracing hooks.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.travel.editor.sort.TravelDraggableSortFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
