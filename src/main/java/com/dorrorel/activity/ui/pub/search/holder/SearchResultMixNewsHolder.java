/*
 * Renders one mixed news search result in one of two layouts held in the same item view: a picture
 * layout when data.hasPic() is true, otherwise a text-only layout. onBindView shows one root and
 * hides the other, fills title, date and label, swaps the label for author portrait, badge and
 * name on self-media items, and colours the title by whether FootprintManager holds the item's id.
 * Root clicks go to mListener for gallery or detail navigation plus tracking, while author clicks
 * open a personal page through openHomePage. All listeners capture the bound data and are set
 * again on each bind.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.ui.pub.search.entity.MixItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.AccountPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

public class SearchResultMixNewsHolder extends RecyclerView.ViewHolder
        implements RecyclerHolderBinder<MixItem> {
    /**
     * Fields from here through llRootView belong to the picture layout; the NoPic fields after it
     * are their counterparts in the text-only layout.
     */
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(com.dorrorel.activity.R.id.rl_sdv)
    RelativeLayout rlSdv;
    @BindView(com.dorrorel.activity.R.id.sdv_portrait)
    SimpleDraweeView sdvPortrait;
    @BindView(com.dorrorel.comp.geo.R.id.iv_icon)
    ImageView ivIcon;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView userName;
    @BindView(com.dorrorel.activity.R.id.ll_root_view)
    RelativeLayout llRootView;

    @BindView(com.dorrorel.activity.R.id.ll_root_view_no_pic)
    RelativeLayout llRootViewNoPic;
    @BindView(com.dorrorel.activity.R.id.tv_title_no_pic)
    TextView mTvTitleNoPic;
    @BindView(com.dorrorel.activity.R.id.tv_label_no_pic)
    TextView mTvLabelNoPic;
    @BindView(com.dorrorel.activity.R.id.tv_date_no_pic)
    TextView mTvDateNoPic;
    @BindView(com.dorrorel.activity.R.id.rl_sdv_no_pic)
    RelativeLayout rlSdvNoPic;
    @BindView(com.dorrorel.activity.R.id.sdv_portrait_no_pic)
    SimpleDraweeView sdvPortraitNoPic;
    @BindView(com.dorrorel.activity.R.id.iv_icon_no_pic)
    ImageView ivIconNoPic;
    @BindView(com.dorrorel.activity.R.id.tv_name_no_pic)
    TextView userNameNoPic;

    /**
     * Navigation target for root clicks only; when null those clicks do nothing, while author
     * clicks bypass it and still open the personal page.
     */
    private SearchMultiResultListener mListener;

    public SearchResultMixNewsHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_layout_news, parent, false));
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    @Override
    public void onBindView(final Context context, final MixItem data) {
        // Both roots' visibility is set in each branch, since a recycled holder may have shown the
        // other layout last.
        if (data.hasPic()) {
            llRootView.setVisibility(View.VISIBLE);
            llRootViewNoPic.setVisibility(View.GONE);
            // Failure and placeholder images are both taken from ThemeUtil.getResourcesId with the
            // same attribute and drawable pair, so a failed load shows the same image as loading
            // does.
            image.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
            image.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
            image.setImageURI(Uri.parse(data.getImage()));
            // Html.fromHtml renders any markup in the title instead of showing the tags as literal
            // text.
            tvTitle.setText(Html.fromHtml(data.getTitle() + "\t"));
            tvDate.setText(data.getPutTime());
            tvLabel.setText(data.getLabel());

            // Self-media items show portrait, badge and author name in place of the label; the
            // else branch restores the label and hides the author views so a recycled holder never
            // shows a previous author.
            if (data.isSelfMedia()) {
                tvLabel.setVisibility(View.GONE);
                rlSdv.setVisibility(View.VISIBLE);
                userName.setVisibility(View.VISIBLE);
                sdvPortrait.setImageURI(data.getMediaPortrait());
                // Portrait and name both open the same author page, using the author id and name
                // from the data captured at this bind.
                sdvPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHomePage(context,data.getAuthorId(),data.getAuthorName());
                    }
                });
                SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(ivIcon, context, data.getIcon(), false);
                userName.setText(data.getAuthorName());
                userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHomePage(context,data.getAuthorId(),data.getAuthorName());
                    }
                });
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                rlSdv.setVisibility(View.GONE);
                userName.setVisibility(View.GONE);
            }
            llRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read when the click happens, not at bind time, so it
                    // reflects moves since binding and can be RecyclerView.NO_POSITION (-1) if the
                    // item has been removed.
                    if (mListener != null) {
                        // type 18 opens the image gallery
                        if(data.getType()==18){
                            TrackCommonUtilsKt.trackEvent("AppClick","搜索综合-跳转组图");
                            mListener.toCommentImages(data.getId(), getAdapterPosition());
                        }else{
                            mListener.toNewsDetailsPage((int) data.getId(), data.getWebLink(), getAdapterPosition(), data.isSelfMedia());
                            TrackCommonUtilsKt.trackEvent("AppClick","搜索综合-普通资讯");
                            FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getId(), data.getType());
                        }
                    }
                }
            });
            // The title gets the secondary text colour when FootprintManager holds the id with
            // either 1 or 18 as the first argument, else the primary colour; both cases set a
            // colour so a recycled holder never keeps the previous one.
            if (FootprintManager.INSTANCE.contains(1, data.getId())||FootprintManager.INSTANCE.contains(18, data.getId())) {
                tvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            } else {
                tvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
            }
        } else {
            // The text-only layout repeats the same steps with the NoPic views, minus the image
            // load and the trackEvent calls.
            llRootView.setVisibility(View.GONE);
            llRootViewNoPic.setVisibility(View.VISIBLE);
            mTvTitleNoPic.setText(Html.fromHtml(data.getTitle() + "\t"));
            mTvDateNoPic.setText(data.getPutTime());
            mTvLabelNoPic.setText(data.getLabel());
            llRootViewNoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if(data.getType()==18){
                            mListener.toCommentImages(data.getId(), getAdapterPosition());
                        }else{
                            mListener.toNewsDetailsPage((int) data.getId(), data.getWebLink(), getAdapterPosition(), data.isSelfMedia());
                            FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getId(), data.getType());
                        }
                    }
                }
            });
            if (data.isSelfMedia()) {
                mTvLabelNoPic.setVisibility(View.GONE);
                rlSdvNoPic.setVisibility(View.VISIBLE);
                userNameNoPic.setVisibility(View.VISIBLE);
                sdvPortraitNoPic.setImageURI(data.getMediaPortrait());
                sdvPortraitNoPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHomePage(context,data.getAuthorId(),data.getAuthorName());
                    }
                });
                SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(ivIconNoPic, context, data.getIcon(), false);
                userNameNoPic.setText(data.getAuthorName());
                userNameNoPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHomePage(context,data.getAuthorId(),data.getAuthorName());
                    }
                });
            } else {
                mTvLabelNoPic.setVisibility(View.VISIBLE);
                rlSdvNoPic.setVisibility(View.GONE);
                userNameNoPic.setVisibility(View.GONE);
            }
            if (FootprintManager.INSTANCE.contains(1, data.getId())||FootprintManager.INSTANCE.contains(18, data.getId())) {
                mTvTitleNoPic.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            } else {
                mTvTitleNoPic.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
            }

        }
    }
    /**
     * Converts the integer author id to its decimal string, e.g. 1024 becomes "1024", and passes
     * it with the name to AccountPathsKt.personalPage.
     */
    private void openHomePage(Context context, int authorId,String authorName) {
        AccountPathsKt.personalPage(context,String.valueOf(authorId),authorName);
    }

}
