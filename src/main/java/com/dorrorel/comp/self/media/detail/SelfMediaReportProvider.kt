/*
 * Supplies report reasons for the FurtherActionView by converting ReportUtil's list for the view's
 * context to an array; a null list stays null.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.core.utils.ReportUtil

internal class SelfMediaReportProvider(private val actionView: FurtherActionView) : FurtherReportProvider {

    override fun provideItems(): Array<String>? {
        return ReportUtil.getReportList(actionView.context)?.toTypedArray()
    }

}
