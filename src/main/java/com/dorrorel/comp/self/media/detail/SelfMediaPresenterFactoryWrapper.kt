/*
 * Adapts an untyped nucleus PresenterFactory to SelfMediaDetailPresenter by casting its result; a
 * null factory gives null.
 */
package com.dorrorel.comp.self.media.detail

import nucleus5.factory.PresenterFactory

internal class SelfMediaPresenterFactoryWrapper(private val factory: PresenterFactory<*>?) : PresenterFactory<SelfMediaDetailPresenter> {
    override fun createPresenter(): SelfMediaDetailPresenter? {
        return factory?.createPresenter() as SelfMediaDetailPresenter?
    }
}
