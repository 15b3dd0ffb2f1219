/*
 * Loads the saved query history through HistoryUtil on a loader background thread; there are no
 * resources to release when a result is discarded.
 */
package com.dorrorel.activity.loader;

import android.content.Context;

import com.dorrorel.activity.utils.HistoryUtil;

import java.util.ArrayList;
import java.util.Map;

public class QueryHistoryLoader extends
        BaseAsyncLoader<ArrayList<Map<String, Object>>> {

    private Context mContext;

    public QueryHistoryLoader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onReleaseResources(ArrayList<Map<String, Object>> data) {

    }

    @Override
    public ArrayList<Map<String, Object>> loadInBackground() {
        return HistoryUtil.getInstance(mContext).getHistory();
    }

}
