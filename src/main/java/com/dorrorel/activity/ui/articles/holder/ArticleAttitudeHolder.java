/*
 * Binds one Attitude entry into a RecyclerView row inflated from item_fragment_article_x_attitude.
 * The constructor inflates the row and has ButterKnife fill the @BindView fields. onBindView then
 * writes the title, the image and three formatted strings, and sets the themed colours and
 * drawables again. Each theme lookup passes a theme attribute together with a plain resource. The
 * title colour depends on whether FootprintManager holds the attitude's id under key 1009.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Attitude;

public class ArticleAttitudeHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Attitude> {

    /**
     * ButterKnife.bind in the constructor fills these fields. The ids come from three R classes:
     * data, comp.db (the imported R, used for sdv and divider) and activity. A moved layout id
     * must be changed in the matching package here and in the binding class.
     */
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.activity.R.id.tv_number)
    TextView mTvNumber;
    @BindView(com.dorrorel.activity.R.id.ll_attitude)
    LinearLayout mLlAttitude;
    @BindView(com.dorrorel.activity.R.id.tv_positive)
    TextView mTvPositive;
    @BindView(com.dorrorel.activity.R.id.iv_vs)
    ImageView mIvVs;
    @BindView(com.dorrorel.activity.R.id.tv_opposition)
    TextView mTvOpposition;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the row itself.
     * The fields stay null until ButterKnife.bind runs, so onBindView must not be called before
     * the constructor finishes.
     */
    public ArticleAttitudeHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_fragment_article_x_attitude, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Attitude attitude) {
        // The failure and placeholder images are set before setImageURI, so a pending or failed
        // load shows the themed placeholder.
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mTvTitle.setText(attitude.getTitle());
        mSdv.setImageURI(attitude.getImage());
        // The issue number, positive side and negative side are inserted into format strings. Each
        // string resource must have a placeholder that fits its argument.
        mTvNumber.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_number, attitude.getIssue()));
        mTvPositive.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_positive, attitude.getPositiveSide()));
        mTvOpposition.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_opposition, attitude.getNegativeSide()));
        // A hit for key 1009 and the attitude id gives the secondary title colour, and a miss
        // gives the primary one. Both branches set a colour, so a recycled row never keeps the
        // previous item's title shade.
        if (FootprintManager.INSTANCE.contains(1009, attitude.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
        // The remaining colours and backgrounds are set on each bind rather than once in the
        // constructor, so rows pick up the current theme whenever they are rebound.
        mTvNumber.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvPositive.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
        mTvOpposition.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_red, com.dorrorel.activity.R.color.color_red));
        mIvVs.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_attitude_vs, com.dorrorel.activity.R.drawable.ic_attitude_vs));
        mLlAttitude.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
        // The divider pairs attribute color_divider with resource color_divider_secondary. In the
        // other lookups the attribute and the resource share a name.
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
    }
}
