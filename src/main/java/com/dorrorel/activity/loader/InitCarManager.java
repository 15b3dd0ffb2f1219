/*
 * Keeps the local car search table filled, choosing between server data and a bundled asset.
 * loadData fetches a cache timestamp, and CacheCallBack compares it with the stored one; when the
 * times differ, or the table was never filled, it fetches the brand list. SearchCallBack hands
 * that text to a worker thread, which replaces every SearchDbModel row in one transaction and
 * stores the new timestamp. A request error, or a null search response, falls back to a thread
 * that parses car_search.txt from assets, but only while the init flag is still false.
 * mCurrentTime carries the timestamp from the first callback to saveNewData, and every request is
 * tagged with TAG so destory cancels them together.
 */
package com.dorrorel.activity.loader;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.android.volley.VolleyError;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.CacheTimeModel;
import com.dorrorel.activity.model.SearchDbModel;
import com.dorrorel.activity.request.CacheTimeRequest;
import com.dorrorel.activity.request.SearchRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.utils.preferences.CacheTimeUtils;
import com.dorrorel.activity.utils.preferences.SearchDbUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;

public class InitCarManager {

    /**
     * Latest request of each kind; the load methods cancel a still-live one before replacing it,
     * so at most one of each is pending.
     */
    private CacheTimeRequest mCacheTimeRequest;
    private SearchRequest mSearchRequest;
    private Context mContext;

    /**
     * Timestamp from the last cache-time response, written by CacheCallBack and persisted by
     * saveNewData only after the new rows were saved.
     */
    private int mCurrentTime;
    private String TAG = InitCarManager.class.getSimpleName();

    private static InitCarManager instance;

    public InitCarManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the shared instance on first call and keeps that first caller's context; contexts
     * passed on later calls are ignored.
     */
    public static InitCarManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitCarManager(context);
        }
        return instance;
    }

    public void loadData() {
        loadTimeData();
    }

    /**
     * Cancels every pending request tagged with TAG; threads already started by loadLocal or
     * loadNewData keep running.
     */
    public void destory() {
        RequestManager.cancelAll(TAG);
    }

    private void loadTimeData() {
        if (mCacheTimeRequest != null && !mCacheTimeRequest.isCanceled()) {
            mCacheTimeRequest.cancel();
        }
        mCacheTimeRequest = new CacheTimeRequest("http://newcar.carsite.example/auto/index.php?r=service/IphoneApi/APPCacheTime&operation=2",
                new CacheCallBack(CacheCallBack.CALL_BACK_CACHE_TIME));
        RequestManager.executeRequest(mCacheTimeRequest, TAG);
    }

    private void loadSearchData() {
        if (mSearchRequest != null && !mSearchRequest.isCanceled()) {
            mSearchRequest.cancel();
        }
        mSearchRequest = new SearchRequest("http://mi.carsite.example/interface/app/GetBrands.php",
                new SearchCallBack(SearchCallBack.CALL_BACK_SEARCH));
        RequestManager.executeRequest(mSearchRequest, TAG);
    }

    /**
     * Runs off the calling thread; checkInit is repeated inside the thread so an already filled
     * table is not overwritten by the bundled asset.
     */
    private void loadLocal() {
        new Thread() {
            public void run() {
                if (!checkInit())
                    saveLocalData();
            }

            ;
        }.start();
    }

    private boolean checkInit() {
        return SearchDbUtils.getInstance(mContext).alreadyInit();
    }

    private void loadNewData(String data) {
        new NewDataThread(data).start();
    }

    /**
     * Carries the downloaded text to a background thread and skips saving when the init flag is
     * true; CacheCallBack clears that flag before a changed-time download, so new data is not
     * skipped then.
     */
    class NewDataThread extends Thread {

        private String data;

        NewDataThread(String data) {
            this.data = data;
        }

        public void run() {
            if (!checkInit())
                saveNewData(data);
        }

    }

    /**
     * Reads the whole asset as UTF-8 and joins lines with no separator, so line breaks vanish,
     * e.g. lines "{" and "\"a\":1}" become "{\"a\":1}".
     */
    private String parseData() throws IOException {

        InputStream in = mContext.getAssets().open("car_search.txt");

        BufferedReader br = new BufferedReader(new InputStreamReader(
                in, "utf-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        String content = sb.toString();
        br.close();
        in.close();

        return content;
    }

    /**
     * Parses the asset and saves every row inside one transaction; the init flag is set only if
     * parsing and saving reached setTransactionSuccessful, and endTransaction in finally commits
     * or rolls back. On a read or parse error the flag stays false, so a later load tries again.
     */
    private void saveLocalData() {

        try {
            ActiveAndroid.beginTransaction();
            SearchDbModel model = new SearchDbModel()
                    .analyse(parseData());
            List<SearchDbModel> models = model.getSearchDbModels();
            for (SearchDbModel m : models) {
                m.save();
            }
            ActiveAndroid.setTransactionSuccessful();// 不会调用rollback
            SearchDbUtils.getInstance(mContext).setAlreadyInit(true);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Deletes all SearchDbModel rows and inserts the parsed ones in the same transaction, so a
     * JSONException rolls back the delete too and the old rows survive. The cache time is saved
     * only on success, so after a failed parse the stored time still differs and the next load
     * downloads again.
     */
    private void saveNewData(String data) {

        ActiveAndroid.beginTransaction();

        new Delete().from(SearchDbModel.class).execute();

        try {
            SearchDbModel m = new SearchDbModel()
                    .analyse(data);
            List<SearchDbModel> models = m.getSearchDbModels();
            for (SearchDbModel model : models) {
                model.save();
            }
            ActiveAndroid.setTransactionSuccessful();// 不会调用rollback
            SearchDbUtils.getInstance(mContext).setAlreadyInit(true);
            CacheTimeUtils.getInstance(mContext).saveCacheTime(mCurrentTime);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }

    }

    /**
     * True when the server time equals the stored one, e.g. 1500 against a stored 1500 means the
     * server data has not changed since the last successful save.
     */
    private boolean compareCacheTime(int time) {
        return time == CacheTimeUtils.getInstance(mContext).getCacheTime();
    }

    class CacheCallBack extends RequestCallBack<CacheTimeModel> {

        public static final int CALL_BACK_CACHE_TIME = 0;

        public CacheCallBack(int index) {
            super(index);
        }

        /**
         * A null model is ignored with no fallback. Equal times trigger a download only if the
         * table was never filled; different times clear the init flag first so NewDataThread will
         * not skip the save.
         */
        @Override
        public void onResponse(CacheTimeModel model) {
            if (model != null) {
                mCurrentTime = model.getTime();
                if (compareCacheTime(mCurrentTime)) {
                    if (!checkInit())
                        loadSearchData();
                } else {
                    SearchDbUtils.getInstance(mContext).setAlreadyInit(
                            false);
                    loadSearchData();
                }
            }

        }

        /**
         * Any failure of the time request falls back to the bundled asset.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            loadLocal();
        }

    }

    class SearchCallBack extends RequestCallBack<String> {

        public static final int CALL_BACK_SEARCH = 1;

        public SearchCallBack(int index) {
            super(index);
        }

        /**
         * A null body is treated like a failure and falls back to the asset.
         */
        @Override
        public void onResponse(String data) {
            if (data != null) {
                loadNewData(data);
            } else {
                //请求到的数据没有
                loadLocal();
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            loadLocal();
        }

    }

}
