/*
 * Keeps one shared list of discount brand letters for the process. start either rebuilds that list
 * from JSON stored in SharedPreferences, on a background task, or asks the server for brands using
 * the stored code. A reply with a new code replaces the letters and stores its area list together
 * with that code. load hands the letters to a Listener: directly if they are already built,
 * otherwise after parsing the stored JSON in the background. dispose cancels the tagged requests
 * and the three tasks and drops the list.
 */
package com.dorrorel.activity.ui.discount.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.DiscountAreaModel;
import com.dorrorel.activity.model.DiscountLetterModel;
import com.dorrorel.activity.model.DiscountLettersModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.utils.DebugOut;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public class DiscountBrandsManager {

    private static final String TAG = DiscountBrandsManager.class.getSimpleName();

    /**
     * INSTANCE is created when Holder is first loaded, which is on the first getInstance call.
     */
    private static class Holder {
        public final static DiscountBrandsManager INSTANCE = new DiscountBrandsManager();
    }

    /**
     * NAME is the SharedPreferences file. KEY_CODE and KEY_DATA hold the last stored code and the
     * area list as JSON, and KEY_INIT marks whether anything has been stored yet.
     */
    private static final String NAME = "discount_brands_name";
    private static final String KEY_CODE = "discount_code";
    private static final String KEY_DATA = "discount_data";
    private static final String KEY_INIT = "discount_init";

    private SharedPreferences mPreferences;

    AsyncTask<Void, Void, Void> mUpdateTask;
    private AsyncTask<Void, Void, Void> mLoadTask;

    /**
     * Written by the init task on a worker thread, or by the response callback. load returns it
     * as-is whenever it is non-null.
     */
    List<DiscountLetterModel> mLetters;

    private DiscountBrandsManager() {

    }

    public static DiscountBrandsManager getInstance() {
        return Holder.INSTANCE;
    }

    public void start() {
        // KEY_INIT reads true until setCodeAndData has stored a response, which writes false.
        // While it is false, letters are parsed from stored data; otherwise a request is sent.
        if (!isInit()) {
            mInitTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    String data = getData();
                    // The stored JSON is a list of DiscountAreaModel, which DiscountUtils turns
                    // into letter groups.
                    Reader reader = new StringReader(data);
                    try {
                        List<DiscountAreaModel> model = new Gson().fromJson(reader, new TypeToken<List<DiscountAreaModel>>() {
                        }.getType());
                        mLetters = DiscountUtils.convert2Letters(model);
                    } catch (JsonSyntaxException e) {
                        DebugOut.e(TAG, e);
                    }
                    return null;
                }
            };
            // Runs the task through the NBS instrumentation wrapper, which executes it.
            NBSAsyncTaskInstrumentation.execute(mInitTask, new Void[0]);
        } else {
            // buildUrl sends the stored code, which is an empty string before the first save.
            GsonRequest<DiscountLettersModel> request =
                    new GsonRequest<DiscountLettersModel>(buildUrl(), new RequestCallBack<DiscountLettersModel>() {
                        @Override
                        public void onResponse(final DiscountLettersModel response) {
                            createSharedPreferencesIfNecessary();
                            if (response == null) {
                                return;
                            }
                            // A reply whose code matches the stored one (ignoring case) is treated
                            // as unchanged. Neither the letters nor the stored data are touched.
                            if (response.getCode().equalsIgnoreCase(getCode())) {
                                return;
                            }
                            // The new letters are available at once, while the area list is
                            // serialised and saved with its code on a background task.
                            mLetters = response.getLetters();
                            mUpdateTask = new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    List<DiscountAreaModel> models = response.getArea();
                                    // Besides saving the data, setCodeAndData writes KEY_INIT
                                    // false, so any later start call takes the local-parse branch.
                                    setCodeAndData(response.getCode(), new Gson().toJson(models));
                                    return null;
                                }
                            };
                            NBSAsyncTaskInstrumentation.execute(mUpdateTask, new Void[0]);
                        }
                    });
            // The response is parsed into DiscountLettersModel by the analyst, and response
            // caching is turned off.
            request.setShouldCache(false);
            request.setAnalyst(new SimpleAnalyst<>(DiscountLettersModel.class));
            // The request is tagged with this manager, so dispose can remove it through
            // cancelAll(this).
            RequestManager.executeRequest(request, this);
        }
    }

    /**
     * After dispose, mLetters is null, so the next load parses the stored JSON again.
     */
    public void dispose() {
        RequestManager.cancelAll(this);
        if (mLetters != null) {
            mLetters.clear();
            mLetters = null;
        }
        if (mInitTask != null && !mInitTask.isCancelled()) {
            mInitTask.cancel(true);
        }
        if (mUpdateTask != null && !mUpdateTask.isCancelled()) {
            mUpdateTask.cancel(true);
        }
        if (mLoadTask != null && !mLoadTask.isCancelled()) {
            mLoadTask.cancel(true);
        }
    }

    /**
     * When letters are cached, the listener is called synchronously and must not be null.
     * Otherwise a new parse task replaces mLoadTask, and its result reaches the listener in
     * onPostExecute.
     */
    public void load(final Listener listener) {
        if (mLetters != null) {
            listener.onLoadFinish(mLetters);
        } else {
            mLoadTask = new AsyncTask<Void, Void, Void>() {

                // Holds the parse result for onPostExecute. It is not copied into mLetters.
                List<DiscountLetterModel> temp;

                @Override
                protected Void doInBackground(Void... params) {

                    String data = getData();
                    Reader reader = new StringReader(data);
                    try {
                        List<DiscountAreaModel> model = new Gson().fromJson(reader, new TypeToken<List<DiscountAreaModel>>() {
                        }.getType());
                        temp = DiscountUtils.convert2Letters(model);
                    } catch (JsonSyntaxException e) {
                        // If parsing fails, temp stays null and the listener receives null.
                        DebugOut.e(e);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (listener != null) {
                        listener.onLoadFinish(temp);
                    }
                }
            };
            NBSAsyncTaskInstrumentation.execute(mLoadTask, new Void[0]);
        }

    }

    private String buildUrl() {
        // %1$s is replaced by the stored code.
        return String.format("http://mi.dorrorel.com.cn/interface/xcarapp/getBrandsForDiscount.php?code=%1$s", getCode());
    }

    /**
     * Every preference accessor calls this first, so mPreferences is opened lazily from the
     * application context.
     */
    final void createSharedPreferencesIfNecessary() {
        if (mPreferences == null) {
            mPreferences = MyApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    final String getCode() {
        createSharedPreferencesIfNecessary();
        return mPreferences.getString(KEY_CODE, "");
    }

    final String getData() {
        createSharedPreferencesIfNecessary();
        return mPreferences.getString(KEY_DATA, "");
    }

    /**
     * All three keys go into one editor and are written with apply(), which commits to memory at
     * once and to disk asynchronously.
     */
    final void setCodeAndData(String code, String data) {
        createSharedPreferencesIfNecessary();
        mPreferences.edit().putString(KEY_DATA, data)
                .putString(KEY_CODE, code)
                .putBoolean(KEY_INIT, false)
                .apply();
    }

    private boolean isInit() {
        createSharedPreferencesIfNecessary();
        // Reads true until setCodeAndData has stored false.
        return mPreferences.getBoolean(KEY_INIT, true);
    }

    /**
     * Holds the local-parse task started in start, so dispose can cancel it.
     */
    private AsyncTask<Void, Void, Void> mInitTask;

    /**
     * Receives the letter list from load. The list is null when the stored JSON failed to parse.
     */
    public interface Listener {
        void onLoadFinish(List<DiscountLetterModel> letters);
    }
}
