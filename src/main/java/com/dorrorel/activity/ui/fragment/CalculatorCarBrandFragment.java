/*
 * Turns the car brand list into a full-screen overlay drawer that holds a second, nested drawer
 * for sub-brands. Choosing a brand reuses or adds a CalculatorCarSubBrandFragment, hands it this
 * fragment, the drawer layout and the car-selected listener, and then opens the nested drawer. The
 * nested drawer's open and close events go to the optional DrawerParentInterface, so the outer
 * drawer is locked while the nested one shows. Brand data and load errors that arrive before
 * initialized() is called are held back and replayed once it is.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarBrandModel;
import com.dorrorel.activity.model.CarBrandSetModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.drawer.DrawerParentInterface;
import com.dorrorel.activity.widget.BackPressedListener;

public class CalculatorCarBrandFragment extends CarBrandFragment {
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.layout_fragment_calculator_car_brand)
    LinearLayout mLayoutFragmentCalculatorCarBrand;

    CalculatorCarListFragment.OnCarSelectedListener mListener;

    public void setCarSelectedListener(CalculatorCarListFragment.OnCarSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Optional: every use checks it for null, so the fragment also works with no outer drawer.
     */
    private DrawerParentInterface mParent;

    public void setParent(DrawerParentInterface parent) {
        mParent = parent;
    }

    public DrawerLayout getRootDrawer() {
        return mParent != null ? mParent.getRootDrawer() : null;
    }

    public static CalculatorCarBrandFragment newInstance(Bundle args) {
        CalculatorCarBrandFragment calculatorCarBrandFragment = new CalculatorCarBrandFragment();
        calculatorCarBrandFragment.setArguments(args);
        return calculatorCarBrandFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_car_brand, inflater, container);
    }

    @OnClick({R.id.text_close, R.id.layout_fragment_calculator_car_brand})
    public void close() {
        // Closes the outer drawer first, then every drawer in this fragment's own layout.
        if (mParent != null)
            mParent.close();
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void setupDrawer() {
        // drawer
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_transparent));
        mDrawerLayout.setDrawerListener(this);

        // width
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The drawer takes the full screen width, and the layout's left padding of 0.16666669 of
        // the width leaves the content the rest. On a 720 px screen that is 120 px of padding and
        // 600 px of content.
        params.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(params);
        mLayoutFragmentCalculatorCarBrand.setPadding((int) (UiUtils.getScreenWidth(getActivity()) * 0.16666669f), 0, 0, 0);
    }

    @Override
    public void openSubBrand(CarBrandModel carBrandModel) {
        FragmentManager fm = getFragmentManager();
        Fragment subBrandFragment = fm.findFragmentByTag(CalculatorCarSubBrandFragment.TAG);
        // Only the first brand choice creates the fragment. Later choices reuse it through open,
        // so a single sub-brand fragment stays under the tag, receiving the brand in the "_brand"
        // argument only when created.
        if (subBrandFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();

            Bundle args = new Bundle();
            args.putSerializable("_brand", carBrandModel);

            subBrandFragment = CalculatorCarSubBrandFragment.newInstance(args);
            // commit runs later, so the casts below configure the new instance before it is
            // attached. The parent and listener are set again on every call, so they always follow
            // this fragment's current mListener.
            ft.add(R.id.fragment_container_calculator_ca_brand, subBrandFragment, CalculatorCarSubBrandFragment.TAG);
            ft.commit();
        } else {
            ((CalculatorCarSubBrandFragment) subBrandFragment).open(carBrandModel);
        }
        ((CalculatorCarSubBrandFragment) subBrandFragment).setParent(this, mDrawerLayout);
        ((CalculatorCarSubBrandFragment) subBrandFragment).setCarSelectedListener(mListener);

        // The drawer is unlocked while the nested drawer shows; onDrawerClosed locks mDrawerRight
        // closed again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(mDrawerRight);
    }

    @Override
    public void onDrawerOpened(View v) {
        if (mParent != null)
            mParent.openSubAndLockParent();
    }

    @Override
    public void onDrawerClosed(View v) {
        if (mParent != null)
            mParent.closeSubAndUnLockParent();
        // Locks only mDrawerRight, so a swipe cannot reopen it without a brand choice.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRight);
    }

    public void openSubAndLockParent() {
        // Applies the same locking that mParent receives to this fragment's own drawer layout:
        // locked open while a nested drawer shows, and unlocked once it closes.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    public void closeSubAndUnLockParent() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public boolean onBackPressed() {
        boolean done;

        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            // 二级 Drawer
            Fragment subBrandFragment = getFragmentManager().findFragmentByTag(CalculatorCarSubBrandFragment.TAG);
            // A sub-brand fragment that handles back itself keeps the drawer open. If that
            // fragment is missing, is not a BackPressedListener, or returns false, the nested
            // drawer closes instead. Either way the press is consumed.
            if (!(subBrandFragment instanceof BackPressedListener)
                    || !((BackPressedListener) subBrandFragment).onBackPressed())
                mDrawerLayout.closeDrawers();

            done = true;
        } else {
            done = false;
        }
        return done;
    }

    /**
     * Holds the latest brand data that arrived before initialized(); a newer delivery overwrites
     * it.
     */
    private CarBrandSetModel mDelayData;

    @Override
    protected void fillAdapter(CarBrandSetModel data) {
        // Once initialized, data passes straight to the parent's adapter and any held copy is
        // dropped.
        if (mInitialized) {
            super.fillAdapter(data);
            mDelayData = null;
        } else {
            mDelayData = data;
        }
    }

    private boolean mInitialized;

    /**
     * mInitialized is set first so the replays below go through. Held data is replayed before any
     * held error, each through its own override.
     */
    public void initialized() {
        mInitialized = true;
        if (mDelayData != null)
            fillAdapter(mDelayData);

        if (mError != null)
            onError(mError);
    }

    private VolleyError mError;

    @Override
    protected void onError(VolleyError error) {
        // Follows the same hold-and-replay rule as fillAdapter: only the latest error is kept
        // until initialized() runs.
        if (mInitialized) {
            super.onError(error);
            mError = null;
        } else {
            mError = error;
        }
    }

}
