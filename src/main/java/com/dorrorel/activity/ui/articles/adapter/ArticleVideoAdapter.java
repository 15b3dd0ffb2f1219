/*
 * Shows a grid of video labels, each in an ArticleSimpleGridHolder. The label list is the only
 * data: setSelected flips the selected flag on its entries and redraws, update replaces its
 * contents, and each bind reads the flag to pick colours and background. Row margins depend on the
 * item's adapter position.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.ArticleLabel;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleVideoAdapter  extends SmartRecyclerAdapter<ArticleLabel, RecyclerView.ViewHolder> {

    private static final int LABEL_TYPE = -3;
    public static final int MARGIN_DEFAULT = 0;
    public static final int PADDING_TOP_OR_BOTTOM = 6;
    private final static Article LABEL_OBJECT = new Article();
    public OnItemClickListener<Article> onItemClickListener;
    private List<ArticleLabel> labelList = new ArrayList<>();
    private Context context;



    /**
     * Keeps the caller's list object, not a copy, so update() and setSelected() change that same
     * list.
     */
    public  ArticleVideoAdapter(Context context, List<ArticleLabel> labelList) {
        this.context = context;
        this.labelList = labelList;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every view type gets the same holder, inflated with this adapter's context rather than
        // the inflater passed in.
        return new ArticleSimpleGridHolder(context, parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Calls the three-argument onBindView so that the position-based margins are applied on
        // top of text and colours.
        if (holder != null && holder instanceof ArticleSimpleGridHolder) {
            ((ArticleSimpleGridHolder)holder).onBindView(context, getItem(position), position);
        }
    }

    @Override
    public ArticleLabel getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public int getCount() {
        return labelList.size();
    }



    /**
     * Uses equals, so every entry equal to label becomes selected and all others unselected; a
     * null label or an empty list changes no flags and skips the redraw.
     */
    public void setSelected(ArticleLabel label) {
        if (label != null && labelList != null && !labelList.isEmpty()) {
            for (ArticleLabel article: labelList) {
                if (article != null) {
                    if (article.equals(label)) {
                        article.setSelected(true);
                    } else {
                        article.setSelected(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

  public List<ArticleLabel> getLabelList(){
        return  labelList;
  }

    /**
     * A null or empty list is ignored, so update() can never empty the adapter; otherwise the old
     * entries are replaced in place.
     */
    public void update(List<ArticleLabel> list) {
        if (list != null && !list.isEmpty()){
            labelList.clear();
            labelList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class ArticleSimpleGridHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ArticleLabel> {
        @BindView(R.id.item_container)
        RelativeLayout itemContainer;

        @BindView(R.id.item_content)
        TextView itemContent;


        public ArticleSimpleGridHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_article_video_item, parent, false));
            // Fills the @BindView fields from itemView; they must be set before any onBindView
            // call.
            ButterKnife.bind(ArticleSimpleGridHolder.this, itemView);
        }




        @Override
        public void onBindView(Context context, ArticleLabel item) {
            if (item != null){
                itemContent.setText(item.getLabelName());
                if (item.isSelected()){
                    itemContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_video_normal, R.color.color_text_car_gallery_menu_normal));
                    itemContent.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_text_video_label_bg, R.drawable.ic_text_video_label_bg));
                    itemContent.setSelected(true);
                }else{
                    itemContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                    itemContent.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_text_origin_create_label_bg, R.drawable.ic_text_origin_create_label_bg));
                    itemContent.setSelected(false);
                }
                itemContainer.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_normal, R.color.color_background_normal));
            }


        }

        /**
         * Position picks the margins: positions 0 to 3 (for example 2) get a 6dp top margin and no
         * bottom margin, positions 4 to 7 (for example 5) get no top margin and a 6dp bottom
         * margin. Positions 8 and above match neither branch and keep the margins already on the
         * params.
         */
        public void onBindView(Context context, ArticleLabel item,  int position) {
            onBindView(context, item);
            if (item != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemContent.getLayoutParams();

				// first row gets top spacing, second row gets bottom spacing
				if (position < 4) {
					layoutParams.topMargin = DimenExtensionKt.dp2px(PADDING_TOP_OR_BOTTOM);
					layoutParams.bottomMargin = MARGIN_DEFAULT;
				} else if (position >= 4 && position < 8) {
					layoutParams.topMargin = MARGIN_DEFAULT;
					layoutParams.bottomMargin = DimenExtensionKt.dp2px(PADDING_TOP_OR_BOTTOM);
				}

                // Setting the params again applies the changed margins and requests a new layout.
                itemContent.setLayoutParams(layoutParams);
            }
        }

    }






}
