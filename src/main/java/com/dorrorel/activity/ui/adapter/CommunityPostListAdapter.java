/*
 * Feeds a ListView of community posts whose list lives in a DuplicateObjectUtilProxy, which
 * answers the count, item and list-update calls. getView picks one of four row layouts from
 * fromType and each item's isTop flag. Pinned items are bound by fillTopPost through a TopHolder
 * and the rest by fillPost through a ViewHolder. Both fill methods call replace to put a type
 * label before the title. Theme colors and drawables are reapplied on every bind, and the title is
 * muted when mUtil.contains(2, ...) holds for the post's id.
 */
package com.dorrorel.activity.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CommunityPostModel;
import com.dorrorel.activity.model.CommunityPostSet;
import com.dorrorel.activity.ui.fragment.DiscoveryHotFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.data.DuplicateAdapterHelper;
import com.dorrorel.activity.utils.data.DuplicateObjectUtilProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class CommunityPostListAdapter extends BaseAdapter implements DuplicateAdapterHelper<CommunityPostModel> {

    public static final String TAG = "CommunityPostListAdapter";
    /**
     * Owns the backing list; getCount, getItem and the DuplicateAdapterHelper methods all delegate
     * to it.
     */
    private DuplicateObjectUtilProxy<CommunityPostModel> mProxy;
    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale is.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final int VIEW_TYPE_POST = 0;
    private static final int VIEW_TYPE_TOP = 1;
    private ReadUtil mUtil;
    /**
     * Compared against DiscoveryHotFragment.TYPE to choose the layouts and whether counts show
     * views or replies; it must be non-null because getView and both fill methods call equals on
     * it.
     */
    private String fromType;

    public CommunityPostListAdapter(Activity context, CommunityPostSet data, String fromType) {
        this.fromType = fromType;
        mUtil = ReadUtil.getInstance(context);
        // A null post set is passed on as a null list rather than rejected.
        ArrayList<CommunityPostModel> list = data == null ? null : data.getPosts();
        mProxy = new DuplicateObjectUtilProxy<>(this, list);
    }

    @Override
    public int getCount() {
        return mProxy.getCount();
    }

    @Override
    public CommunityPostModel getItem(int position) {
        return mProxy.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is updated and do not identify a post.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Pinned items (isTop) get VIEW_TYPE_TOP; everything else, whatever its post type, is
        // VIEW_TYPE_POST.
        CommunityPostModel item = getItem(position);
        if (item.isTop()) {
            return VIEW_TYPE_TOP;
        } else {
            return VIEW_TYPE_POST;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two view-type constants. ListView hands getView only a recycled view of
        // the same type, which is what lets the getTag casts below assume the right holder class.
        return 2;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        TopHolder tHolder;
        Context context = viewGroup.getContext();
        // fromType does not change after construction, so a recycled view always came from the
        // same branch. The two branches differ only in which layout resources are inflated.
        if (fromType.equals(DiscoveryHotFragment.TYPE)) {
            if (getItemViewType(position) == VIEW_TYPE_POST) {
                // Ordinary rows are inflated without a parent, so the root's layout width and
                // height attributes are not applied. Pinned rows instead pass viewGroup with
                // attachToRoot false.
                if (view == null) {
                    //帖子
                    view = LayoutInflater.from(context).inflate(R.layout.discovery_hot_post_item, null);
                    holder = new ViewHolder(view);
                    // Storing the holder as the tag lets later binds of this recycled view skip
                    // the id lookups.
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // Binding runs for new and recycled views alike, so each fill method must set
                // every field it shows, or stale values from another post remain.
                fillPost(position, view, holder);
            } else {
                if (view == null) {
                    //置顶
                    view = LayoutInflater.from(context).inflate(R.layout.item_community_top_post, viewGroup, false);
                    tHolder = new TopHolder(view);
                    view.setTag(tHolder);
                } else {
                    tHolder = (TopHolder) view.getTag();
                }
                fillTopPost(position, view, tHolder);
            }
        } else {
            if (getItemViewType(position) == VIEW_TYPE_POST) {
                if (view == null) {
                    //帖子
                    view = LayoutInflater.from(context).inflate(R.layout.item_person_community_post_list, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                fillPost(position, view, holder);
            } else {
                if (view == null) {
                    //置顶
                    view = LayoutInflater.from(context).inflate(R.layout.item_community_post_reply_top, viewGroup, false);
                    tHolder = new TopHolder(view);
                    view.setTag(tHolder);
                } else {
                    tHolder = (TopHolder) view.getTag();
                }
                fillTopPost(position, view, tHolder);
            }
        }
        return view;
    }

    /**
     * Caches the views of an ordinary post row. The fields are package-private because the
     * injector assigns them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.image_has_image)
        ImageView mImageHasImage;
        @InjectView(R.id.text_author)
        TextView mTextAuthor;
        @InjectView(R.id.text_reply_count)
        TextView mTextReplyCount;
        @InjectView(R.id.text_tag)
        TextView mTextTag;
        @InjectView(R.id.divider)
        View mDivider;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Caches the views of a pinned row. mTextViewCount shows either a reply count or a view count
     * depending on fromType.
     */
    static class TopHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_tag)
        TextView mTextTag;
        @InjectView(R.id.text_author)
        TextView mTextAuthor;
        @InjectView(R.id.divider)
        View mDivider;
        @InjectView(R.id.text_view_count)
        TextView mTextViewCount;

        TopHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private void fillPost(int position, View view, ViewHolder holder) {
        CommunityPostModel item = getItem(position);
        replace(item, holder.mTextTitle, holder.mTextTag);

        // Only the date part of the reply time is shown; the time of day is dropped.
        String dateStr = mFormatter.format(item.getReplyMillis());
        holder.mTextDate.setText(dateStr);

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without images line
        // up.
        holder.mImageHasImage.setVisibility(item.isHasImage() ? View.VISIBLE : View.INVISIBLE);

        holder.mTextAuthor.setText(item.getAuthor());
        if (!fromType.equals(DiscoveryHotFragment.TYPE)) {
            int replyCount = item.getReplyNumber();
            // Reply counts above 9999 are capped: 12000 shows as "9999+", while 9999 itself shows
            // in full.
            if (replyCount > 9999) {
                holder.mTextReplyCount.setText("9999+");
            } else {
                holder.mTextReplyCount.setText(String.valueOf(replyCount));
            }
        } else {
            // On the hot-discovery list the same view shows the view count instead, formatted by
            // CommonUtil.
            int viewCount = item.getViewNumber();
            CommonUtil.showViewClickNumber(holder.mTextReplyCount, viewCount);
        }

        Context context = view.getContext();
        // Theme resources are reapplied on every bind, so a recycled row picks up the current
        // theme.
        view.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_grey, R.drawable.bg_item_grey_white_selector));
        // This title color is provisional: the read check at the end of the method always
        // overwrites it.
        holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColorStateList(context, R.attr.text_color_of_content));
        holder.mTextDate.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        holder.mTextAuthor.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        holder.mTextReplyCount.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        holder.mImageHasImage.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.article_ic_group_images, R.drawable.article_ic_group_images_white));
        holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        // When mUtil.contains(2, id) holds, the title gets the muted color_858a95. Otherwise it
        // gets the themed content color.
        if (mUtil.contains(2, item.getId())) {
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        } else {
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        }
    }

    private void fillTopPost(int position, View view, TopHolder holder) {
        CommunityPostModel item = getItem(position);
        replace(item, holder.mTextTitle, holder.mTextTag);

        holder.mTextAuthor.setText(item.getAuthor());
        // Same capping as in fillPost, but the count is written to mTextViewCount.
        if (!fromType.equals(DiscoveryHotFragment.TYPE)) {
            int replyCount = item.getReplyNumber();
            if (replyCount > 9999) {
                holder.mTextViewCount.setText("9999+");
            } else {
                holder.mTextViewCount.setText(String.valueOf(replyCount));
            }
        } else {
            int viewCount = item.getViewNumber();
            CommonUtil.showViewClickNumber(holder.mTextViewCount, viewCount);
        }

        Context context = view.getContext();
        view.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_grey, R.drawable.bg_item_grey_white_selector));
        holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColorStateList(context, R.attr.text_color_of_content));
        holder.mTextAuthor.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        holder.mDivider.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        // Compound drawables come in left, top, right, bottom order, so index 1 is the top
        // drawable.
        Drawable[] drawables = holder.mTextViewCount.getCompoundDrawables();
        Drawable drawable = drawables[1];
        // A themed left icon is added only when a top drawable exists. It copies the top
        // drawable's bounds because setCompoundDrawables draws each drawable with the bounds it
        // already has instead of sizing it.
        if (null != drawable) {
            Rect bounds = drawable.getBounds();
            drawables[0] = UiUtils.getThemedDrawable(context, R.attr.article_ic_comment_count);
            drawables[0].setBounds(bounds);
            holder.mTextViewCount.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

        // topType selects which id is checked: 1 uses getAdId and 0 uses getId. Any other topType
        // leaves the title unmuted.
        if ((item.getTopType() == 1 && mUtil.contains(2, item.getAdId()))
                || (item.getTopType() == 0 && mUtil.contains(2, item.getId()))) {
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_858a95, R.color.color_858a95));
        } else {
            holder.mTextTitle.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        }
    }

    /**
     * Chooses a label from the post. isTop wins over postType; after that, postType 1, 2 and 3
     * each get their own label and tag background, and any other postType gets no label.
     */
    private void replace(CommunityPostModel model, TextView textTitle, TextView textTag) {
        Context context = textTitle.getContext();
        String tagLabel = null;
        int resId;
        if (model.isTop()) {
            tagLabel = " 置顶  ";
            resId = UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_blue,R.drawable.shape_rect_with_radius_blue_white);
            textTag.setBackgroundResource(resId);
        } else if (model.getPostType() == 1) {
            tagLabel = " 精华  ";
            resId = UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_red,R.drawable.shape_rect_with_radius_red_white);
            textTag.setBackgroundResource(resId);
        } else if (model.getPostType() == 2) {
            tagLabel = " 活动  ";
            resId = UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_blue,R.drawable.shape_rect_with_radius_blue_white);
            textTag.setBackgroundResource(resId);
        } else if (model.getPostType() == 3) {
            tagLabel = " 投票  ";
            resId = UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_yellow,R.drawable.shape_rect_with_radius_yellow_white);
            textTag.setBackgroundResource(resId);
        }

        // With no label the title is plain and the separate tag view is hidden.
        if (TextUtils.isEmpty(tagLabel)) {
            textTitle.setText(model.getTitle());
            textTag.setVisibility(View.GONE);
        } else {
            // Each label is five characters: a space, two characters and two spaces. Spans 0 to 4
            // cover the first four, the same text textTag shows through substring(0, 4).
            String content = tagLabel + model.getTitle();
            SpannableString spanString = new SpannableString(content);
            // Color 0 is fully transparent, so the label prefix is invisible in the title yet
            // still takes up width before the title text.
            BackgroundColorSpan span = new BackgroundColorSpan(0);
            spanString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0);
            spanString.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // p scales the prefix from title size to tag size; for example, a 24px tag size over a
            // 32px title size gives 0.75.
            float p = (float) context.getResources().getDimensionPixelSize(R.dimen.text_size_tag_community) /
                    (float) context.getResources().getDimensionPixelSize(R.dimen.text_size_title_item);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(p);
            spanString.setSpan(sizeSpan, 0, 4, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            textTitle.setText(spanString);
            textTag.setText(tagLabel.substring(0, 4));
            textTag.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The four DuplicateAdapterHelper methods pass straight through to mProxy, which holds the
     * list this adapter displays.
     */
    @Override
    public boolean isNull() {
        return mProxy.isNull();
    }

    @Override
    public ArrayList<CommunityPostModel> getItems() {
        return mProxy.getItems();
    }

    @Override
    public void update(Collection<CommunityPostModel> collection) {
        mProxy.update(collection);
    }

    @Override
    public boolean add(Collection<CommunityPostModel> collection) {
        return mProxy.add(collection);
    }
}
