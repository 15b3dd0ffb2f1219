/*
 * Lets listeners join or leave an activity's result forwarding.
 */
package com.dorrorel.comp.articles

interface IActivityResultHelper {
    fun registerIActivityResult(iActivityResult: IActivityResult?)

    fun unregisterIActivityResult(iActivityResult: IActivityResult?)
}
