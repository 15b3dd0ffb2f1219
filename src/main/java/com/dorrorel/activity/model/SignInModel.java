/*
 * Parses a monthly sign-in calendar response into several parts: the base status and message, size
 * variants of two images, the shown year and month, today's date from the server clock, and one
 * Status per day entry. Screen-width helpers pick an image variant and a scale for the device.
 * isStale reports whether no day is signable, make-up signable or already signed. analyse must run
 * before the getters mean anything, because status stays null and the image URLs stay unset until
 * then.
 */
package com.dorrorel.activity.model;

import android.content.Context;

import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：签到
 */
public class SignInModel extends SimpleModel {
    /**
     * Produces unpadded dates, so month 3 and day 7 format as year-3-7.
     */
    public static final String DATE_FORMAT = "%d-%d-%d";

    private static final String KEY_IMAGE_BIG = "imageBig";
    private static final String KEY_IMAGE_SMALL = "imageSmall";
    private static final String KEY_IMAGE_MIDDLE = "imageMiddle";
    private static final String KEY_IMAGE_ORIGINAL = "imageOriginal";
    private static final String KEY_IMAGE_DISORDERED_SMALL = "imageDisorderedSmall";
    private static final String KEY_IMAGE_DISORDERED_MIDDLE = "imageDisorderedMiddle";

    private static final String KEY_IMAGE_DISORDERED_BIG = "imageDisorderedBig";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";

    private static final String KEY_SERVER_TIME = "serverTime";


    private static final String KEY_STATE_LIST = "statusList";

    public static final int ORIGINAL_WIDTH = 1100;
    public static final int ORIGINAL_HEIGHT = 1500;

    private String imageBig;
    private String imageSmall;

    private String imageMiddle;

    private String imageOriginal;
    private String imageDisorderedSmall;
    private String imageDisorderedMiddle;
    private String imageDisorderedBig;

    private int year;
    private int month;

    private int currentYear;
    private int currentMonth;

    private String today;

    private List<Status> status;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }


    public String getToday() {
        return today;
    }

    public List<Status> getStatus() {
        return status;
    }


    public int getCurrentYear() {
        return currentYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }


    /**
     * Picks a URL by screen width: above 720 pixels gets imageBig, above 480 gets imageMiddle, and
     * anything else gets imageSmall. For example, a 720-pixel screen is not above 720, so it gets
     * imageMiddle.
     */
    public String getProperImageUrl(Context context) {
        int screenWidth = UiUtils.getScreenWidth(context);
        String imageUrl;
        if (screenWidth > 1080) {
            imageUrl = imageBig;
        } else if (screenWidth > 720) {
            imageUrl = imageBig;
        } else if (screenWidth > 480) {
            imageUrl = imageMiddle;
        } else {
            imageUrl = imageSmall;
        }
        return imageUrl;
    }

    /**
     * Uses the same width bands as getProperImageUrl, applied to the disordered image variants.
     */
    public String getProperDisorderedImageUrl(Context context) {
        int screenWidth = UiUtils.getScreenWidth(context);
        String imageUrl;
        if (screenWidth > 1080) {
            imageUrl = imageDisorderedBig;
        } else if (screenWidth > 720) {
            imageUrl = imageDisorderedBig;
        } else if (screenWidth > 480) {
            imageUrl = imageDisorderedMiddle;
        } else {
            imageUrl = imageDisorderedSmall;
        }
        return imageUrl;
    }

    /**
     * Returns a ratio near 0.733 for every band. The two upper bands match the 792/1080 and
     * 528/720 notes, and the lower two differ only in later digits.
     */
    public float getProperScale(Context context) {
        int screenWidth = UiUtils.getScreenWidth(context);
        float scale;
        if (screenWidth > 1080) {
            //792 / 1080
            scale = 0.733333333f;
        } else if (screenWidth > 720) {
            //528 / 720
            scale = 0.733333333f;
        } else if (screenWidth > 480) {
            scale = 0.7331042f;
        } else {
            scale = 0.73282444f;
        }
        return scale;
    }

    public String getOriginImageUrl() {
        return imageOriginal;
    }

    /**
     * Starts true and is cleared in analyse once any day has state 1, 2 or 3; it is never set back
     * to true.
     */
    private boolean stale = true;

    public boolean isStale() {
        return stale;
    }

    @Override
    public SignInModel analyse(Object obj) throws JSONException {
        if (null == obj)
            return null;
        // super.analyse fills the SimpleModel status and message from the same JSON before the
        // fields below are read.
        JSONObject jsonObject = build(obj);
        super.analyse(jsonObject);

        // optString without a fallback yields an empty string for a missing key, so these URLs are
        // never null after analyse.
        imageBig = jsonObject.optString(KEY_IMAGE_BIG);
        imageSmall = jsonObject.optString(KEY_IMAGE_SMALL);
        imageMiddle = jsonObject.optString(KEY_IMAGE_MIDDLE);
        imageOriginal = jsonObject.optString(KEY_IMAGE_ORIGINAL);
        imageDisorderedBig = jsonObject.optString(KEY_IMAGE_DISORDERED_BIG);
        imageDisorderedMiddle = jsonObject.optString(KEY_IMAGE_DISORDERED_MIDDLE);
        imageDisorderedSmall = jsonObject.optString(KEY_IMAGE_DISORDERED_SMALL);

        // optInt yields 0 for a missing key.
        year = jsonObject.optInt(KEY_YEAR);
        month = jsonObject.optInt(KEY_MONTH);

        // serverTime is in seconds, hence the multiplication by 1000. A missing value gives 0, the
        // epoch, read in the device's default time zone.
        long serverTime = jsonObject.optLong(KEY_SERVER_TIME);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTime * 1000);
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, matching month.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        today = String.format(DATE_FORMAT, currentYear, currentMonth, calendar.get(Calendar.DAY_OF_MONTH));

        status = new ArrayList<Status>();
        // statusList is an object keyed by 1-based number strings, not an array. The loop reads
        // keys 1 to count, and any key missing from that range gives state 0.
        JSONObject jsonStatesObject = jsonObject.optJSONObject(KEY_STATE_LIST);
        int count = jsonStatesObject.length();
        for (int i = 0; i < count; i++) {
            int index = i + 1;
            int stateInt = jsonStatesObject.optInt(String.valueOf(index));
            Status state = new Status();
            state.setState(stateInt);
            status.add(state);
            // Example: entries 4, 4, 2 clear stale at the third entry, while entries that are all
            // 4, 5 or 6 leave it true.
            if (stale && (stateInt == Status.STATE_SIGNED_IN ||
                    stateInt == Status.STATE_CAN_SIGN ||
                    stateInt == Status.STATE_CAN_SIGNED_SUPPLEMENT)) {
                stale = false;
            }
        }

        return this;
    }

    /**
     * Holds one day's state. SignInModel.analyse fills it through setState, so its own analyse
     * reads nothing and simply returns this.
     */
    public static class Status extends BaseModel<Status> {
        //不能补签
        public static final int STATE_STALE = 4;
        //可以补签
        public static final int STATE_CAN_SIGNED_SUPPLEMENT = 1;
        //可以签到
        public static final int STATE_CAN_SIGN = 2;
        //已签到
        public static final int STATE_SIGNED_IN = 3;
        //缺勤
        public static final int STATE_ABSENT_STALE = 6;
        //准备签到
        public static final int STATE_READY_TO_SIGN_IN = 5;

        int state;

        public Status() {

        }

        public Status(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


        @Override
        public Status analyse(Object obj) throws JSONException {
            return this;
        }
    }
}
