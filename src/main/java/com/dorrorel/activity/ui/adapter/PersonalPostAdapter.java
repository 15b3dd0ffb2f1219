/*
 * Shows one row per personal community post from the PersonalPostModel passed to the constructor,
 * for use by an AdapterView. getCount and getItem read mPostModel.getPostModels() on every call,
 * so the row set is whatever that list currently holds. addAll appends to the list taken from the
 * model and notifies observers. getView recycles a row's ViewHolder through the view tag, replace
 * draws the title with an optional tag, and the row is finished with date, author, a capped reply
 * count and an image marker.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PersonalPostModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalPostAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, which gives no rows.
     */
    private PersonalPostModel mPostModel;
    /**
     * Used only inside addAll, and it holds the list most recently appended to.
     */
    private List<PersonalPostModel.PostModel> mDatas;

    public PersonalPostAdapter(Context context, PersonalPostModel postModel) {
        mContext = context;
        mPostModel = postModel;

    }

    /**
     * 加载更多
     */
    public void addAll(List<PersonalPostModel.PostModel> more) {
        // The list is taken from the model each time, so appended items are visible to getCount
        // and getItem only when getPostModels returns the model's own list.
        if (mPostModel != null) {
            mDatas = mPostModel.getPostModels();
        }
        // When there is no model, or the model's list is null, a new list receives the items,
        // while getCount still returns 0 for a null model.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        // A null batch appends nothing, but observers are notified anyway.
        if (more != null) {
            mDatas.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For a non-null model, getPostModels is required not to return null.
        return mPostModel == null ? 0 : mPostModel.getPostModels().size();
    }

    @Override
    public PersonalPostModel.PostModel getItem(int position) {
        // The position must be below getCount, and anything past the end throws from List.get.
        return mPostModel.getPostModels().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same post gets a new id when earlier items are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, a row is inflated and its holder is stored as the tag, so that a
        // later reuse can skip the id lookups.
        if (convertView == null) {
            // Passing a null parent means the layout params of the root element are not applied.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_person_community_post_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PersonalPostModel.PostModel item = getItem(position);
        // replace runs on each bind, including recycled rows, which is why both of its branches
        // set the tag view's visibility.
        replace(item, holder);
        holder.mTextDate.setText(CommonUtil.formatTime(item.getCreateDate()));
        holder.mTextAuthor.setText(item.getFname());
        int reply = item.getReply();
        // Counts are capped at four digits: 10000 shows "9999+", and 9999 shows "9999".
        if (reply > 9999) {
            holder.mTextReplyCount.setText("9999+");
        } else {
            holder.mTextReplyCount.setText(String.valueOf(reply));
        }
        // INVISIBLE keeps the icon's space, unlike GONE, so rows keep the same layout whether or
        // not a post has images.
        holder.mImageHasImage.setVisibility(item.isHasImage() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * For essence posts, the first four characters of the tag string are shown in the tag view and
     * also placed, made transparent, in front of the title, which leaves a blank run of the same
     * characters before the visible title. Other posts show only the title, and the tag view is
     * hidden.
     */
    private void replace(PersonalPostModel.PostModel item, ViewHolder holder) {
        String tag = null;
        if (item.isEssence()) {
            tag = " 精华  ";
            // The drawable id comes from UiUtils given a theme attribute and a drawable resource,
            // and it is applied only here.
            int res = UiUtils.getThemedResourceId(mContext,
                    R.attr.shape_rect_with_radius_red, R.drawable.shape_rect_with_radius_red_white);
            holder.mTextTag.setBackgroundResource(res);
        }

        // tag stays null for every post that is not essence.
        if (TextUtils.isEmpty(tag)) {
            holder.mTextTitle.setText(item.getPostTitle());
            holder.mTextTag.setVisibility(View.GONE);
        } else {
            // The tag literal has five characters: a space, two characters and two spaces. With
            // the title "Hi" the text is 7 characters long, the spans cover indices 0 to 3, and
            // index 4 remains a normal-size space.
            String text = tag + item.getPostTitle();
            SpannableString ss = new SpannableString(text);
            // A transparent foreground hides the glyphs while keeping their width.
            ss.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The ratio sizes the hidden prefix at the tag's text size. For example, a 12 px tag
            // over a 16 px title gives 0.75.
            float tagSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_tag_community);
            float baseSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_title_item);
            ss.setSpan(new RelativeSizeSpan(tagSize / baseSize), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTextTitle.setText(ss);
            // The tag view shows the same four characters that the title hides, without the last
            // trailing space.
            holder.mTextTag.setText(tag.substring(0, 4));
            holder.mTextTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each inflated row gets one holder, kept in the view tag, with its fields filled from the
     * InjectView ids.
     */
    static class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_empty)
        TextView mTextEmpty;
        @InjectView(R.id.text_tag)
        TextView mTextTag;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.image_has_image)
        ImageView mImageHasImage;
        @InjectView(R.id.text_author)
        TextView mTextAuthor;
        @InjectView(R.id.text_reply_count)
        TextView mTextReplyCount;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
