/*
 * Base for fragments that page through a user's posts. Subclasses call loadData to fetch a page
 * from the server or loadCache to read the first page back from disk, and receive the results
 * through the abstract callbacks. Every request is built by buildRequest, which cancels the
 * previous one, so only the latest request remains in mSimpleRequest. Server results arrive
 * through the inner CallBack and cached ones through a Loader. The disk cache obtained in onCreate
 * is shared by both requests and the loader, so onCreate must run before either load.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PersonalPostModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;

public abstract class PersonalBasePostFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<BaseModel> {

    public static final int CACHE_LOADER_ID = 1;
    public static final String ARG_TYPE = "type";
    public static final String ARG_UID = "uid";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_VER = "ver";
    public static final String ARG_MY_POST = "isMyPosts";
    public static final String VALUE_TYPE_POST = "post";
    public static final String VALUE_TYPE_REPLY = "reply";
    public static final String VALUE_TYPE_OTHER = "other";
    public static final String VALUE_TYPE_SELF = "myself";
    public static final int LIMIT = 20;
    private DiskCache mDiskCache;
    protected Handler mHandler = new Handler();
    protected SimpleRequest mSimpleRequest;
    protected ErrorListener mOnErrorListener;

    /**
     * Passes network outcomes on to the subclass hooks and to the optional ErrorListener.
     */
    class CallBack extends RequestCallBack<PersonalPostModel> {

        public static final int CALL_BACK_ID = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(PersonalPostModel response) {
            PersonalBasePostFragment.this.onSucceed(response);
        }

        @Override
        public void onErrorWithCache(VolleyError error, PersonalPostModel cacheData) {
            super.onErrorWithCache(error, cacheData);
            PersonalBasePostFragment.this.onErrorCache(error, cacheData);
            if (PersonalBasePostFragment.this.mOnErrorListener != null) {
                PersonalBasePostFragment.this.mOnErrorListener.onError(error);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Here the order is reversed: the listener is told first, then the subclass's onError
            // runs.
            if (PersonalBasePostFragment.this.mOnErrorListener != null) {
                PersonalBasePostFragment.this.mOnErrorListener.onError(error);
            }
            PersonalBasePostFragment.this.onError(error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    protected void loadData(String myPost, String type, String uid, int offset) {
        BaseRequest request = buildRequest(myPost, type, uid, offset);
        executeRequest(request, this);
    }

    private BaseRequest buildRequest(String myPost, String type, String uid, int offset) {
        // Cancelling the earlier request keeps a late reply for an older page or type from
        // reaching the callbacks after a newer request has started.
        if (mSimpleRequest != null && !mSimpleRequest.isCanceled()) {
            mSimpleRequest.cancel();
        }
        mSimpleRequest = new SimpleRequest<>("http://my.carportal.example/app/6/getUserPosts.php", new CallBack(CallBack.CALL_BACK_ID), PersonalPostModel.class);
        mSimpleRequest.withParam(ARG_UID, uid)
                .withParam(ARG_TYPE, type)
                .withParam(ARG_OFFSET, String.valueOf(offset))
                .withParam(ARG_LIMIT, String.valueOf(LIMIT))
                .withParam(ARG_MY_POST, myPost)
                .withParam(ARG_VER, String.valueOf(MyApplication.versionName));

        // Only the first page is written to the cache: offset 0 is cached, but offset 20, the
        // second page at a LIMIT of 20, is not.
        mSimpleRequest.setShouldCache(offset == 0);
        mSimpleRequest.setDiskCache(mDiskCache);
        mSimpleRequest.setShouldDeliverCache(true);
        return mSimpleRequest;
    }

    protected void loadCache(String myPost, String type, String uid) {
        // Offset 0 yields the same cache key the first page was stored under; building this
        // request also cancels any request still held in mSimpleRequest.
        BaseRequest simpleRequest = buildRequest(myPost, type, uid, 0);
        String key = simpleRequest.buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", key);
        // restartLoader with the fixed CACHE_LOADER_ID replaces any earlier cache load, and
        // forceLoad starts the read at once.
        Loader<BaseModel> loader = getLoaderManager().restartLoader(CACHE_LOADER_ID, args, this);
        loader.forceLoad();
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle bundle) {
        // The bundle comes from loadCache, which stores the key under "key".
        String key = bundle.getString("key");
        CacheLoader cacheLoader = new CacheLoader(getActivity(), PersonalPostModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);

        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> baseModelLoader, BaseModel baseModel) {
        // The cast holds because the loader was built for PersonalPostModel.
        loadCacheComplete((PersonalPostModel) baseModel);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> baseModelLoader) {

    }

    public abstract void loadCacheComplete(PersonalPostModel cacheData);

    public abstract void onSucceed(PersonalPostModel model);

    public abstract void onError(VolleyError error);

    public abstract void onErrorCache(VolleyError error, PersonalPostModel cacheData);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests started through executeRequest with this fragment are cancelled using the same
        // object, so none report back once the view is gone.
        cancelAllRequests(this);
    }

    public void setErrorListener(ErrorListener errorListener) {
        mOnErrorListener = errorListener;
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }
}
