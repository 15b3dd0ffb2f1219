/*
 * Presenter bound to ClubInteractor that adds nothing to the base onCreate behaviour.
 */
package com.dorrorel.comp.club.home

import android.os.Bundle

import com.dorrorel.lib.rx.BasePresenter

class ClubPresenter : BasePresenter<ClubInteractor>() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }
}
