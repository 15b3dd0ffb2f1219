/*
 * Supplies the report reason choices from the article_report_items string array, loaded through
 * the application context, so no activity is needed.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.R
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.configuration.sGetApplicationContext

object ShortVideoDetailsReportProvider : FurtherReportProvider {

    override fun provideItems(): Array<String> {
        return sGetApplicationContext().resources.getStringArray(R.array.article_report_items)
    }
}
