/*
 * Tracks how long feed items stay on screen and sends an "Exposure" event for an item once it has
 * been visible for at least 2 seconds. Adapters call the onAttachWindow variants to store a record
 * with a start time for each ViewHolder in a weak map. The fragment calls onVisible on resume to
 * bind the list and restamp the visible items. The scroll listener calls onScrolled, which reports
 * the item that has just left the top or bottom edge, while setRefresh and endExposure report
 * whatever is still visible. One shared instance holds all of this state, so only one list is
 * watched at a time.
 */
package com.dorrorel.core.utils;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.LaunchAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @Description 深层曝光工具栏
 */
public class ExposureTools {
    public final static int STATE_REFRESH = 1;
    public final static int STATE_LOAD = 2;

    /**
     * Parameter keys used in each per-holder record; that record map is the payload sent with the
     * event.
     */
    private static final String KEY_TYPE = "action_type";
    private static final String KEY_ID = "action_id";
    private static final String KEY_POS = "action_pos";

    /**
     * Times are stored as decimal strings of epoch milliseconds, and trackExposure reads the start
     * time back with Long.parseLong.
     */
    private static final String KEY_START_TIME = "exposure_start_time";
    private static final String KEY_END_TIME = "exposure_end_time";
    private static final String KEY_DURATION = "exposure_duration";

    private static final String KEY_STYPE = "resource_type";

    private static final String EXPOSURE_STATUS = "exposure_status";

    /**
     * The list being watched. Only onVisible sets it, so onScrolled, setRefresh and endExposure do
     * nothing until onVisible has run.
     */
    private RecyclerView mRv;
    /**
     * endExposure sets this and onVisible resets it to null. When it equals mRv, the visible items
     * of this list have already been reported.
     */
    private RecyclerView mLastRv;//用来记录的上次的视图
    /**
     * Holds one record per holder. Weak keys let an entry drop once its holder is no longer
     * referenced elsewhere. The map is created lazily by the first attach or scroll call.
     */
    private WeakHashMap<RecyclerView.ViewHolder, HashMap<String, Object>> mTrackInfo;
    private List<RecyclerView.ViewHolder> mHolderList;
    /**
     * Visible range from the previous scroll callback; comparing it with the new range gives the
     * scroll direction.
     */
    private int mPreFirst;
    private int mPreLast;
    private int mFirst;
    private int mLast;
    /**
     * Holders that were at the first and last visible positions at the previous callback, which
     * are the ones that may just have scrolled away.
     */
    private RecyclerView.ViewHolder mFirstHolder;
    private RecyclerView.ViewHolder mLastHolder;
    private AbsFragment mFragment;
    private LinearLayoutManager mManager;
    private int mRefreshTimes = 0;

    /**
     * Lazy singleton: the instance is built when this call first loads the nested holder class.
     */
    public static ExposureTools getInstance() {
        return ExposureToolsInstance.instance;
    }

    private ExposureTools() {
    }

    private static class ExposureToolsInstance {
        private static final ExposureTools instance = new ExposureTools();
    }

    /**
     * scrollListener 需要在onScrollListener中调用
     */
    public void onScrolled() {
        if (mTrackInfo == null)
            mTrackInfo = new WeakHashMap<>();
        if (mRv != null && mRv.getLayoutManager() instanceof LinearLayoutManager) {

            // Adapter positions; RecyclerView.NO_POSITION (-1) is returned when nothing is laid
            // out, and findViewHolderForAdapterPosition then yields null, which finds no record.
            mFirst = ((LinearLayoutManager) mRv.getLayoutManager()).findFirstVisibleItemPosition();
            mLast = ((LinearLayoutManager) mRv.getLayoutManager()).findLastVisibleItemPosition();
            //自己添加一个缓存的机制，上下滑动的边界条件
            if (mFirstHolder == null)
                mFirstHolder = mRv.findViewHolderForAdapterPosition(mFirst);
            // These are filled here only on the first callback. Later calls keep the holders
            // cached at the end of the previous call, so they still point at the items from before
            // this scroll.
            if (mLastHolder == null)
                mLastHolder = mRv.findViewHolderForAdapterPosition(mLast);

            // If the first position grew, for example from 3 to 4, the item that was at 3 left the
            // top and its record is reported. Only that single holder is reported, even if several
            // positions passed in one callback.
            if (mFirst > mPreFirst) {//向下滑
                trackExposure(mTrackInfo.get(mFirstHolder));

            } else if (mLast < mPreLast) {//向上滑
                // If the last position shrank, for example from 10 to 9, the old bottom item left
                // and its record is reported.
                trackExposure(mTrackInfo.get(mLastHolder));

            }
            // Caches the edge holders and the range for the next callback's comparison.
            mFirstHolder = mRv.findViewHolderForAdapterPosition(mFirst);
            mLastHolder = mRv.findViewHolderForAdapterPosition(mLast);
            mPreLast = mLast;
            mPreFirst = mFirst;
        }
    }

    /**
     * 在Fragment的resume后调用，或者在setUserVisibleHint中调用
     *
     * @param recyclerView recyclerview
     */
    public void onVisible(RecyclerView recyclerView, AbsFragment fragment) {
        // A null list keeps the previously bound list and its state.
        if (recyclerView == null)
            return;
        this.mRv = recyclerView;
        // Clearing this lets the next endExposure report again.
        mLastRv = null;
        mFragment = fragment;
        if (mRv != null && mRv.getLayoutManager() != null &&
                mRv.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) mRv.getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) mRv.getLayoutManager()).findLastVisibleItemPosition();
            // Items that already have a record and are on screen get a new start time, so time
            // spent while the page was hidden does not count toward their duration.
            for (int i = first; i <= last; i++) {
                if (mTrackInfo == null)
                    continue;
                else {
                    if (mTrackInfo.containsKey(mRv.findViewHolderForAdapterPosition(i))) {
                        mTrackInfo.get(mRv.findViewHolderForAdapterPosition(i)).put(KEY_START_TIME, System.currentTimeMillis() + "");
                    }
                }
            }
        }
    }

    /**
     * 刷新状态，在刷新状态时调用
     */
    public void setRefresh() {
        if (mTrackInfo == null)
            return;
        if (mRv != null && mRv.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) mRv.getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) mRv.getLayoutManager()).findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                // Reports all visible records and then drops every record. Items shown after the
                // refresh need a new attach call before they are tracked again.
                trackExposure(mTrackInfo.get(mRv.findViewHolderForAdapterPosition(i)));
            }
            mTrackInfo.clear();
        }
    }

    public void onAttachWindow(RecyclerView.ViewHolder holder, BaseFeedEntity info) {
        // A null entity is ignored; isTop becomes 1 or 0.
        if (info != null) {
            attachWindow(holder, info.getId(), info.getType(), info.getNicheType(), info.isTop() ? 1 : 0,
                    info.getAdType(), info.getHybridTrack());
        }
    }

    /**
     * 立即上报一条曝光记录
     *
     * @param holder 子视图
     * @param info   子视图信息
     * @param cmd    位置
     */
    public void onAttachWindowTrack(RecyclerView.ViewHolder holder, Object info, int cmd) {
        if (mHolderList == null)
            mHolderList = new ArrayList<>();
        if (mTrackInfo == null)
            mTrackInfo = new WeakHashMap<>();

        // Builds a record that is not stored in the holder map, stamps it with the current time
        // and passes it straight to trackExposure.
        HashMap<String, Object> param = new HashMap<>();
        param.put("action_pos", "" + cmd);
        // Flattens toString text. For example, {a=1, b=[2]} becomes --a=1_ b=---2: "{" becomes
        // "--", "[" becomes "---", closing brackets and quotes are removed and commas become "_".
        param.put("action_property", info.toString().replaceAll("\\{", "--").replaceAll("\\}", "").replaceAll("\\[", "---").replaceAll("\\]", "").replaceAll("\"", "").replaceAll("\\'", "").replaceAll("\\,", "_"));
        String startTime = System.currentTimeMillis() + "";
        param.put(KEY_START_TIME, startTime);
        trackExposure(param);
    }

    /**
     * Replaces any earlier record for the same holder, so a rebound holder starts a new timer. The
     * position is read at attach time.
     */
    private void attachWindow(RecyclerView.ViewHolder holder, long id, int type,
                              int topicType, int isTop, int adType, String hybridTrack) {
        if (mHolderList == null)
            mHolderList = new ArrayList<>();
        if (mTrackInfo == null)
            mTrackInfo = new WeakHashMap<>();
        mHolderList.add(holder);
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_ID, id + "");
        param.put(KEY_TYPE, type + "");
        param.put(KEY_STYPE, topicType + "");
        param.put(KEY_START_TIME, System.currentTimeMillis() + "");
        param.put("isTop", isTop + "");
        param.put(KEY_POS, holder.getAdapterPosition() + "");
        // An adType of -1 marks a non-ad item; adType 1 also sets is_skylightAd to true.
        if (adType != -1) {
            param.put("isAd", true);
            param.put("adType", adType);
            param.put("is_skylightAd", adType == 1);
        } else {
            param.put("isAd", false);
        }
        // A null or empty hybrid track is left out of the record.
        if (!TextUtils.isEmpty(hybridTrack))
            param.put("action_custom_one", hybridTrack);
        mTrackInfo.put(holder, param);
    }

    /**
     * 子视图入场动画出现在界面上
     *
     * @param holder 子视图
     * @param type   子视图类型
     * @param id     子视图标识id
     */
    public void onAttachWindow(RecyclerView.ViewHolder holder, long id, int type) {
        // Defaults are topic type 0, not on top, adType -1 (so isAd is false) and no hybrid track.
        attachWindow(holder, id, type, 0, 0, -1, null);
    }


    /**
     * 子视图入场动画出现在界面上
     *
     * @param holder 子视图
     * @param info   子视图信息
     * @param cmd    位置
     */
    public void onAttachWindow(RecyclerView.ViewHolder holder, Object info, int cmd) {
        if (mHolderList == null)
            mHolderList = new ArrayList<>();
        if (mTrackInfo == null)
            mTrackInfo = new WeakHashMap<>();

        // Uses the same flattened property string as onAttachWindowTrack but stores the record for
        // later reporting. With no action_id key, the id "0" check in trackExposure does not
        // apply.
        HashMap<String, Object> param = new HashMap<>();
        param.put("action_pos", "" + cmd);
        param.put("action_property", info.toString().replaceAll("\\{", "--").replaceAll("\\}", "").replaceAll("\\[", "---").replaceAll("\\]", "").replaceAll("\"", "").replaceAll("\\'", "").replaceAll("\\,", "_"));
        String startTime = System.currentTimeMillis() + "";
        param.put(KEY_START_TIME, startTime);
        mTrackInfo.put(holder, param);
    }

    /**
     * 上报曝光，停留不足2秒的不上报
     *
     * @param param 子视图信息
     */
    private void trackExposure(HashMap<String, Object> param) {
        // A null record means the holder was never attached here.
        if (param == null)
            return;
        // Items whose id is "0" are never reported.
        if (param.containsKey(KEY_ID) && param.get(KEY_ID) != null && param.get(KEY_ID).equals("0")) {
            return;
        }
        // Every record built here has a start time. For example, with start 10000 and now 11500
        // the difference of 1500 is under 2000, so nothing is sent. At 12500 the event carries end
        // time 12500 and duration 2500.
        if (System.currentTimeMillis() - Long.parseLong((String) param.get(KEY_START_TIME)) < 2000) {
            return;
        }

        // The stored record itself is updated and sent, so a later report of the same record
        // overwrites its end time and duration.
        param.put(KEY_END_TIME, System.currentTimeMillis() + "");
        param.put(KEY_DURATION, System.currentTimeMillis() - Long.parseLong((String) param.get(KEY_START_TIME)) + "");
        Tracker.INSTANCE.trackEvent("Exposure", param);
    }


    /**
     * 子视图出现在界面上，边界情况ViewHolder为空
     *
     * @param holder 子视图
     * @param info   子视图信息
     */
    public void onAttached(RecyclerView.ViewHolder holder, Object info) {

    }

    /**
     * 子视图离开界面
     *
     * @param holder 子视图
     */
    public void onDetachWindow(RecyclerView.ViewHolder holder) {

    }

    /**
     * 在Fragment的onPause后调用，或者在setUserVisibleHint中调用
     * 仅会统计开始、结束之间滑出的视图，其他在滑出时已统计
     */
    public void endExposure() {
        // A second end for the same list in a row is skipped, so its visible holders are not
        // reported twice. It runs again only after onVisible has been called.
        if (mLastRv == mRv)
            return;
        // With no records or no bound list there is nothing to report.
        if (mTrackInfo == null || mRv == null || mRv.getLayoutManager() == null)
            return;
        if (mHolderList != null)
            mHolderList.clear();
        if (mRv.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) mRv.getLayoutManager()).findFirstVisibleItemPosition();
            int last = ((LinearLayoutManager) mRv.getLayoutManager()).findLastVisibleItemPosition();
            // Visible items shown for less than 2 seconds are still dropped by trackExposure.
            for (int i = first; i <= last; i++) {
                trackExposure(mTrackInfo.get(mRv.findViewHolderForAdapterPosition(i)));
            }
        }
        // Marks this list as ended, so a repeated call returns at the top until onVisible runs.
        mLastRv = mRv;
    }

    /**
     * Sends at once, with no stored record and no 2-second check; the ad's toString is sent
     * unchanged.
     */
    public void exposureAd(LaunchAds ser) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("action_source", "launchAd");
        param.put("action_property", ser.toString());
        Tracker.INSTANCE.trackEvent("Exposure", param);

    }

    /**
     * Also sent immediately. A null id becomes the text "null" through string concatenation.
     */
    public void exposureFocusView(String className,int adType,Long id){
        HashMap<String, Object> param = new HashMap<>();
        param.put("action_source", "focus_pic");
        param.put("action_type", ""+adType);
        param.put("action_content", className);
        param.put("action_id", ""+id);
        Tracker.INSTANCE.trackEvent("Exposure", param);
    }
}
