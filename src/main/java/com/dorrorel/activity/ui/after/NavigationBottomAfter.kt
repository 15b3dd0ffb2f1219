/*
 * Supplies the colors, text, drawables, Lottie raw files and layout for the bottom navigation bar.
 * Each getter reads AfterChange.isBeforeVersion() when called and returns the before or after
 * resource, so results follow the flag's current value. The object keeps no state. Selected and
 * unselected icons come in pairs for the personal, use car, find car, community and article tabs,
 * and personal, use car, find car, community and article each also have a Lottie getter.
 */
package com.dorrorel.activity.ui.after

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.after.AfterChange

object NavigationBottomAfter{
    /**
     * Returns a color string for parsing, not a resource id or a resolved color.
     */
    fun textSelectedRes():String{
        return if (AfterChange.isBeforeVersion()){
            "#0088ff"
        }else{
            "#000000"
        }
    }

    /**
     * Resolves the color through the application context and returns a packed color int, not a
     * resource id. The before-variant color differs from the string that textSelectedRes returns.
     */
    fun textSelectedColorRes():Int{
        return if (AfterChange.isBeforeVersion()){
            sGetApplicationContext().getResources().getColor(R.color.color_7a848d)
        }else{
            sGetApplicationContext().getResources().getColor(R.color.color_000000)
        }
    }

    /**
     * Both branches return the same string, so the unselected text color does not depend on the
     * variant.
     */
    fun textUnSelectedRes():String{
        return if (AfterChange.isBeforeVersion()){
            "#7A848D"
        }else{
            "#7A848D"
        }
    }

    /**
     * Both branches resolve the same color resource, so the result does not depend on the variant.
     */
    fun textUnSelectedColorRes():Int{
        return if (AfterChange.isBeforeVersion()){
            sGetApplicationContext().getResources().getColor(R.color.color_7a848d)
        }else{
            sGetApplicationContext().getResources().getColor(R.color.color_7a848d)
        }
    }

    /**
     * Returns a string resource id that the caller still has to resolve.
     */
    fun personalNavigationBottomViewText():Int{
        return if (AfterChange.isBeforeVersion()){
            R.string.app_text_nav_personal
        }else{
            R.string.app_text_nav_personal_after
        }
    }

    fun personalSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_personal_1
        }else{
            R.drawable.ic_navigation_personal_1_after
        }
    }

    fun personalUnSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_personal_0
        }else{
            R.drawable.ic_navigation_personal_0_after
        }
    }

    /**
     * Returns a raw resource id for the animation, unlike the drawable getters next to it.
     */
    fun personalLottieRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.raw.me
        }else{
            R.raw.me_after
        }
    }

    fun useCarNavigationBottomViewText():Int{
        return if (AfterChange.isBeforeVersion()){
            R.string.text_use_car
        }else{
            R.string.text_use_car_after
        }
    }

    fun useCarSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_use_car_1
        }else{
            R.drawable.ic_navigation_use_car_1_after
        }
    }

    fun useCarUnSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_use_car_0
        }else{
            R.drawable.ic_navigation_use_car_0_after
        }
    }

    fun userCarLottieRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.raw.usecar
        }else{
            R.raw.usecar_after
        }
    }

    fun findCarSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_car_brands_1
        }else{
            R.drawable.ic_navigation_car_brands_1_after
        }
    }

    fun findCarUnSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_car_brands_0
        }else{
            R.drawable.ic_navigation_car_brands_0_after
        }
    }

    fun findCarLottieRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.raw.findcar
        }else{
            R.raw.findcar_after
        }
    }

    fun communitySelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_community_1
        }else{
            R.drawable.ic_navigation_community_1_after
        }
    }

    fun communityUnSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.ic_navigation_community_0
        }else{
            R.drawable.ic_navigation_community_0_after
        }
    }

    fun communityLottieRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.raw.community
        }else{
            R.raw.community_after
        }
    }

    fun articleSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.img_home_tab_bars_index_logo1
        }else{
            R.drawable.img_home_tab_bars_index_logo1_after
        }
    }

    fun articleUnSelectedRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.drawable.img_home_tab_bars_index_logo2
        }else{
            R.drawable.img_home_tab_bars_index_logo2_after
        }
    }

    /**
     * Both branches return home_after, so the article animation is the same in either variant.
     */
    fun articleLottieRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.raw.home_after
        }else{
            R.raw.home_after
        }
    }

    /**
     * Returns a layout resource id for the article tab, not a drawable.
     */
    fun articleLayoutRes():Int{
        return if (AfterChange.isBeforeVersion()){
            R.layout.layout_navigation_bottom_index
        }else{
            R.layout.layout_navigation_bottom_index_after
        }
    }
}
