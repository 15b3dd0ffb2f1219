/*
 * Binds one row of the personal page, made of an icon, a title, an optional count, a message
 * bubble, a sign label, a reminder badge and a divider, all driven by a HolderBuilder. onBindView
 * compares the row's title string resource against fixed resources to decide whether the order
 * cap, the sign label and the divider apply. Callers change the HolderBuilder and then rebind, and
 * nothing reaches the views until onBindView runs. onBindView also stores the context that
 * showTvSignStatus later reads, so a bind must happen first.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;

public class PersonalSysNavigationHolder extends PersonalHolder<PersonalSysNavigationHolder.HolderBuilder> {

    @BindView(com.dorrorel.comp.geo.R.id.iv_icon)
    ImageView ivIcon;

    @BindView(com.dorrorel.lib.R.id.tv)
    TextView textView;

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @BindView(R.id.tv_msg_count)
    TextView tvMsgNumber;

    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.arrow)
    ImageView mArrow;

    @BindView(R.id.tv_light_reminder)
    TextView mTvLightReminder;

    /**
     * Context from the latest onBindView; null until the first bind.
     */
    private Context mContext;
    public PersonalSysNavigationHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_personal_sys_navigation);
        // Fills the @BindView fields from the inflated row, so a view missing from the layout
        // fails here rather than at bind time.
        ButterKnife.bind(this, itemView);
    }


    /**
     * Converts bomheight from dp to pixels through UIUtils.dip2px and replaces only the title's
     * bottom padding, keeping the left, top and right padding as they are.
     */
    public void setBomPadding(Context context, int bomheight) {
        int dip2px =  UIUtils.dip2px(context, bomheight);
        if (textView != null) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), dip2px);
        }
    }

    /**
     * Reads mContext, which is assigned only in onBindView, so calling this before the first bind
     * throws a NullPointerException.
     */
    public void showTvSignStatus(boolean isSigned) {
        tvSign.setVisibility(View.VISIBLE);
        tvSign.setText(mContext.getResources().getString(R.string.text_personal_no_sign));
    }

    @Override
    public void onBindView(Context context, HolderBuilder data) {
        // Kept for showTvSignStatus and for the badge background at the end of this method.
        mContext = context;
        ivIcon.setImageResource(ThemeUtil.getResourcesId(context, data.leftIcon, 0));
        textView.setText(context.getString(data.textResId));
        mTvLightReminder.setVisibility(data.isShowReminder ? View.VISIBLE : View.GONE);
        // A count of zero or less hides the number with INVISIBLE rather than GONE, so the slot
        // keeps its space in the layout.
        if (data.draftNumber > 0) {
            mTvNumber.setVisibility(View.VISIBLE);
            // Only the order row caps the count: a draftNumber of 12 shows the fixed "more than
            // ten" string, while 7 shows AppUtil.formatNumber(7). Other rows format any positive
            // count.
            if (data.textResId == R.string.text_personal_order && data.draftNumber >= 10) {
                mTvNumber.setText(R.string.text_personal_order_morethanten);
            } else {
                mTvNumber.setText(AppUtil.formatNumber(data.draftNumber));
            }
        } else {
            mTvNumber.setVisibility(View.INVISIBLE);
        }


        // msgNumber is shown exactly as the caller passed it; hideMsgNumber leaves the old string
        // in the builder.
        if (data.showMsgNumber) {
            tvMsgNumber.setVisibility(View.VISIBLE);
            tvMsgNumber.setText(data.msgNumber);
        } else {
            tvMsgNumber.setVisibility(View.INVISIBLE);
        }

        // Only the default-sign row shows the sign label. Signed rows use the secondary text
        // color; unsigned rows use the blue accent attribute, falling back to the primary text
        // color.
        if (data.textResId == R.string.text_personal_default_sign) {
            tvSign.setVisibility(View.VISIBLE);
            if (data.isSigned) {
                tvSign.setText(mContext.getResources().getString(R.string.text_personal_sign));
                tvSign.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            } else {
                tvSign.setText(mContext.getResources().getString(R.string.text_personal_no_sign));
                tvSign.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_text_primary));
            }
        } else {
            tvSign.setVisibility(View.GONE);
        }

        // The tools and settings rows hide the divider line, and every other row shows it.
        if (data.textResId == R.string.text_personal_tools || data.textResId == R.string.text_personal_item_set) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        // Theme drawables and colors are resolved again on every bind, so a recycled row picks up
        // the theme in effect at its latest bind.
        mArrow.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_personal_item_arrow_right, R.drawable.ic_personal_item_arrow_right));
        viewLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.color.color_background_normal));
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mTvNumber.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        tvMsgNumber.setTextColor(ThemeUtil.getColor(context, R.attr.color_button_text, R.color.color_text_white));
        tvMsgNumber.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_orange_msg_bubble, R.drawable.drawable_orange_msg_bubble));
        mTvLightReminder.setBackgroundResource(ThemeUtil.getResourcesId(mContext, R.attr.personal_drawable_badge, R.drawable.personal_drawable_badge));
    }


    /**
     * Mutable model for one row: setters only change fields, and the row reflects them at its next
     * onBindView. onBindView reads leftIcon, textResId, draftNumber, showMsgNumber, msgNumber,
     * isSigned and isShowReminder.
     */
    public static class HolderBuilder {
        private int mOrderCount;

        /**
         * 是否显示记录item
         */
        private boolean isShowRecord = true;
        /**
         * 是否显示促销item
         */
        private boolean isShowPormotion = true;
        /**
         * 是否显示7天免费
         */
        private boolean isShowSevenAction = false;
        /**
         * 图标
         */
        private int leftIcon;

        /**
         * 是否显示消息提示
         */
        private boolean isShowMessageBadge = false;

        public boolean isShowMessageBadge() {
            return isShowMessageBadge;
        }

        public void setShowMessageBadge(boolean showMessageBadge) {
            isShowMessageBadge = showMessageBadge;
        }

        /**
         * 文本
         */
        private int textResId;
        /**
         * 草稿数
         */
        private int draftNumber;

        /**
         * 消息数
         */
        private boolean showMsgNumber;
        private String msgNumber;
        private boolean isSigned;

        private boolean isShowReminder;

        /**
         * Leaves textResId at 0 and msgNumber null, so set a real string resource with setText
         * before binding, because onBindView passes textResId to Context.getString.
         */
        public HolderBuilder() {

        }

        /**
         * Starts the row with the message bubble and the reminder badge hidden and the message
         * string empty.
         */
        public HolderBuilder(int icon, int text) {
            leftIcon = icon;
            textResId = text;
            showMsgNumber = false;
            msgNumber = "";
            isShowReminder = false;
        }


        /**
         * Stores the count shown in the number slot; the view changes only after a rebind.
         */
        public void onNumberUpdate(int number) {
            draftNumber = number;
        }

        public int getNumber() {
            return draftNumber;
        }

        public void setIsShowReminder(boolean rec) {
            isShowReminder = rec;
        }

        public boolean isShowReminder() {
            return isShowReminder;
        }

        public void setIsSigned(boolean rec) {
            isSigned = rec;
        }

        public void setLeftIcon(int leftIcon) {
            this.leftIcon = leftIcon;
        }

        public int textResId() {
            return textResId;
        }

        public void setText(int resId) {
            textResId = resId;
        }

        /**
         * Turns the bubble on and replaces its text in one step.
         */
        public void showMsgNumber(String number) {
            showMsgNumber = true;
            msgNumber = number;
        }

        public void hideMsgNumber() {
            showMsgNumber = false;
        }

        public boolean isShowRecord() {
            return isShowRecord;
        }

        public void setShowRecord(boolean showRecord) {
            isShowRecord = showRecord;
        }

        public boolean isShowPormotion() {
            return isShowPormotion;
        }

        public void setShowPormotion(boolean showPormotion) {
            isShowPormotion = showPormotion;
        }

        public void setOrderCount(int count) {
            mOrderCount = count;
        }

        public int getOrderCount() {
            return mOrderCount;
        }

        public boolean isShowSevenAction() {
            return isShowSevenAction;
        }

        public void setShowSevenAction(boolean showSevenAction) {
            isShowSevenAction = showSevenAction;
        }
    }
}
