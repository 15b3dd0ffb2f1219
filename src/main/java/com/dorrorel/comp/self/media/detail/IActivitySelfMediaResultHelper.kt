/*
 * Lets a listener for activity results be added or removed; both methods accept null.
 */
package com.dorrorel.comp.self.media.detail

interface IActivitySelfMediaResultHelper {
    fun registerIActivityResult(iActivityResult: IActivitySelfMediaResult?)
    fun unregisterIActivityResult(iActivityResult: IActivitySelfMediaResult?)
}
