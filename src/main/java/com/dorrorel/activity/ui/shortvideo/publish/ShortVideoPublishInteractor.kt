/*
 * Callbacks the publish presenter calls to show each selection's current name on its view after
 * updating or clearing it.
 */
package com.dorrorel.activity.ui.shortvideo.publish

interface ShortVideoPublishInteractor {
    fun setTextTopic(labelName: String)

    fun setTextForum(labelName: String)

    fun setTextLabel(labelName: String)

    fun setTextBrand(brandName: String)

    fun setTextSeries(seriesName: String)

    fun setTextCar(carName: String)

    fun setTextSecondHandCar(secondHandCarName: String)

    fun setTextFvName(fvName: String)
}
