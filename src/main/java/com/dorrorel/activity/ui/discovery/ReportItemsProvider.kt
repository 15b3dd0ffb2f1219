/*
 * Supplies the report choices by reading the self_media_report_items string array from the
 * application context's resources each time provideItems is called.
 */
package com.dorrorel.activity.ui.discovery

import com.dorrorel.activity.R
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.configuration.sGetApplicationContext

object ReportItemsProvider : FurtherReportProvider {
    override fun provideItems(): Array<String> {
        return sGetApplicationContext().resources.getStringArray(R.array.self_media_report_items)
    }
}
