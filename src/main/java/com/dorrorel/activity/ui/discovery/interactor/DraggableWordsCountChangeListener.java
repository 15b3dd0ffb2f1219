/*
 * Callback contract for a paragraph's word count changing; the receiver also gets a shadow helper
 * it can drive.
 */
package com.dorrorel.activity.ui.discovery.interactor;

import com.dorrorel.activity.ui.discovery.XBBWordsCountPolicy;

public interface DraggableWordsCountChangeListener {

    @Deprecated
    XBBWordsCountPolicy getCountPolicy();

    void onWordsCountChanged(ParagraphsShadowHelper helper, int paragraphId, int count);
}
