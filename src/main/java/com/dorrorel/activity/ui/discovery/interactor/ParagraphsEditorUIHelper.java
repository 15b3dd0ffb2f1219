/*
 * Contract the paragraph editor screen offers its parts: text, media and cover actions keyed by
 * paragraph id, list scrolling and adapter access, drag and insert/delete notifications, and
 * selection hooks for post extensions such as answers, activities, votes and choice limits.
 * Because it extends DraggableWordsCountChangeListener, the same implementer also receives
 * word-count changes, alongside ExpressionEditText's listener, text-watcher and focus callbacks.
 */
package com.dorrorel.activity.ui.discovery.interactor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.forum.adapter.ParagraphsAdapter;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

public interface ParagraphsEditorUIHelper extends
        ExpressionEditText.Listener,
        ExpressionEditText.TextWatcher,
        ExpressionEditText.FocusChangeListener,
        DraggableWordsCountChangeListener{
    void takePhoto(View v, int paragraphId);

    void scrollToPosition(int position);

    boolean isTextReject(int paragraphId);

    void onTextClicked(int paragraphId, Paragraph paragraph);

    void onReplaceCover(View v);

    void addPhotos(View v, int paragraphId);

    void addVideo(View v, int paragraphId);

    int getMaximumWordsCount(int paragraphId);

    ParagraphsAdapter getAdapter();

    void onDragStart(int paragraphId);

    /**
     * Drag finish and item deletion both return a RecyclerView, unlike the other notifications,
     * which return nothing.
     */
    RecyclerView onDragFinished();

    void onItemInserted(int paragraphId);

    RecyclerView onItemDeleted(int paragraphId);

    void onPostTypeChange(int fromType, int toType);

    void showToastTips(String msg);

    void onBottomItemClick(int typePosition, boolean isEnable);

    void answerTypeSelect();

    void answerRewardSelect();

    void activityTypeSelect();

    void activityAddressSelect();

    void removePostExtendType(int type, boolean isTransformPost, int id);

    void selectVoteValid(int id);

    void selectNumLimit(int id);

    void activityTimeSelect(TextView v);

    void selectMaxchoices(int maxchoices, int maxch);

    Draft getDraft();

}
