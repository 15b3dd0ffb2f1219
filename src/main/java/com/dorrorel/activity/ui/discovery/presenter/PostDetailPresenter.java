/*
 * Runs the network actions behind a post detail screen (favorite, praise, remove essence, delete,
 * view and rate marks, report, best answer, share, follow) and reports each outcome to the
 * attached PostDetailFragment. Each request is built the same way: caching off, an UnzipConverter,
 * cookies attached, then executeRequest tagged with this presenter. Every request method except
 * requestBestAnswer first calls cancelAllRequest(this), so starting one action drops any
 * still-pending one. Callbacks go through stashOrRun, and both a null response and one whose
 * isSuccess() is false count as failure. loadMarks stores action, unique, callback, floorId and
 * marks on success, and awardOrDropMarks and report later read floorId and echo those fields back,
 * so loadMarks (or the two setters) must come before them.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.PrivacyRequest;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.discovery.PostDetailFragment;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.views.data.MarksEntity;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.NotificationDialogUtilKt;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.Response;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 帖子详情等 {@link com.dorrorel.activity.ui.discovery.PostDetailFragment} 及父类的需求实现类
 */
public class PostDetailPresenter extends BasePresenter<PostDetailFragment> {
    /**
     * Assigned only through setActionAndCallBack, and passed back unchanged to the view by the
     * failure and success callbacks of awardOrDropMarks and report.
     */
    private String action;
    private String callback;
    private String unique;
    /**
     * The pid from the last successful loadMarks or from setFloorId; it is 0 until then and is
     * sent as pid by awardOrDropMarks and in the report URL.
     */
    private long floorId;
    /**
     * Replaced only after a successful loadMarks and read through getMarks; null before the first
     * success, and a failed load keeps the previous entity.
     */
    MarksEntity marks;
    /**
     * May stay null, in which case the notification dialog after a successful add is skipped.
     */
    private FragmentActivity mActivity;

    /**
     * Adding and removing use different id formats: add sends a type of 2 and the plain id, while
     * remove sends one id built by AppUtil.formatId(2, tid).
     */
    public void addOrRemoveFavorite(long tid, boolean add) {
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(GsonPolicyRequest.Method.GET,
                API.FAVORITE_URL, Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().addOrRemoveFavoriteFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                // A null body is treated as a network error with no VolleyError, so the message
                // comes from convertErrorToMessage(null), as in the other methods.
                if (response == null)
                    onErrorResponse(null);
                else if (!response.isSuccess())
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().addOrRemoveFavoriteFailure(response.getMessage());
                        }
                    });
                else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().addOrRemoveFavoriteSuccess(add, response.getMessage());
                            // The dialog is shown only for an add, and only after the view has
                            // been told of the success.
                            if (add && mActivity != null) NotificationDialogUtilKt.showNotificationDialog(mActivity);
                        }
                    });
                }
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        // For tid 123 and add true the body is action=add, type=2, id="123"; for add false it is
        // action=del and id=AppUtil.formatId(2, 123).
        request.body("action", add ? "add" : "del");
        if (add) {
            request.body("type", 2).body("id", String.valueOf(tid));
        } else {
            request.body("id", AppUtil.formatId(2, tid));
        }
        request.needCookie();

        // Tagging with this is what lets cancelAllRequest(this) in the next call cancel this
        // request.
        executeRequest(request, this);
    }

    /**
     * Praise is fire-and-forget: EMPTY_CALLBACK means no success or failure reaches the view,
     * though any other pending request of this presenter is still cancelled first.
     */
    public void addPraise(long tid) {
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(GsonPolicyRequest.Method.POST,
                API.PRAISE_POST_URL, Response.class, GsonPolicyRequest.EMPTY_CALLBACK);
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();
        request.body("tid", tid);

        executeRequest(request, this);
    }

    public void setActivity(FragmentActivity activity){
        mActivity = activity;
    }

    /**
     * Sends action "digest" with level 0 for the thread; the view hears back through
     * onRemoveEssenceSuccess or onRemoveEssenceFailure.
     */
    public void removeEssence(long tid) {
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(API.ESSENCE_URL, Response.class,
                new CallBack<Response>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                getView().onRemoveEssenceFailure(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) {
                        // Here the null and isSuccess checks run inside the UI runnable, not in
                        // onResponse as in addOrRemoveFavorite.
                        stashOrRun(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                if (response == null)
                                    getView().onRemoveEssenceFailure(VolleyErrorUtils.convertErrorToMessage(null));
                                else if (!response.isSuccess()) {
                                    getView().onRemoveEssenceFailure(response.getMessage());
                                } else {
                                    getView().onRemoveEssenceSuccess(response.getMessage());
                                }
                            }
                        });
                    }
                });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();
        request.body("tid", tid).body("action", "digest").body("level", 0);

        executeRequest(request, this);
    }

    public void delete(long tid) {
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(API.DELETE_POST_URL,
                Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onDeleteFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null)
                            getView().onDeleteFailure(VolleyErrorUtils.convertErrorToMessage(null));
                        else if (!response.isSuccess())
                            getView().onDeleteFailure(response.getMessage());
                        else
                            getView().onDeleteSuccess(response.getMessage());
                    }
                });
            }
        });
        request.setShouldCache(false);
        // The deletion reason is always the localized text_illegal_content string, read from the
        // application context.
        request.body("tid", tid).body("reason", XcarKt.sGetApplicationContext().getString(R.string.text_illegal_content));
        request.converter(new UnzipConverter<>());
        request.needCookie();

        executeRequest(request, this);
    }

    /**
     * Sends action "view" for the thread and floor. The action, unique and callback parameters are
     * held only until the response arrives and are stored only if it succeeds.
     */
    public void loadMarks(long tid, long pid, final String action, final String unique, final String callback) {
        cancelAllRequest(this);
        PrivacyRequest<MarksEntity> request = new PrivacyRequest<>(API.AWARD_OR_DROP_MARKS_URL,
                MarksEntity.class, new CallBack<MarksEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onMarksLoadFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final MarksEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null)
                            getView().onMarksLoadFailure(VolleyErrorUtils.convertErrorToMessage(null));
                        else if (!response.isSuccess())
                            getView().onMarksLoadFailure(response.getMessage());
                        else {
                            // The state is stored before onMarksLoadSuccess, so the view can
                            // already call getMarks and then awardOrDropMarks from inside that
                            // callback.
                            setActionAndCallBack(action, unique, callback);
                            setFloorId(pid);
                            marks = response;

                            getView().onMarksLoadSuccess();
                        }
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();
        request.body("action", "view").body("tid", tid).body("pid", pid);

        executeRequest(request, this);
    }

    /**
     * Rates the floor saved by loadMarks, not a pid passed in.
     */
    public void awardOrDropMarks(long tid, int score) {
        cancelAllRequest(this);
        PrivacyRequest<MarkResponse> request = new PrivacyRequest<>(API.AWARD_OR_DROP_MARKS_URL,
                MarkResponse.class, new CallBack<MarkResponse>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The callback reads the fields as they are when the response arrives, so
                        // a loadMarks succeeding in between would change the values echoed here.
                        getView().onAwardOrDropMarksFailure(VolleyErrorUtils.convertErrorToMessage(error), action, unique, callback);
                    }
                });
            }

            @Override
            public void onResponse(final MarkResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null)
                            getView().onAwardOrDropMarksFailure(VolleyErrorUtils.convertErrorToMessage(null), action, unique, callback);
                        else if (!response.isSuccess())
                            getView().onAwardOrDropMarksFailure(response.getMessage(), action, unique, callback);
                        else
                            getView().onAwardOrDropMarksSuccess(response.mark, response.getMessage(), action, unique, callback);
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();
        // The reason text follows the sign of score: 5 picks text_award_marks_reason, while 0 or
        // -3 picks text_drop_marks_reason.
        request.body("action", "rate").body("tid", tid).body("pid", floorId).body("score", score).body("reason", XcarKt.sGetApplicationContext().getString(score > 0 ? R.string.text_award_marks_reason : R.string.text_drop_marks_reason));

        executeRequest(request, this);
    }

    /**
     * Builds its URL by formatting REPORT_POST_URL with tid, floorId and the URI-encoded reason,
     * so spaces or ampersands in the reason stay inside one query value; no body is added.
     */
    public void report(long tid, String reason) {
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(String.format(Locale.getDefault(), API.REPORT_POST_URL, tid, floorId, Uri.encode(reason)),
                Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onReportFailure(VolleyErrorUtils.convertErrorToMessage(error), action, unique, callback);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null)
                            getView().onReportFailure(VolleyErrorUtils.convertErrorToMessage(null), action, unique, callback);
                        else if (!response.isSuccess())
                            getView().onReportFailure(response.getMessage(), action, unique, callback);
                        else
                            getView().onReportSuccess(response.getMessage(), action, unique, callback);
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();

        executeRequest(request, this);
    }

    /**
     * Posts the thread id with the given type and text.
     */
    public void sharePostToXbb(long tid, int type, String content) {
        cancelAllRequest(this);

        PrivacyRequest<Response> request = new PrivacyRequest<>(GsonPolicyRequest.Method.POST,
                API.SHARE_TO_XBB, Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onShareXbbFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                // Unlike the other callbacks, this runnable gets the fragment as an argument
                // instead of calling getView().
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(PostDetailFragment fragment) {
                        if (response == null) {
                            fragment.onShareXbbFailure(VolleyErrorUtils.convertErrorToMessage(null));
                        } else if (!response.isSuccess()) {
                            fragment.onShareXbbFailure(response.getMessage());
                        } else {
                            fragment.onShareXbbSuccess(response.getMessage());
                        }
                    }
                });
            }
        });
        request.needCookie();
        request.body("type", type);
        request.body("id", tid);
        request.body("text", content);
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());

        executeRequest(request, this);
    }

    /**
     * Stores the values that awardOrDropMarks and report later hand back to the view.
     */
    public void setActionAndCallBack(String action, String unique, String callback) {
        this.action = action;
        this.unique = unique;
        this.callback = callback;
    }

    public void setFloorId(long pid) {
        floorId = pid;
    }

    public MarksEntity getMarks() {
        return marks;
    }

    /**
     * Cancels every request this presenter tagged, pending ones included.
     */
    public void cancel(){
        cancelAllRequest(this);
    }


    /**
     * A Response that also carries the integer from the JSON field "rate", parcelled after the
     * parent fields.
     */
    private static class MarkResponse extends Response {
        @SerializedName("rate")
        int mark;

        /**
         * The parent fields are written first and mark last; the Parcel constructor must read them
         * in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.mark);
        }

        public MarkResponse() {
        }

        protected MarkResponse(Parcel in) {
            super(in);
            this.mark = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed by Parcelable so Android can rebuild a MarkResponse through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<MarkResponse> CREATOR =
                new Parcelable.Creator<MarkResponse>() {
                    @Override
                    public MarkResponse createFromParcel(Parcel source) {
                        return new MarkResponse(source);
                    }

                    @Override
                    public MarkResponse[] newArray(int size) {
                        return new MarkResponse[size];
                    }
                };
    }

    /**
     * Does not cancel other requests, so it can run beside them. The URL is SET_BEST_ANSWER_URL
     * formatted with tid and pid, and the echoed action, unique and callback are this call's own
     * parameters, not the fields.
     */
    public void requestBestAnswer(long tid, long pid, final String action, final String unique, final String callback) {
        PrivacyRequest<Response> request = new PrivacyRequest<>(String.format(Locale.getDefault(), API.SET_BEST_ANSWER_URL, tid, pid),
                Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onSetBestAnswerFailure(VolleyErrorUtils.convertErrorToMessage(error), action, unique, callback);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null)
                            getView().onSetBestAnswerFailure(VolleyErrorUtils.convertErrorToMessage(null), action, unique, callback);
                        else if (!response.isSuccess())
                            getView().onSetBestAnswerFailure(response.getMessage(), action, unique, callback);
                        else
                            getView().onSetBestAnswerSuccess(response.getMessage(), action, unique, callback);
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();

        executeRequest(request, this);
    }

    /**
     * Sends action 1 to follow and 2 to unfollow the user uid.
     */
    public void addOrRemoveFollow(final long uid, final boolean add, final String action, final String unique, final String callback) {
        cancelAllRequest(this);

        String url = API.FOLLOW_CANCEL_FOLLOW_URL;
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(GsonPolicyRequest.Method.POST,
                url, FollowResponse.class, new CallBack<FollowResponse>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().addOrRemoveFollowFailure(VolleyErrorUtils.convertErrorToMessage(error), action, unique, callback);
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response == null)
                            getView().addOrRemoveFollowFailure(VolleyErrorUtils.convertErrorToMessage(null), action, unique, callback);
                        else if (!response.isSuccess())
                            getView().addOrRemoveFollowFailure(response.getMessage(), action, unique, callback);
                        else {
                            // The event goes out before the view is told, so other subscribers see
                            // the new state for uid at the same time as this screen.
                            EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(uid, response.getState()));
                            getView().addOrRemoveFollowSuccess(response.getState(), response.getMessage(), action, unique, callback);
                            // As with favorites, the dialog is shown only when following, not
                            // unfollowing.
                            if (add && mActivity != null) NotificationDialogUtilKt.showNotificationDialog(mActivity);
                        }
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        request.needCookie();
        request.body("action", add ? 1 : 2);
        request.body("uid", uid);

        executeRequest(request, this);
    }

}
