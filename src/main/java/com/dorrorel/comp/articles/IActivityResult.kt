/*
 * A callback that receives an activity result's request code, result code and data.
 */
package com.dorrorel.comp.articles

import android.content.Intent

interface IActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
