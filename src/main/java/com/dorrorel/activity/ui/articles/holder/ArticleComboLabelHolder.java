/*
 * Shows an article's labels as a four-column grid inside one row of an outer list. onBindView
 * keeps up to seven articles of types 1 or 1058, in order. The first article of any other type
 * becomes one trailing entry with its type, its label id and a fixed label text, so the grid has
 * at most eight cells (two rows). A new SimpleGridAdapter is built on every bind, and the holder's
 * click listener is handed to it only then. setOnItemClickListener therefore has to be called
 * before onBindView to take effect.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleComboLabelHolder extends RecyclerView.ViewHolder {
    /**
     * Number of grid columns; also the row boundary used when setting the cell margins.
     */
    protected static final int SPAN_COUNT = 4;
    protected static final int MARGIN_DEFAULT = 0;
    /**
     * In dp; converted to pixels before use.
     */
    protected static final int PADDING_TOP_OR_BOTTOM = 6;

    @BindView(R.id.rv)
    EndlessRecyclerView mRv;

    private SimpleGridAdapter simpleGridAdapter;
    public OnItemClickListener<Article> onItemClickListener;

    public ArticleComboLabelHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_original_create_label, parent, false));
        ButterKnife.bind(this, itemView);
        // The layout manager is set once here, and each bind swaps in a new adapter that reuses
        // it.
        mRv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }

    public void onBindView(Context context, List<Article> labels) {
        // On null or empty input nothing is reset, so the grid keeps whatever adapter the previous
        // bind set.
        if (labels != null && !labels.isEmpty()) {
            // Initial capacity 8 covers the at most seven kept labels plus the one trailing entry.
            List<Article> data = new ArrayList<>(8);
            Article store = null;
            for (Article label : labels) {
                if (label != null) {
                    // types 1 and 1058 are shown as labels, any other type collapses into one trailing entry
                    if (label.getType() == 1 || label.getType() == 1058) {
                        // Labels past the seventh are dropped. For example, ten type-1 labels plus
                        // one type-3 article give seven labels and the trailing entry, for eight
                        // cells.
                        if (data.size() < 7) {
                            data.add(label);
                        }
                    } else if (store == null) {
                        store = new Article(
                                label.getType(),
                                label.getLabelId(),
                                context.getResources().getString(com.dorrorel.activity.R.string.text_label));
                    }
                }
            }
            // Added after the loop, so the trailing entry is always the last cell.
            if (store != null) {
                data.add(store);
            }

            simpleGridAdapter = new SimpleGridAdapter(context, data);
            mRv.setAdapter(simpleGridAdapter);
            // The listener is copied into the adapter only here; setting it on the holder
            // afterwards does not reach the current adapter.
            if (getOnItemClickListener() != null) {
                simpleGridAdapter.setOnItemClick(getOnItemClickListener());
            }

            mRv.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        }
    }

    /**
     * An inner class, so its cells can use the outer holder's constants. Its items are the list
     * passed in, which is the list built in onBindView.
     */
    public class SimpleGridAdapter extends SmartRecyclerAdapter<Article, RecyclerView.ViewHolder> {

        private List<Article> labelList = new ArrayList<>();
        private Context context;

        public SimpleGridAdapter(Context context, List<Article> labelList) {
            this.context = context;
            this.labelList = labelList;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ArticleSimpleGridHolder(context, parent);
        }

        @Override
        protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
            // The position is passed on so each cell can set its margins by grid row.
            if (holder != null && holder instanceof ArticleSimpleGridHolder) {
                ((ArticleSimpleGridHolder) holder).onBindView(context, getItem(position), position);
            }
        }

        @Override
        public Article getItem(int position) {
            return labelList.get(position);
        }

        @Override
        public int getCount() {
            return labelList.size();
        }
    }

    /**
     * Implements RecyclerHolderBinder for plain binding and adds a position-aware overload used by
     * SimpleGridAdapter.
     */
    public class ArticleSimpleGridHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Article> {
        @BindView(com.dorrorel.activity.R.id.item_content)
        TextView itemContent;
        @BindView(com.dorrorel.activity.R.id.item_container)
        RelativeLayout itemContainer;

        public ArticleSimpleGridHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_original_create_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Article label) {
            // A null label leaves the recycled cell's text and backgrounds as they were.
            if (label != null) {
                itemContent.setText(label.getLabelName());
                itemContent.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
                itemContent.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_text_origin_create_label_bg, com.dorrorel.activity.R.drawable.ic_text_origin_create_label_bg));
                itemContainer.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
            }
        }

        /**
         * Margins follow the grid row. For example, position 2 gets a 6 dp top margin and no
         * bottom margin, and position 5 gets no top margin and a 6 dp bottom margin. Position 8 or
         * higher keeps its existing margins.
         */
        public void onBindView(Context context, Article label, int position) {
            onBindView(context, label);
            if (label != null) {
                RelativeLayout.LayoutParams itemContentParams = (RelativeLayout.LayoutParams) itemContent.getLayoutParams();
                if (position < SPAN_COUNT) {
                    itemContentParams.topMargin = DimenExtensionKt.dp2px(PADDING_TOP_OR_BOTTOM);
                    itemContentParams.bottomMargin = MARGIN_DEFAULT;
                } else if ((position >= SPAN_COUNT) && (position < SPAN_COUNT * 2)) {
                    itemContentParams.topMargin = MARGIN_DEFAULT;
                    itemContentParams.bottomMargin = DimenExtensionKt.dp2px(PADDING_TOP_OR_BOTTOM);
                }
                // Reassigning the changed params is what makes the view apply them.
                itemContent.setLayoutParams(itemContentParams);
            }
        }
    }

    public OnItemClickListener<Article> getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Only read during onBindView, so it must be set before the bind it should affect.
     */
    public void setOnItemClickListener(OnItemClickListener<Article> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }
}
