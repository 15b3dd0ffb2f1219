/*
 * Shows a list of CategoryItem labels as chips, each with its name and a delete icon. A delete tap
 * removes the label from the list passed in, which is the header's own category list. It then
 * rebinds every chip, and once no labels remain it asks the listener to refresh the header. The
 * header then shows its empty-label placeholder.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorClickListener;
import com.dorrorel.comp.db.net.CategoryItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class SelectLabelAdapter extends SmartRecyclerAdapter<CategoryItem, SelectLabelAdapter.LabelHolder> {

    /**
     * The caller's list, held by reference, so removals here are visible to the caller. getCount
     * treats a null list as zero labels.
     */
    private List<CategoryItem> mData;
    private RouteEditorClickListener mListener;

    public SelectLabelAdapter(List<CategoryItem> data, RouteEditorClickListener listener) {
        this.mData = data;
        this.mListener = listener;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The chip is inflated with parent's context and not attached, since RecyclerView attaches
        // it.
        return new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_select_label_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, final int pos) {
        holder.name.setText(getItem(pos).getCategoryName());
        holder.del.setOnClickListener(v -> {
            // pos is fixed when the chip is bound, so notifyDataSetChanged rebinds every chip to
            // give each icon its new index. For example, in [A, B, C], tapping B removes index 1
            // and leaves [A, C], and the rebind gives C's icon pos 1.
            mData.remove(pos);
            notifyDataSetChanged();
            if(mData.size() == 0){
                // Called only once the last label is gone, so the header can switch from the label
                // list back to its placeholder.
                mListener.onRefreshHeader();
            }
        });
    }

    @Override
    public CategoryItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * An inner class holding one chip's name text and delete icon, which onBindViewHolder fills in
     * and wires up.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {

        /**
         * name is looked up in the com.dorrorel.comp.chat R class, while del comes from
         * com.dorrorel.activity.R.
         */
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;

        @BindView(R.id.del)
        ImageView del;

        public LabelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
