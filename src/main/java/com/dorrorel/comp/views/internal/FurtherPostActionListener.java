/*
 * Post management callbacks for essence, moving and marks; because it extends the report
 * callbacks, implementers also answer report state, clicks and reasons.
 */
package com.dorrorel.comp.views.internal;

import com.dorrorel.comp.views.data.MarksEntity;

/**
 * 帖子管理：加精、移动、标记
 */
public interface FurtherPostActionListener extends FurtherReportListener {

    boolean isEssence();

    void onEssenceActionCalled();

    void onPostMove();

    boolean isMarked();

    MarksEntity getMarks();

    void onMarkClicked();

    void onMarkCalled(int markType, MarksEntity marks);
}
