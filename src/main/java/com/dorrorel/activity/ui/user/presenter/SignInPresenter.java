/*
 * Drives a sign-in calendar screen. It loads the sign state for the current or a chosen month,
 * queries the cost of a supplement sign for a date and submits one, claims continuous-sign
 * rewards, fetches the continuous-sign list and saves a bitmap into the cache directory. Every
 * network call is a PrivacyRequest sent with cookies and without response caching. Each request is
 * registered with RequestManager under this presenter, so RequestManager.cancelAll(this) aborts
 * them together. A successful state load or supplement sign chains into getContinuousList, which
 * refreshes the continuous list. The ip set through setIp is written into the state and supplement
 * URLs, and view updates go through stashOrRun.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.user.SignInFragment;
import com.dorrorel.activity.ui.user.converter.SignInEntityConverter;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.SignContinuousListEntity;
import com.dorrorel.data.entity.SignInEntity;
import com.dorrorel.data.entity.SupplementSignResultEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignInPresenter extends BasePresenter<SignInFragment> {
    private static final String KEY_FOLDER = "xcar-screenshots";
    /**
     * Holds the last save task, so a new savePicOnDisk call or onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, String> mGetPicTask;
    /**
     * Starts empty, so until setIp is called the state and supplement URLs carry an empty ip
     * value.
     */
    private String ip = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered under this presenter, including the continuous-list and
        // reward requests, and then the save task.
        RequestManager.cancelAll(this);
        if (mGetPicTask != null && !mGetPicTask.isCancelled()) {
            mGetPicTask.cancel(true);
        }
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void loadCurrentSignInState() {
        // Pending requests of this presenter are dropped first, so a slow reply for an earlier
        // load cannot overwrite the state shown for this one.
        RequestManager.cancelAll(this);
        // A year and month of zero become empty slots in the state URL. currentState true is
        // passed back to the view when the progress bar is hidden.
        internalLoadSignInState(0, 0, true);
    }

    public void loadSignInState(int year, int month) {
        RequestManager.cancelAll(this);
        internalLoadSignInState(year, month, false);
    }

    public void signInSupplement(final String date, final int price) {
        // Starting a supplement sign aborts every other request of this presenter, including a
        // state load that is still in flight.
        RequestManager.cancelAll(this);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getView().onShowSupplementProgress();
            }
        });
        // Uses the same URL template as the cost query; only the first value differs, "2" here and
        // "1" there.
        String url = buildSignGainFillURL(date);
        PrivacyRequest<SupplementSignResultEntity> request = new PrivacyRequest<>(
                url,
                SupplementSignResultEntity.class,
                new CallBack<SupplementSignResultEntity>() {

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onHideSupplementProgress();
                                getView().onShowSupplementError(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final SupplementSignResultEntity response) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onHideSupplementProgress();

                                if (response.isSuccess()) {
                                    // Either flag counts as signed. The continuous list for (0, 0)
                                    // is requested before the view shows the result together with
                                    // the price the caller passed in.
                                    if (response.hasSign() || response.signSuccess()) {
                                        getContinuousList(0, 0);
                                        getView().onShowSupplementSuccess(response, price);
                                    } else {
                                        // A successful reply with neither flag shows getErrorMsg,
                                        // while a failed reply shows getMessage.
                                        getView().onShowSupplementError(response.getErrorMsg());
                                    }
                                } else {
                                    getView().onShowSupplementError(response.getMessage());
                                }
                            }
                        });
                    }
                }
        );

        request.needCookie();
        request.converter(new UnzipConverter<SupplementSignResultEntity>());
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    public void signInSupplementCost(final String date) {
        RequestManager.cancelAll(this);
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getView().onShowSupplementProgress();
            }
        });
        String url = buildSignCostURL(date);
        PrivacyRequest<SupplementSignResultEntity> request = new PrivacyRequest<>(
                url,
                SupplementSignResultEntity.class,
                new CallBack<SupplementSignResultEntity>() {

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onHideSupplementProgress();
                                getView().onShowSupplementCostError(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final SupplementSignResultEntity response) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onHideSupplementProgress();

                                if (response.isSuccess()) {
                                    // The original date is handed back with the cost, so the view
                                    // can act on that same day.
                                    getView().onShowSignSupplementCostTip(response, date);
                                } else {
                                    getView().onShowSupplementCostError(response.getMessage());
                                }
                            }
                        });
                    }
                }
        );

        request.needCookie();
        request.converter(new UnzipConverter<SupplementSignResultEntity>());
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Shared by both public loaders. It cancels nothing itself, which is why both callers cancel
     * first.
     */
    private void internalLoadSignInState(final int year, final int month, final boolean currentState) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // The progress bar is shown with false and hidden with true only after a
                // successful reply.
                getView().onShowSignStateProgressbar(false);
            }
        });

        String url = buildSignInStateURL(year, month);
        PrivacyRequest<SignInEntity> request = new PrivacyRequest<>(
                url,
                SignInEntity.class,
                new CallBack<SignInEntity>() {

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onHideSignStateProgressbar(false, currentState);
                                String errMessage = VolleyErrorUtils.convertErrorToMessage(error);
                                getView().onShowSignStateError(errMessage);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final SignInEntity response) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                if (response.isSuccess()) {
                                    getView().onHideSignStateProgressbar(true, currentState);
                                    getView().onShowSignState(response);
                                    // The continuous list for the same year and month is requested
                                    // only after a successful state reply, so both views describe
                                    // one month.
                                    getContinuousList(year, month);
                                } else {
                                    getView().onHideSignStateProgressbar(false, currentState);
                                    getView().onShowSignStateError(response.getMessage());
                                }
                            }
                        });
                    }
                }
        );

        request.needCookie();
        request.converter(new SignInEntityConverter());
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Unlike the loaders, this cancels no pending requests, so a reward claim runs alongside any
     * other request in flight.
     */
    public void receive(final int year, final int month, final int day, final int type, final int position) {
        // Passes 2 as the first value, while the list fetch passes 1 with a day and type of zero.
        String url = buildSignContinuous(2, year, month, day, type);
        PrivacyRequest<Response> request = new PrivacyRequest<>(
                url,
                Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(SignInFragment fragment) {
                                stashOrRun(new PresenterRunnableImpl() {
                                    @Override
                                    public void iRun(SignInFragment fragment) {
                                        fragment.hideDialog();
                                        fragment.showErrorMsg(VolleyErrorUtils.convertErrorToMessage(error));
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(SignInFragment fragment) {
                                fragment.hideDialog();
                                if (response.isSuccess()) {
                                    // On success the message shown comes from getErrorMsg, and
                                    // position is handed back unchanged to receiveSuccess.
                                    fragment.showSuccessMsg(response.getErrorMsg());
                                    fragment.receiveSuccess(position);
                                } else {
                                    fragment.showErrorMsg(response.getMessage());
                                }
                            }
                        });
                    }
                });
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Package-private so the state and supplement callbacks can chain into it. A failed request or
     * an unsuccessful reply is ignored, and the view keeps the list it already had.
     */
    void getContinuousList(int year, int month) {
        String url = buildSignContinuous(1, year, month, 0, 0);
        PrivacyRequest<SignContinuousListEntity> request = new PrivacyRequest(url, SignContinuousListEntity.class, new CallBack<SignContinuousListEntity>() {
            @Override
            public void onResponse(final SignContinuousListEntity response) {
                if (response.isSuccess()) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(SignInFragment fragment) {
                            fragment.onShowContinuous(response);
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        request.needCookie();
        request.converter(new UnzipConverter<SignContinuousListEntity>());
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }


    private String buildSignContinuous(int type, int year, int month, int day, int continuousType) {
        // The template receives its values as year, month, type, day, continuousType, which is a
        // different order from the parameters; any template change must keep this order.
        return String.format(API.SIGN_CONTINUOUS, year, month, type, day, continuousType);
    }


    private String buildSignInStateURL(int year, int month) {
        // A zero year or month becomes an empty string, and any other number is written as its
        // decimal text, followed by ip.
        return String.format(API.SIGN_IN_STATE, year == 0 ? "" : "" + year, month == 0 ? "" : "" + month, ip);
    }

    private String buildSignGainFillURL(String date) {
        // The template receives the value "2", then ip, then the date string exactly as passed in.
        return String.format(API.SIGN_GAIN_FILL, "2", ip, date);
    }

    private String buildSignCostURL(String date) {
        return String.format(API.SIGN_GAIN_FILL, "1", ip, date);
    }

    public void savePicOnDisk(final Bitmap bitmap) {
        // A new save cancels the previous one, so only the latest bitmap reaches
        // onPicSaveFinished.
        if (mGetPicTask != null && !mGetPicTask.isCancelled()) {
            mGetPicTask.cancel(true);
        }
        mGetPicTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                //create folder
                File file = new File(XcarKt.sGetApplicationContext().getCacheDir().getAbsolutePath());
                // mkdir only runs when the cache directory is missing, and its result is not
                // checked.
                if (!file.exists()) {      //if it's not exists, then create it
                    file.mkdir();
                }
                //create image file
                String title = System.currentTimeMillis() + ".jpg";
                // The file is named from the current time in milliseconds plus ".jpg", inside the
                // app cache directory.
                File mediaFile = new File(file, title);

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);
                    // Writes a JPEG at quality 90. Write errors are only logged, and the method
                    // still returns the path below.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Builds the same location as mediaFile from the cache directory and the file
                // name.
                return XcarKt.sGetApplicationContext().getCacheDir().getAbsolutePath() + "/" + title;
            }

            @Override
            protected void onPostExecute(final String path) {
                if (!isCancelled()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onPicSaveFinished(path);
                            // The bitmap is recycled once the view has the path, so the caller
                            // must not draw it afterwards. If the task was cancelled, the bitmap
                            // is left untouched.
                            bitmap.recycle();
                        }
                    });
                }
            }
        };
        mGetPicTask.execute();
    }
}
