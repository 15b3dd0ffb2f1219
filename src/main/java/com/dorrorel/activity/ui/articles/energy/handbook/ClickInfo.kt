/*
 * Pairs a tapped parent row's view with the item it expanded.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import android.view.View

class ClickInfo {
    var clickView: View? = null
    var handBookInfo: HandBookInfo = HandBookInfo()
}
