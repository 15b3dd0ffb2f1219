/*
 * Backs a RecyclerView of editable vote options. The adapter owns its own list of
 * ParagraphVoteItemInfo, padded so that at least two rows exist, and binds each row through a
 * ParagraphVoteItemInfoHolder. Every holder it creates gets the shared ParagraphVoteHolderHelper.
 * The adapter helper and word-count listener, set after construction, are handed to each holder
 * again on every bind, so rows bound after the setters run also receive them. Rows whose position
 * is below the default-option count are locked against editing. add, remove and clear change the
 * list and notify the RecyclerView.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo;
import com.dorrorel.activity.ui.discovery.interactor.DraggableWordsCountChangeListener;
import com.dorrorel.activity.ui.discovery.interactor.ParagraphsAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖拽编辑器投票选项Adapter
 */

public class ParagraphVoteItemAdapter extends RecyclerView.Adapter<ParagraphVoteItemInfoHolder> {

    /**
     * getVoteInfoList returns this list itself, not a copy, so callers see later add, remove and
     * clear changes.
     */
    private List<ParagraphVoteItemInfo> mVoteInfoList;
    private ParagraphVoteHolderHelper mVoteHolderHelper;
    private ParagraphsAdapterHelper mHelper;
    private DraggableWordsCountChangeListener mWordsListener;
    /**
     * Number of leading rows that are fixed options; 0 leaves every row editable.
     */
    private int mOptionDefSize = 0;

    /**
     * Builds the starting rows. A null or empty list gives two blank options, a single item gets
     * one blank option added after it, and two or more items are copied as given. For example, one
     * incoming item gives two rows and three give three.
     */
    public ParagraphVoteItemAdapter(List<ParagraphVoteItemInfo> voteInfoList, ParagraphVoteHolderHelper voteHolderHelper, int mOptionDefSize) {
        this.mVoteInfoList = new ArrayList<>();
        this.mOptionDefSize = mOptionDefSize;
        List<ParagraphVoteItemInfo> noEmptyVoteItemSize = new ArrayList<>();
        if (null != voteInfoList && voteInfoList.size() > 0) {
            for (int i = 0; i < voteInfoList.size(); i++) {
                noEmptyVoteItemSize.add(voteInfoList.get(i));
            }
            if (voteInfoList.size() == 1) {
                noEmptyVoteItemSize.add(new ParagraphVoteItemInfo(""));
            }
        } else {
            noEmptyVoteItemSize.add(new ParagraphVoteItemInfo(""));
            noEmptyVoteItemSize.add(new ParagraphVoteItemInfo(""));
        }
        if (noEmptyVoteItemSize.size() > 0) {
            this.mVoteInfoList.addAll(noEmptyVoteItemSize);
        }
        this.mVoteHolderHelper = voteHolderHelper;
    }

    public void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper) {
        mHelper = helper;
    }

    public void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener) {
        mWordsListener = listener;
    }

    public List<ParagraphVoteItemInfo> getVoteInfoList() {
        return mVoteInfoList;
    }

    @Override
    public ParagraphVoteItemInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParagraphVoteItemInfoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_publish_editor_vote_item, parent, false), mVoteHolderHelper);
    }

    @Override
    public void onBindViewHolder(ParagraphVoteItemInfoHolder holder, int position) {
        holder.onBindView(mVoteInfoList.get(position), position, this);
        holder.setDraggableEditorAdapterHelper(mHelper);
        holder.setDraggableEditorWordsCountListener(mWordsListener);
        // Locks the row: the field is not focusable and the touch listener consumes every event,
        // so it cannot be edited, and a tip toast shows once each time the finger lifts. With
        // mOptionDefSize 2, rows 0 and 1 are locked and row 2 stays editable.
        if (position < mOptionDefSize) {//禁止修改选项
            holder.mVoteEditView.setFocusable(false);
            holder.mVoteEditView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mVoteHolderHelper.showToastTips("选项不可修改");
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mVoteInfoList.size();
    }

    /**
     * Appends at the end, so the inserted index is the new count minus one; for example, size 2
     * becomes 3 and row 2 is reported as inserted.
     */
    public void add(ParagraphVoteItemInfo item) {
        mVoteInfoList.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * A full refresh is used rather than a single removal, so remaining rows rebind and their "选项"
     * label numbers are recomputed from their new positions.
     */
    public void remove(int position) {
        mVoteInfoList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mVoteInfoList.clear();
        notifyDataSetChanged();
    }

    public ParagraphVoteItemInfo getItem(int position) {
        return mVoteInfoList.get(position);
    }
}
