// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware, not served): the mark drawn
// under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

public interface IPagerIndicator {

    /** @param titleBounds the selected title's bounds in the navigator */
    void onPageSelected(int position, Rect titleBounds);
}
