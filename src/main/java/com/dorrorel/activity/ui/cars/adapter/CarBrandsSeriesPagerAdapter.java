/*
 * Builds one ViewPager page per CarBrandsTab and picks a cars page or a series page from each
 * tab's source and the touch path source given at construction. The tabs are copied into mList,
 * which backs getCount, getPageTitle and getItem. The checked id, chosen ids, brand name, brand id
 * and click listener are plain fields that are read only when getItem creates a fragment, so they
 * must be set before pages are built if those pages are to receive them. update pushes new tab
 * data into pages that already exist instead of creating new ones.
 */
package com.dorrorel.activity.ui.cars.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CarBrandsCarsPageFragment;
import com.dorrorel.activity.ui.cars.CarBrandsSeriesPageFragment;
import com.dorrorel.activity.ui.cars.util.PathUtil;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.data.entity.CarBrandsTab;

import java.util.ArrayList;
import java.util.List;

public class CarBrandsSeriesPagerAdapter extends NavAdapter {

    /**
     * Holds its own copy of the tabs because addAll copies the elements, so later changes to the
     * caller's list show only after update.
     */
    private final List<CarBrandsTab> mList = new ArrayList<>();
    private final int mTouchPathSource;
    private final int mFilterType;
    private String mTag;
    private long mCheckedId;
    /**
     * Passed to every cars page and to series or sub-brand pages built on the path-needed
     * branches; it stays null until setChosenIds is called.
     */
    private long[] mChoseIds;
    private CarBrandsSeriesAdapter.CarBrandClickListener mCarBrandClickListener = null;
    private String mCarBrandName;
    private int mCarBrandId;
    private boolean mFromUseCar;

    public CarBrandsSeriesPagerAdapter(FragmentManager fm, List<CarBrandsTab> list,
                                       int touchPathSource, int filterType, String tag, boolean fromService) {
        super(fm);
        mList.addAll(list);
        mTouchPathSource = touchPathSource;
        mFilterType = filterType;
        mTag = tag;
        this.mFromUseCar = fromService;
    }

    public void setCheckedId(long checkedId) {
        mCheckedId = checkedId;
    }

    public void setChosenIds(long[] choseIds) {
        mChoseIds = choseIds;
    }

    public String getCarBrandName() {
        return mCarBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        mCarBrandName = carBrandName;
    }

    public int getCarBrandId() {
        return mCarBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        mCarBrandId = carBrandId;
    }

    /**
     * Replaces the tabs, then goes through every index and gives the new tab data to the existing
     * page according to that page's fragment type. Series pages get sub brands when the tab source
     * is 4 and car series otherwise, cars pages always get getCars, and pages of any other type
     * are left alone.
     */
    public void update(List<CarBrandsTab> list) {
        mList.clear();
        mList.addAll(list);

        int adCount = getCount();
        for (int i = 0; i < adCount; i++) {
            CarBrandsTab carBrandsTab = list.get(i);
            Fragment fragment = getPage(i);
            if (fragment instanceof CarBrandsSeriesPageFragment) {
                // source 4: tab holds sub brands
                if (carBrandsTab.getSource() == 4) {
                    ((CarBrandsSeriesPageFragment) fragment).updateSubBrands(carBrandsTab.getSubBrands(), carBrandsTab.getCarBrandInfo());
                } else {
                    ((CarBrandsSeriesPageFragment) fragment).update(carBrandsTab.getCarSeries());
                }
            } else if (fragment instanceof CarBrandsCarsPageFragment) {
                ((CarBrandsCarsPageFragment) fragment).update(carBrandsTab.getCars());
            }
        }
    }

    /**
     * Example: a tab with source 4 and touch path source 7, where checkIfNeedPath(7) is false,
     * yields a brand-info page that carries mCarBrandName and mCarBrandId as they were set at that
     * moment.
     */
    @Override public Fragment getItem(int position) {
        CarBrandsTab carBrandsTab = mList.get(position);
        int source = carBrandsTab.getSource();
        BaseFragment item;
        // sources 3 and 6 show cars, 4 shows sub brands, everything else shows series
        if (source == 3 || source == 6) {
            item = CarBrandsCarsPageFragment.newInstance(carBrandsTab.getCars(), mTouchPathSource, mTag, mChoseIds);
        } else if (source == 4) {
            // Path-needed pages receive the chosen ids array, while the other branches pass either
            // brand name and id or the single checked id.
            if (PathUtil.checkIfNeedPath(mTouchPathSource)) {
                item = CarBrandsSeriesPageFragment.newInstanceSubBrands(carBrandsTab.getSubBrands(), carBrandsTab.getSource(), mTouchPathSource, mFilterType, mTag, mChoseIds);
            } else {
                if (6 == mTouchPathSource) {
                    item = CarBrandsSeriesPageFragment.newInstanceWithBrandInfo(carBrandsTab.getSubBrands(), carBrandsTab.getSource(), mTouchPathSource, mFilterType, mTag, mChoseIds, mCarBrandName, mCarBrandId);
                } else if (7 == mTouchPathSource
                        || 8 == mTouchPathSource) {
                    item = CarBrandsSeriesPageFragment.newInstanceWithBrandInfo(carBrandsTab.getSubBrands(), carBrandsTab.getSource(), mTouchPathSource, mFilterType, mTag, mChoseIds, mCarBrandName, mCarBrandId);
                } else {
                    item = CarBrandsSeriesPageFragment.newInstanceSubBrands(carBrandsTab.getSubBrands(), carBrandsTab.getCarBrandInfo(), carBrandsTab.getSource(), mTouchPathSource, mFilterType, mTag, mCheckedId, mFromUseCar);
                }
            }
            // Only pages built in this source 4 branch get the brand click listener; cars pages
            // and plain series pages never receive it.
            if (item instanceof CarBrandsSeriesPageFragment) {
                ((CarBrandsSeriesPageFragment) item).setCarBrandClickListener(mCarBrandClickListener);
            }

        } else {
            if (PathUtil.checkIfNeedPath(mTouchPathSource)) {
                item = CarBrandsSeriesPageFragment.newInstance(carBrandsTab.getCarSeries(), source, mTouchPathSource, mFilterType, mTag, mChoseIds);
            } else {
                // The trailing false sits where the sub-brand branch passes mFromUseCar.
                item = CarBrandsSeriesPageFragment.newInstance(carBrandsTab.getCarSeries(), source, mTouchPathSource, mFilterType, mTag, mCheckedId, false);
            }
        }
        return item;
    }

    @Override public int getCount() {
        return mList.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }

    public void setCarBrandClickListener(CarBrandsSeriesAdapter.CarBrandClickListener carBrandClickListener) {
        mCarBrandClickListener = carBrandClickListener;
    }
}
