/*
 * Shows one month of sign-in days as a seven-column grid and passes taps from its CalendarAdapter
 * on to the CalendarListener given to setCalenderListener. onCreate reads the year, month, day
 * items, selected day and refresh switch from the arguments bundle. initView then works out the
 * blank cells before and after the month and the row count, marks the selected day, and hands it
 * all to a new adapter. Later, refreshSelected, refreshData and resetData reach that adapter
 * through the RecyclerView, and they do nothing while mRvCalendar is null.
 */
package com.dorrorel.activity.ui.user.signin.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.user.signin.calendar.adapter.CalendarAdapter;
import com.dorrorel.activity.ui.user.signin.calendar.utils.CalendarUtil;
import com.dorrorel.data.entity.DayItem;

import java.util.List;

public class CalendarFragment extends BaseFragment implements CalendarAdapter.CalendarItemListener, ITrackerIgnore {

    /**
     * Keys read in onCreate; whoever creates the fragment puts the year, month, DayItem list,
     * selected DayItem and refresh flag under these names.
     */
    public static final String KEY_CURRENT_YEAR = "current_year";
    public static final String KEY_CURRENT_MONTH = "current_month";
    public static final String KEY_DAY_ITEMS = "day_items";
    public static final String KEY_DAY_SELECTED = "day_selected";
    public static final String KEY_REFRESH_ENABLE = "refresh_enable";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.rv_calendar)
    RecyclerView mRvCalendar;

    private CalendarListener mListener;

    /**
     * These defaults last only while there is no arguments bundle; with one, every field below is
     * overwritten, and a missing int key gives 0.
     */
    private int mCurrentYear = 2018;
    private int mCurrentMonth = 12;
    /**
     * Row count of the grid, set in initView and reported by onSupportVisible; it is 0 until
     * initView has run.
     */
    private int mLines;
    private DayItem mDaySelected;
    private List<DayItem> mDayItems;
    /**
     * Taps on cells with an unrecognised status reach the listener only while this is true.
     */
    private boolean isRefreshEnable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls open before the super call and close after it, so the whole creation
        // step lies inside the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mCurrentYear = arguments.getInt(KEY_CURRENT_YEAR);
            mCurrentMonth = arguments.getInt(KEY_CURRENT_MONTH);
            // If a key is missing, mDayItems or mDaySelected stays null; the adapter then builds
            // blank day cells, and setTodaySelected marks nothing.
            mDayItems = arguments.getParcelableArrayList(KEY_DAY_ITEMS);
            mDaySelected = arguments.getParcelable(KEY_DAY_SELECTED);
            isRefreshEnable = arguments.getBoolean(KEY_REFRESH_ENABLE, false);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment", container);
        View view = setContentView(R.layout.fragment_calendar, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the page becomes visible, the listener gets this page's year, month and row
        // count.
        if(mListener != null){
            mListener.onHeaderChange(mCurrentYear, mCurrentMonth);
        }
        if(mListener != null){
            mListener.onLineChange(mLines);
        }
    }

    public void setCalenderListener(CalendarListener listener){
        this.mListener = listener;
    }

    private void initView() {
        // One column per weekday; nested scrolling is off, so the grid does not scroll by itself
        // inside a scrolling parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        mRvCalendar.setLayoutManager(gridLayoutManager);
        mRvCalendar.setNestedScrollingEnabled(false);
        int daysCount = CalendarUtil.getMonthDaysCount(mCurrentYear, mCurrentMonth);
        int startOff = CalendarUtil.getMonthStartOff(mCurrentYear, mCurrentMonth);
        // endOff depends on daysCount, so it comes last; for example, 3 leading blanks, 31 days
        // and 1 trailing blank make 35 cells, which the division below turns into 5 rows.
        int endOff = CalendarUtil.getMonthEndOff(mCurrentYear, mCurrentMonth, daysCount);
        // number of week rows in the 7-column grid
        mLines = (startOff + daysCount + endOff) / 7;
        // Must run before the adapter is built, because the adapter keeps these same DayItem
        // objects with the flags set here.
        setTodaySelected();
        CalendarAdapter adapter = new CalendarAdapter(daysCount, startOff, endOff, mDayItems);
        adapter.setCalendarItemListener(this);
        mRvCalendar.setAdapter(adapter);
    }

    /**
     * Only the day number is compared, not the year or month; each matching item is selected and
     * every other item is cleared.
     */
    private void setTodaySelected() {
        if(mDayItems == null || mDaySelected == null){
            return;
        }
        for (DayItem item : mDayItems) {
            if(item.getDay() == mDaySelected.getDay()){
                item.setSelected(true);
            }else{
                item.setSelected(false);
            }
        }
    }

    /**
     * When the item belongs to another year or month, needRefresh is false and the adapter clears
     * every selection on this page instead of marking one.
     */
    public void refreshSelected(DayItem item){
        if(mRvCalendar != null){
            RecyclerView.Adapter adapter = mRvCalendar.getAdapter();
            if(adapter != null && adapter instanceof CalendarAdapter){
                ((CalendarAdapter)adapter).refreshSelected(item, isCurrentYearAndMonth(item));
            }
        }
    }

    /**
     * If logoSelected falls in this page's month, the element with the same day in the caller's
     * list is replaced by logoSelected, marked selected, and the others are cleared; otherwise the
     * list goes through unchanged, and the adapter wraps it in blank padding cells.
     */
    public void refreshData(List<DayItem> items, DayItem logoSelected) {
        if(mRvCalendar != null){
            RecyclerView.Adapter adapter = mRvCalendar.getAdapter();
            if(adapter != null){
                if(isCurrentYearAndMonth(logoSelected)){
                    for (int i = 0; i < items.size(); i++) {
                        DayItem dayItem = items.get(i);
                        if(dayItem.getDay() == logoSelected.getDay()){
                            logoSelected.setSelected(true);
                            items.set(i, logoSelected);
                        }else {
                            dayItem.setSelected(false);
                        }
                    }
                }
                ((CalendarAdapter)adapter).refreshData(items);
            }
        }

    }

    /**
     * Rebuilds numbered blank day cells, which drops all statuses and the selection.
     */
    public void resetData() {
        if(mRvCalendar != null){
            RecyclerView.Adapter adapter = mRvCalendar.getAdapter();
            if(adapter != null){
                ((CalendarAdapter)adapter).resetData();
            }
        }
    }

    public void setRefreshEnable(boolean refreshEnable) {
        isRefreshEnable = refreshEnable;
    }

    private boolean isCurrentYearAndMonth(DayItem item){
        return mCurrentYear == item.getSelectedYear() && mCurrentMonth == item.getSelectedMonth();
    }

    /**
     * The four day callbacks forward whenever a listener is set; only the refresh callback is also
     * gated by isRefreshEnable.
     */
    @Override
    public void onTodaySignInClick(DayItem item) {
        if(mListener != null){
            mListener.onTodaySignInClick(item);
        }
    }

    @Override
    public void onNoSignClick(DayItem item) {
        if(mListener != null){
            mListener.onNoSignClick(item);
        }
    }

    @Override
    public void onPastSignClick(DayItem item) {
        if(mListener != null){
            mListener.onPastSignClick(item);
        }
    }

    @Override
    public void onSignInClick(DayItem item) {
        if(mListener != null){
            mListener.onSignInClick(item);
        }
    }

    @Override
    public void onCalendarRefreshClick() {
        if(mListener != null && isRefreshEnable){
            mListener.onCalendarRefreshClick();
        }
    }

    @Override
    public boolean isIgnored() {
        // Every instance answers true to the ITrackerIgnore check.
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
