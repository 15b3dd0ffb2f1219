/*
 * Feeds the system-notification list, where each row shows a formatted time, an HTML-styled
 * message built from the notice type, and check and reply buttons. Rows read the list from the
 * PersonalNotifyModel passed in, and addAll appends to that list and then refreshes. getView
 * reuses tagged holders, hides the reply button for types 1, 2 and 5, and tags each clickable view
 * with its model. The holder's onClick passes that model to the registered listener as either
 * checkPost or reply.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PersonalNotifyModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知界面所用的adapter
 */
public class PersonalNotifyAdapter extends BaseAdapter {
    private PersonalNotifyModel mModel;
    private Context mContext;

    private List<PersonalNotifyModel.NotityModel> mDatas;

    private int leftResId;               //两个按钮对应的资源ID
    private int leftAndRightResId;       //单个按钮对应的资源ID

    public PersonalNotifyAdapter(Context context, PersonalNotifyModel listModel) {
        mContext = context;
        mModel = listModel;

        // Both backgrounds are resolved once against the current theme, with fallback drawables,
        // and shared by all rows.
        leftResId = UiUtils.getThemedResourceId(mContext, R.attr.bg_personal_left_seletor,
                R.drawable.bg_personal_left_seletor_white);
        leftAndRightResId = UiUtils.getThemedResourceId(mContext, R.attr.bg_personal_left_and_right_seletor,
                R.drawable.bg_personal_left_and_right_seletor_white);
    }

    /**
     * The notice list held by mModel is used as the target when present, with a fresh list as the
     * fallback. Non-null input is appended, and the refresh runs even when the input is null.
     */
    public void addAll(List<PersonalNotifyModel.NotityModel> notityModels) {
        if (mModel != null)
            mDatas = mModel.getNotityModels();

        if (mDatas == null)
            mDatas = new ArrayList<>();

        if (notityModels != null)
            mDatas.addAll(notityModels);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows when no model was given; otherwise the size is read from the model's list on
        // every call.
        return mModel == null ? 0 : mModel.getNotityModels().size();
    }

    @Override
    public PersonalNotifyModel.NotityModel getItem(int position) {
        return mModel.getNotityModels().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the layout's root parameters are
            // applied and the list adds the view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_notity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PersonalNotifyModel.NotityModel model = getItem(position);
        holder.mTextTime.setText(CommonUtil.formatTime(model.getNoticeTime()));
        // getContentForType returns HTML markup, and Html.fromHtml turns its color tags into
        // styled text.
        holder.mTextContent.setText(Html.fromHtml(getContentForType(model)));
        // The else branch restores the mail button and divider on every bind, so a row recycled
        // from a type 1, 2 or 5 notice shows them again. The check button switches between the
        // full-width shape and the left-side shape to match.
        if (model.getType() == 1 || model.getType() == 2 || model.getType() ==5) { // don't show mTextMail when type is 1 or is 2 or is 5
            holder.mTextMail.setVisibility(View.GONE);
            holder.mViewLine.setVisibility(View.GONE);
            holder.mTextCheck.setBackgroundResource(leftAndRightResId);
        } else {
            holder.mTextMail.setVisibility(View.VISIBLE);
            holder.mViewLine.setVisibility(View.VISIBLE);
            holder.mTextCheck.setBackgroundResource(leftResId);
        }

        // Each bind re-tags all three clickable views, so clicks always carry the model currently
        // shown in that row.
        holder.mTextContent.setTag(model);
        holder.mTextMail.setTag(model);
        holder.mTextCheck.setTag(model);
        return convertView;
    }

    /**
     * 设置将要显示的内容数据
     */
    private String getContentForType(PersonalNotifyModel.NotityModel model) {
        // Starts empty, so an unknown type yields a blank message. The post name always uses one
        // color, while the user name uses that color for gender 1 and a second color otherwise.
        // Both names are wrapped in opening and closing marks and colored through HTML before
        // being substituted.
        String content = "";
        int textColorPostResId = UiUtils.getThemedResourceColor(mContext, R.attr.color_77c2f9, R.color.color_77c2f9);
        int textColorUserResId = model.getGender() == 1
                ? UiUtils.getThemedResourceColor(mContext, R.attr.color_77c2f9, R.color.color_77c2f9)
                : UiUtils.getThemedResourceColor(mContext, R.attr.color_f880ab, R.color.color_f880ab);
        String userName = UiUtils.addColorToTextByHtml("\u201C" + model.getuName() + "\u201D", textColorUserResId);  //设置不同颜色以及前后括号
        String postName = UiUtils.addColorToTextByHtml("\u300A" + model.getPostName() + "\u300B", textColorPostResId);
        // Arguments must match each format string: types 1 and 2 take the post name, types 3 and 4
        // take the user name, post name and the getRateNum count, and type 5 takes the post name
        // and that count.
        switch (model.getType()) {  //根据对应的数据类型显示相应的内容
            case 1:
                content = String.format(mContext.getString(R.string.text_system_content_1), postName);
                break;
            case 2:
                content = String.format(mContext.getString(R.string.text_system_content_2), postName);
                break;
            case 3:
                content = String.format(mContext.getString(R.string.text_system_content_3),
                        userName, postName, model.getRateNum());
                break;
            case 4:
                content = String.format(mContext.getString(R.string.text_system_content_4),
                        userName, postName, model.getRateNum());
                break;
            case 5:
                content = String.format(mContext.getString(R.string.text_system_content_5),
                        postName, model.getRateNum());
                break;
        }
        return content;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_time)
        TextView mTextTime;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_check)
        TextView mTextCheck;
        @InjectView(R.id.text_mail)
        TextView mTextMail;
        @InjectView(R.id.view_line)
        View mViewLine;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick({R.id.text_content, R.id.text_check, R.id.text_mail})
        public void onClick(View v) {
            // The click is reported to the event tracer before it is dispatched.
            NBSEventTrace.onClickEvent(v);
            PersonalNotifyModel.NotityModel model = (PersonalNotifyModel.NotityModel) v.getTag();
            switch (v.getId()) {  //根据ID判断是点击查看还是回复
                // The content text and the check button both open the post; only the mail button
                // replies.
                case R.id.text_content:
                case R.id.text_check:
                    if (mOnClickListener != null) mOnClickListener.checkPost(model);
                    break;
                case R.id.text_mail:
                    if (mOnClickListener != null) mOnClickListener.reply(model);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row click callbacks, each receiving the model tagged on the clicked view.
     */
    public interface OnClickListener {
        void checkPost(PersonalNotifyModel.NotityModel model);

        void reply(PersonalNotifyModel.NotityModel model);
    }

    private OnClickListener mOnClickListener;

    /**
     * Replaces any earlier listener; null leaves clicks traced but unhandled.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
