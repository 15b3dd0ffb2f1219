/*
 * Supplies comment report reasons as a string array from application resources.
 */
package com.dorrorel.comp.live.comment.fragment

import com.dorrorel.comp.live.R
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.configuration.sGetApplicationContext

internal object ReportItemsProvider: FurtherReportProvider {
    /**
     * Reads the resource array anew on each call; nothing is cached.
     */
    override fun provideItems(): Array<String> = sGetApplicationContext().resources.getStringArray(R.array.live_comment_report_items)
}
