/*
 * A presenter typed for FlutterShareInteractor views that leaves onCreate handling to
 * BasePresenter.
 */
package com.dorrorel.activity.flutter.share

import android.os.Bundle
import com.dorrorel.lib.rx.BasePresenter

class FlutterSharePresenter : BasePresenter<FlutterShareInteractor>() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }

    private fun createRequest() {

    }

}
