/*
 * Drives a network diagnostics screen through two separate flows. sendReport posts a set of
 * collected fields to the report endpoint and tells the view when sending starts, succeeds or
 * fails. getPingInfo resolves one of four configured domains, pings it on a background AsyncTask
 * and hands the timings and the domain's resolved IP back to the view. Each view callback is
 * skipped when getView() is null, and most of them are routed through stashOrRun. onDestroy
 * cancels both the ping task and the requests registered under this presenter.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.NetworkTestFragment;
import com.dorrorel.activity.util.PingUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;

import java.util.ArrayList;
import java.util.List;

public class NetworkTestPresenter extends BasePresenter<NetworkTestFragment> {
    /**
     * Holds only the most recently started ping task: each getPingInfo call overwrites it, and
     * cancelAllTask sets it back to null.
     */
    private AsyncTask<Void, Void, List<String>> mXCarTask;

    @Override
    protected void onDestroy() {
        // Tasks and requests are torn down before the base class runs its own destruction.
        cancelAllTask();
        cancelAllRequest(this);
        super.onDestroy();
    }

    public void sendReport(final String time, final String phoneModel,
                           final String androidVersion, final String appVersion,
                           final String imei, final String operators,
                           final String ip, final String mWeb,
                           final String aWeb, final String xcarWeb,
                           final String baiduWeb) {
        if (getView() != null)
            getView().sendReportStart();

        // Drops any request still registered under this presenter, so when a report is sent twice
        // in a row only the newer reply reaches the view.
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(
                1, // Request.Method.POST
                API.NETWORK_SEND_REPORT,
                Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                if (getView() != null)
                                    getView().sendReportFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) {
                        // A null body takes the same path as a network failure, so the view shows
                        // the generic network error text.
                        if (response == null) {
                            onErrorResponse(null);
                            return;
                        }

                        if (response.isSuccess()) {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    if (getView() != null)
                                        getView().sendReportSuccess();
                                }
                            });
                        } else {
                            // A reply that parsed but whose isSuccess() is false gets a different
                            // message from a transport failure.
                            if (getView() != null)
                                getView().sendReportFailed(XcarKt.sGetApplicationContext().getString(R.string.send_report_failed));
                        }
                    }
                });

        // Each argument becomes a named body parameter, and these names are what the endpoint
        // receives, so renaming one changes the request.
        request.body("time", time);
        request.body("phoneModel", phoneModel);
        request.body("androidVersion", androidVersion);
        request.body("appVersion", appVersion);
        request.body("imei", imei);
        request.body("operators", operators);
        request.body("ip", ip);
        request.body("mWeb", mWeb);
        request.body("aWeb", aWeb);
        request.body("xcarWeb", xcarWeb);
        request.body("baiduWeb", baiduWeb);
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }

    public void getPingInfo(final int type) {
        // buildUrl resolves type into a domain before the task starts, so the background thread
        // only sees the final string.
        final String pingUrl = buildUrl(type);
        mXCarTask = new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // The result has five entries: four ping results in order, then the IP looked up
                // for the same URL. setDomainResult receives the list in that layout.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    list.add(PingUtil.getPingTime(pingUrl, 1, 100));
                }
                list.add(PingUtil.getIPFromUrl(pingUrl));
                return list;
            }

            @Override
            protected void onPostExecute(final List<String> result) {
                super.onPostExecute(result);
                // This reads the field, which refers to whichever ping task was started last. The
                // check is false once cancelAllTask has set the field to null, so a result that
                // arrives after destroy is dropped.
                if (mXCarTask != null && !mXCarTask.isCancelled()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (getView() != null)
                                getView().setDomainResult(type, result);
                        }
                    });
                }
            }
        };
        mXCarTask.execute();
    }

    private void cancelAllTask() {
        if (mXCarTask != null && !mXCarTask.isCancelled())
            mXCarTask.cancel(true);

        // The field is cleared even when the task was already cancelled, so later checks treat it
        // as absent.
        mXCarTask = null;
    }

    private String buildUrl(int type) {
        // Only 1, 2 and 3 map to their own domain. Any other value, such as 0 or 5, falls through
        // to the fourth.
        if (type == 1)
            return XcarKt.sGetApplicationContext().getString(R.string.network_test_domain1);
        else if (type == 2)
            return XcarKt.sGetApplicationContext().getString(R.string.network_test_domain2);
        else if (type == 3)
            return XcarKt.sGetApplicationContext().getString(R.string.network_test_domain3);
        else
            return XcarKt.sGetApplicationContext().getString(R.string.network_test_domain4);
    }
}
