/*
 * A sub-brand adapter that always sorts with type 2 and hides section headers. It hides the row
 * pinner and draws the pinned header fully transparent.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarSubBrandSetModel;

public class CarBrandMyFavoriteAdapter extends CarSubBrandAdapterBase {


    public CarBrandMyFavoriteAdapter(Context context, CarSubBrandSetModel data) {
        super(context, data, false);
        setSortType(2);
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        View pinner = view.findViewById(R.id.layout_pinner);
        if (pinner != null) {
            pinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        if (header != null) {
            // The alpha passed in is ignored, and the header is always drawn invisible.
            ViewHelper.setAlpha(header, 0);
        }
    }

    @Override
    public void setSortType(int sortType) {
        // Any requested sort type is replaced by 2.
        super.setSortType(2);
    }
}
