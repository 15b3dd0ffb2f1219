/*
 * Provides one shared BiConsumer that receives the interactor and a cache error and ignores both,
 * so nothing is called back.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch

import io.reactivex.functions.BiConsumer

class CacheErrorConsumer :  BiConsumer<NewMotoLaunchInteractor, Throwable> {
    override fun accept(interactor: NewMotoLaunchInteractor?, t: Throwable?) {
    }
     companion object {
        val INSTANCE = CacheErrorConsumer()
    }
}
