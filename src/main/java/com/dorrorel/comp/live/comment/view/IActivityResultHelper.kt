/*
 * Lets IActivityResult callbacks be added and removed; both methods accept null.
 */
package com.dorrorel.comp.live.comment.view

interface IActivityResultHelper {
    fun registerIActivityResult(iActivityResult: IActivityResult?)
    fun unregisterIActivityResult(iActivityResult: IActivityResult?)
}
