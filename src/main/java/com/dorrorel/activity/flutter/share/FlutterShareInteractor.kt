/*
 * Declares one callback that receives a result message as text.
 */
package com.dorrorel.activity.flutter.share

interface FlutterShareInteractor {
    fun onReportResult(msg:String)
}
