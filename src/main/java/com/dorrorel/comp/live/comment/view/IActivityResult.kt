/*
 * Receives an activity result's request code, result code and nullable Intent.
 */
package com.dorrorel.comp.live.comment.view

import android.content.Intent

interface IActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
