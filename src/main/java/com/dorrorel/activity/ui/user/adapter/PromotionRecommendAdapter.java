/*
 * Shows promotion recommendations in a RecyclerView. update replaces the whole list and redraws
 * it, and every row is a PromotionContentHolder. During binding, each entity row gets its data
 * through RecyclerHolderBinder and the click listener through Injector, for holders that implement
 * them. A listener set later reaches a row only when that row is bound again.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.user.viewholder.PromotionContentHolder;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.PromotionRecommendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广推荐列表Adapter
 */
public class PromotionRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int VIEW_FISSION = 1;
    private static final int VIEW_PROMOTION = 2;
    private static final String KEY_FISSION = "fission";

    private List<Object> list = new ArrayList<>();
    private PromotionRecommendAdapterListener listener;

    public void update(List<PromotionRecommendEntity> recommendList) {
        // recommendList must not be null, since addAll of null throws a NullPointerException.
        list.clear();
        list.addAll(recommendList);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.size() == 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Rows are typed by their string form: only an item whose toString is exactly "fission"
        // becomes VIEW_FISSION. Both types build the same holder.
        String type = String.valueOf(list.get(position));
        if(type.equals(KEY_FISSION)) {
            return VIEW_FISSION;
        } else {
            return VIEW_PROMOTION;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionContentHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = list.get(position);
        // Only entity rows are bound; any other item leaves the holder as it was.
        if(data instanceof PromotionRecommendEntity) {
            if(holder instanceof RecyclerHolderBinder) {
                ((RecyclerHolderBinder)holder).onBindView(holder.itemView.getContext(), data);
            }
            if(holder instanceof Injector) {
                ((Injector)holder).injector(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(PromotionRecommendAdapterListener listener) {
        this.listener = listener;
    }

    public interface Injector {
        void injector(PromotionRecommendAdapterListener listener);
    }

    public interface PromotionRecommendAdapterListener {
        void onItemClick(PromotionRecommendEntity entity);
    }
}
