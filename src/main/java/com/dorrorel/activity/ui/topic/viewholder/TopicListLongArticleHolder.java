/*
 * Fills an item_topic_list_long_article row with one image from a TopicEntity. Each bind reapplies
 * theme colours to the title, well number, read count and root, and loads the first image URL. It
 * also resets the placeholder and failure drawables and writes the '#'-prefixed title. The title's
 * maximum width is then the screen width minus the read count's measured width and 60 dp, and the
 * separator is always visible. Only the read count's colour is set here, not its text or
 * visibility.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.topic.inter.TopicRecyclerHolderBinder;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.model.TopicEntity;

public class TopicListLongArticleHolder extends RecyclerView.ViewHolder implements TopicRecyclerHolderBinder<TopicEntity> {

    @BindView(R.id.tv_section)
    TextView      mTvSection;
    @BindView(R.id.tv_see_num)
    TextView      mTvSeeNum;
    @BindView(R.id.img)
    SimpleDraweeView      mImg;
    @BindView(R.id.view_separate)
    View mViewSeparate;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tv_well_number)
    TextView mTvWellNumber;
    @BindView(R.id.tv_type_label)
    TextView mTvTypeLabel;

    public TopicListLongArticleHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_topic_list_long_article, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, TopicEntity entity) {

    }

    @Override
    public void onBindView(Context context, TopicEntity entity, PreAdapter adapter) {
        mTvSection.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary));
        mTvWellNumber.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary));
        mTvSeeNum.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary,R.color.color_text_secondary));
        mRoot.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_normal, R.color.color_background_normal));
        // With no URLs the image view is not changed and keeps its previous picture.
        if (entity.getImageUrlList() != null &&
                entity.getImageUrlList().size() > 0) {
            mImg.setImageURI(entity.getImageUrlList().get(0));
        }
        // Placeholder and failure images are reset on every bind, whether or not a URL was loaded.
        mImg.getHierarchy()
                .setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
        mImg.getHierarchy()
                .setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));

        if (!TextExtensionKt.isEmpty(entity.getTitle())) {
            // For example, the title "Cars" is shown as "#Cars".
            mTvSection.setText("#" + entity.getTitle());
        } else {
            mTvSection.setText("");
        }
        // The measured width is 0 until the read count has been laid out, and then the title may
        // use the full width minus 60 dp.
        int maxWidths = ContextExtensionKt.getScreenWidth(context) - mTvSeeNum.getMeasuredWidth() - DimenExtensionKt.dp2px(60);
        mTvSection.setMaxWidth(maxWidths);
        mTvSection.invalidate();
        mViewSeparate.setVisibility(View.VISIBLE);

    }
}
