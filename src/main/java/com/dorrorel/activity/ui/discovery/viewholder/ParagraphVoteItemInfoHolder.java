/*
 * Binds one vote option row: a label numbered from the row's position, an ExpressionEditText
 * holding the option text, and a delete button. The holder registers itself as text watcher and
 * focus listener on the field. When a text change contains blank lines, the text is cleaned first.
 * Otherwise the text is written into the option item through ParagraphVoteHolderHelper and, while
 * the field has focus, its length is reported to the word-count listener. Gaining focus also
 * reports the current length. The adapter helper and words listener are set by the adapter on each
 * bind and may be null, so every use checks them first.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsShadowHelper;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText;

/**
 * 可拖拽编辑器投票选项
 */

public class ParagraphVoteItemInfoHolder extends RecyclerView.ViewHolder implements ExpressionEditText.TextWatcher,
        ParagraphsShadowHelper, ExpressionEditText.FocusChangeListener {

    private ParagraphVoteHolderHelper mVoteItemHelper;
    private ParagraphsAdapterHelper mHelper;
    private DraggableWordsCountChangeListener mWordsListener;
    /**
     * Package-visible so ParagraphVoteItemAdapter can lock this field for fixed options.
     */
    ExpressionEditText mVoteEditView;
    TextView mItemIndex;
    FrameLayout mDeleteView;

    public ParagraphVoteItemInfoHolder(View itemView, ParagraphVoteHolderHelper voteItemHelper) {
        super(itemView);
        mVoteItemHelper = voteItemHelper;
        mVoteEditView = itemView.findViewById(R.id.eet_vote_item_info);
        mItemIndex = itemView.findViewById(R.id.vote_item_index);
        mDeleteView = itemView.findViewById(R.id.vote_item_delete);
        mVoteEditView.addTextWatcher(this);
        mVoteEditView.addFocusChangeListener(this);
    }

    /**
     * The label is one-based, so position 0 shows "选项1". The delete click reads getAdapterPosition
     * when clicked rather than using the bound position, so it follows the row if others move
     * without a rebind.
     */
    public void onBindView(ParagraphVoteItemInfo info, int position, ParagraphVoteItemAdapter paragraphVoteItemAdapter) {
        mItemIndex.setText("选项" + (position + 1));
        mVoteEditView.setText(info.getOptionVal());
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mVoteItemHelper != null) {
                    mVoteItemHelper.onItemDelete(getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * When the text holds blank lines, it is replaced by the cleaned version and the selection is
     * clamped to the new length, and the method then returns without touching the option or the
     * counts. For example, a selection of 10..12 over text that cleans to 8 characters becomes
     * 8..8. Otherwise the option value at this holder's adapter position is updated and the helper
     * is told the vote changed.
     */
    @Override
    public void onExpressionEditTextChanged(ExpressionEditText editText, CharSequence s) {
        if (TextExtensionKt.containsBlankLines(s.toString())) {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionEnd();
            editText.setText(TextUtil.removeBlankLines(s.toString()));
            int cleanedLength = editText.getText().length();
            editText.setSelection(Math.min(selectionStart, cleanedLength), Math.min(selectionEnd, cleanedLength));
            return;
        }
        if (mVoteItemHelper != null) {
            mVoteItemHelper.getItem(getAdapterPosition()).setOptionVal(s.toString());//更新投票内容
            mVoteItemHelper.voteInfoChange();
        }
        // Only the focused field reports its count. The shadow state follows whether the text is
        // over the limit for type 1, the same type passed to the listener.
        if (mWordsListener != null && mVoteEditView.hasFocus()) {//获得焦点编辑框改变统计
            int length = s.length();
            if (!isShadowVisible()) {
                hideShadow();
            } else {
                showShadow();
            }
            mWordsListener.onWordsCountChanged(this, 1, length);
        }
    }

    /**
     * True only when an adapter helper is set and the text length is strictly greater than the
     * maximum for type 1; with no helper it is false.
     */
    private boolean isShadowVisible() {
        return null != mHelper && mVoteEditView.getText().length() > mHelper.getMaximumWordsCount(1);
    }

    @Override
    public void showShadow() {
    }


    @Override
    public void hideShadow() {
    }

    /**
     * Reports the current length on focus gain, so the counter reflects this field as soon as it
     * is selected, before any typing.
     */
    @Override
    public void onExpressionEditTextFocused(ExpressionEditText editText, boolean hasFocus) {
        if (editText == mVoteEditView && hasFocus) {
            if (mWordsListener != null) {
                mWordsListener.onWordsCountChanged(this, 1, mVoteEditView.getText().length());
            }
        }
    }

    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {
        mWordsListener = listener;
    }
}
