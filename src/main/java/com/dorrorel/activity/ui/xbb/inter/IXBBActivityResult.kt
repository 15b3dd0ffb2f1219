/*
 * Lets an implementer receive Android activity results: request code, result code and an optional
 * Intent.
 */
package com.dorrorel.activity.ui.xbb.inter

import android.content.Intent

interface IXBBActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
