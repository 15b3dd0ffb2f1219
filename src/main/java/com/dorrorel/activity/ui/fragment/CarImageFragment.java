/*
 * Shows images for a single car by reusing the series image screen, with its car picker hidden and
 * a right-hand drawer added that hosts other fragments. onCreate builds the CarModel the inherited
 * code works with from the car id and name in the argument bundle. The drawer stays locked closed.
 * displayDrawerLayout puts a fragment into the drawer container, unlocks the drawer and opens it,
 * and the close listener locks it again, so the drawer is reached only through that call. Colour
 * fragments get this object as their drawer helper.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;

public class CarImageFragment extends CarSeriesImageFragment implements DrawerLayoutHelper {
    public static final String ARG_CAR_ID = "_car_id";
    public static final String ARG_CAR_NAME = "_car_name";

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;

    private Fragment mFragmentRight;

    public static CarImageFragment newInstance(Bundle args) {
        CarImageFragment fragment = new CarImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance with a bundle; a missing id key yields 0 and a missing name yields null.
        int carId = getArguments().getInt(ARG_CAR_ID);
        String carName = getArguments().getString(ARG_CAR_NAME);
        mCarModel = new CarModel();
        mCarModel.setCarId(carId);
        mCarModel.setCarName(carName);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_image, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the superclass's onViewCreated runs, so that code already sees the flag as
        // true.
        mInitialized = true;
        super.onViewCreated(view, savedInstanceState);
        mViewSelectCar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // Locked closed so swiping cannot open the drawer; only displayDrawerLayout unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    @Override
    protected void ensureCarName() {
        mVCarName.setVisibility(View.VISIBLE);
        mTvCarName.setText(mCarModel.getCarName());
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @Override
    public void displayDrawerLayout(Fragment fragment, String name, int gravity) {
        showOrAddFragment(fragment, fragment.isAdded(), name);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(gravity);
    }

    @Override
    public void closeDrawerLayout(int gravity) {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    public View getDrawer() {
        return mDrawerRight;
    }

    /**
     * Keeps one current fragment in the right container, tracked by mFragmentRight. On the first
     * call it adds the fragment unless isAdd says it is already attached, then records it. A later
     * call with a different fragment hides the current one and then adds or shows the new one.
     * Passing the same fragment again leaves the transaction empty, but it is still committed.
     */
    public void showOrAddFragment(Fragment fragment, boolean isAdd, String name) {
        final FragmentManager fm = getFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        if (mFragmentRight == null) {
            if (!isAdd) {
                ft.add(R.id.fragment_container_right, fragment, name);
            }
            mFragmentRight = fragment;
        } else if (mFragmentRight != fragment) {
            ft.hide(mFragmentRight);
            if (!fragment.isAdded()) {
                ft.add(R.id.fragment_container_right, fragment, name);
            } else {
                ft.show(fragment);
            }
            mFragmentRight = fragment;
        }
        ft.commit();
    }

    @Override
    public DrawerLayoutHelper getDrawerLayoutHelper() {
        return this;
    }

    @Override
    protected void injectDrawerLayoutHelper(CarImageColorsFragment f) {
        f.setDrawerLayoutHelper(this);
    }
}
