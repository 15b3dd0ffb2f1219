/*
 * Shows a conversation as a list of messages, using one row layout for the user's own messages and
 * another for everyone else's. The mutating methods change mData and then call
 * notifyDataSetChanged, and getView picks the layout by getItemViewType and fills it in
 * bindMineView or bindOtherView. Own messages also show a sending spinner or a failure icon. Taps
 * on the avatar or the failure icon reach the holder through view tags set during binding and are
 * passed to the Listener from setListener.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.MessageDetailModel.Message;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.ui.fragment.MessageListFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.widget.face.FaceHandle;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {

    /**
     * Inner, not static, so the click handlers can read the enclosing adapter's items and
     * listener.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.image_icon)
        ImageView mImageIcon;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.frame_progress)
        @Optional
        FrameLayout mFrameProgress;
        @InjectView(R.id.progress_bar)
        @Optional
        ProgressBar mProgressBar;
        @InjectView(R.id.image_exclamation)
        @Optional
        ImageView mImageExclamation;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.image_icon)
        public void openPersonalCenter(View view) {
            // The tag is the row position set in bindMineView or bindOtherView.
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                Message message = MessageDetailAdapter.this.getItem((Integer) tag);
                if (mListener != null) {
                    mListener.openPersonalCenter(message.isSelf());
                }

            }
        }

        @OnClick(R.id.image_exclamation)
        @Optional
        public void retry(View view) {
            // The tag is the Message object set in bindMineView.
            Object tag = view.getTag();
            if (tag instanceof Message) {
                if (mListener != null) {
                    mListener.retry((Message) tag);
                }
            }
        }
    }

    public interface Listener {
        void openPersonalCenter(boolean isSelf);

        void retry(Message message);
    }

    private static final int TYPE_MINE = 0;
    private static final int TYPE_OTHER = 1;
    private List<Message> mData;
    /**
     * -1 means not resolved yet; getView resolves it once from the theme of the first parent's
     * context.
     */
    private int mPlaceHolderResId = -1;
    private Listener mListener;

    /**
     * Keeps the given list itself, so later update, add and delete calls change the caller's list
     * too. null is allowed: getCount then reports 0, and the add methods create a list.
     */
    public MessageDetailAdapter(List<Message> data) {
        mData = data;
    }

    /**
     * Replaces the contents in place rather than swapping the list reference.
     */
    public void update(List<Message> data) {
        if (mData == null)
            mData = new ArrayList<>();
        else
            mData.clear();

        mData.addAll(data);

        notifyDataSetChanged();
    }

    public void add(Message data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(data);

        notifyDataSetChanged();
    }

    /**
     * Moves the message to the end of the list: remove drops its first equal entry, then it is
     * appended again.
     */
    public void retry(Message data) {
        mData.remove(data);
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addAll(List<Message> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Inserts the whole batch before the current first message, keeping the batch's own order; a
     * null batch changes nothing and triggers no refresh.
     */
    public void addAllToHead(List<Message> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null) {
            mData.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    public void delete(Message message) {
        mData.remove(message);
        notifyDataSetChanged();
    }

    /**
     * Own messages (isSelf) get TYPE_MINE, all others TYPE_OTHER; together with a view type count
     * of 2 this makes the list hand back only a convertView inflated from the matching layout.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        return message.isSelf() ? TYPE_MINE : TYPE_OTHER;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Message getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Layout choice happens only when inflating; a recycled convertView already matches the type,
     * so its holder is reused as is.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (mPlaceHolderResId == -1)
            mPlaceHolderResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);

        ViewHolder holder;
        if (convertView == null) {

            if (getItemViewType(position) == TYPE_MINE)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message_detail_me, parent, false);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message_detail_other, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == TYPE_MINE)
            bindMineView(position, holder, context);
        else
            bindOtherView(position, holder, context);

        return convertView;
    }

    private void bindMineView(int position, ViewHolder holder, Context context) {
        Message message = getItem(position);
        holder.mTextDate.setText(message.getDate());
        holder.mTextContent.setText(FaceHandle.getInstance().parseFace(context, message.getContent()));

        // Progressing shows the spinner, failed shows the exclamation icon, and a sent message
        // hides the whole frame; progressing wins if both flags are set.
        if (message.isProgressing()) {
            holder.mFrameProgress.setVisibility(View.VISIBLE);
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.mImageExclamation.setVisibility(View.GONE);
        } else if (message.isFailed()) {
            holder.mFrameProgress.setVisibility(View.VISIBLE);
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mImageExclamation.setVisibility(View.VISIBLE);
        } else {
            holder.mFrameProgress.setVisibility(View.GONE);
        }

        holder.mFrameProgress.setTag(position);

        // Avatar urls are cached by message id in the fragment's shared static map; when the
        // cached entry is empty the message's own url is used and stored.
        String iconUrl = MessageListFragment.mIdAndAvatars.get(message.getId());
        if (TextUtil.isEmpty(iconUrl)) {
            iconUrl = message.getIconUrl();
            MessageListFragment.mIdAndAvatars.put(message.getId(), message.getIconUrl());
        }

        // Without an avatar url the placeholder itself is loaded
        Picasso picasso = Picasso.with(context);
        // Either way the same placeholder covers loading and errors, and the image is fitted,
        // center-cropped and given rounded corners.
        RequestCreator creator;
        if (TextUtils.isEmpty(iconUrl)) {
            creator = picasso.load(mPlaceHolderResId);
        } else {
            creator = picasso.load(iconUrl);
        }
        creator
                .placeholder(mPlaceHolderResId)
                .error(mPlaceHolderResId)
                .transform(new RadiusTransformation(context.getResources()
                        .getDimensionPixelSize(R.dimen.radius), 0))
                .fit()
                .centerCrop()
                .into(holder.mImageIcon);

        // Tags read back by the holder's click handlers: the position for openPersonalCenter and
        // the Message for retry.
        holder.mImageIcon.setTag(position);
        holder.mImageExclamation.setTag(message);
    }

    /**
     * Same as bindMineView minus the progress views, so only the date, content and avatar are set,
     * and only the icon gets a tag.
     */
    private void bindOtherView(int position, ViewHolder holder, Context context) {
        Message message = getItem(position);
        holder.mTextDate.setText(message.getDate());
        holder.mTextContent.setText(FaceHandle.getInstance().parseFace(context, message.getContent()));

        String iconUrl = MessageListFragment.mIdAndAvatars.get(message.getId());
        if (TextUtil.isEmpty(iconUrl)) {
            iconUrl = message.getIconUrl();
            MessageListFragment.mIdAndAvatars.put(message.getId(), message.getIconUrl());
        }

        Picasso picasso = Picasso.with(context);
        RequestCreator creator;
        if (TextUtils.isEmpty(iconUrl)) {
            creator = picasso.load(mPlaceHolderResId);
        } else {
            creator = picasso.load(iconUrl);
        }
        creator
                .placeholder(mPlaceHolderResId)
                .error(mPlaceHolderResId)
                .transform(new RadiusTransformation(context.getResources()
                        .getDimensionPixelSize(R.dimen.radius), 0))
                .fit()
                .centerCrop()
                .into(holder.mImageIcon);

        holder.mImageIcon.setTag(position);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
