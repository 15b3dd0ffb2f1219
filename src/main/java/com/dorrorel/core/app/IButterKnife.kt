package com.dorrorel.core.app

/**
 * Whether the base activity/fragment binds its views with ButterKnife after the content view is set.
 */
interface IButterKnife {
    fun isButterKnifeEnable(): Boolean
}
