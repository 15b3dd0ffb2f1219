/*
 * Shows or hides a progress indicator; the message may be left out and is then null.
 */
package com.dorrorel.comp.self.media.detail

interface IProgress {
    fun showProgress(message: String? = null)
    fun hideProgress()
}
