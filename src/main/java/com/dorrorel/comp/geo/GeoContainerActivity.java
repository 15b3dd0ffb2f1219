/*
 * Gives the container activity the geo style as its theme resource in both day and night modes.
 */
package com.dorrorel.comp.geo;

import com.dorrorel.core.AbsContainerActivity;

class GeoContainerActivity extends AbsContainerActivity {

    @Override
    public int getDayTheme() {
        return R.style.Geo_Day;
    }

    @Override
    public int getNightTheme() {
        return R.style.Geo_Day;
    }
}
