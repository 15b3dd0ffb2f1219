/*
 * Drives the car comparison screen. On each view attach it prepares a job manager, the disk cache
 * and an underscore-joined id string, then starts a background cache job and replays results that
 * arrived while the view was detached. When onComplete gets null it falls back to the network
 * request, and both paths end in the fragment's load callbacks. Add and delete edit the id list,
 * then reload or rebuild the data and record checked state through a loader. Favorite toggles
 * require login, block repeat requests per car id, and update the cached entry on success. Every
 * view callback goes through stashOrRun, so results are queued when no view is attached.
 */
package com.dorrorel.activity.ui.persenter;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.calradex.volley.Request;
import com.path.android.jobqueue.JobManager;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.job.CarCompareBuildJob;
import com.dorrorel.activity.job.CarCompareCacheJob;
import com.dorrorel.activity.job.CarCompareCacheUpdateJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.loader.CarCompareLoader;
import com.dorrorel.activity.model.CarCompareCarModel;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.model.CarCompareFavoriteResultModel;
import com.dorrorel.activity.request.CarCompareResultRequest;
import com.dorrorel.activity.request.analyst.UnwrapAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.fragment.CarCompareResultFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nucleus5.presenter.Presenter;

public class CarCompareResultPresenter extends Presenter<CarCompareResultFragment> implements
        CallBack<CarCompareDisplayModel>, CarCompareCacheJob.Listener, CarCompareBuildJob.Listener {
    /**
     * Holds results produced while no view was attached. resumeRunnable drains them in order on
     * the next attach, and onDestroy drops them.
     */
    private List<Runnable> mRunnables = new ArrayList<>();
    private JobManager mJobManager;
    private DiskCache mDiskCache;
    private boolean mPrepared;
    private List<String> mIdList;
    /**
     * Car ids joined with underscores and sent as the carId parameter, so they are also part of
     * the cache key. buildIds rebuilds it from mIdList after each change.
     */
    private String mIds;
    /**
     * Set once a cache load has started, so that re-attaching the view does not start it again.
     * Cleared by refresh and add.
     */
    private boolean mCachePrepared;
    /**
     * Car ids with a favorite request in flight. A second tap on the same car is ignored until the
     * response or error callback removes the id.
     */
    private final Set<Integer> mRunningIds = new HashSet<>();

    /**
     * Favorite actions waiting for login validation, keyed by car id. ValidatorActivity hands that
     * id back as the flag in onSuccess.
     */
    private Map<Integer, Runnable> mLoginValidateRunnables = new HashMap<>();

    @Override
    protected void onTakeView(CarCompareResultFragment view) {
        super.onTakeView(view);
        // Order matters here. prepare must set the job manager, cache and ids before loadCache
        // builds the key and queues the job, and stashed results are posted last.
        prepare(view);
        loadCache(view);
        resumeRunnable(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRunnables.clear();
        mJobManager.stop();
        RequestManager.cancelAll(this);
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /**
     * The body runs only once. Each member is filled only while still null, so a re-attached view
     * keeps the existing job manager, cache and id list. Subclasses override this to read their
     * own arguments first.
     */
    protected void prepare(CarCompareResultFragment view) {
        if (!mPrepared) {
            if (mJobManager == null)
                mJobManager = JobUtil.configureJobManager(this, view.getContext());

            if (mDiskCache == null)
                mDiskCache = view.getDiskCache();

            if (mIds == null) {
                // Expects a car_ids string list in the fragment arguments. The same list object is
                // later edited by add and deleteId.
                mIdList = view.getArguments().getStringArrayList("car_ids");
                buildIds();
            }

            mPrepared = true;
        }
    }

    private void resumeRunnable(CarCompareResultFragment view) {
        // The size is captured before the loop because each pass removes the head. With three
        // stashed results, i runs from 0 to 2 and each remove(0) hands over the next oldest.
        int runnableSize = mRunnables.size();
        if (runnableSize > 0) {
            for (int i = 0; i < runnableSize; i++)
                view.post(mRunnables.remove(0));
        }
    }

    private void loadCache(CarCompareResultFragment view) {
        if (!mCachePrepared) {
            view.onLoadStart();
            // The key comes from a freshly built request, so it reflects the current id list, or
            // the series id in the subclass.
            String key = buildRequest().buildCacheKey();
            CarCompareCacheJob job = new CarCompareCacheJob(key, mDiskCache, this);
            mJobManager.addJobInBackground(job);

            mCachePrepared = true;
        }
    }

    /**
     * Goes straight to the network without reading the cache. Clearing mCachePrepared lets a later
     * attach start a cache load again.
     */
    public void refresh(CarCompareResultFragment view) {
        mCachePrepared = false;
        view.onLoadStart();
        load();
    }

    private void load() {
        RequestManager.executeRequest(buildRequest(), this);
    }

    protected CarCompareResultRequest buildRequest() {
        CarCompareResultRequest request = new CarCompareResultRequest(
                "http://mi.autocompare.example/interface/app/getCarParameterListByIdSign.php", this);
        request.withParam("carId", mIds);

        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        if (loginUtil.checkLogin()) {
            request.withParam("uid", loginUtil.getUid());
        }
        request.setDiskCache(mDiskCache);
        return request;
    }

    private void buildIds() {
        if (mIdList != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mIdList.size(); i++) {
                builder.append(mIdList.get(i));
                // A separator is added only between elements, so ["12","34","56"] becomes
                // "12_34_56". An empty list gives an empty string, and a null list leaves mIds
                // unchanged.
                if (i != mIdList.size() - 1)
                    builder.append("_");
            }
            mIds = builder.toString();
        }
    }

    /**
     * Appends the id and reloads from cache under the new key; onComplete(null) then falls back to
     * load(). getView() is passed directly, so an attached view is expected here.
     */
    public void add(int carId) {
        mIdList.add(String.valueOf(carId));
        buildIds();
        mCachePrepared = false;
        reload(getView());
        changeCheckState(getView(), carId, true);
    }


    /**
     * Removes the column from the shown data and the id at the same index, so both lists must stay
     * in the same order. When nothing remains, the view shows the empty state and the id list is
     * cleared. Otherwise a background build job rebuilds the display model and reports back to
     * this presenter as its listener.
     */
    public void delete(CarCompareResultFragment view, int index, @NonNull CarCompareDisplayModel data) {
        view.onLoadStart();
        data.remove(index);
        int deletedId = deleteId(index);
        if (data.size() == 0) {
            onComplete(data);
            deleteId(-1);
        } else {
            CarCompareBuildJob job = new CarCompareBuildJob(data, this);
            mJobManager.addJobInBackground(job);
        }

        changeCheckState(view, deletedId, false);
    }

    /**
     * Returns the removed id as an int. It returns -1 when the list is null, the index is out of
     * range, or the index is -1; an index of -1 also clears the whole list. A -1 result makes
     * changeCheckState do nothing.
     */
    protected int deleteId(int index) {
        int result = -1;
        if (mIdList != null) {
            if (index == -1) {
                mIdList.clear();
            } else if (index < mIdList.size()) {
                // Integer.parseInt throws NumberFormatException if a stored id is not numeric.
                result = Integer.parseInt(mIdList.remove(index));
            }

        }
        return result;
    }

    private void reload(CarCompareResultFragment view) {
        loadCache(view);
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The message is built only when the runnable runs, so a detached view still gets it after
        // it re-attaches.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                String message = SnackUtil.convertErrorToMessage(error);
                getView().onLoadError(message);
            }
        };

        stashOrRun(r);
    }

    @Override
    public void onResponse(final CarCompareDisplayModel response) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // A null response and an empty response are both shown as the empty state.
                if (response == null || response.size() == 0) {
                    getView().onLoadEmpty();
                } else {
                    getView().onDataLoaded(response);
                    getView().onLoadEnd();
                }
            }
        };

        stashOrRun(r);
    }

    @Override
    public void onComplete(final CarCompareDisplayModel data) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Null means no usable data came back, so the network request is started instead.
                // An empty model shows the empty state.
                if (data == null) {
                    CarCompareResultPresenter.this.load();
                } else {
                    if (data.size() == 0) {
                        getView().onLoadEmpty();
                    } else {
                        getView().onCacheLoaded(data);
                        getView().onLoadEnd();
                    }
                }
            }
        };

        stashOrRun(r);
    }

    @Override
    public void onError(VolleyError error) {
        onErrorResponse(error);
    }

    /**
     * Runs the callback at once on the calling thread when a view is attached; otherwise it is
     * queued for resumeRunnable.
     */
    private void stashOrRun(Runnable r) {
        if (getView() == null) {
            stashRunnable(r);
        } else {
            r.run();
        }
    }

    private void stashRunnable(Runnable r) {
        // Skips a runnable that is already queued. Callers create a new instance for each result,
        // so separate results are each queued.
        if (!mRunnables.contains(r))
            mRunnables.add(r);
    }

    protected DiskCache getDiskCache() {
        return mDiskCache;
    }

    /**
     * Toggles the favorite flag of one car. The work is wrapped in a runnable so it can run at
     * once when logged in, or later once login validation succeeds.
     */
    public void addOrRemoveFavorite(CarCompareResultFragment view, final CarCompareCarModel data) {
        if (!mRunningIds.contains(data.getCarId())) {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    GsonRequest<CarCompareFavoriteResultModel> request = new GsonRequest<>(Request.Method.POST,
                            "http://mi.autocompare.example/interface/app/carFavorite.php",
                            new RequestCallBack<CarCompareFavoriteResultModel>(data.getCarId()) {

                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            int id = getId();
                                            mRunningIds.remove(id);
                                            getView().onAddOrRemoveFavoriteFailure(SnackUtil.convertErrorToMessage(error));
                                        }
                                    };
                                    stashOrRun(r);
                                }

                                @Override
                                public void onResponse(final CarCompareFavoriteResultModel response) {
                                    Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            int id = getId();
                                            mRunningIds.remove(id);
                                            // On success the local model flips, and a background
                                            // job updates this car's state in the cached
                                            // comparison under the current cache key. A later
                                            // cache load then shows the new state.
                                            if (response.isSuccess()) {
                                                if (data.isFavorite()) {
                                                    data.setFavorite(false);
                                                    getView().onRemoveFavoriteSuccess();
                                                } else {
                                                    data.setFavorite(true);
                                                    getView().onAddFavoriteSuccess();
                                                }
                                                String key = buildRequest().buildCacheKey();
                                                CarCompareCacheUpdateJob job = new CarCompareCacheUpdateJob(key, mDiskCache);
                                                job.setState(data.getCarId(), data.isFavorite());
                                                mJobManager.addJobInBackground(job);
                                            } else {
                                                getView().onAddOrRemoveFavoriteFailure(response.getMessage());
                                            }
                                        }
                                    };
                                    stashOrRun(r);
                                }
                            });
                    request.setAnalyst(new UnwrapAnalyst<>(CarCompareFavoriteResultModel.class));
                    LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
                    // The action follows the current flag: a car already marked favorite is
                    // removed, otherwise it is added. uid is sent empty if the user is not logged
                    // in when this runs.
                    request.withParam("action", data.isFavorite() ? "del" : "add")
                            .withParam("uid", loginUtil.checkLogin() ? loginUtil.getUid() : "")
                            .withParam("carId", String.valueOf(data.getCarId()))
                            .setShouldSign(true);
                    RequestManager.executeRequest(request, this);
                    // Marks the car as busy. Both callbacks remove it again, which re-enables the
                    // toggle.
                    mRunningIds.add(data.getCarId());
                }
            };
            // When not logged in, the runnable waits in mLoginValidateRunnables and the validator
            // starts with the car id as its flag.
            if (LoginUtil.getInstance(MyApplication.getContext()).checkLogin()) {
                stashOrRun(r);
            } else {
                mLoginValidateRunnables.put(data.getCarId(), r);
                ValidatorActivity.check(view, data.getCarId(), view.isPortrait());
            }
        }
    }

    public void onActivityResult(int requestCode, Intent data) {
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override
            public void onSuccess(int flag) {
                // remove takes the entry out of the map, so the waiting favorite action runs at
                // most once. On cancel the entry stays in place.
                Runnable r = mLoginValidateRunnables.remove(flag);
                if (r != null)
                    stashOrRun(r);
            }

            @Override
            public void onFailure(final String message) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        getView().onLoadError(message);
                    }
                };
                stashOrRun(r);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    protected void changeCheckState(final CarCompareResultFragment view, final int id, final boolean checked) {
        // An id of -1 comes from deleteId when nothing was removed, and it is ignored. Otherwise a
        // loader is forced to store the car's checked state, with action argument 4.
        if (id != -1) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    CarCompareLoader loader = new CarCompareLoader(view.getContext());
                    loader.setState(id, checked);
                    Bundle args = new Bundle();
                    args.putInt("action", 4);
                    loader.setData(args);
                    loader.forceLoad();
                }
            };
            stashOrRun(r);
        }
    }
}
