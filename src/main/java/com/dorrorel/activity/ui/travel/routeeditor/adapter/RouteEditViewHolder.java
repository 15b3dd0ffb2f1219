/*
 * Base holder for draggable route-editor rows. It reads drag state from the library's flags and
 * leaves subclasses to render the dragging and normal looks.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.content.Context;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routeeditor.helper.RouteEditAdapterHelper;

public abstract class RouteEditViewHolder extends AbstractDraggableItemViewHolder {

    public RouteEditViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isDragActive() {
        int fs = getDragStateFlags();
        // True only when the top bit and the 2 bit are both set. For example, flags 0x80000002
        // give true, and flags 0x00000002 give false.
        return (0x80000000 & fs) != 0 && (fs & 2) != 0;
    }

    public boolean isDragging() {
        int fs = getDragStateFlags();
        // Same test as above, but with the 1 bit.
        return (0x80000000 & fs) != 0 && (fs & 1) != 0;
    }

    public abstract void setDragging(Context context, RouteBaseData data);

    public abstract void setEditorHelper(RouteEditAdapterHelper routeEditAdapterHelper);

    public abstract void setNormal(Context context, RouteBaseData data);
}
