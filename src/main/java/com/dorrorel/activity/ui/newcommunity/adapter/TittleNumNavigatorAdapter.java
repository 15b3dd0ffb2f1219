/*
 * Feeds MagicIndicator's common navigator with one scaling, clip-coloured title per NumTitleBean
 * and a single white line indicator. Titles are read by index from the list given at construction.
 * A tap on a title is passed, with its index, to an optional TitleClick listener that can be set
 * at any time.
 */
package com.dorrorel.activity.ui.newcommunity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dorrorel.activity.ui.newcommunity.bean.NumTitleBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TittleNumNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The constructor replaces this empty list with its argument, which may be null.
     */
    private List<NumTitleBean> mDataList = new ArrayList<NumTitleBean>();
    private TitleClick click;
    private boolean showRed;

    public TittleNumNavigatorAdapter(List<NumTitleBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles, so the navigator builds no title views.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setTitleClick(TitleClick click) {
        // The click handlers read this field when a tap happens, so a listener set after the views
        // exist still receives taps.
        this.click = click;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Uses the titile field of the bean at the same index as the tab.
        simplePagerTitleView.setText(mDataList.get(index).titile);
        // Converts 18 dp into pixels for the current screen density before passing it on.
        simplePagerTitleView.setTextSize(UIUtil.dip2px(context, 18));
        // Unselected text is grey. The white clip colour fills the text as its page becomes
        // selected.
        simplePagerTitleView.setTextColor(Color.parseColor("#999999"));
        simplePagerTitleView.setClipColor(Color.parseColor("#FFFFFF"));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps made before setTitleClick is called are dropped.
                if (click != null) {
                    click.onClick(v,index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(4.0f);
        indicator.setMode(1);
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

    /**
     * Receives the tapped title view and the index of its tab.
     */
    public interface TitleClick{
        void onClick(View view,int position);
    }
}
