/*
 * A ListView adapter that renders saved post drafts. Each row shows a reply or new-post tag, a
 * title and content with placeholder text when blank, and a failure line when the status is -1. It
 * also shows the save time, the forum name, and an image indicator. Rows are recycled through a
 * ViewHolder stored as the view tag. The list passed in is held directly, so update, remove and
 * clear change the caller's list too.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DraftBoxAdapter extends BaseAdapter {
    /**
     * Fixed to Locale.US, so digits and format do not change with the device locale.
     */
    private final SimpleDateFormat mDateFormatter;
    private List<PublishPostModel> mData;

    public DraftBoxAdapter(List<PublishPostModel> data) {
        mData = data;
        mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    }

    /**
     * Does nothing if either list is null; a null mData is never replaced with a new list here.
     */
    public void update(List<PublishPostModel> data) {
        if (mData != null && data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void remove(PublishPostModel model) {
        mData.remove(model);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<PublishPostModel> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public PublishPostModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // A new row is inflated and given a holder only when there is no view to recycle; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublishPostModel model = getItem(position);
        // Reply drafts get the blue themed tag background and reply text; all others get the green
        // one and publish text.
        if (model.isReply()) {
            holder.mTextTag.setBackgroundResource(UiUtils.getThemedResourceId
                    (context, R.attr.shape_rect_with_radius_blue, R.drawable.shape_rect_with_radius_blue_white));
            holder.mTextTag.setText(R.string.text_reply_post);
        } else {
            holder.mTextTag.setBackgroundResource(UiUtils.getThemedResourceId
                    (context, R.attr.shape_rect_with_radius_green, R.drawable.shape_rect_with_radius_green_white));
            holder.mTextTag.setText(R.string.text_publish_post);
        }

        String title = model.getTitle();
        // Trimming first means a title of only spaces counts as empty and gets the placeholder.
        if (TextUtil.isEmpty(TextUtil.trim(title)))
            title = context.getString(R.string.text_there_is_no_title_draft);
        holder.mTextTitle.setText(title);
        String content = model.getContent();
        if (TextUtil.isEmpty(TextUtil.trim(content))) {
            content = context.getString(R.string.text_there_is_no_content_draft);
        }
        holder.mTextContent.setText(content);

        String message = model.getMessage();
        // Status -1 marks a failed send. An I/O-exception message (compared ignoring case) is
        // shown as a fixed literal; any other message is shown as stored.
        if (model.getStatus() == -1) {
            holder.mTextFailed.setVisibility(View.VISIBLE);
            if (message.equalsIgnoreCase(context.getString(R.string.text_io_exception_publish_post))) {
                message = "发送失败";
            }
            holder.mTextFailed.setText(message);
        } else {
            holder.mTextFailed.setVisibility(View.GONE);
        }
        String date = mDateFormatter.format(model.getMillis());
        holder.mTextDate.setText(date);
        holder.mTextForum.setText(model.getForumName());
        // A null or empty image list hides the icon with INVISIBLE, so the row keeps its space and
        // layout.
        holder.mImageImage.setVisibility(model.getImageModels() == null || model.getImageModels().size() <= 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mImageImage.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.article_ic_group_images,
                R.drawable.article_ic_group_images_white));
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.inject in the constructor, through the generated
     * injector, using the ids in the annotations.
     */
    class ViewHolder {
        @InjectView(R.id.text_tag)
        TextView mTextTag;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.tv_discovery)
        TextView mTextForum;
        @InjectView(R.id.text_failed)
        TextView mTextFailed;
        @InjectView(R.id.image_image)
        ImageView mImageImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
