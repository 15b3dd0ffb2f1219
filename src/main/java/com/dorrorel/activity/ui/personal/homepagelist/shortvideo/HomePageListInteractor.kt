/*
 * Callbacks that report the outcome of deleting a feed item, of a polymerize request on a short
 * video, and plain messages.
 */
package com.dorrorel.activity.ui.personal.homepagelist.shortvideo

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity

interface HomePageListInteractor {

    fun onDeleteSuccess(message: String?, mData: BaseFeedEntity?)

    fun onPolymerizeFailure()

    fun onPolymerizeSuccess(isPolymize: Boolean, data: ShortVideoEntity?)

    fun showMessage(message: String?)


}
