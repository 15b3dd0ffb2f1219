/*
 * Builds a four-column grid of labels inside one recycler row. onBindView filters the incoming
 * labels: type-1 entries are kept in order up to seven, and the first entry of any other type
 * becomes one trailing label. That label reuses the entry's id, type and category but takes its
 * name from a string resource. The filtered list feeds a new SimpleGridAdapter, which creates one
 * ArticleSimpleGridHolder per cell and forwards cell clicks to the caller's listener. Each cell
 * chooses a top or bottom margin by whether its position falls in the first or second grid row.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.adapter.OriginalCreateAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.OriginalLabel;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleOriginalCreateLabelHolder extends RecyclerView.ViewHolder {

    /**
     * Column count of the grid, and the row width that cell holders use to tell first-row
     * positions from second-row ones.
     */
    public static final int SPAN_COUNT = 4;
    /**
     * A value in dp, converted with dp2px, used as the top margin of first-row cells and the
     * bottom margin of second-row cells.
     */
    public static final int PADDING_TOP_OR_BOTTOM = 6;
    public static final int MARGIN_DEFAULT = 0;
    @BindView(R.id.rv)
    public EndlessRecyclerView mRv;

    public SimpleGridAdapter adapter;

    /**
     * ButterKnife.bind must run before the layout manager is set, since mRv is null until the
     * binding fills it.
     */
    public ArticleOriginalCreateLabelHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_original_create_label, parent, false));
        ButterKnife.bind(this, itemView);
        mRv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }

    /**
     * With null or empty input nothing changes, so the previously set adapter and background stay
     * in place.
     */
    @SuppressLint("WrongConstant")
    public void onBindView(Context context, List<OriginalLabel> items, OriginalCreateAdapter.LabelClickListener listener) {
        if (items != null && !items.isEmpty()) {
            List<OriginalLabel> data = new ArrayList<>(8);
            int size = items.size();
            OriginalLabel trailingLabel = null;
            for (int i = 0; i < size; i++) {
                OriginalLabel item = items.get(i);
                if (item != null) {
                    if(item.getType() == 1) {
                        // Seven type-1 labels plus at most one trailing label cap the grid at
                        // eight cells, two rows of four. Example: ten type-1 items and two type-2
                        // items give the first seven type-1 labels plus one trailing label built
                        // from the first type-2 item.
                        if (data.size() < 7) {
                            data.add(item);
                        }
                    } else {
                        // Only the first item that is not type 1 produces the trailing label, and
                        // later ones are ignored; null items were already skipped above.
                        if (trailingLabel == null) {
                            trailingLabel = new OriginalLabel(item.getId(), context.getResources().getString(com.dorrorel.activity.R.string.text_label), item.getType(), item.getCategory());
                        }
                    }
                }
            }

            // Appending after the loop keeps the trailing label in the last cell, wherever its
            // source item sat in the input.
            if (trailingLabel != null) {
                data.add(trailingLabel);
            }

            // Each bind creates a fresh adapter over the filtered list rather than updating the
            // previous one.
            adapter = new SimpleGridAdapter(context, data, listener);
            mRv.setAdapter(adapter);
            mRv.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        }
    }

    /**
     * Its items field is replaced at construction by the list the caller passes in, so getCount
     * and getItem read that caller-built list.
     */
    public class SimpleGridAdapter extends SmartRecyclerAdapter<OriginalLabel, RecyclerView.ViewHolder> {

        public Context context;
        public List<OriginalLabel> items = new ArrayList<>();
        // TODO 是否不应该在这里实现点击回调.
        public OriginalCreateAdapter.LabelClickListener listener;

        public SimpleGridAdapter(Context context, List<OriginalLabel> items, OriginalCreateAdapter.LabelClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public OriginalLabel getItem(int position) {
            return items.get(position);
        }

        /**
         * Holders of other types are skipped. The click listener is set again on every bind
         * because holders are recycled, and it captures the position given at bind time.
         */
        @Override
        public void onBindViewHolder(final Context context, RecyclerView.ViewHolder holder, final int position) {
            if (holder == null) {
                return;
            }

            if (holder instanceof ArticleSimpleGridHolder) {
                ArticleSimpleGridHolder typeHolder = (ArticleSimpleGridHolder) holder;
                typeHolder.onBindView(context, getItem(position), position);
                typeHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Reports the bind-time position together with the label currently stored
                        // at that position.
                        listener.onLabelClick(position, getItem(position));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // viewType is ignored, and every cell uses the same grid holder.
            return new ArticleSimpleGridHolder(context, parent);
        }
    }

    public class ArticleSimpleGridHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<OriginalLabel> {

        @BindView(com.dorrorel.activity.R.id.item_container)
        public RelativeLayout itemContainer;
        @BindView(com.dorrorel.activity.R.id.item_content)
        public TextView itemContent;

        public ArticleSimpleGridHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_original_create_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Applies the name and theme-resolved text color and backgrounds; a null label leaves the
         * recycled cell's previous content in place.
         */
        @Override
        public void onBindView(Context context, OriginalLabel data) {
            if (data != null) {
                itemContent.setText(data.getName());
                itemContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
                itemContent.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_text_origin_create_label_bg, com.dorrorel.activity.R.drawable.ic_text_origin_create_label_bg));
                itemContainer.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
            }
        }

        /**
         * Example with SPAN_COUNT 4: positions 0 to 3 get a 6dp top margin and no bottom margin,
         * and positions 4 to 7 get a 6dp bottom margin and no top margin. Position 8 or higher
         * keeps whatever margins the recycled params already had.
         */
        public void onBindView(Context context, OriginalLabel data, int position) {
            onBindView(context, data);
            if (data != null) {
                // The cast requires itemContent's layout params to be RelativeLayout.LayoutParams;
                // any other parent type throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemContent.getLayoutParams();
                if (position < SPAN_COUNT) {
                    layoutParams.topMargin = DimenExtensionKt.dp2px(PADDING_TOP_OR_BOTTOM);
                    layoutParams.bottomMargin = MARGIN_DEFAULT;
                } else if (position >= SPAN_COUNT && position < 2 * SPAN_COUNT) {
                    layoutParams.topMargin = MARGIN_DEFAULT;
                    layoutParams.bottomMargin = DimenExtensionKt.dp2px(PADDING_TOP_OR_BOTTOM);
                }
                // Setting the params back is what makes the changed margins take effect in layout.
                itemContent.setLayoutParams(layoutParams);
            }
        }
    }
}
