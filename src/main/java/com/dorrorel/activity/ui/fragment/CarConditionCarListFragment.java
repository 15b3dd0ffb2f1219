/*
 * Shows the cars of one car series as a sectioned list inside a right-hand drawer, with sub-series
 * as sections and a pinned header. The series arrives as a serializable argument when the view is
 * first created, or later through open, and both paths go through fillAdapter, which either builds
 * the adapter or updates it. Tapping a car starts the car info screen with ids and a composed
 * name, then closes the drawer after the short animation time. The host must pass the drawer
 * through setFrameDrawer before any close, back press or item click, since those use the drawer
 * fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarConditionCarModel;
import com.dorrorel.activity.model.CarConditionCarSeriesModel;
import com.dorrorel.activity.model.CarConditionCarSubSeriesModel;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.adapter.CarConditionCarListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;

import java.util.ArrayList;

/**
 * 按条件找车-车型列表
 */
public class CarConditionCarListFragment extends BaseFragment implements BackPressedListener {
    public static final String TAG = "CarConditionCarListFragmentextends";
    /**
     * Key under which callers of newInstance store the series model; onViewCreated reads it back.
     */
    public static final String ARG_CONDITION_CAR_LIST = "condition_car_list";

    @InjectView(R.id.condition_car_list_listview)
    AmazingListView mAmazingListView;
    @InjectView(R.id.condition_car_list_progressbar)
    ProgressBar mProgressBar;
    @InjectView(R.id.condition_car_list_background)
    LinearLayout mLlBackground;
    @InjectView(R.id.condition_car_list_tv)
    TextView mTextHint;
    @InjectView(R.id.condition_car_list_tv_title)
    TextView mTextTitle;

    /**
     * The drawer and its right-hand panel are set only through setFrameDrawer.
     */
    protected DrawerLayout mFrameDrawer;
    protected View mFrameDrawerRight;

    /**
     * Id of the series now shown; open compares against it to decide whether to rebuild the
     * adapter.
     */
    private int mSeriesId;
    /**
     * The pinned header is inflated once per view creation and is attached to the list only when a
     * new adapter is built.
     */
    private View mPinner;
    private CarConditionCarSeriesModel mCarConditionCarSeriesModel;

    /**
     * Null until fillAdapter first runs, and set back to null by open when the series changes.
     */
    private CarConditionCarListAdapter mAdapter;

    /**
     * args should hold a CarConditionCarSeriesModel under ARG_CONDITION_CAR_LIST, which
     * onViewCreated casts and reads.
     */
    public static CarConditionCarListFragment newInstance(Bundle args) {
        CarConditionCarListFragment fragment = new CarConditionCarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_condition_car_list, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCarConditionCarSeriesModel = (CarConditionCarSeriesModel) getArguments().getSerializable
                (ARG_CONDITION_CAR_LIST);

        mSeriesId = mCarConditionCarSeriesModel.getSeriesId();

        mTextTitle.setVisibility(View.GONE);
        // Left padding is a fraction of the screen width, e.g. a 1080 px wide screen gives (int)
        // 180.00002 = 180 px.
        mLlBackground.setPadding((int) (UiUtils.getScreenWidth(getActivity()) * 0.16666669f), 0, 0, 0);
        mTextHint.setVisibility(View.GONE);

        // The list is passed as the parent only for layout parameters; the header is not attached
        // here.
        mPinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_car_list, mAmazingListView, false);
        if (mCarConditionCarSeriesModel != null) {
            ArrayList<CarConditionCarSubSeriesModel> subSeriesList = mCarConditionCarSeriesModel.getSubSeriesList();
            // The header starts with the first sub-series name; with a null or empty list it keeps
            // the layout's own text.
            if (subSeriesList != null && subSeriesList.size() > 0) {
                CarConditionCarSubSeriesModel carConditionCarSubSeriesModel = subSeriesList.get(0);
                TextView text = (TextView) mPinner.findViewById(R.id.text_pinner);
                text.setText(carConditionCarSubSeriesModel.getSubSeriesName());
            }
        }

        fillAdapter(mCarConditionCarSeriesModel.getSubSeriesList());
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed close so it cannot run against a view that is being destroyed.
        mAmazingListView.removeCallbacks(mCloseRunnable);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
        cancelAllRequests(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the drawer was open and has been closed, so the caller knows the
        // back press was used up.
        boolean needInterceptor = false;
        if (mFrameDrawer.isDrawerOpen(mFrameDrawerRight)) {
            closeDrawer();
            needInterceptor = true;
        }
        return needInterceptor;
    }

    @OnItemClick(R.id.condition_car_list_listview)
    public void onItemClick(int position) {
        Object object = mAmazingListView.getItemAtPosition(position);
        if (object instanceof CarConditionCarModel) {
            // The drawer closes after the platform's short animation duration instead of at once,
            // while the car screen starts.
            mAmazingListView.postDelayed(mCloseRunnable, getResources().getInteger(android.R.integer
                    .config_shortAnimTime));

            CarConditionCarModel carConditionCarModel = (CarConditionCarModel) object;
            Intent intent = new Intent(getActivity(), CarInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("_car_id", carConditionCarModel.getCarId());
            bundle.putInt("_series_id", mSeriesId);
            bundle.putString("_series_name", mCarConditionCarSeriesModel.getSeriesName());
            ArrayList<CarConditionCarSubSeriesModel> arrayList = mCarConditionCarSeriesModel.getSubSeriesList();
            // The car name takes the sub-series of the row's section. Null parts become empty,
            // e.g. "A", "B", "C" gives "AB C".
            int section = mAdapter.getSectionForPosition(position);
            // The section index from the adapter is used only if the sub-series list reaches it;
            // otherwise no car name is put in the bundle.
            if (arrayList != null && arrayList.size() > section) {
                String subSeriesName = arrayList.get(section).getSubSeriesName();
                String seriesName = mCarConditionCarSeriesModel.getSeriesName();
                String carName = carConditionCarModel.getCarName();

                if (subSeriesName == null)
                    subSeriesName = "";
                if (seriesName == null)
                    seriesName = "";
                if (carName == null)
                    carName = "";
                bundle.putString("_car_name", subSeriesName + seriesName + " " + carName);
            }
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    public void open(CarConditionCarSeriesModel carConditionCarSeriesModel) {
        mCarConditionCarSeriesModel = carConditionCarSeriesModel;
        // With the same series id the adapter is kept and only its data is replaced. A new id
        // drops the adapter, so fillAdapter builds a fresh one and attaches the pinned header
        // again.
        if (mSeriesId != carConditionCarSeriesModel.getSeriesId()) {
            mSeriesId = carConditionCarSeriesModel.getSeriesId();
            mTextTitle.setText(carConditionCarSeriesModel.getSeriesName());
            mAdapter = null;
        }
        fillAdapter(carConditionCarSeriesModel.getSubSeriesList());
    }

    public void setFrameDrawer(DrawerLayout drawerLayout, View frameDrawerRight) {
        mFrameDrawer = drawerLayout;
        mFrameDrawerRight = frameDrawerRight;
    }

    @OnClick({R.id.condition_car_list_background, R.id.condition_car_list_tv_close})
    public void closeDrawer() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
        // After closing, the drawer is locked closed, so it cannot be swiped open until its lock
        // mode changes.
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mFrameDrawerRight);
    }

    private void fillAdapter(ArrayList<CarConditionCarSubSeriesModel> alCarSubSeries) {
        fadeGone(true, mAmazingListView);
        // The first call, or the first after a series change in open, creates and attaches the
        // adapter. Later calls reuse it through update.
        if (mAdapter == null) {
            mAdapter = new CarConditionCarListAdapter(getActivity(), alCarSubSeries);
            mAmazingListView.setAdapter(mAdapter);
            mAmazingListView.setPinnedHeaderView(mPinner);
        } else {
            mAdapter.update(alCarSubSeries);
        }
        fadeGone(false, mProgressBar, mTextHint);
    }

    /**
     * Kept as a field so onDestroyView can remove the same instance that onItemClick posted.
     */
    private Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            closeDrawer();
        }
    };
}
