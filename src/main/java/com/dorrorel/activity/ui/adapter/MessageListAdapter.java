/*
 * Backs an AdapterView list of conversation rows. It holds a mutable list of message models that
 * callers can append to or remove from, with the list refreshed right after each change. Each
 * model becomes a row with a gender-coloured name, a date, emoticon-parsed text, an unread badge
 * and a rounded avatar. Rows are recycled through a tag-held ViewHolder whose views ButterKnife
 * injects. Avatar URLs come first from MessageListFragment's shared id-to-URL map, and getView
 * fills that map on a miss.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.MessageSetModel;
import com.dorrorel.activity.ui.fragment.MessageListFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.widget.face.FaceHandle;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    /**
     * May be null until add is called; getCount treats null as empty.
     */
    private List<MessageSetModel.MessageModel> mData;

    public MessageListAdapter(List<MessageSetModel.MessageModel> data) {
        mData = data;
    }

    /**
     * Appends in order and creates the list on first use. A null argument leaves the data
     * untouched and sends no change notification.
     */
    public void add(List<MessageSetModel.MessageModel> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * location must lie within 0..getCount()-1. The removed model is returned after the change
     * notification.
     */
    public MessageSetModel.MessageModel remove(int location) {
        MessageSetModel.MessageModel mMessage = mData.remove(location);
        notifyDataSetChanged();
        return mMessage;
    }

    /**
     * Removes the first element equal to data, if there is one; the notification is sent either
     * way.
     */
    public void remove(MessageSetModel.MessageModel data) {
        mData.remove(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public MessageSetModel.MessageModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // tag so recycled rows skip the id lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_message_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageSetModel.MessageModel messageModel = getItem(position);

        // Resolves the theme-dependent avatar drawables and name colours on every call, falling
        // back to the white-theme resources.
        final int idResMan = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);
        final int idResWomen = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_women, R.drawable.ic_personal_user_women_white);
        final int colorResMan = UiUtils.getThemedResourceColor(context, R.attr.text_color_male, R.color.text_color_male_white);
        final int colorResWomen = UiUtils.getThemedResourceColor(context, R.attr.text_color_female, R.color.text_color_female_white);

        final boolean isMale = messageModel.isMale();

        viewHolder.mTextName.setText(messageModel.getName());
        viewHolder.mTextName.setTextColor(isMale ? colorResMan : colorResWomen);
        viewHolder.mTextDate.setText(messageModel.getDate());

        viewHolder.mTextContent.setText(FaceHandle.getInstance().parseFace(context, messageModel.getContent()));

        int newNumber = messageModel.getNewNumber();
        // Zero or a negative count hides the badge, 1 to 99 show the number, and larger counts are
        // capped, e.g. 150 shows 99+.
        if (newNumber > 0) {
            viewHolder.mTextNewNumber.setText(newNumber > 99 ? "99+" : String.valueOf(newNumber));
            viewHolder.mTextNewNumber.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTextNewNumber.setVisibility(View.GONE);
        }

        Picasso picasso = Picasso.with(context);
        RequestCreator load;
        // The shared map keyed by message id is checked first. On a miss the model's own URL is
        // used and stored, even when that URL is empty.
        String iconUrl = MessageListFragment.mIdAndAvatars.get(messageModel.getId());
        if (TextUtil.isEmpty(iconUrl)){
            iconUrl = messageModel.getIconUrl();
            MessageListFragment.mIdAndAvatars.put(messageModel.getId(),iconUrl);
        }
        // With no URL, the gender default drawable itself is loaded, so the row still gets the
        // rounded transformation.
        if (TextUtils.isEmpty(iconUrl)) {
            load = picasso.load(isMale ? idResMan : idResWomen);
        } else {
            load = picasso.load(iconUrl);
        }
        // The gender default also serves as the placeholder while loading and as the image on
        // error. The corner radius comes from the radius dimension.
        load.placeholder(isMale ? idResMan : idResWomen)
                .error(isMale ? idResMan : idResWomen)
                .transform(new RadiusTransformation(context.getResources().getDimensionPixelSize(R.dimen.radius),0))
                .into(viewHolder.mImageIcon);

        return convertView;
    }

    class ViewHolder {

        @InjectView(R.id.image_icon)
        ImageView mImageIcon;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_new_number)
        TextView mTextNewNumber;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
