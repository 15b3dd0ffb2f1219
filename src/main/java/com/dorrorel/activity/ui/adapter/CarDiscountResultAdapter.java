/*
 * Feeds a ListView with one row per discount event record, showing its title, coupon number, time,
 * address and phone button. getView reuses a recycled row through the holder stored in its tag,
 * reapplies theme colours and backgrounds, then fills the texts from the record at that position.
 * The row picks one of two tag images depending on whether the event time is still in the future.
 * Clicks on the card or on the phone button are forwarded, with that row's record, to an optional
 * listener set through setClickListener. The listener can be set or replaced at any time, because
 * each click reads the field when it happens.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.EventDetailModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

public class CarDiscountResultAdapter extends BaseAdapter {

    /**
     * Optional. When it is null, clicks on rows are ignored instead of failing.
     */
    OnClickListener mClickListener;
    /**
     * May be null. getCount then reports 0, so getItem is never asked for a position.
     */
    List<EventDetailModel> models;
    Context context;

    public CarDiscountResultAdapter(Context context, List<EventDetailModel> models) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public EventDetailModel getItem(int position) {
        // There is no bounds check. The list only requests positions below getCount.
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so layout_* attributes on the layout's root
            // are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_discount_resunlt, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Theme styling is applied on every bind, not only on inflation. A recycled row then picks
        // up the current theme as well.
        setTheme(viewHolder, context);
        int blueColor = UiUtils.getThemedResourceColor(context, R.attr.color_28b1e5, R.color.color_28b1e5);
        final EventDetailModel model = getItem(position);
        viewHolder.mTvName.setText(model.getSaleTitle());
        viewHolder.mImageArrow.setImageResource(UiUtils.getThemedResourceId(context, R.attr.ic_event_arrow, R.drawable.ic_event_arrow_white));
        viewHolder.mTvCouponCard.setText(String.format(context.getString(R.string.text_discount_coupon_card), model.getSaleNo()));
        // The formatted event time is wrapped in a colour tag using blueColor, placed into the
        // time template, and then parsed by Html.fromHtml. Only the time part is coloured.
        viewHolder.mTvTime.setText(Html.fromHtml(String.format(context.getString(R.string.text_discount_time), UiUtils.addColorToTextByHtml(CommonUtil.formatTime(model.getEventTime()), blueColor))));
        viewHolder.mTvAddress.setText(String.format(context.getString(R.string.text_discount_address), model.getEventAddress()));
        viewHolder.btXcarPhone.setText(String.format(context.getString(R.string.text_event_detail_xcar_phone), model.getTelephone()));
        // The event time is multiplied by 1000L as a long, so it is compared as milliseconds
        // against the clock without int overflow. For example, 1,700,000,000 × 1000 = 1.7e12,
        // which is far beyond the int range. A time still ahead of now gives true.
        boolean isStart = model.getEventTime() * 1000L > System.currentTimeMillis();
        setTag(isStart, viewHolder.mImageTag);

        // Both click handlers are replaced on every bind and capture this row's final model. A
        // recycled row therefore never reports the record it showed before.
        viewHolder.mLayoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (mClickListener != null)
                    mClickListener.checkDetail(model);
            }
        });
        viewHolder.btXcarPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (mClickListener != null)
                    mClickListener.callPhone(model);
            }
        });
        return convertView;
    }

    /**
     * Resets every text colour and background of the row from theme attributes via UiUtils, each
     * paired with a fixed resource. All four text views share the content colour, and the phone
     * button gets its own colour and background.
     */
    private void setTheme(ViewHolder viewHolder, Context context) {
        viewHolder.mTvName.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        viewHolder.mTvCouponCard.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        viewHolder.mTvTime.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        viewHolder.mTvAddress.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        viewHolder.btXcarPhone.setTextColor(UiUtils.getThemedResourceColor(context, R.attr.color_ffffff, R.color.color_ffffff));
        viewHolder.btXcarPhone.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_btn_blue, R.drawable.bg_btn_blue));
        viewHolder.mLayoutContent.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.shape_rect_with_radius_white, R.drawable.shape_rect_with_radius_white_white));
        viewHolder.mLayoutCard.setBackgroundResource(UiUtils.getThemedResourceId(context, R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));
    }

    /**
     * Both drawables are resolved on each call, and true selects the start drawable while false
     * selects the end drawable.
     */
    private void setTag(boolean isStart, ImageView mImageTag) {
        int startTag = UiUtils.getThemedResourceId(context, R.attr.ic_event_start_right, R.drawable.ic_event_start_right_white);
        int endTag = UiUtils.getThemedResourceId(context, R.attr.ic_event_end_right, R.drawable.ic_event_end_right_white);
        mImageTag.setImageResource(isStart ? startTag : endTag);
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Receives the record of the row whose card (checkDetail) or phone button (callPhone) was
     * clicked.
     */
    public interface OnClickListener {
        void checkDetail(EventDetailModel model);

        void callPhone(EventDetailModel model);
    }

    /**
     * Its nine fields are filled by the matching injector class, which looks each one up by the id
     * in its annotation.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_name)
        TextView mTvName;
        @InjectView(R.id.tv_coupon_card)
        TextView mTvCouponCard;
        @InjectView(R.id.tv_time)
        TextView mTvTime;
        @InjectView(R.id.tv_address)
        TextView mTvAddress;
        @InjectView(R.id.bt_xcar_phone)
        Button btXcarPhone;
        @InjectView(R.id.image_tag)
        ImageView mImageTag;
        @InjectView(R.id.image_arrow)
        ImageView mImageArrow;
        @InjectView(R.id.layout_card)
        LinearLayout mLayoutCard;
        @InjectView(R.id.layout_content)
        RelativeLayout mLayoutContent;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
