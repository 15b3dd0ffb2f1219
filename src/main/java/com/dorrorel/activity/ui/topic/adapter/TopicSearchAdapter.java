/*
 * Backs a topic search list in which each TopicSearch row picks its own layout through its
 * getMyTheme value: 1 is a joined topic, 2 and 3 are section headers with different captions, and
 * any other value is an apply topic. Callers change the backing items list only through setData,
 * addMoreData, deleteItem, clear or updateEmpty, and each of these sends the matching RecyclerView
 * notice so the rows stay in step with the list. Holders are kept in holders while they are on
 * screen. During binding, the adapter's click listener is handed to any holder that implements
 * Injector.
 */
package com.dorrorel.activity.ui.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.topic.viewholder.TopicSearchApplyHolder;
import com.dorrorel.activity.ui.topic.viewholder.TopicSearchJoinHolder;
import com.dorrorel.activity.ui.topic.viewholder.TopicSearchSectionHolder;
import com.dorrorel.data.entity.TopicSearch;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchAdapter extends SmartRecyclerAdapter<TopicSearch, ViewHolder> {

    public static final int ITEM_TOPIC = 1;
    public static final int ITEM_TOPIC_SECTION = 2;
    public static final int ITEM_APPLY_TOPIC_SECTION = 3;
    public static final int ITEM_APPLY_TOPIC = 4;
    /**
     * Shared placeholder row that updateEmpty puts into the list; the same instance is reused on
     * every call.
     */
    public final TopicSearch emptyItem = new TopicSearch();
    public int expandableMeasuredWidth = 0;
    /**
     * Holders now attached to the window, added on attach and removed on detach; getHolders
     * returns this live list itself.
     */
    public List<ViewHolder> holders = new ArrayList<>();
    /**
     * Backing rows that every count, type and item lookup reads, so changes should go through the
     * methods below that send notices.
     */
    public List<TopicSearch> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Falls back to the base type for a null list, an index past the end or a null row;
        // otherwise the row's theme value is the view type, e.g. a row with theme 2 is drawn as
        // the join section header.
        if (items != null && position < items.size() && items.get(position) != null) {
            TopicSearch item = items.get(position);
            return item.getMyTheme();
        }
        return super.getItemViewType(position);
    }

    @Override
    public TopicSearch getItem(int position) {
        return items.get(position);
    }

    /**
     * Same lookup as getItemViewType; onBindViewHolder uses this one to pick the section caption.
     */
    @Override
    public int getViewType(int position) {
        if (items != null && position < items.size() && items.get(position) != null) {
            TopicSearch item = items.get(position);
            return item.getMyTheme();
        }
        return super.getViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Types 2 and 3 share the section holder and differ only in the caption set at bind time;
        // type 4 and any unlisted value fall through to the apply holder.
        if (viewType == ITEM_TOPIC_SECTION) {
            return new TopicSearchSectionHolder(parent);
        } else if (viewType == ITEM_TOPIC){
            return new TopicSearchJoinHolder(context, parent);
        } else if (viewType == ITEM_APPLY_TOPIC_SECTION) {
            return new TopicSearchSectionHolder(parent);
        } else {
            return new TopicSearchApplyHolder(context, parent);
        }
    }

    @Override
    public void onBindViewHolder(Context context, ViewHolder holder, int position) {
        // The caption depends on the view type rather than on the row, so it is chosen here from
        // type 2 or 3, and the holder's onBindView then receives the row.
        int type = getViewType(position);
        if (holder instanceof TopicSearchSectionHolder){
            if(type == ITEM_TOPIC_SECTION){
                ((TopicSearchSectionHolder) holder).mTvSection.setText(R.string.text_topic_search_join);
            } else if (type == ITEM_APPLY_TOPIC_SECTION){
                ((TopicSearchSectionHolder) holder).mTvSection.setText(R.string.text_topic_search_apply);
            }
            ((TopicSearchSectionHolder) holder).onBindView(context, getItem(position));
        } else if (holder instanceof TopicSearchApplyHolder){
            ((TopicSearchApplyHolder) holder).onBindView(context, getItem(position));
        }else if (holder instanceof TopicSearchJoinHolder){
            ((TopicSearchJoinHolder) holder).onBindView(context, getItem(position));
        }


        // On every bind, a holder that implements Injector gets the adapter's item click listener,
        // cast to this adapter's OnItemClickListener type.
        if (holder instanceof Injector) {
            ((Injector) holder).inject((OnItemClickListener) getItemClickListener());
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holders.add(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holders.remove(holder);
    }

    public int getExpandableMeasuredWidth() {
        return expandableMeasuredWidth;
    }

    public List<ViewHolder> getHolders() {
        return holders;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Appends after the last row and announces only the new range, e.g. 10 rows plus 5 gives an
     * insert of 5 rows at position 10; null or empty input changes nothing.
     */
    public void addMoreData(List<TopicSearch> data) {
        if (data == null || data.size() == 0)
            return;
        int posToStart = items.size();
        items.addAll(posToStart, data);
        this.notifyItemRangeInserted(posToStart, data.size());
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }
    /**
     * A null list is ignored and the current rows stay, while an empty list clears them; the rows
     * are copied into items, not kept by reference.
     */
    public void setData(List<TopicSearch> data) {
        if (data == null)
            return;
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    public void deleteItem(TopicSearch item){
        // The index is taken before removal because indexOf can no longer find the row afterwards;
        // an absent row makes remove return false and sends no notice, and only the first equal
        // row is removed.
        int index = items.indexOf(item);
        if (items.remove(item))
            notifyItemRemoved(index);
    }

    /**
     * Replaces every row with the single placeholder, so the list shows one row for the empty
     * state.
     */
    public void updateEmpty() {
        items.clear();
        items.add(emptyItem);
        this.notifyDataSetChanged();
    }



    /**
     * Lets a holder receive the click listener while it is being bound.
     */
    public interface Injector {
        void inject(OnItemClickListener listener);
    }

    /**
     * Narrows the library listener to TopicSearch rows for this adapter.
     */
    public interface OnItemClickListener extends com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<TopicSearch> {
    }

}
