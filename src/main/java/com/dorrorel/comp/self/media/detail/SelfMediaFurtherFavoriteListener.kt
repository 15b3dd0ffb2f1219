/*
 * Favorite entry of the FurtherActionView: its state is read from the presenter, and a click calls
 * the activity's favorite() and then closes the panel.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View

import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherFavoriteListener

internal class SelfMediaFurtherFavoriteListener(
        private val actionView: FurtherActionView,
        private val activity: SelfMediaDetailActivity) : FurtherFavoriteListener {

    override fun isFavorite(): Boolean {
        // Throws if the presenter is null.
        return activity.presenter!!.isFavorite()
    }

    override fun onFavoriteClicked(view: View) {
        activity.favorite()
        actionView.close()
    }

}
