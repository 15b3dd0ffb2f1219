/*
 * Adapts a PersonalReplyModel's reply entries to a BaseAdapter list and turns row taps into bus
 * events. Rows are counted and read from mReplyModel's reply list. getView recycles row views
 * through a tagged ViewHolder and fills in the time, the reply text with face and image markers
 * turned into spans, the user's name and gendered avatar, and an HTML summary of what was replied
 * to. Each clickable view carries its ReplyModel as its tag, so ViewHolder.onClick can wrap the
 * model in a Bundle and post a PersonalReplyFragment.PersonalEvent through BusProvider.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PersonalReplyModel;
import com.dorrorel.activity.model.PersonalReplyModel.ReplyModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.ui.fragment.PersonalReplyFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.CircleImageView;
import com.dorrorel.activity.widget.face.FaceHandle;

import java.util.ArrayList;
import java.util.List;

public class PersonalReplyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReplyModel> mDatas;
    private PersonalReplyModel mReplyModel;
    /**
     * Avatar fallbacks are resolved from the current theme once, at construction; gender 1 uses
     * manResId and every other value uses womenResId.
     */
    private int manResId;
    private int womenResId;

    public PersonalReplyAdapter(Context context, PersonalReplyModel replyModel) {
        this.mContext = context;
        this.mReplyModel = replyModel;
        manResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);
        womenResId = UiUtils.getThemedResourceId(context, R.attr.ic_personal_user_women, R.drawable.ic_personal_user_women_white);
    }

    /**
     * Appends data to the reply list held by mReplyModel when there is one. getCount and getItem
     * read only from mReplyModel, so with a null mReplyModel the items go to a separate list and
     * the adapter still reports zero rows. Null data only triggers a refresh.
     */
    public void addAll(List<ReplyModel> data) {
        if (mReplyModel != null) {
            mDatas = mReplyModel.getReplyModels();
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mReplyModel == null ? 0 : mReplyModel.getReplyModels().size();
    }

    @Override
    public ReplyModel getItem(int position) {
        // Requires a non-null mReplyModel and a position below getCount().
        return mReplyModel.getReplyModels().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; the holder is kept in the row's
        // tag so a recycled view reuses its already bound fields.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_reply, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ReplyModel replyModel = getItem(position);
        viewHolder.mTextTime.setText(CommonUtil.formatTime(replyModel.getReplyTime()));
        //回复的内容
        CharSequence replyContent = loadReplyContent(mContext, replyModel);
        viewHolder.mTextReplyContent.setText(replyContent);

        //设置个人信息
        if (replyModel.getGender() == 1) {
            viewHolder.mTextUserName.setSelected(true);
        } else {
            viewHolder.mTextUserName.setSelected(false);
        }

        viewHolder.mTextUserName.setText(replyModel.getuName());
        // The summary is parsed as HTML (it has a coloured title), and then its face codes are
        // replaced by parseFace.
        CharSequence userContent = Html.fromHtml(getContentForType(replyModel));
        viewHolder.mTextContent.setText(FaceHandle.getInstance().parseFace(mContext, userContent));
        //加载头像
        loadUserIcon(viewHolder.mImageUserIcon, replyModel);
        // The same model goes on all four clickable views so onClick can recover it from whichever
        // one was tapped. It is rebound on every call because recycled views still carry the
        // previous row's model.
        viewHolder.mLayoutUser.setTag(replyModel);
        viewHolder.mTextReply.setTag(replyModel);
        viewHolder.mTextCheckDetail.setTag(replyModel);
        viewHolder.mLayoutContent.setTag(replyModel);
        return convertView;
    }

    /**
     * Builds the reply text. Face codes become images through FaceHandle, and a reply with an http
     * image tag gets a leading space and a group-images icon drawn as an ImageSpan with baseline
     * alignment (1). getReplyContent must be non-null.
     */
    private CharSequence loadReplyContent(Context context, ReplyModel replyModel) {
        int resId = UiUtils.getThemedResourceId(context, R.attr.article_ic_group_images,
                R.drawable.article_ic_group_images_white);
        String replyContent = replyModel.getReplyContent();
        if (replyContent.contains("<img src=\"http")) {
            replyContent = " " + replyContent;
        }
        String content = CommonUtil.matcherImg(replyContent);
        CharSequence replyContent2 = FaceHandle.getInstance().parseFace(context, content);
        SpannableStringBuilder replyContent3 = new SpannableStringBuilder(replyContent2);
        // There are two cases when the reply holds an image. If processing left nothing, the icon
        // spans the whole space-prefixed raw string, so only the icon is drawn. Otherwise it
        // covers just the first character, which is the prepended space when processing keeps it.
        if (replyContent.contains("<img src=\"http")) {
            if (replyContent3.length() == 0) {
                replyContent3 = new SpannableStringBuilder(replyContent);
                replyContent3.setSpan(new ImageSpan(context, resId, 1), 0, replyContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                replyContent3 = new SpannableStringBuilder(replyContent2);
                replyContent3.setSpan(new ImageSpan(context, resId, 1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return replyContent3;
    }

    /**
     * Gender picks the man or women fallback. With no icon URL, any Picasso load still pending on
     * this recycled view is cancelled so it cannot land on the row later; the image is then
     * cleared and the fallback shown as background. With a URL, Picasso shows the fallback while
     * loading and on failure.
     */
    private void loadUserIcon(ImageView imageUserIcon, ReplyModel replyModel) {
        String uIcon = replyModel.getuIcon();
        if (replyModel.getGender() == 1) {
            if (TextUtils.isEmpty(uIcon)) {
                Picasso.with(mContext).cancelRequest(imageUserIcon);
                imageUserIcon.setImageDrawable(null);
                imageUserIcon.setBackgroundResource(manResId);
            } else {
                Picasso.with(mContext).load(uIcon).placeholder(manResId).error(manResId).into(imageUserIcon);
            }
        } else {
            if (TextUtils.isEmpty(uIcon)) {
                Picasso.with(mContext).cancelRequest(imageUserIcon);
                imageUserIcon.setImageDrawable(null);
                imageUserIcon.setBackgroundResource(womenResId);
            } else {
                Picasso.with(mContext).load(uIcon).placeholder(womenResId).error(womenResId).into(imageUserIcon);
            }
        }
    }

    /**
     * Builds the HTML line describing what was replied to. The publish title is wrapped in 《》,
     * coloured with the theme colour and put into the string template for types 1 to 4; type 1
     * also takes the publish content, and any other type yields an empty string. Example: type 3
     * with title A formats text_reply_type_three with the coloured 《A》.
     */
    private String getContentForType(ReplyModel replyModel) {
        String mContent = "";
        int color = UiUtils.getThemedResourceColor(mContext,R.attr.color_28b1e5,R.color.color_28b1e5);
        String title = UiUtils.addColorToTextByHtml("《"+replyModel.getPublishTitle()+"》", color);
        switch (replyModel.getType()) {
            case 1:
                mContent = String.format(mContext.getString(R.string.text_reply_type_one), title, replyModel.getPublishContent());
                break;
            case 2:
                mContent = String.format(mContext.getString(R.string.text_reply_type_two),title);
                break;
            case 3:
                mContent = String.format(mContext.getString(R.string.text_reply_type_three), title);
                break;
            case 4:
                mContent = String.format(mContext.getString(R.string.text_reply_type_four), title);
                break;
        }
        return mContent;
    }


    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.image_user_icon)
        CircleImageView mImageUserIcon;
        @InjectView(R.id.text_user_name)
        TextView mTextUserName;
        @InjectView(R.id.text_time)
        TextView mTextTime;
        @InjectView(R.id.layout_user)
        RelativeLayout mLayoutUser;
        @InjectView(R.id.text_reply)
        TextView mTextReply;
        @InjectView(R.id.text_reply_content)
        TextView mTextReplyContent;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_check_detail)
        TextView mTextCheckDetail;
        @InjectView(R.id.layout_content)
        LinearLayout mLayoutContent;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick({R.id.layout_user, R.id.text_reply, R.id.layout_content, R.id.text_check_detail})
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // The tag is the ReplyModel set in getView; passing it to putSerializable requires
            // ReplyModel to be Serializable.
            ReplyModel model = (ReplyModel) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            // The model travels in the bundle under "model".
            switch (view.getId()) {
                case R.id.layout_user://头像和姓名布局
                    BusProvider.getInstance().post(produceEvent(PersonalReplyFragment.PersonalEvent.ACTION_CHECK_USER, bundle));
                    break;
                case R.id.text_reply://回复
                    BusProvider.getInstance().post(produceEvent(PersonalReplyFragment.PersonalEvent.ACTION_REPLY, bundle));
                    break;
                case R.id.layout_content://查看文章
                case R.id.text_check_detail://查看文章
                    BusProvider.getInstance().post(produceEvent(PersonalReplyFragment.PersonalEvent.ACTION_CHECK_DETAIL, bundle));
                    break;
            }
        }
    }

    /**
     * Wraps an action code and the bundle into a PersonalReplyFragment.PersonalEvent, which
     * onClick then posts on the bus.
     */
    public PersonalReplyFragment.PersonalEvent produceEvent(int type, Bundle bundle) {
        return new PersonalReplyFragment.PersonalEvent(type, bundle);
    }

}
