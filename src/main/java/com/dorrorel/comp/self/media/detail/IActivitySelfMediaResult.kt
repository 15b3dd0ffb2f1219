/*
 * Callback contract for a forwarded activity result: request code, result code and an optional
 * intent.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Intent

interface IActivitySelfMediaResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
