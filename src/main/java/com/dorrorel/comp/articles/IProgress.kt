/*
 * Shows progress with an optional message, and hides it again.
 */
package com.dorrorel.comp.articles

interface IProgress {
    fun showProgress(message: String? = null)
    fun hideProgress()
}
