/*
 * Keeps one month as a flat list of cells for a seven-column grid: mStartOff blank cells, then the
 * day cells, then mEndOff blank cells. The days come either from supplied DayItems or from
 * placeholders numbered from 1 to mDaysCount. refreshData, resetData and refreshSelected rebuild
 * or edit that list and redraw the whole grid. CalendarHolder.bindView draws each cell from its
 * item type and status and sends taps to the CalendarItemListener, which CalendarFragment
 * implements.
 */
package com.dorrorel.activity.ui.user.signin.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.after.SignAfter;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.geo.R;
import com.dorrorel.data.entity.DayItem;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarHolder> {

    /**
     * Day number given to blank padding cells.
     */
    private static final int NO_DAY = -1;
    /**
     * Passed to ClickUtilsKt.click; a tap is forwarded only when that call returns non-null.
     */
    private static final int CLICK_THRESHOLD = 600;

    /**
     * EMPTY_TYPE cells draw nothing and take no taps; ITEM_TYPE cells are real days.
     */
    private static final int EMPTY_TYPE = 1;
    public static final int ITEM_TYPE = 2;

    /**
     * Values of DayItem.getStatus that pick the icon, caption and tap action in bindView; any
     * other value falls to the default branch.
     */
    private static final int TYPE_CAN_RESIGN = 1;
    private static final int TYPE_TODAY_SIGN_IN = 2;
    private static final int TYPE_SIGNED = 3;
    private static final int TYPE_CAN_NOT_RESIGN = 4;
    private static final int TYPE_WAIT_SIGN = 5;

    private CalendarItemListener mListener;

    /**
     * The grid shape is fixed at construction; refreshData and resetData reuse these counts to pad
     * the list again.
     */
    private int mDaysCount;
    private int mStartOff;
    private int mEndOff;
    private List<DayItem> mItems = new ArrayList<>();

    /**
     * With a non-empty list, the days come from it; with null or empty, they are placeholders. For
     * example, startSlots 2, days 30 and endSlots 3 give 35 cells: indices 0 and 1 blank, day 1 at
     * index 2, day 30 at index 31, and 32 to 34 blank.
     */
    public CalendarAdapter(int days, int startSlots, int endSlots, List<DayItem> items) {
        mDaysCount = days;
        mStartOff = startSlots;
        mEndOff = endSlots;
        if(items != null && items.size() > 0){
            refreshData(items);
        }else{
            for (int i = 0; i < startSlots; i++) {
                DayItem headDay = new DayItem(EMPTY_TYPE, NO_DAY);
                mItems.add(headDay);
            }

            for (int k = 0; k < days; k++) {
                DayItem dayItem = new DayItem(ITEM_TYPE, k + 1);
                mItems.add(dayItem);
            }

            for (int i = 0; i < endSlots; i++) {
                DayItem fillDays = new DayItem(EMPTY_TYPE, NO_DAY);
                mItems.add(fillDays);
            }
        }
    }

    /**
     * The middle section is the given list itself, so its size, not mDaysCount, sets how many day
     * cells appear, and its DayItem objects are shared with the caller.
     */
    public void refreshData(List<DayItem> items) {
        mItems.clear();
        for (int i = 0; i < mStartOff; i++) {
            DayItem headDay = new DayItem(EMPTY_TYPE, NO_DAY);
            mItems.add(headDay);
        }
        mItems.addAll(items);
        for (int i = 0; i < mEndOff; i++) {
            DayItem fillDays = new DayItem(EMPTY_TYPE, NO_DAY);
            mItems.add(fillDays);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts back numbered placeholders, which drops every status and selection the cells had.
     */
    public void resetData() {
        mItems.clear();
        for (int i = 0; i < mStartOff; i++) {
            DayItem headDay = new DayItem(EMPTY_TYPE, NO_DAY);
            mItems.add(headDay);
        }

        for (int k = 0; k < mDaysCount; k++) {
            DayItem dayItem = new DayItem(ITEM_TYPE, k + 1);
            mItems.add(dayItem);
        }

        for (int i = 0; i < mEndOff; i++) {
            DayItem fillDays = new DayItem(EMPTY_TYPE, NO_DAY);
            mItems.add(fillDays);
        }
        notifyDataSetChanged();
    }

    /**
     * With needRefresh true, the cell whose day equals the item's day is replaced by the item,
     * marked selected, and every other cell is cleared; with false, every cell is cleared. The
     * whole grid is then redrawn.
     */
    public void refreshSelected(DayItem item, boolean needRefresh) {
        for (int i = 0; i < mItems.size(); i++) {
            DayItem dayItem = mItems.get(i);
            if(needRefresh && dayItem.getDay() == item.getDay() ){
                item.setSelected(true);
                mItems.set(i, item);
            }else{
                dayItem.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setCalendarItemListener(CalendarItemListener listener){
        this.mListener = listener;
    }

    @NonNull
    @Override
    public CalendarAdapter.CalendarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses the same view from SignAfter.dateDetailsDayStyleBg, so viewType is
        // ignored and bindView alone decides how a cell looks.
        return new CalendarAdapter.CalendarHolder(SignAfter.INSTANCE.dateDetailsDayStyleBg(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarAdapter.CalendarHolder holder, int position) {
        holder.bindView(holder.itemView.getContext(), mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holds the views of one cell; ButterKnife.bind fills the annotated fields in the constructor.
     */
    class CalendarHolder extends RecyclerView.ViewHolder{

        @BindView(com.dorrorel.activity.R.id.rl_item)
        RelativeLayout mRlItem;
        @BindView(com.dorrorel.activity.R.id.tv_day)
        TextView mTvDay;
        @BindView(com.dorrorel.activity.R.id.tv_day_describe)
        TextView mTvDayDescribe;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        private CalendarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are reused, so each branch sets visibility, background, selection and click
         * listener itself instead of relying on what the view showed before.
         */
        void bindView(final Context context, final DayItem item) {
            // A blank cell hides everything and has no background or tap, so a reused day cell
            // leaves nothing behind.
            if (item.getItemType() == EMPTY_TYPE) {
                mTvDay.setVisibility(View.GONE);
                mIvIcon.setVisibility(View.GONE);
                mTvDayDescribe.setVisibility(View.GONE);
                mRlItem.setOnClickListener(null);
                mRlItem.setBackground(null);
                mRlItem.setSelected(false);
            } else {

                // Common reset for day cells: the background is restored, the cell is unselected
                // and the caption is hidden; the status branches below turn on only what they
                // need.
                mRlItem.setBackground(context.getResources().getDrawable(com.dorrorel.activity.R.drawable.bg_sign_item));
                mRlItem.setSelected(false);
                mTvDayDescribe.setVisibility(View.GONE);
                switch (item.getStatus()) {
                    // The only status that marks the cell itself selected and shows the supplement
                    // caption; a tap goes to onNoSignClick.
                    case TYPE_CAN_RESIGN:
                        mIvIcon.setImageResource(com.dorrorel.activity.R.drawable.ic_need_sign);
                        mIvIcon.setVisibility(View.VISIBLE);
                        mTvDayDescribe.setText(context.getText(com.dorrorel.activity.R.string.text_sign_supplement));
                        mRlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if(mListener != null){
                                    if(ClickUtilsKt.click(mRlItem, CLICK_THRESHOLD) != null){
                                        mListener.onNoSignClick(item);
                                    }
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        mTvDayDescribe.setVisibility(View.VISIBLE);
                        mRlItem.setSelected(true);
                        mTvDay.setSelected(false);
                        break;
                    case TYPE_TODAY_SIGN_IN:
                        mIvIcon.setImageResource(com.dorrorel.activity.R.drawable.ic_signing);
                        mIvIcon.setVisibility(View.VISIBLE);
                        mRlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if(mListener != null){
                                    if(ClickUtilsKt.click(mRlItem, CLICK_THRESHOLD) != null){
                                        mListener.onTodaySignInClick(item);
                                    }
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        break;
                    case TYPE_SIGNED:
                        mIvIcon.setImageResource(com.dorrorel.activity.R.drawable.ic_signed);
                        mIvIcon.setVisibility(View.VISIBLE);
                        mRlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if(mListener != null){
                                    if(ClickUtilsKt.click(mRlItem, CLICK_THRESHOLD) != null){
                                        mListener.onSignInClick(item);
                                    }
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        break;
                    // Shows the expiry caption; a tap goes to onPastSignClick.
                    case TYPE_CAN_NOT_RESIGN:
                        mIvIcon.setImageResource(com.dorrorel.activity.R.drawable.ic_sign_expire);
                        mIvIcon.setVisibility(View.VISIBLE);
                        mTvDayDescribe.setText(context.getText(com.dorrorel.activity.R.string.text_sign_expire));
                        mTvDayDescribe.setVisibility(View.VISIBLE);
                        mRlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if(mListener != null){
                                    if(ClickUtilsKt.click(mRlItem, CLICK_THRESHOLD) != null){
                                        mListener.onPastSignClick(item);
                                    }
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        break;
                    // A waiting day shows no icon and ignores taps.
                    case TYPE_WAIT_SIGN:
                        mIvIcon.setVisibility(View.GONE);
                        mRlItem.setOnClickListener(null);
                        break;
                    default:
                        // any other status lets the user tap to reload the calendar
                        mRlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if(mListener != null){
                                    if(ClickUtilsKt.click(mRlItem, CLICK_THRESHOLD) != null){
                                        mListener.onCalendarRefreshClick();
                                    }
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        break;
                }

                // The day text and its selected state are set after the switch, so
                // item.isSelected() decides mTvDay's selection in every branch and overrides the
                // earlier setSelected(false).
                mTvDay.setText(item.getStringDay());
                mTvDay.setSelected(item.isSelected());
                mTvDay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callbacks fired by cell taps, one per status branch; each receives the DayItem bound to the
     * tapped cell.
     */
    public interface CalendarItemListener{

        void onTodaySignInClick(DayItem item);

        void onNoSignClick(DayItem item);

        void onPastSignClick(DayItem item);

        void onSignInClick(DayItem item);

        void onCalendarRefreshClick();
    }
}
