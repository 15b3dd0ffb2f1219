package com.dorrorel.activity.ui.articles.interactor

import android.view.View
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.CultureLabelEntityCulture

/**
 * Clicks from the culture feed's banner images and label pages.
 */
interface ArticleCultureListener {
    fun onImageClick(view: View, entity: BaseFeedEntity, position: Int)
    fun onLabelClick(label: CultureLabelEntityCulture, view: View, position: Int)
}
