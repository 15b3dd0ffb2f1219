/*
 * Shows a row of three post type choices in the editor and forwards a tap on one of them to an
 * injected ParagraphsEditorUIHelper, along with the row's current position. Taps are ignored until
 * setClickEnabled(true) is called, and each accepted tap disables them again, so the owner has to
 * re-enable the row after each change. Like the other holders, the row collapses to zero height
 * while the helper reports dragging.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorAdapterHelperInjector;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsEditorUIHelper;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class ParagraphTypeExtendHolder extends ParagraphsViewHolder implements RecyclerHolderBinder<Paragraph>, ParagraphsEditorAdapterHelperInjector {
    @BindView(R.id.view_type_answer)
    LinearLayout mTypeAnswer;
    @BindView(R.id.view_type_vote)
    LinearLayout mTypeVote;
    @BindView(R.id.view_type_activity)
    LinearLayout mTypeGame;
    /**
     * Used only for the dragging check in onBindView, so it must be injected before binding.
     */
    private ParagraphsAdapterHelper mHelper;
    private ParagraphsEditorUIHelper mUIHelper;
    //判断UI是否可点击,false,不可点击；true,可点击
    private boolean clickable = false;

    public ParagraphTypeExtendHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_editor_type_extend, parent, false));
    }

    @Override
    public void onBindView(Context context, Paragraph data) {
        if (mHelper.isDragging(this)) {
            setDragging(context, data);
        } else {
            setNormal(context, data);
        }
    }

    @Override
    public void setNormal(Context context, Paragraph data) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void setDragging(Context context, Paragraph data) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp.height != 0) {
            lp.height = 0;
            itemView.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.view_type_vote)
    public void typeVoteSelected() {
        // The flag is cleared before the callback, so a second tap, even on another type, is
        // ignored until the row is re-enabled. Vote passes 2, activity passes 3 and answer passes
        // 4.
        if (mUIHelper != null && clickable) {
            clickable = false;
            mUIHelper.onPostTypeChange(2, getAdapterPosition());
        }
    }

    @OnClick(R.id.view_type_activity)
    public void typeActivitySelected() {
        if (mUIHelper != null && clickable) {
            clickable = false;
            mUIHelper.onPostTypeChange(3, getAdapterPosition());
        }
    }

    @OnClick(R.id.view_type_answer)
    public void typeAnswerSelected() {
        if (mUIHelper != null && clickable) {
            clickable = false;
            mUIHelper.onPostTypeChange(4, getAdapterPosition());
        }
    }

    @Override
    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    /**
     * This row does not use the words-count listener, so the injected value is ignored.
     */
    @Override
    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {

    }

    public void setParagraphsEditorUIHelper(ParagraphsEditorUIHelper helper) {
        mUIHelper = helper;
    }

    /**
     * Re-arms the type choices; the three handlers set the flag back to false on each accepted
     * tap.
     */
    public void setClickEnabled(boolean enabled) {
        clickable = enabled;
    }
}
