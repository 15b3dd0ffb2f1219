/*
 * Supplies NavAdapter with one HotSeriesPageFragment per brand tab, built from that tab's car
 * series, and uses the tab name as the page title.
 */
package com.dorrorel.activity.ui.cars.findcars.hotcar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.data.entity.CarBrandsTab;

import java.util.ArrayList;
import java.util.List;

public class HotSeriesPagerAdapter extends NavAdapter {

    private final List<CarBrandsTab> tabs = new ArrayList<>();

    public HotSeriesPagerAdapter(FragmentManager fm, List<CarBrandsTab> tabs) {
        super(fm);
        // tabs must not be null, since ArrayList.addAll throws on null, and the same holds for
        // update.
        this.tabs.addAll(tabs);
    }

    public void update(List<CarBrandsTab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment from the current tab data.
        return HotSeriesPageFragment.newInstance(tabs.get(position).getCarSeries());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    public List<CarBrandsTab> getTabs() {
        // Returns the live list, so outside changes reach the adapter without a
        // notifyDataSetChanged call.
        return tabs;
    }
}
