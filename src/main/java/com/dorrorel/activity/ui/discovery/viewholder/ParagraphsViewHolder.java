package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.comp.db.data.Paragraph;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

/**
 * Common base of the paragraph editor's holders: the views of a subclass are bound to the item
 * view when the holder is created, and each row draws itself normal or while being dragged.
 */
public abstract class ParagraphsViewHolder extends AbstractDraggableItemViewHolder {

    public ParagraphsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setNormal(Context context, Paragraph data);

    public abstract void setDragging(Context context, Paragraph data);
}
