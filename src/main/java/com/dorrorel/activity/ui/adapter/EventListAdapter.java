/*
 * Backs a list of event rows: each row is inflated from item_event_list once, its views are kept
 * in a ViewHolder stored as the row's tag, and every getView call rebinds that holder to the item
 * at the position. Binding loads the event image through Picasso at the width and height given to
 * the constructor, reapplies themed resources, and sets the status image, type label and interest
 * count. Clicks on the body, interest and share areas go to EventListListener with type code 1, 2
 * or 3 and the item. update replaces the rows and add appends them, and both trigger a redraw.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.EventItemModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

import java.util.ArrayList;

/**
 * 活动列表 Adapter.
 */
public class EventListAdapter extends BaseAdapter {

    /**
     * Codes handed to the listener: 1 for a body click, 2 for an interest click; the share click
     * passes the literal 3.
     */
    private final int ITEM_TYPE_SPECIAL_TOPIC = 1;
    private final int ITEM_TYPE_FORUM = 2;
    /**
     * May be null; getCount then reports zero rows.
     */
    private ArrayList<EventItemModel> mData;
    private Context mContext;
    private EventListListener mEventListListener;
    /**
     * Pixel width and height used both for the image view's layout params and for Picasso's
     * resize.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Top margin written into the type label's layout params on every bind.
     */
    private int mFlagMarginTop;

    /**
     * Keeps the given list itself, not a copy, so later changes to that list change the adapter's
     * rows.
     */
    public EventListAdapter(Context context, ArrayList<EventItemModel> data, EventListListener eventListListener, int width, int height,
            int flagMarginTop) {
        this.mContext = context;
        this.mData = data;
        this.mEventListListener = eventListListener;

        mWidth = width;
        mHeight = height;
        mFlagMarginTop = flagMarginTop;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public EventItemModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change meaning after update or add.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;

        // Only new rows are sized here; recycled rows keep the image size set when they were first
        // inflated.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_event_list, parent, false);
            holder = new ViewHolder(convertView);
            ViewGroup.LayoutParams layoutParams = holder.mIvImage.getLayoutParams();
            // Without existing params a MATCH_PARENT pair is created, but both dimensions are
            // overwritten with mWidth and mHeight right after.
            if (null == layoutParams) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            holder.mIvImage.setLayoutParams(layoutParams);
            // The tag lets a recycled convertView hand back its holder instead of looking up the
            // views again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EventItemModel item = getItem(position);
        // One-based position for the analytics event names, e.g. position 0 sends "huodongxinxi1"
        // or "ganxingqu1".
        final int index = position + 1;
        // Listeners are set on every bind so they capture this position's item; a recycled row
        // would otherwise report the item it showed before.
        holder.mLlBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (null != mEventListListener) {
                    // The body click sends its analytics event only when a listener is set, unlike
                    // the interest click.
                    MobclickAgent.onEvent(mContext, "huodongxinxi" + index);
                    mEventListListener.processEventListClick(ITEM_TYPE_SPECIAL_TOPIC, item);
                }
            }
        });
        final ViewHolder itemHolder = holder;

        holder.mLlInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                MobclickAgent.onEvent(mContext, "ganxingqu" + index);
                // Reads the count stored as the text view's tag by setInterest and redraws it one
                // higher, e.g. 41 becomes 42. The item model is not changed, so the next bind
                // shows item.getEventInterest() again.
                setInterest(itemHolder, (Integer) itemHolder.mTvInterest.getTag() + 1);
                if (null != mEventListListener) {
                    mEventListListener.processEventListClick(ITEM_TYPE_FORUM, item);
                }
            }
        });
        holder.mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (null != mEventListListener) {
                    mEventListListener.processEventListClick(3, item);
                }
            }
        });

        String imageUrl = item.getEventBigImg(); // 图片地址
        // Corner radius in pixels for RadiusTransformation.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.radius);
        int placeResId = UiUtils.getThemedResourceId(mContext, R.attr.ic_place_holder_special, R.drawable.ic_place_holder_special_white);

        // With no URL the placeholder itself is loaded through the same rounding, resize and crop,
        // so it matches the shape of a loaded image; otherwise it is shown while loading and on
        // error.
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.with(mContext)
                    .load(placeResId)
                    .transform(new RadiusTransformation(radius, 0))
                    .resize(mWidth, mHeight)
                    .centerCrop()
                    .into(holder.mIvImage);
        } else {
            Picasso.with(mContext)
                    .load(imageUrl)
                    .placeholder(placeResId)
                    .error(placeResId)
                    .transform(new RadiusTransformation(radius, 0))
                    .resize(mWidth, mHeight)
                    .centerCrop()
                    .into(holder.mIvImage);
        }

        // setTheme also sets the ongoing status image, so a status other than 0 or 1 shows that
        // image instead of whatever the recycled row last showed.
        setTheme(holder,item.getEventType());

        switch (item.getEventStatus()) {
            case 0:
                // 已结束
                holder.mIvImageFlag.setImageResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_end, R.drawable.bg_event_end_white));
                break;
            case 1:
                // 进行中
                holder.mIvImageFlag.setImageResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_ing, R.drawable.bg_event_ing_white));
                break;
            default:
                break;
        }

        holder.mTvName.setText(item.getEventTitle());
        // The format strings wrap the end time and place in their labels.
        holder.mTvDate.setText(mContext.getString(R.string.text_event_text_date, item.getEventEndTime()));
        holder.mTvAddress.setText(mContext.getString(R.string.text_event_text_address, item.getEventPlace()));

        // Also stores the raw count as the tag that the interest click reads.
        setInterest(holder, item.getEventInterest());

        // Type 1 or 2 sets the label's background and text; for any other type neither is changed
        // here, and the label keeps what it last had.
        switch (item.getEventType()) {
            case 1:
                // 专题
                holder.mBtnFlag.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_special_topic, R.drawable
                        .bg_event_special_topic_white));
                holder.mBtnFlag.setText(mContext.getString(R.string.text_event_title_special_topic));
                break;
            case 2:
                // 论坛活动
                holder.mBtnFlag.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_forum, R.drawable.bg_event_forum_white));
                holder.mBtnFlag.setText(mContext.getString(R.string.text_event_title_forum));
                break;
            default:
                break;
        }

        // The cast requires the label's parent to be a RelativeLayout; the margin is changed on
        // the existing params object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.mBtnFlag.getLayoutParams();
        lp.topMargin = mFlagMarginTop;

        ViewTreeObserver vto = holder.mLlItemBackground.getViewTreeObserver();
        // Waits until the row is measured so the left and right border lines can be given the
        // background's measured height as their minimum height.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run once per bind; returning true lets the
                // draw go ahead.
                itemHolder.mLlItemBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = itemHolder.mLlItemBackground.getMeasuredHeight();
                itemHolder.mViewLine4.setMinimumHeight(height);
                itemHolder.mViewLine5.setMinimumHeight(height);
                return true;
            }
        });

        return convertView;
    }

    /**
     * Shows a count on the interest button. Values of 1000000 and above show as "999999+"; a text
     * of five or more characters uses the small text size, e.g. 12345 is small and 9999 is normal.
     * The tag keeps the uncapped number.
     */
    private void setInterest(ViewHolder holder, int replyNumber) {

        String replyStr = String.valueOf(replyNumber);
        if (replyNumber >= 1000000) {
            replyStr = "999999+";
        }
        //根据评论数字符长度修改字体大小
        if (replyStr.length() >= 5) {
            holder.mTvInterest.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen
                    .event_list_text_small_size));
        } else {
            holder.mTvInterest.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen
                    .event_list_text_normal_size));
        }

        holder.mTvInterest.setText(mContext.getResources().getString(R.string.text_event_button_interest, replyStr));
        holder.mTvInterest.setTag(replyNumber);
    }


    /**
     * 刷新Item
     *
     * @param data
     */
    public void update(ArrayList<EventItemModel> data) {
        // A null list is ignored; otherwise the adapter's list is emptied and refilled with the
        // given elements.
        if (data != null) {
            if (mData == null) {
                mData = new ArrayList<EventItemModel>();
            } else {
                mData.clear();
            }
            mData.addAll(data);

            notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     *
     * @param data
     */
    public void add(ArrayList<EventItemModel> data) {
        // A null list is ignored; when the adapter has no list yet, the given list object is taken
        // over as it is rather than copied.
        if (data != null) {
            if (mData == null) {
                mData = data;
            } else {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Reapplies every themed background, image and text color on each bind, so a recycled row
     * takes the current theme's resources. The label background depends on the event type and is
     * left as it was for any other type.
     */
    private void setTheme(EventListAdapter.ViewHolder holder, int type) {
        // background
        holder.mFlBackground.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

        // body
        holder.mLlBody.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        // image flag
        holder.mIvImageFlag.setImageResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_ing, R.drawable.bg_event_ing_white));
        // name
        holder.mTvName.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        // date、address
        holder.mTvDate.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_858a95, R.color.color_858a95));
        holder.mTvAddress.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_858a95, R.color.color_858a95));
        // line1
        holder.mViewLine1.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        // interest
        holder.mLlInterest.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        holder.mIvInterest.setImageResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_praise, R.drawable.bg_event_praise_white));
        holder.mTvInterest.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        // line2
        holder.mViewLine2.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        // share
        holder.mLlShare.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
        holder.mIvShare.setImageResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_share, R.drawable.bg_event_share_white));
        holder.mTvShare.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        // line top、left、right、bottom
        holder.mViewLine3.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mViewLine4.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mViewLine5.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        holder.mViewLine6.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        // flag

        switch (type) {
            case 1:
                // 专题
                holder.mBtnFlag.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_special_topic, R.drawable
                        .bg_event_special_topic_white));
                break;
            case 2:
                // 论坛活动
                holder.mBtnFlag.setBackgroundResource(UiUtils.getThemedResourceId(mContext, R.attr.bg_event_forum, R.drawable.bg_event_forum_white));
                break;
            default:
                break;
        }

        holder.mBtnFlag.setTextColor(UiUtils.getThemedResourceColor(mContext, R.attr.color_ffffff, R.color.color_ffffff));
    }

    /**
     * Receives the type code 1, 2 or 3 and the EventItemModel of the clicked row.
     */
    public interface EventListListener {

        void processEventListClick(int type, Object modal);
    }

    /**
     * Holds a row's views; ButterKnife.inject fills each annotated field with the view carrying
     * that id.
     */
    static class ViewHolder {
        @InjectView(R.id.item_event_list_fl)
        FrameLayout mFlBackground;
        @InjectView(R.id.item_event_list_background)
        LinearLayout mLlItemBackground;
        // 主体部分
        @InjectView(R.id.item_event_list_body)
        LinearLayout mLlBody;
        // 图片部分
        @InjectView(R.id.item_event_list_img)
        ImageView mIvImage;
        @InjectView(R.id.item_event_list_img_flag)
        ImageView mIvImageFlag;

        @InjectView(R.id.item_event_list_name)
        TextView mTvName;
        @InjectView(R.id.item_event_list_date)
        TextView mTvDate;
        @InjectView(R.id.item_event_list_address)
        TextView mTvAddress;
        @InjectView(R.id.item_event_list_line1)
        View mViewLine1;
        // 线下 赞内容
        @InjectView(R.id.item_event_list_interest_bg)
        LinearLayout mLlInterest;
        @InjectView(R.id.item_event_list_interest_icon)
        ImageView mIvInterest;
        @InjectView(R.id.item_event_list_interest_text)
        TextView mTvInterest;
        @InjectView(R.id.item_event_list_line2)
        View mViewLine2;
        // 分享
        @InjectView(R.id.item_event_list_share_bg)
        LinearLayout mLlShare;
        @InjectView(R.id.item_event_list_share_icon)
        ImageView mIvShare;
        @InjectView(R.id.item_event_list_share_text)
        TextView mTvShare;
        // 类型标签
        @InjectView(R.id.item_event_list_flag)
        Button mBtnFlag;

        @InjectView(R.id.item_event_list_top)
        View mViewLine3;
        /**
         * The left and right border lines get their minimum height from mLlItemBackground after
         * each bind.
         */
        @InjectView(R.id.item_event_list_left)
        View mViewLine4;
        @InjectView(R.id.item_event_list_right)
        View mViewLine5;
        @InjectView(R.id.item_event_list_bottom)
        View mViewLine6;

        /**
         * Every annotated id must exist in the layout, since each lookup is a required one.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
