/*
 * Base holder for draggable route rows. Subclasses define how a row looks at rest and while
 * dragged, and receive the helper they need. The two checks read the drag-state flags the drag
 * library keeps on this holder.
 */
package com.dorrorel.activity.ui.travel.routelist.adapter;

import android.content.Context;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dorrorel.activity.ui.travel.routelist.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routelist.helper.RouteListAdapterHelper;

public abstract class RouteEditViewHolder extends AbstractDraggableItemViewHolder {
	public RouteEditViewHolder(View itemView) {
		super(itemView);
	}

	public abstract void setNormal(Context context, RouteBaseData RouteBaseData);//正常item的形态，需要处理的动画
	public abstract void setDragging(Context context, RouteBaseData RouteBaseData);//拖拽状态下item的形态
	public abstract void setEditorHelper(RouteListAdapterHelper helper);//ViewHolder处理的界面内容，需要的业务处理类实例

	// 0x80000000: drag state updated, 2: drag active
	public boolean isDragActive() {
		int flags = getDragStateFlags();
		// Both bits must be set, so flags lacking the updated bit read as inactive even when the
		// active bit is on.
		return ((flags & 0x80000000) != 0
				&& ((flags & 2) != 0));
	}

	// 0x80000000: drag state updated, 1: item being dragged
	public boolean isDragging() {
		int flags = getDragStateFlags();
		// Unlike isDragActive, this tests bit 1, which the comment above marks as the item being
		// dragged.
		return ((flags & 0x80000000) != 0
				&& ((flags & 1) != 0));
	}
}
