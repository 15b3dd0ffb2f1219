/*
 * Shows the user's saved cars in a list with pull-to-refresh, swipe-to-delete rows and an edit
 * mode for selecting several cars and deleting them together. Loaded data arrives through the
 * cache and refresh callbacks, and the first delivery builds the adapter and wraps it with the
 * swipe manager. The edit menu item toggles edit mode, and selection state lives on each
 * UseCarMyLoveEntity. Deletion first stores the comma-joined ids and the matching entities, then
 * asks for confirmation, and onDeleteSuccess removes those same entities locally. EventBus events
 * link this screen to the editor: an edit-done event triggers a delayed refresh, and a successful
 * delete posts a notify event.
 */
package com.dorrorel.activity.ui.usecar;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.usecar.adapter.UseCarMineListAdapter;
import com.dorrorel.activity.ui.usecar.event.EventUseCarEditDone;
import com.dorrorel.activity.ui.usecar.event.EventUseMineListDeleteNotify;
import com.dorrorel.activity.ui.usecar.presenter.UseCarMineListPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.UseCarMyList;
import com.dorrorel.data.entity.UseCarMyLoveEntity;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The nucleus annotation names the presenter class, and onCreate calls injectorPresenter so
 * getPresenter() is usable by the time onCreateView starts the first refresh.
 */
@RequiresPresenter(UseCarMineListPresenter.class)
public class UseCarMineListFragment extends LazyFragment<UseCarMineListPresenter> implements Cache<UseCarMyList>, Refresh<UseCarMyList>, UseCarMineListAdapter.UseCarMineListAdapterListener {

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(R.id.rv)
    EndlessRecyclerView mRecyclerView;
    @BindView(R.id.crb)
    CompatRadioButton mCrb;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.linear_select)
    LinearLayout mLinearSelect;
    /**
     * Stays null until the first onCacheSuccess, so methods that read it without a null check rely
     * on data having loaded first.
     */
    private UseCarMineListAdapter mAdapter;

    private MenuItem mItemEdit;
    /**
     * Set true when a row opens the editor and reset in onResume, so repeated taps before
     * returning open only one editor.
     */
    private boolean isClickable = false;
    /**
     * Changed only by setEdit, which flips it; everything else reads it.
     */
    private boolean isNowEditable = false;// 当前是否是编辑状态
    private boolean isCheckable = true;

    /**
     * Created in onCreateView but attached to the list only in onCacheSuccess, once there is an
     * adapter to wrap.
     */
    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    /**
     * Comma-joined car ids queued for deletion, e.g. "5,9" for two selected cars; filled by
     * setDelIds or setDelId and sent to onDeleteCar.
     */
    private String mCarids = "";
    /**
     * Built in step with mCarids, in the same order, from getCzid().
     */
    private String mCzids = "";
    private AlertDialog mDialog;
    /**
     * The entities whose ids are currently in mCarids/mCzids; onDeleteSuccess removes exactly
     * these from the adapter.
     */
    private List<UseCarMyLoveEntity> mDelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectorPresenter();
    }

    /**
     * Hosts this fragment inside FragmentContainerActivity, with no arguments bundle.
     */
    public static void open(ContextHelper helper) {
        FragmentContainerActivity.open(helper, UseCarMineListFragment.class.getName(), null,
                1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        View view = setContentView(R.layout.fragment_my_use_car_list, inflater, container);
        setHasOptionsMenu(true);
        setTitle(getString(R.string.text_use_my_love_car));
        allowBack(true, R.drawable.ic_common_back_shadow_black);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());
        // Paging is off: each refresh replaces the whole list.
        mRecyclerView.setLoadMoreEnable(false);

        // This decoration adds only a zero top offset, so rows sit flush.
        mRecyclerView.addItemDecoration(new MsgItemDecoration());
        // 侧滑
        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        // Disable change animations
        animator.setSupportsChangeAnimations(false);

        mRecyclerView.setItemAnimator(animator);
        final RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Kept in a field because onCacheSuccess needs it later to wrap the adapter and attach to
        // the list.
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        if (mMsv != null) {
            ((TextView) mMsv.getEmptyView().findViewById(R.id.tv)).setText("添加爱车信息");
        }

        mRecyclerView.setLoadMoreEnable(false);
        // A user pull calls onRefresh(false), while the load started when the view is created
        // passes true.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh(false);
            }
        });
        getPresenter().onRefresh(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_mine_car_list_edit, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs again on every invalidateOptionsMenu call, so the title follows isNowEditable, and
        // an empty loaded list blanks the label entirely.
        mItemEdit = menu.findItem(R.id.action_edit);
        mItemEdit.setTitle(!isNowEditable ? "编辑" : "取消");
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            mItemEdit.setTitle("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getToolBar() != null) {
            if (item.getItemId() == R.id.action_edit) {
                // Edit mode toggles only once data exists and no refresh is running; otherwise the
                // click falls through to super. Each row is unpinned first so no swiped-open row
                // stays revealed across the mode switch.
                if (mAdapter != null && mRefreshLayout.getState() == PullRefreshLayout.State.NORMAL) {
                    if (mAdapter != null && mAdapter.getItemCount() > 0) {
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            mAdapter.getItem(i).setPinned(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    setEdit();
                    return true;
                }
            } else if (item.getItemId() == android.R.id.home) {
                // The toolbar home button closes the hosting screen.
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration spans from view creation until the fragment itself is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEditSuccess(EventUseCarEditDone event) {
        // Waits 1000 ms after the editor reports success, then pulls fresh data; the null check
        // covers the view being gone by then.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }, 1000);
    }

    private void showClearAlert() {
        // Dismisses any earlier dialog first so at most one confirmation is showing.
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.text_sure_to_clear_mine_car).setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The offline check runs when the user confirms, not when the dialog opens; the
                // ids must already be set by setDelIds or setDelId.
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
                    return;
                }
                getPresenter().onDeleteCar(mCarids, mCzids);
            }
        }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        mDialog = builder.create();
        mDialog.show();
    }

    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    /**
     * Flips edit mode and brings the whole screen in line: bottom select bar, each entity's
     * editable flag, the submit button, the menu title and pull-to-refresh. Refresh is disabled
     * while editing, so the list cannot reload underneath a selection.
     */
    private void setEdit() {
        isNowEditable = !isNowEditable;

        if (isNowEditable) {
            TrackUtilKt.trackAppClick("manageMycar_edit");
        }

        mLinearSelect.setVisibility(!isNowEditable ? View.GONE : View.VISIBLE);

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mAdapter.getList().get(i).setEditable(isNowEditable);
        }
        mAdapter.notifyDataSetChanged();
        setWhetherDelTv(isNowEditable);
        if (getActivity() != null) {
            // Call onPrepareOptionsMenu
            getActivity().invalidateOptionsMenu();
        }

        // Leaving edit mode clears every selection and unchecks select-all, so the next edit
        // session starts empty.
        if (!isNowEditable) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                mAdapter.getList().get(i).setEditable(false);
                mAdapter.getList().get(i).setSelect(false);  // 进manage还原之前的状态
            }
            // 取消全选
            mCrb.setChecked(false);
        }
        mRefreshLayout.setRefreshEnable(!isNowEditable);
    }

    private void setWhetherDelTv(boolean isDelEnable) {
        // Outside edit mode the button adds a car; in edit mode it shows the delete label in the
        // disabled colour until setDelTvStatus reflects a selection.
        mTvSubmit.setText(!isDelEnable ? "添加爱车" : "删除所选爱车");
        mTvSubmit.setTextColor(!isDelEnable ? getColor(getContext(), R.color.color_text_white) : getColor(getContext(), R.color.color_text_disabled_3rd));
        if (!isNowEditable) {
            mTvSubmit.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_1);
        } else {
            mTvSubmit.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_2);
        }
    }

    /**
     * Blue text means at least one selectable car is chosen; the background stays the edit-mode
     * style either way.
     */
    private void setDelTvStatus(boolean isDelEnable) {
        mTvSubmit.setBackgroundResource(R.drawable.bg_corner_radius_6dp_style_2);
        mTvSubmit.setTextColor(isDelEnable ? getColor(getContext(), R.color.color_blue_normal) : getColor(getContext(), R.color.color_text_disabled_3rd));
    }


    // 是否全选
    private boolean isAllSelect() {
        // Cars with getMstatus() equal to 1 are ignored, so [selected, unselected with status 1]
        // counts as all selected, and an empty list returns true.
        for (UseCarMyLoveEntity entity : mAdapter.getList()) {
            if (entity.isSelect() == false && entity.getMstatus() != 1) {
                return false;
            }
        }
        return true;
    }

    // 全选或者全不选
    private void setAllItemSelect(boolean isSelectAll) {
        // Marks every item, including status-1 cars; the counting helpers skip those, so they
        // never reach a delete request.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            mAdapter.getList().get(i).setEditable(true);
            mAdapter.getList().get(i).setSelect(isSelectAll);
        }
        mAdapter.notifyDataSetChanged();
        setDelTvStatus(isSelectAll);
    }

    // 是否有选择
    private boolean isAnySelected() {
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            // True as soon as one selected car with a status other than 1 is found; this gates
            // both the delete button colour and the delete action.
            if (mAdapter.getItem(i).isSelect() && mAdapter.getItem(i).getMstatus() != 1) {
                return true;
            }
        }
        return false;
    }


    // 当前的列表是不是都是不可选的
    private boolean isListCanSelect() {
        for (int i = 0; i < mAdapter.getList().size(); i++) {
            // Returns true only when no car can be selected, including for an empty list;
            // onSelectClick then does nothing.
            if (mAdapter.getItem(i).getMstatus() != 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the editor makes rows tappable again.
        isClickable = false;
    }

    @Override
    protected void lazyLoad() {
        // Also used by the retry button: jumps to the top and starts a refresh with its indicator.
        if (mRefreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }


    @OnClick(R.id.linear_select)
    void onSelectClick(View view) {
        // When nothing is selectable the checkbox stays unchanged.
        if (isListCanSelect()) {
            return;
        }
        // The checkbox is toggled first, and its new state drives both the item flags and the
        // button colour.
        mCrb.setChecked(!mCrb.isChecked());
        setAllItemSelect(mCrb.isChecked());
        setDelTvStatus(mCrb.isChecked());
    }


    @OnClick(R.id.tv_submit)
    void onDelClick(View view) {
        // In edit mode the button deletes, but only once a selectable car is chosen.
        if (isNowEditable) {
            if (isAnySelected()) {
                setDelIds();
                showClearAlert();
            }
        } else {
            // Outside edit mode the list is capped: with 20 or more cars a notice appears instead
            // of the editor.
            if (mAdapter != null && mAdapter.getItemCount() >= 20) {
                UIUtils.showSuccessSnackBar(mCl, "已达到添加爱车数量上限");
            } else {
                click(view);
                TrackUtilKt.trackAppClick("manageMycar_addNewCar");
                UseCarDriverEditFragmentKt.openDriverEditFragment(this, null);
            }
        }
    }

    @OnClick(R.id.btn_retry)
    void onRetry(View view) {
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onItemClick(View view, UseCarMyLoveEntity myLoveEntity, int position) {
        // Outside edit mode a tap opens the editor for this car, guarded by isClickable against
        // double opens.
        if (!isNowEditable) {
            if (isClickable) {
                return;
            }
            isClickable = true;
            TrackUtilKt.trackAppClick("manageMycar_myCarCheck");
            UseCarDriverEditFragmentKt.openDriverEditFragment(this, myLoveEntity);
        } else { // 可以选的状态
            // 不可选的车
            if (myLoveEntity.getMstatus() == 1) {
                return;
            }
            // In edit mode the button colour and the select-all box are recomputed from the
            // entities' current flags; status-1 cars return early.
            setDelTvStatus(isAnySelected());
            // 设置全选
            mCrb.setChecked(isAllSelect());
        }
    }

    @Override
    public void onDeleteClick(View view, UseCarMyLoveEntity myLoveEntity, int position) {
        // Swipe-delete on a status-1 car is refused: a message shows and the row is unpinned and
        // redrawn so it slides back.
        if (myLoveEntity.getMstatus() == 1) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_use_car_cant_del));
            myLoveEntity.setPinned(false);
            mAdapter.notifyItemChanged(position);
            return;
        }

        // A swipe-delete queues just this car, then asks for confirmation.
        setDelId(myLoveEntity);
        showClearAlert();
    }

    /**
     * Rebuilds the delete queue from the current selection, skipping status-1 cars, and clears
     * earlier values so nothing from a previous attempt leaks in.
     */
    private void setDelIds() {
        if (mDelList == null) {
            mDelList = new ArrayList<>();
        }
        mDelList.clear();
        mCzids = "";
        mCarids = "";
        for (UseCarMyLoveEntity entity : mAdapter.getList()) {
            if (entity.isSelect() && entity.getMstatus() != 1) {
                mCarids += entity.getCarid() + ",";
                mCzids += entity.getCzid() + ",";
                mDelList.add(entity);
            }
        }

        // Drops the trailing comma: "5,9," becomes "5,9"; an empty string stays empty.
        if (mCarids.length() > 0) {
            mCarids = mCarids.substring(0, mCarids.length() - 1);
        }
        if (mCzids.length() > 0) {
            mCzids = mCzids.substring(0, mCzids.length() - 1);
        }
    }

    private void setDelId(UseCarMyLoveEntity myLoveEntity) {
        // Replaces any earlier queue with this single car's ids and entity.
        mCarids = "";
        mCzids = "";
        mCarids += String.valueOf(myLoveEntity.getCarid());
        mCzids += String.valueOf(myLoveEntity.getCzid());
        if (mDelList == null) {
            mDelList = new ArrayList<>();
        }
        mDelList.clear();
        mDelList.add(myLoveEntity);
    }

    /**
     * Removes only the queued entities instead of reloading, then clears the queue so a later
     * success cannot remove them again.
     */
    public void onDeleteSuccess(String message) {
        if (mDelList != null) {
            for (UseCarMyLoveEntity entity : mDelList) {
                mAdapter.delete(entity);
            }
            mDelList.clear();
        }
        // When the last car is gone: empty state, edit mode ends if active, and the menu is
        // rebuilt so the edit label disappears.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            if (isNowEditable) {
                setEdit();
            }

            if (getActivity() != null) {
                // Call onPrepareOptionsMenu
                getActivity().invalidateOptionsMenu();
            }

        }
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_delete_complete));
        // Other screens listening for this event learn that the list shrank.
        EventBus.getDefault().post(new EventUseMineListDeleteNotify());
    }

    @Override
    public void onRefreshStart() {
        // Without cached data the content state is shown while loading, replacing any empty or
        // failure view.
        if (!getPresenter().isCacheSuccess()) {
            if (mMsv != null) {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
        }
    }

    @Override
    public void onCacheSuccess(UseCarMyList data) {
        // On first data the adapter is created and wrapped for swiping; the wrapper goes to the
        // list, while mAdapter is kept for data changes. Later deliveries update the data in place
        // and scroll to the top.
        if (mAdapter == null) {
            mAdapter = new UseCarMineListAdapter(data.getCarMyListItems());
            RecyclerView.Adapter adapter = mRecyclerViewSwipeManager.createWrappedAdapter(mAdapter);
            mAdapter.setListener(this);
            mRecyclerView.setAdapter(adapter);
            mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
        } else {
            mAdapter.update(data.getCarMyListItems());
            mRecyclerView.scrollToPosition(0);
        }
        // Picks the empty or content state from the new item count, then refreshes the menu so the
        // edit label matches.
        if (mAdapter.getItemCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        if (getActivity() != null) {
            // Call onPrepareOptionsMenu
            getActivity().invalidateOptionsMenu();
        }
    }


    @Override
    public void onRefreshSuccess(UseCarMyList data) {
        // Stops the indicator, then reuses the cache path to show the data.
        mRefreshLayout.stopRefresh();
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String message) {
        mRefreshLayout.stopRefresh();
        // If cached data was shown, it stays visible after the failure; otherwise the failure view
        // with its retry button appears. A message shows in both cases.
        if (getPresenter().isCacheSuccess()) {
            if (mAdapter.getItemCount() == 0) {
                mMsv.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }


    public int getItemCount() {
        // Zero before the first data arrives.
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, String> prop = new HashMap<>();
        // Supplies one tracking property, the screen title, taken from a string resource.
        prop.put("title", context.getString(R.string.text_message_center_list_sensor));
        return prop;
    }

    /**
     * Gives each row a top offset of dp2px(0), that is none.
     */
    private class MsgItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DimenExtensionKt.dp2px(0);
        }
    }
}
