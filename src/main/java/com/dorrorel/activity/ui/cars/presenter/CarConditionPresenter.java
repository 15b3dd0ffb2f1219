/*
 * Backs the car filter screen: it prepares filter data in the background and, whenever the filters
 * change, asks the server how many car series match. initConditionData runs CarConditionUtil's
 * initialisation on an AsyncTask and then notifies the fragment. loadData posts the selected
 * filters and passes the returned series count to updateSearchNum. Each new call cancels the
 * previous call of the same kind, so only the latest result reaches the view.
 */
package com.dorrorel.activity.ui.cars.presenter;

import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.cars.CarConditionFragment;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CarConditionResult;

public class CarConditionPresenter extends BasePresenter<CarConditionFragment> {
    /**
     * Kept so that a rerun or onDestroy can cancel an initialisation that is still running.
     */
    private AsyncTask<Void, Void, Void> mConditionTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both the network request and the background task, so neither calls back into a
        // destroyed view.
        cancelRequest();
        cancelTask();
    }

    public void initConditionData() {
        cancelTask();
        mConditionTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread; the fragment learns only that initialisation finished,
                // not any data.
                CarConditionUtil.getInstance().initData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute is skipped for a cancelled task, so a cancelled initialisation
                // never reports success.
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(CarConditionFragment fragment) {
                        fragment.onInitDataSuccess();
                    }
                });
            }
        };

        mConditionTask.execute();
    }

    public void loadData(String price,
                         String level,
                         String nation,
                         String displacement,
                         String chair,
                         String energy,
                         String working,
                         String transmission,
                         String frame,
                         String config,
                         String pbid,
                         int action) {
        // Cancels the previous count request, so after rapid filter changes only the last change's
        // count appears.
        cancelRequest();
        PrivacyRequest<CarConditionResult> request = new PrivacyRequest<>(API.CAR_CONDITION_RESULT_URL, CarConditionResult.class, new CallBack<CarConditionResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The view may be gone by the time the callback runs, hence the null
                        // check.
                        if (null != getView()) {
                            getView().onResFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final CarConditionResult response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // A null body is ignored silently, unlike a network error, which calls
                        // onResFailure.
                        if (null != getView() && null != response) {
                            getView().updateSearchNum(response.getSeriesNum());
                        }
                    }
                });
            }
        });
        request.converter(new UnzipConverter<CarConditionResult>());
        request.body("price", price);
        request.body("level", level);
        request.body("nation", nation);
        request.body("displacement", displacement);
        request.body("chair", chair);
        request.body("energy", energy);
        request.body("working", working);
        request.body("transmission", transmission);
        request.body("frame", frame);
        request.body("config", config);
        // sortType is always sent as 1, while action comes from the caller.
        request.body("sortType", 1);
        request.body("action", action);
        request.body("pbid", pbid);
        executeRequest(request, this);
    }


    /**
     * Public, so callers outside the presenter can cancel the pending count request; loadData and
     * onDestroy use it too.
     */
    public void cancelRequest() {
        cancelAllRequest(this);
    }

    private void cancelTask() {
        if (null != mConditionTask && !mConditionTask.isCancelled()) {
            // Also reached for a finished task, where cancel has no effect; in either case the
            // field is then cleared.
            mConditionTask.cancel(true);
            mConditionTask = null;
        }
    }

}
