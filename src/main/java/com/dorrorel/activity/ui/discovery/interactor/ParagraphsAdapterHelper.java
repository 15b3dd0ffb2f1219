/*
 * Contract an adapter uses to reach its host: paragraph lookup, word counts, text and media
 * actions per paragraph id, and the drag state of view holders. It also inherits
 * ExpressionEditText's listener, text-watcher and focus callbacks, so one implementer also
 * receives those editor events.
 */
package com.dorrorel.activity.ui.discovery.interactor;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

public interface ParagraphsAdapterHelper extends
        ExpressionEditText.Listener,
        ExpressionEditText.TextWatcher,
        ExpressionEditText.FocusChangeListener {


    int calTotalTextWords();

    int getMaximumWordsCount(int paragraphId);

    void addText(View v, int paragraphId);

    void takePhoto(View v, int paragraphId);

    void onReplaceCoverClicked(View v);

    void addPhotos(View v, int paragraphId);

    void addVideo(View v, int paragraphId);

    /**
     * Takes an adapter position, unlike most methods here, which take a paragraph id.
     */
    Paragraph getItem(int position);

    void delete(View v, int paragraphId);

    boolean isDragging(AbstractDraggableItemViewHolder holder);

    boolean isDragActive(AbstractDraggableItemViewHolder holder);

    void onTextClicked(int paragraphId, Paragraph paragraph);
}
