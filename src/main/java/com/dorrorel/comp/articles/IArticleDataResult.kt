/*
 * A callback that receives a request code, result code and data.
 */
package com.dorrorel.comp.articles

import android.content.Intent

interface IArticleDataResult {
    fun onDataResult(requestCode: Int, resultCode: Int, data: Intent?)
}
