/*
 * Shows the user's saved cars for comparison in a RecyclerView. From here the user can add a car
 * through a brand picker in a right-hand drawer, check cars and open a comparison, or switch to an
 * edit mode to delete entries. Reads, adds and deletes each run a CarCompareLoader under its own
 * id, configured by an "action" bundle: 3 reads, 1 adds, 2 deletes. All three deliver a list to
 * onLoadFinished, which refills the adapter. After each change invalidateBtn recomputes button
 * visibility and enabled state from the adapter and mInEditMode. The drawer stays locked closed
 * except while add or the picker unlocks it.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CarCompareLoader;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.ui.adapter.CarCompareIndexAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.drawer.DrawerParentInterface;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

public class CarCompareIndexFragment extends BaseFragment implements
        DrawerLayout.DrawerListener, LoaderManager.LoaderCallbacks<ArrayList<CarModel>>,
        DrawerParentInterface, BackPressedListener,
        CalculatorCarListFragment.OnCarSelectedListener, CarCompareIndexAdapter.OnCheckedStateChangedListener {

    /**
     * One loader id per operation, all sharing this fragment's callbacks. onCreateLoader ignores
     * the id, and every result goes to the same fillAdapter.
     */
    private static final int ID_READ = 1;
    private static final int ID_ADD = 2;
    private static final int ID_DELETE = 3;

    @InjectView(R.id.view_normal)
    RelativeLayout mViewNormal;
    @InjectView(R.id.view_edit)
    RelativeLayout mViewEdit;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.view_compare)
    LinearLayout mViewCompare;
    @InjectView(R.id.text_selected_number)
    TextView mTextSelectedNumber;
    @InjectView(R.id.text_add)
    TextView mTextAdd;
    @InjectView(R.id.text_edit)
    TextView mTextEdit;
    @InjectView(R.id.text_delete)
    TextView mTextDelete;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * True between edit() and done(). delete() requires it, and invalidateBtn hides the compare
     * bar while it is set.
     */
    private boolean mInEditMode;
    private CarCompareIndexAdapter mAdapter;
    /**
     * The car last picked in the drawer. onCarSelected sets it, add checks it to reopen the
     * drawer, and onDrawerOpened clears it after locking the drawer open.
     */
    private CarModel mSelectedCarModel;

    private SnackUtil mSnackUtil;

    public static CarCompareIndexFragment newInstance(Bundle bundle) {
        CarCompareIndexFragment fragment = new CarCompareIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.setContentView(R.layout.fragment_compare_index, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack helper is registered against this fragment, and onDestroyView releases it
        // through the same singleton.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The edit bar, compare bar and hint start hidden. invalidateBtn then decides which ones
        // appear from the adapter state.
        mViewEdit.setVisibility(View.GONE);
        mViewCompare.setVisibility(View.GONE);
        mTextHint.setVisibility(View.GONE);
        setupDrawer();
        invalidateBtn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reread each time the fragment resumes, so entries changed elsewhere show up
        // on return.
        load();
    }

    @Override
    public void onDestroyView() {
        SnackHelper.getInstance().destroy(this);
        // All three operation loaders are destroyed with the view, so none of them keeps
        // delivering lists into views that are gone.
        getLoaderManager().destroyLoader(ID_READ);
        getLoaderManager().destroyLoader(ID_DELETE);
        getLoaderManager().destroyLoader(ID_ADD);
        super.onDestroyView();
    }

    @Override
    public Loader<ArrayList<CarModel>> onCreateLoader(int id, Bundle args) {
        // Each id gets the same loader class. The operation it performs is chosen afterwards by
        // setData with an "action" value.
        return new CarCompareLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<CarModel>> loader, ArrayList<CarModel> data) {
        // Results of read, add and delete all arrive here. Whatever list the loader returns
        // becomes the adapter's content.
        fillAdapter(data);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<CarModel>> loader) {
    }

    private void load() {
        Loader<ArrayList<CarModel>> loader;
        // restartLoader may return a new loader instance, so setData and forceLoad are applied to
        // whichever loader is returned. forceLoad is needed because the data is set only after
        // init or restart.
        if (null == getLoaderManager().getLoader(ID_READ)) {
            loader = getLoaderManager().initLoader(ID_READ, null, this);
        } else {
            loader = getLoaderManager().restartLoader(ID_READ, null, this);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 3);
        ((CarCompareLoader) loader).setData(bundle);
        loader.forceLoad();
    }

    @Override
    public boolean onBackPressed() {
        // While the drawer is open, the picker child gets the first chance to handle back. In
        // either branch the press is consumed and the drawer may be closed. When the drawer is
        // closed, false lets the host handle back.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("CarBrandFragment");
            if (fragment instanceof BackPressedListener && ((BackPressedListener) fragment).onBackPressed()) {
                return true;
            } else {
                mDrawerLayout.closeDrawers();
                return true;
            }
        } else {
            return false;
        }
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.text_add)
    public void add() {
        MobclickAgent.onEvent(getActivity(), "tianjiachexing");
        // The picker fragment is created once and found again by its tag. If it already exists and
        // a car was just picked, the drawer is opened early as well, but both paths end in
        // show-or-add and an open.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("CarBrandFragment");
        if (null == fragment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("_from_main", false);
            bundle.putBoolean("_full_screen", false);
            fragment = CalculatorCarBrandFragment.newInstance(bundle);
            ((CalculatorCarBrandFragment) fragment).setParent(this);
            ((CalculatorCarBrandFragment) fragment).setCarSelectedListener(this);
        } else if (null != mSelectedCarModel) {
            mDrawerLayout.openDrawer(Gravity.END);
        }
        showOrAddFragment(fragment, "CarBrandFragment");
        // setupDrawer and onDrawerClosed leave the drawer LOCKED_CLOSED, so it must be unlocked
        // before openDrawer can take effect.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.text_edit)
    public void edit() {
        MobclickAgent.onEvent(getActivity(), "bianji");
        // Swaps the normal bar for the edit bar and tells the adapter to enter edit mode before
        // recomputing the buttons.
        fadeGone(true, mViewEdit);
        fadeGone(false, mViewNormal);
        if (null != mAdapter) {
            mAdapter.setEditMode(true);
        }
        mInEditMode = true;
        invalidateBtn();
    }

    @OnClick(R.id.text_delete)
    public void delete() {
        if (mInEditMode) {
            // The marked items are sent with action 2. Unlike load(), init or restart is chosen
            // here by isStarted. A loader that exists but has stopped goes back through
            // initLoader, which reuses it, and a started one is restarted.
            ArrayList<CarModel> list = mAdapter.getDeleteItems();
            Loader<ArrayList<CarModel>> loader = getLoaderManager().getLoader(ID_DELETE);
            if (null == loader || !loader.isStarted()) {
                loader = getLoaderManager().initLoader(ID_DELETE, null, this);
            } else {
                loader = getLoaderManager().restartLoader(ID_DELETE, null, this);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("action", 2);
            bundle.putParcelableArrayList("data_list", list);
            ((CarCompareLoader) loader).setData(bundle);
            loader.forceLoad();
        } else {
            // Calling delete outside edit mode is treated as a usage error and throws rather than
            // doing nothing.
            throw new IllegalArgumentException("this behaviour should be execute in edit mode!");
        }
    }

    @OnClick(R.id.text_done)
    public void done() {
        // Reverses edit(). clearDelete drops the delete marks, so the next edit session starts
        // with nothing marked and delete disabled.
        fadeGone(false, mViewEdit);
        fadeGone(true, mViewNormal);
        mInEditMode = false;
        if (null != mAdapter) {
            mAdapter.setEditMode(false);
            mAdapter.clearDelete();
        }
        invalidateBtn();
    }

    @OnClick(R.id.view_compare)
    public void compare() {
        MobclickAgent.onEvent(getActivity(), "kaishiduibi");
        // The checked cars' ids are passed as strings, for example ids 12 and 40 become ["12",
        // "40"]. invalidateBtn enables this view only when at least two cars are checked.
        ArrayList<CarModel> list = mAdapter.getCheckedItems();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            ids.add(String.valueOf(list.get(i).getCarId()));
        }
        CarCompareResultFragment.open((BaseActivity) getActivity(), ids);
    }

    @Override
    public void onCarSelected(CarModel carModel) {
        // A car already in the list only shows a snack. A new car is stamped with the current time
        // and written through the add loader, whose result refreshes the list.
        mSelectedCarModel = carModel;
        if (mAdapter.contains(carModel)) {
            mSnackUtil.show(R.string.text_already_added);
        } else {
            carModel.setTime(System.currentTimeMillis());
            insert(carModel);
        }
    }

    @Override
    public void onCheckedChanged(int position) {
        // Outside edit mode, each check toggle writes the item back through the add loader, and
        // the returned list refills the adapter. In edit mode only the buttons are refreshed.
        if (!mAdapter.isInEditMode()) {
            insert(mAdapter.getItem(position));
        }
        invalidateBtn();
    }

    private void fillAdapter(ArrayList<CarModel> array) {
        // The adapter is created once. Later results go through update(), so the listener stays in
        // place, and a recreated RecyclerView is given the same adapter again.
        if (null == mAdapter) {
            mAdapter = new CarCompareIndexAdapter(array);
            mAdapter.setOnCheckedStateChangedListener(this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.update(array);
            if (mRecyclerView.getAdapter() != mAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
        }
        invalidateBtn();
    }

    private void insert(CarModel carModel) {
        Loader<ArrayList<CarModel>> loader = getLoaderManager().getLoader(ID_ADD);
        // This follows the same init-or-restart rule as delete(). Action 1 carries the single car
        // as a parcelable.
        if (null == loader || !loader.isStarted()) {
            loader = getLoaderManager().initLoader(ID_ADD, null, this);
        } else {
            loader = getLoaderManager().restartLoader(ID_ADD, null, this);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action", 1);
        bundle.putParcelable("data", carModel);
        ((CarCompareLoader) loader).setData(bundle);
        loader.forceLoad();
    }

    private void setupDrawer() {
        // The drawer starts locked closed, so a swipe cannot open it. If the panel has no layout
        // params yet, MATCH_PARENT params are created, and in both cases the width is then set to
        // the full screen width.
        mDrawerLayout.setScrimColor(UiUtils.getColor(R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(this);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(params);
    }

    private void invalidateBtn() {
        // When there are items, the hint is hidden and the compare bar appears only outside edit
        // mode. Compare needs at least two checked cars, so with one checked it is disabled. Add
        // is disabled once the list holds 20 items, and delete needs at least one marked item.
        if (null != mAdapter && mAdapter.getItemCount() != 0) {
            fadeGone(false, mTextHint);
            fadeGone(!mInEditMode, mViewCompare);
            ArrayList<CarModel> list = mAdapter.getCheckedItems();
            int size = list.size();

            mViewCompare.setEnabled(size >= 2);
            mTextSelectedNumber.setText(getString(R.string.text_already_selected_mask, String.valueOf(size)));

            mTextAdd.setEnabled(mAdapter.getItemCount() < 20);

            list = mAdapter.getDeleteItems();
            mTextDelete.setEnabled(null != list && list.size() > 0);
        } else {
            fadeGone(false, mViewCompare);
            // The hint shows only once an adapter exists. An empty first result therefore shows
            // it, but nothing appears before the first load.
            fadeGone(null != mAdapter, mTextHint);
            mTextDelete.setEnabled(false);
        }
        // Edit is enabled only when there is at least one item, whichever branch ran above.
        mTextEdit.setEnabled(null != mAdapter && mAdapter.getItemCount() > 0);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Tells the picker the drawer is now open. If a car was just picked, the drawer is locked
        // open and the selection is cleared, so this lock happens only once per pick.
        CalculatorCarBrandFragment fragment = (CalculatorCarBrandFragment) getChildFragmentManager().findFragmentByTag("CarBrandFragment");
        if (null != fragment) {
            fragment.initialized();
        }
        if (null != mSelectedCarModel) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            mSelectedCarModel = null;
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Every close relocks the drawer closed, so only add() can open it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public DrawerLayout getRootDrawer() {
        return mDrawerLayout;
    }

    @Override
    public void closeSubAndUnLockParent() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void openSubAndLockParent() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    @Override
    public void close() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * The fragment is shown if already added, reattached if detached, and otherwise added under
     * the tag that add() and onBackPressed look up. commitAllowingStateLoss avoids an exception
     * after state is saved, but the transaction can then be lost on restore.
     */
    private void showOrAddFragment(Fragment targetFragment, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (targetFragment.isAdded()) {
            ft.show(targetFragment);
        } else if (targetFragment.isDetached()) {
            ft.attach(targetFragment);
        } else {
            ft.add(R.id.fragment_container_right, targetFragment, tag);
        }
        ft.commitAllowingStateLoss();
    }
}
