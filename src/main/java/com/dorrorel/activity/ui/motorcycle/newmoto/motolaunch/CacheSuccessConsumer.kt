/*
 * Provides one shared BiConsumer that hands a cached launch response and its hasMore flag to the
 * interactor.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch

import com.dorrorel.activity.ui.motorcycle.newmoto.entity.NewMotoLaunchResp

import io.reactivex.functions.BiConsumer

 class CacheSuccessConsumer : BiConsumer<NewMotoLaunchInteractor, NewMotoLaunchResp> {
    override fun accept(interactor: NewMotoLaunchInteractor?, resp: NewMotoLaunchResp?) {
        // A null response skips the callback, while a non-null response with a null interactor
        // throws at the !! operator.
        resp?.let { interactor!!.onCacheSuccess(it, it.hasMore()) }
    }
     companion object {
        val INSTANCE = CacheSuccessConsumer()
    }
}
