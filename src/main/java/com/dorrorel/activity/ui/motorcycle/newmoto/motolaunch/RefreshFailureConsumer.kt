/*
 * Provides one shared BiConsumer that passes the text_net_error string resource to the interactor
 * on refresh failure, whatever the Throwable is.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

  class RefreshFailureConsumer : BiConsumer<NewMotoLaunchInteractor, Throwable> {
    override fun accept(interactor: NewMotoLaunchInteractor?, t: Throwable?) {
        val errorMsg = sGetApplicationContext().getString(R.string.text_net_error)
        // A null interactor throws here, after the string lookup has already run.
        interactor!!.onRefreshFailure(errorMsg)
    }
    companion object {
        val INSTANCE =   RefreshFailureConsumer()
    }
}
