/*
 * Fills an item_topic_list_light_article row with up to three images from a TopicEntity. Each bind
 * reapplies theme colours to the texts and background and loads one image per URL slot. It also
 * sets the '#'-prefixed title and a read count that is hidden when empty. The title's maximum
 * width is limited by the screen width minus the read count's measured width and a 60 dp margin,
 * and the separator is always shown. The two-argument onBindView does nothing; the three-argument
 * one does the work.
 */
package com.dorrorel.activity.ui.topic.viewholder;

import android.content.Context;
import android.net.Uri;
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

public class TopicListLightArticleHolder extends RecyclerView.ViewHolder implements TopicRecyclerHolderBinder<TopicEntity> {

    @BindView(R.id.tv_section)
    TextView      mTvSection;
    @BindView(R.id.tv_see_num)
    TextView      mTvSeeNum;
    @BindView(R.id.img1)
    SimpleDraweeView      mImg1;
    @BindView(R.id.img2)
    SimpleDraweeView      mImg2;
    @BindView(R.id.img3)
    SimpleDraweeView      mImg3;
    @BindView(R.id.view_separate)
    View mViewSeparate;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tv_well_number)
    TextView mTvWellNumber;
    @BindView(R.id.tv_type_label1)
    TextView mLabel1;
    @BindView(R.id.tv_type_label2)
    TextView mLabel2;
    @BindView(R.id.tv_type_label3)
    TextView mLabel3;

    public TopicListLightArticleHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_topic_list_light_article, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, TopicEntity entity) {

    }

    @Override
    public void onBindView(Context context, TopicEntity entity, PreAdapter adapter) {
        // Colours are read from the current theme on every bind, so a theme switch takes effect
        // when rows are rebound.
        mTvSection.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary));
        mTvSeeNum.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary,R.color.color_text_secondary));
        mTvWellNumber.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary));
        mRoot.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_normal,R.color.color_background_normal));
        // Each slot i loads URL i only if the list has more than i entries. Otherwise the slot is
        // cleared with a null Uri. For example, two URLs fill img1 and img2 and clear img3, so a
        // recycled row shows no stale third picture.
        if (entity.getImageUrlList() != null &&
                entity.getImageUrlList().size() > 0) {
            mImg1.setImageURI(entity.getImageUrlList().get(0));
            // Placeholder and failure images are set only on slots that receive a URL.
            setImgNightMode(context,mImg1);
        } else {
            mImg1.setImageURI((Uri) null);
        }
        if (entity.getImageUrlList() != null &&
                entity.getImageUrlList().size() > 1) {
            mImg2.setImageURI(entity.getImageUrlList().get(1));
            setImgNightMode(context,mImg2);
        } else {
            mImg2.setImageURI((Uri) null);
        }
        if (entity.getImageUrlList() != null &&
                entity.getImageUrlList().size() > 2) {
            mImg3.setImageURI(entity.getImageUrlList().get(2));
            setImgNightMode(context,mImg3);
        } else {
            mImg3.setImageURI((Uri) null);
        }
        if (!TextExtensionKt.isEmpty(entity.getTitle())) {
            // For example, the title "Cars" is shown as "#Cars".
            mTvSection.setText("#" + entity.getTitle());
        } else {
            mTvSection.setText("");
        }
        if (!TextExtensionKt.isEmpty(entity.getBrowseCount())) {
            mTvSeeNum.setVisibility(View.VISIBLE);
            mTvSeeNum.setText(String.format(context.getString(R.string.text_topic_list_read_count),entity.getBrowseCount()));
        } else {
            mTvSeeNum.setVisibility(View.GONE);
        }

        // getMeasuredWidth gives the count's width from the last layout pass, and 0 before the
        // first. For example, a 1080 px screen, a 200 px count and dp2px(60) giving 180 px leave
        // 700 px for the title.
        int maxWidths = ContextExtensionKt.getScreenWidth(context) - mTvSeeNum.getMeasuredWidth() - DimenExtensionKt.dp2px(60);
        mTvSection.setMaxWidth(maxWidths);
        // Redraws the title so the new maximum width is applied.
        mTvSection.invalidate();
        mViewSeparate.setVisibility(View.VISIBLE);

    }

    /**
     * Takes the drawable from the theme attribute ic_place_holder, falling back to
     * R.drawable.ic_place_holder, and uses it for both the loading and failure states.
     */
    private void setImgNightMode(Context context,SimpleDraweeView simpleDraweeView){
        simpleDraweeView.getHierarchy()
                .setFailureImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
        simpleDraweeView.getHierarchy()
                .setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
    }
}
