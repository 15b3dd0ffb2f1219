/*
 * Presenter for an ImageTextDetailListInteractor that builds its ImageTextDetailService from the
 * Retrofit instance stored in configuration under "retrofit" and calls createRequest on creation.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import android.widget.ProgressBar

import com.dorrorel.comp.newcommunity.publish.interactor.ImageTextDetailListInteractor
import com.dorrorel.comp.newcommunity.publish.service.ImageTextDetailService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter

import retrofit2.Retrofit

class ImageTextDetailPresenter : BasePresenter<ImageTextDetailListInteractor>() {

    /**
     * The cast throws at construction if the configuration entry is missing or is not a Retrofit.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(ImageTextDetailService::class.java)

    private var mProgress: ProgressBar? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {

    }
}
