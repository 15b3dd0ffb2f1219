/*
 * Builds the network requests for actions on one post (rating, reporting, deleting, checking and
 * cancelling essence status, voting) and turns their responses into snackbar messages and
 * callbacks to PostOperateInterface. Each set… method cancels the caller's live previous request,
 * formats a query URL from mTid, mPid and its arguments, attaches the login cookie and returns a
 * new request for the caller to send. Each process… method acts only on its own model type and
 * branches on the status string. mTid and mPid are shared state: the two list requests overwrite
 * them from params, and the rate and report send requests reuse what those calls left, so the list
 * call should come first for the same post.
 */
package com.dorrorel.activity.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.PostDeleteThemeModel;
import com.dorrorel.activity.model.PostEssenceModel;
import com.dorrorel.activity.model.PostRateListModel;
import com.dorrorel.activity.model.PostRateSendModel;
import com.dorrorel.activity.model.PostReportListModel;
import com.dorrorel.activity.model.PostReportModel;
import com.dorrorel.activity.model.PostVoteModel;
import com.dorrorel.activity.request.PostDeleteThemeRequest;
import com.dorrorel.activity.request.PostEssenceRequest;
import com.dorrorel.activity.request.PostRateListRequest;
import com.dorrorel.activity.request.PostRateSendRequest;
import com.dorrorel.activity.request.PostReportListRequest;
import com.dorrorel.activity.request.PostReportSendRequest;
import com.dorrorel.activity.request.PostVoteRequest;
import com.dorrorel.activity.ui.fragment.PostDetailWebViewFragment;
import com.dorrorel.activity.ui.popupwindow.PostOperatePpwindow;
import com.dorrorel.activity.utils.network.NameValuePair;
import com.dorrorel.activity.utils.network.NetActionUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

/**
 * 帖子内容页网络请求及业务逻辑处理工具类
 */
public class PostOperateNetProcessUtil {
    private Activity mActivity;
    private SnackUtil mSnackUtil;
    /**
     * mTid comes from the constructor and is replaced by the list requests; mPid is set only by
     * setGetRateList and setGetReportListRequest, and stays null until one of them runs.
     */
    private String mTid, mPid;
    /**
     * Background resource for every failure snackbar; it stays 0 unless setmEerrorResId is called,
     * and is set before each failure message is shown.
     */
    private int mEerrorResId;
    /**
     * Background resource for success snackbars; like the error id it defaults to 0 until its
     * setter runs.
     */
    private int mSucceedResId;
    /**
     * Receives flushView after successful rate, report, cancel-essence and vote results, and
     * setData with the result of the essence search.
     */
    private PostOperateInterface mPostOperateInterface;

    public void setmEerrorResId(int mEerrorResId) {
        this.mEerrorResId = mEerrorResId;
    }

    public int getmSucceedResId() {
        return mSucceedResId;
    }

    public void setmSucceedResId(int mSucceedResId) {
        this.mSucceedResId = mSucceedResId;
    }

    /**
     * Callback from the response handlers to the screen: flushView asks for a refresh, setData
     * passes the caller's operate code with the raw response.
     */
    public interface PostOperateInterface {
        void flushView();
        void setData(int operate, Object  object);
    }

    public PostOperateNetProcessUtil(Activity activity, SnackUtil snackUtil, String tid, PostOperateInterface postOperateInterface) {
        this.mActivity = activity;
        this.mSnackUtil = snackUtil;
        this.mTid = tid;
        this.mPostOperateInterface = postOperateInterface;
    }

    /**
     * 请求帖子评分列表数据
     */
    public PostRateListRequest setGetRateList(PostRateListRequest mRequest, List<NameValuePair> params, NetActionUtil mNetActionUtil, PostDetailWebViewFragment.CallBack callBack) {
        // The old request is cancelled only if it is still live, so a repeated tap does not leave
        // two rate-list calls running; the caller must keep the returned object to cancel it next
        // time.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        // The tid and pid from the page's params become shared state, read by buildUrl here and
        // later by setSendRateRequest.
        mTid = mNetActionUtil.getValue(params, "tid");
        mPid = mNetActionUtil.getValue(params, "pid");

        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);
        // Example: with a stored limit time of 30 the URL ends
        // rate_limit_time=30&action=viewrate&score1=&reason=, because the empty reason encodes to
        // an empty string.
        mRequest = new PostRateListRequest(buildUrl("viewrate", loginUtil.getLimitTime(), "", ""), callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);

        return mRequest;
    }

    /**
     * Positional %n$s specifiers fill tid, pid, limit time, action, score and reason in that
     * order; only reason goes through Uri.encode, so it may hold spaces or non-ASCII text, while
     * the other values are inserted as they are.
     */
    private String buildUrl(String url, String timeLimite, String rate, String reason) {
        String urlString = String.format("https://api.forum.example/interface/forumapp/rate_api_sign.php?tid=%1$s&pid=%2$s&rate_limit_time=%3$s&action=%4$s&score1=%5$s&reason=%6$s",
                mTid, mPid, timeLimite, url, rate, Uri.encode(reason));
        return urlString;
    }

    /**
     * 发送帖子评分数据
     */
    public PostRateSendRequest setSendRateRequest(PostRateSendRequest mRequest, String rate, String reason, PostDetailWebViewFragment.CallBack callBack) {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }

        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);

        // Uses the mPid from the most recent list call and the stored rate limit time, which
        // processRateSendModel refreshes after a successful send.
        mRequest = new PostRateSendRequest(buildUrl("rate", loginUtil.getLimitTime(), rate, reason), callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);

        return mRequest;
    }

    /***
     * 举报
     */
    public PostReportListRequest setGetReportListRequest(PostReportListRequest mRequest, List<NameValuePair> params, NetActionUtil util, PostDetailWebViewFragment.CallBack callBack) {

        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        // Same shared-state update as the rate list: the report send request later reuses this tid
        // and pid.
        mTid = util.getValue(params, "tid");
        mPid = util.getValue(params, "pid");
        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);
        // Action view with an empty reason asks for the report state; processReportListModel reads
        // getIsReported from the answer.
        mRequest = new PostReportListRequest(buildReportUrl("view", ""), callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);
        return mRequest;

    }

    /**
     * Only the reason is URL-encoded; tid, pid and action are inserted as they are.
     */
    private String buildReportUrl(String action, String reportReson) {
        String urlString = String.format("https://api.forum.example/interface/forumapp/report_api_sign.php?tid=%1$s&pid=%2$s&action=%3$s&reportReson=%4$s",
                mTid, mPid, action, Uri.encode(reportReson));
        return urlString;
    }

    /***
     * 发送举报
     */
    public PostReportSendRequest setSendReportRequest(PostReportSendRequest mRequest, String reportReson, PostDetailWebViewFragment.CallBack callBack) {

        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);

        // Action report sends the encoded reason for the post whose pid the last list call stored.
        mRequest = new PostReportSendRequest(buildReportUrl("report", reportReson), callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);
        return mRequest;
    }

    /**
     * 帖子删除
     */
    public PostDeleteThemeRequest setDeleteThemeRequest(PostDeleteThemeRequest mRequest, String reson, PostDetailWebViewFragment.CallBack callBack) {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);

        // Calls the one-argument buildUrl overload, which uses only mTid and the encoded reason,
        // so deleting does not depend on mPid.
        mRequest = new PostDeleteThemeRequest(buildUrl(reson), callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);
        return mRequest;
    }

    private String buildUrl(String reson) {

        String urlString = String.format("https://api.forum.example/interface/forumapp/del_thread_api_sign.php?tid=%1$s&reason=%2$s",
                mTid, Uri.encode(reson));
        return urlString;
    }

    /**
     * 查询帖子是否已经加精，或推荐
     */
    public PostEssenceRequest setSearchEssenceRequest(PostEssenceRequest mRequest, PostDetailWebViewFragment.CallBack callBack) {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);

        // Action search with empty level, recommend, remuser and score only queries the current
        // state; processSearchEssenceModel hands the answer on through setData.
        String url = String.format("https://api.forum.example/interface/forumapp/digest_api_sign.php?action=%1$s&level=%2$s&recommend=%3$s&remuser=%4$s&score=%5$s&tid=%6$s",
                "search", "", "", "", "", mTid);

        mRequest = new PostEssenceRequest(url, callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);
        return mRequest;
    }

    /**
     * 取消帖子已经加精操作
     */
    public PostEssenceRequest setCancelEssenceRequest(PostEssenceRequest mRequest, PostDetailWebViewFragment.CallBack callBack) {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);

        // Action digest with level 0 clears the post's essence level; the result is read by
        // processCancelEssenceModel.
        String url = String.format("https://api.forum.example/interface/forumapp/digest_api_sign.php?action=%1$s&level=%2$s&recommend=%3$s&remuser=%4$s&score=%5$s&tid=%6$s",
                "digest", "0", "", "", "", mTid);

        mRequest = new PostEssenceRequest(url, callBack);
        mRequest.withCookie(loginUtil.getCookie());
        mRequest.setShouldSign(true);
        return mRequest;
    }

    /**
     * 发送投票
     */
    public PostVoteRequest setVoteRequest(PostVoteRequest mRequest, List<NameValuePair> params, String url, PostDetailWebViewFragment.CallBack callBack) {

        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        LoginUtil loginUtil = LoginUtil.getInstance(mActivity);
        // 1 = POST
        mRequest = new PostVoteRequest(1, url, callBack);
        // Unlike the other builders, the vote sends each param as a POST field to the URL the
        // caller supplies, and is not marked for signing.
        for (NameValuePair param : params) {
            mRequest.withParam(param.getName(), param.getValue());
        }
        mRequest.withCookie(loginUtil.getCookie());
        return mRequest;
    }


    /**
     * Status "1" (compared ignoring case) opens the rate list in the popup; any other status shows
     * the server message for 3000 ms, or a generic connection-failure text when the message is
     * empty. Responses of another type are ignored.
     */
    public void processRateListModel(BaseModel response, PostOperatePpwindow mPostOperatePpwindow) {
        if (response instanceof PostRateListModel) {
            PostRateListModel model = (PostRateListModel) response;
            if ("1".equalsIgnoreCase(model.getStatus())) {
                mPostOperatePpwindow.showRateList(model);
            } else {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg(), 3000L);
                } else {
                    mSnackUtil.show(R.string.text_doing_apply_net_connect_fail);
                }
            }
        }
    }

    public void processRateSendModel(BaseModel response) {
        if (response instanceof PostRateSendModel) {
            PostRateSendModel model = (PostRateSendModel) response;
            if ("1".equalsIgnoreCase(model.getStatus())) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_send_rate_success);
                }
                // A non-empty rate limit time from the server is stored in LoginUtil, so the next
                // rate URL sends it as rate_limit_time.
                if (!TextUtils.isEmpty(model.getRateLimitTime())) {
                    LoginUtil loginUtil = LoginUtil.getInstance(mActivity);
                    loginUtil.setLimitTime(model.getRateLimitTime());
                }
                mPostOperateInterface.flushView();
            } else {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg(), 3000L);
                    // On failure the view is refreshed only when the server gave a message; with
                    // an empty message only the fallback text is shown.
                    mPostOperateInterface.flushView();
                } else {
                    mSnackUtil.show(R.string.text_net_connect_send_rate_fail);
                }
            }
        }
    }


    public void processReportListModel(BaseModel response, PostOperatePpwindow mPostOperatePpwindow) {
        if (response instanceof PostReportListModel) {
            PostReportListModel model = (PostReportListModel) response;
            if ("1".equalsIgnoreCase(model.getStatus())) {

                // isReported 0 opens the report list; 1 means the post was already reported and
                // shows the report-fail text; any other value shows the server message, or that
                // same text when it is empty.
                if (model.getIsReported() == 0) {  //未被举报
                    mPostOperatePpwindow.initReportList(1);
                    mPostOperatePpwindow.showReportList(1);
                } else if (model.getIsReported() == 1) {  //已经被举报
                    mSnackUtil.setBackgroundResId(mEerrorResId);
                    mSnackUtil.show(mActivity.getResources().getString(R.string.text_net_connect_get_report_fail), 3000L);

                } else
                {
                    mSnackUtil.setBackgroundResId(mEerrorResId);
                    if (!TextUtils.isEmpty(model.getMsg())) {
                        mSnackUtil.show(model.getMsg(), 3000L);
                    } else {
                        mSnackUtil.show(mActivity.getResources().getString(R.string.text_net_connect_get_report_fail), 3000L);
                    }
                }
            } else {
                // A status other than "1" always shows the generic connection-failure text and
                // ignores the message.
                mSnackUtil.setBackgroundResId(mEerrorResId);
                mSnackUtil.show(R.string.text_doing_apply_net_connect_fail);
            }
        }
    }

    /**
     * Status "1" shows the success message or its fallback and refreshes the view; failure shows
     * the message or the report-fail text without refreshing.
     */
    public void processReportModel(BaseModel response) {
        if (response instanceof PostReportModel) {
            PostReportModel model = (PostReportModel) response;
            if ("1".equalsIgnoreCase(model.getStatus())) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_send_report_success);
                }
                mPostOperateInterface.flushView();
            } else {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_send_report_fail);
                }
            }
        }
    }


    /**
     * Returns true only for a PostDeleteThemeModel with status "1"; a failed status or another
     * response type returns false after any message is shown, and the caller decides what to do
     * with the result.
     */
    public boolean processDeleteThemeModel(BaseModel response) {
        boolean isDelete = false;
        if (response instanceof PostDeleteThemeModel) {
            PostDeleteThemeModel model = (PostDeleteThemeModel) response;
            if ("1".equalsIgnoreCase(model.getStatus())) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_delete_theme_success);
                }
                isDelete = true;

            } else {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg(), 3000L);
                } else {
                    mSnackUtil.show(R.string.text_net_connect_delete_theme_fail);
                }
            }
        }
        return isDelete;
    }

    public void processSearchEssenceModel(BaseModel response, int operateType) {
        if (response instanceof PostEssenceModel) {
            PostEssenceModel model = (PostEssenceModel) response;
            // Here only status "0" counts as failure; any other status, including null, passes the
            // whole response to setData with the caller's operateType.
            if ("0".equalsIgnoreCase(model.getStatus())) {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_search_essence_fail);
                }
            } else {
                mPostOperateInterface.setData(operateType, response);
            }
        }
    }

    /**
     * Status "1" refreshes the view after the success message; any other status shows the server
     * message or the cancel-fail text.
     */
    public void processCancelEssenceModel(BaseModel response) {
        if (response instanceof PostEssenceModel) {
            PostEssenceModel model = (PostEssenceModel) response;

            if ("1".equalsIgnoreCase(model.getStatus())) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_cancel_essence_success);
                }
                mPostOperateInterface.flushView();
            } else {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_cancel_essence_fail);
                }
            }
        }
    }

    /**
     * Same pattern as the cancel-essence handler: status "1" shows success and calls flushView,
     * anything else shows the message or the vote-fail text.
     */
    public void processVoteModel(BaseModel response) {
        if (response instanceof PostVoteModel) {
            PostVoteModel model = (PostVoteModel) response;
            if ("1".equalsIgnoreCase(model.getStatus())) {
                mSnackUtil.setBackgroundResId(mSucceedResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_vote_success);
                }
                mPostOperateInterface.flushView();
            } else {
                mSnackUtil.setBackgroundResId(mEerrorResId);
                if (!TextUtils.isEmpty(model.getMsg())) {
                    mSnackUtil.show(model.getMsg());
                } else {
                    mSnackUtil.show(R.string.text_net_connect_vote_fail);
                }
            }
        }
    }
}
