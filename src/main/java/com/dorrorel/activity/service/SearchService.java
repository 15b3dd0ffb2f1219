/*
 * Keeps a local database of search brand data in step with a server, running one sync per intent
 * on the IntentService worker thread. It first fetches a server cache time. If that time matches
 * the stored one and the table is already filled, nothing more happens; otherwise the brand list
 * is fetched and rewritten in one transaction along with the new cache time. When a request fails,
 * the table is filled once from a bundled asset file instead. Callbacks and helper threads clear
 * the volatile isWaiting flag to let the handler return, and mCurrentTime carries the fetched time
 * from the first callback to the save.
 */
package com.dorrorel.activity.service;

import android.app.IntentService;
import android.content.Intent;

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

public class SearchService extends IntentService {

    public static final String TAG = "SearchService";

    private CacheTimeRequest mCacheTimeRequest;
    private SearchRequest mSearchRequest;

    /**
     * Server cache time from the latest response; it is persisted only after new data has been
     * saved successfully.
     */
    private int mCurrentTime;
    /**
     * Written by callback and save threads and read by the worker thread's loop, hence volatile.
     */
    private volatile boolean isWaiting = true;

    public SearchService() {
        super(TAG);
    }

    public SearchService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loadTimeData();
        // Spins so the handler, and with it the service, stays alive until a callback or save
        // thread clears the flag.
        while (isWaiting) {
        }
    }

    private void loadTimeData() {
        // Cancels a previous cache-time request that is still pending before sending a new one.
        if (mCacheTimeRequest != null && !mCacheTimeRequest.isCanceled()) {
            mCacheTimeRequest.cancel();
        }
        mCacheTimeRequest = new CacheTimeRequest("http://newcar.carsite.example/auto/index.php?r=service/IphoneApi/APPCacheTime&operation=2", new CacheCallBack(CacheCallBack.CALL_BACK_CACHE_TIME));
        // Requests carry TAG so onDestroy can cancel them all together.
        RequestManager.executeRequest(mCacheTimeRequest, TAG);
    }

    private void loadSearchData() {
        if (mSearchRequest != null && !mSearchRequest.isCanceled()) {
            mSearchRequest.cancel();
        }
        mSearchRequest = new SearchRequest("http://mi.carsite.example/interface/carsite/GetBrands.php", new SearchCallBack(SearchCallBack.CALL_BACK_SEARCH));
        RequestManager.executeRequest(mSearchRequest, TAG);
    }

    /**
     * Reads the bundled asset as UTF-8 and joins its lines with the line breaks removed, so the
     * content must parse as one string without them.
     */
    private String parseData() throws IOException {

        InputStream inputStream = getAssets().open("car_search.txt");
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        StringBuilder result = new StringBuilder();
        String line;

        while ((line = bufferedReader.readLine()) != null) {
            result.append(line);
        }

        String data = result.toString();
        bufferedReader.close();
        inputStream.close();

        return data;
    }

    class CacheCallBack extends RequestCallBack<CacheTimeModel> {

        public static final int CALL_BACK_CACHE_TIME = 0;

        public CacheCallBack(int type) {
            super(type);
        }

        @Override
        public void onResponse(CacheTimeModel response) {
            if (response != null) {
                mCurrentTime = response.getTime();
                // The stored time is compared for equality only, so any change on the server,
                // newer or older, triggers a reload.
                if (compareCacheTime(mCurrentTime)) {
                    if (!SearchDbUtils.getInstance(SearchService.this).alreadyInit()) {
                        loadSearchData();
                    } else {//若版本与网络一致且已初始化，停止等待
                        isWaiting = false;
                    }
                } else {
                    loadSearchData();
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            isWaiting = false;//停止等待并从本地数据保存
            // Falls back to the bundled file when the cache-time request fails. loadLocal also
            // sets isWaiting, so the flag is cleared twice on this path.
            loadLocal();
        }
    }


    class SearchCallBack extends RequestCallBack<String> {

        public static final int CALL_BACK_SEARCH = 1;

        public SearchCallBack(int type) {
            super(type);
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                // Parsing and saving run off the callback thread in NewDataThread, which clears
                // isWaiting when it finishes.
                new NewDataThread(response).start();
            } else {
                isWaiting = false;//停止等待
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // isWaiting is left for loadLocal's thread to clear once the asset has been saved.
            loadLocal();//从本地数据保存
        }
    }

    /**
     * Fills the table from the bundled asset in one transaction, and only a successful commit
     * marks the table initialized. The stored cache time is not updated, so the next successful
     * check sees a mismatch unless the stored time already matches the server.
     */
    private void saveLocalData() {
        try {
            ActiveAndroid.beginTransaction();

            SearchDbModel model = new SearchDbModel().analyse(parseData());
            List<SearchDbModel> list = model.getSearchDbModels();

            for (SearchDbModel dbModel : list) {
                dbModel.save();
            }

            ActiveAndroid.setTransactionSuccessful();//存储事务完成
            SearchDbUtils.getInstance(SearchService.this).setAlreadyInit(true);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    private void saveNewData(String data) {
        // The old rows are deleted inside the same transaction. If the new data fails to parse,
        // endTransaction runs without setTransactionSuccessful and rolls the delete back.
        ActiveAndroid.beginTransaction();//开启事务
        new Delete().from(SearchDbModel.class).execute();//删除旧数据
        try {

            SearchDbModel model = new SearchDbModel().analyse(data);//存储新车款
            List<SearchDbModel> list = model.getSearchDbModels();

            for (SearchDbModel dbModel : list) {
                dbModel.save();
            }

            ActiveAndroid.setTransactionSuccessful();//存储事务完成
            SearchDbUtils.getInstance(SearchService.this).setAlreadyInit(true);
            // Storing mCurrentTime here is what lets the next run's equality check succeed and
            // skip the download.
            CacheTimeUtils.getInstance(SearchService.this).saveCacheTime(mCurrentTime);//更新数据库版本

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();//关闭事务
        }
    }


    private boolean compareCacheTime(int newTime) {
        return newTime == CacheTimeUtils.getInstance(SearchService.this).getCacheTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued under TAG when the service stops.
        RequestManager.cancelAll(TAG);
    }

    private void loadLocal() {//从本地保存
        // Runs on a separate thread so the database write stays off the thread that delivered the
        // error callback.
        new Thread() {
            @Override
            public void run() {
                if (!SearchDbUtils.getInstance(SearchService.this).alreadyInit()) {
                    saveLocalData();//尚未初始化，从本地文件保存
                }
                isWaiting = false;//保存完毕停止等待
            }
        }.start();
    }

    class NewDataThread extends Thread {
        private String data;

        NewDataThread(String data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Saves while the table is not yet initialized or the server cache time has changed.
            if (!SearchDbUtils.getInstance(SearchService.this).alreadyInit() || !compareCacheTime(mCurrentTime)) {
                saveNewData(data);
            }
            isWaiting = false;//保存完毕停止等待
        }
    }


}
