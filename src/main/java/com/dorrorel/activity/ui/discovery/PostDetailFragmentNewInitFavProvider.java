/*
 * Supplies the report reasons shown by the action panel, taking ReportUtil's list for the panel's
 * context and returning it as an array.
 */
package com.dorrorel.activity.ui.discovery;

import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherReportProvider;
import com.dorrorel.core.utils.ReportUtil;

import java.util.List;

final class PostDetailFragmentNewInitFavProvider implements FurtherReportProvider {
    final FurtherActionView actionView;

    PostDetailFragmentNewInitFavProvider(FurtherActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final String[] provideItems() {
        List<String> reportList = ReportUtil.INSTANCE.getReportList(actionView.getContext());
        // When there is no list, null is returned rather than an empty array.
        if (reportList == null) {
            return null;
        }
        // The list is copied in order into an array of its own size, so three reasons give an
        // array of length 3.
        return reportList.toArray(new String[reportList.size()]);
    }
}
