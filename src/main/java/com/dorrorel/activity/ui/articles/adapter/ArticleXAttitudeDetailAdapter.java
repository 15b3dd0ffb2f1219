/*
 * Builds a comment list whose entries are Integer markers for the section header and the "more"
 * row, plus Comment objects. buildComments sets the order: section marker, the comments, then a
 * more marker when the total count is above 5. insertComment keeps the visible comment run at no
 * more than 5 entries. The view type is worked out from the entry's class or marker value, and
 * each holder gets the shared ContextHelper at bind time.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.articles.holder.XAttitudeDetailCommentHolder;
import com.dorrorel.activity.ui.articles.holder.XAttitudeDetailMoreHolder;
import com.dorrorel.activity.ui.articles.holder.XAttitudeDetailSectionHolder;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Comment;

import java.util.ArrayList;
import java.util.List;

public class ArticleXAttitudeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * These Integer constants serve both as view types and as marker entries in items; indexOf and
     * contains find the markers by equals.
     */
    private static final Integer ITEM_COMMENT = 0;
    private static final Integer ITEM_COMMENT_SECTION = 1;
    private static final Integer ITEM_MORE_VIEW_COMMENT = 2;
    private final List<Object> items = new ArrayList<>();
    private ContextHelper helper;

    public ArticleXAttitudeDetailAdapter(ContextHelper helper, List<Comment> comments, int commentCount) {
        this.helper = helper;
        buildComments(comments, commentCount);
    }
    
    public void update(List<Comment> comments, int commentCount) {
        items.clear();
        buildComments(comments, commentCount);
        notifyDataSetChanged();
    }

    /**
     * Scans for the first unbroken run of Comment entries: commentStart is its first index, and
     * commentEnd is either the last index of the list or the index just before the first
     * non-comment after the run.
     */
    public void insertComment(Comment comment) {
        int commentStart = -1;
        int commentEnd = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Comment) {
                if (commentStart == -1)
                    commentStart = i;
                if (i == items.size() - 1)
                    commentEnd = i;
            } else if (commentStart != -1) {
                commentEnd = i - 1;
                break;
            }
        }

        // With no comment run, the comment goes at the section marker's index when a marker
        // exists; otherwise a marker and the comment are appended as a pair and reported as a
        // 2-item insert.
        if (commentStart == -1 || commentEnd == -1) {
            int insertPosition = items.indexOf(ITEM_COMMENT_SECTION);
            if (insertPosition == -1) {
                insertPosition = items.size();
            }
            if (items.contains(ITEM_COMMENT_SECTION)) {
                items.add(insertPosition, comment);
                notifyItemInserted(insertPosition);
            } else {
                items.add(insertPosition, ITEM_COMMENT_SECTION);
                items.add(insertPosition + 1, comment);
                notifyItemRangeInserted(insertPosition, 2);
            }
        } else {
            // A run of under 5 gets the new comment on top. A full run drops its last comment and
            // puts the new one on top, keeping its length, so all its rows are reported changed.
            // Example: comments at 1 to 5 give remove(5), add(1, comment), changed range 1 to 5,
            // then a more row at 6 if none exists yet.
            int commentSize = commentEnd - commentStart + 1;
            if (commentSize < 5) {
                items.add(commentStart, comment);
                notifyItemInserted(commentStart);
            } else {
                items.remove(commentEnd);
                items.add(commentStart, comment);
                notifyItemRangeChanged(commentStart, commentSize);
                if (commentSize == 5 && items.indexOf(ITEM_MORE_VIEW_COMMENT) == -1) {
                    items.add(commentEnd + 1, ITEM_MORE_VIEW_COMMENT);
                    notifyItemInserted(commentEnd + 1);
                }
            }
        }
    }

    private void buildComments(List<Comment> comments, int commentCount) {
        // Null or empty comments leave items empty: no section marker and no more row.
        if (comments == null || comments.isEmpty()) {
            return;
        }
        items.add(ITEM_COMMENT_SECTION);
        items.addAll(comments);
        if(commentCount > 5) {
            items.add(ITEM_MORE_VIEW_COMMENT);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside the three constants yields null.
        return (viewType == ITEM_COMMENT_SECTION? new XAttitudeDetailSectionHolder(parent.getContext(), parent) :
                (viewType == ITEM_MORE_VIEW_COMMENT? new XAttitudeDetailMoreHolder(parent.getContext(), parent) :
                        (viewType == ITEM_COMMENT ? new XAttitudeDetailCommentHolder(parent.getContext(), parent) : null)));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolderBinder) {
            if (holder instanceof XAttitudeDetailCommentHolder) {
                XAttitudeDetailCommentHolder commentHolder = (XAttitudeDetailCommentHolder) holder;
                commentHolder.setHelper(helper);
                // A comment row is last when the next entry is not a Comment, or when it is the
                // final entry.
                if (position != getItemCount() - 1) {
                    commentHolder.setLast(!(getItem(position + 1) instanceof Comment));
                } else {
                    commentHolder.setLast(true);
                }
            } else if (holder instanceof XAttitudeDetailMoreHolder) {
                ((XAttitudeDetailMoreHolder) holder).setHelper(helper);
            }
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem(position));
        }
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        Integer type;
        // The marker is compared by its int value, and the check runs before the Comment test.
        if (item instanceof Integer && ((Integer) item).intValue() == ITEM_COMMENT_SECTION) {
            type = ITEM_COMMENT_SECTION;
        } else if (item instanceof Comment) {
            type = ITEM_COMMENT;
        } else if (item instanceof Integer && ((Integer) item).intValue() == ITEM_MORE_VIEW_COMMENT) {
            type = ITEM_MORE_VIEW_COMMENT;
        } else {
            // Any entry other than the two markers or a Comment throws.
            throw new IllegalArgumentException("暂未支持的item类型：" + item);
        }
        return type;
    }

    public Object getItem(int position) {
        return items.get(position);
    }
}
