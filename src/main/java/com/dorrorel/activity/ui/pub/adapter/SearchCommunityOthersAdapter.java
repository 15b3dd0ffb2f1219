/*
 * Shows other forums in a list that starts collapsed to six rows and can be expanded and collapsed
 * again, passing the shared click listener to each row.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.SearchCommunityOthersHolder;
import com.dorrorel.data.entity.SearchCommunityOtherForums;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityOthersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   private List<SearchCommunityOtherForums> datas = new ArrayList<>();
   private SearchCommunityOthersListener listener;

   public void update(List<SearchCommunityOtherForums> others) {
      datas.clear();
      // Caps the visible rows at the first six; a shorter list is shown whole.
      datas.addAll(others.size() > 6 ? others.subList(0, 6) : others);
      notifyDataSetChanged();
   }

   public void addMore(List<SearchCommunityOtherForums> others) {
      // Expects the same full list given to update, with at least six elements, or subList throws.
      // For example, 10 forums insert rows 6 to 9.
      List<SearchCommunityOtherForums> subList = others.subList(6, others.size());
      datas.addAll(subList);
      notifyItemRangeInserted(6, subList.size());
   }

   public void remove(List<SearchCommunityOtherForums> others) {
      // Reverses addMore by removing elements equal to those past index 5 and reporting the
      // removal from row 6 on.
      List<SearchCommunityOtherForums> subList = others.subList(6, others.size());
      datas.removeAll(subList);
      notifyItemRangeRemoved(6, subList.size());
   }

   public void setSearchCommunityOthersListener(SearchCommunityOthersListener listener) {
      this.listener = listener;
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SearchCommunityOthersHolder(parent);
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof SearchCommunityOthersHolder) {
         ((SearchCommunityOthersHolder) holder).onBindView(holder.itemView.getContext(), datas.get(position), listener);
      }
   }

   @Override public int getItemCount() {
      return datas.size();
   }

   public interface SearchCommunityOthersListener {
      void onItemClickListener(long id, String title);
   }
}
