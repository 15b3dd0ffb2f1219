/*
 * Supplies report item labels from a string array resource, read through the application context
 * on every call.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.activity.R
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.configuration.sGetApplicationContext

object VideoDetailReportProvider : FurtherReportProvider {
    override fun provideItems(): Array<String> {
        return sGetApplicationContext().resources.getStringArray(R.array.article_report_items)
    }
}
