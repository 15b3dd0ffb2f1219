// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware, not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This stub's adapter has no notifyDataSetChanged, unlike MagicIndicator's, so the navigator
 * rebuilds only on setAdapter or setAdjustMode.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
