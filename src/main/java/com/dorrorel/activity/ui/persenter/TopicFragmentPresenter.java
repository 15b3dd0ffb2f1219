/*
 * Drives a topic screen: it loads the topic, then the reply list for the current reply type, pages
 * further replies, and sends praise and reply requests. Every response callback wraps its view
 * update in a Runnable passed to stashOrRun, so results that arrive while no fragment is attached
 * run once the next one is taken. The topic id comes from the fragment arguments in onTakeView.
 * mRefresh and mOffsetMap are shared by all reply-list callbacks and decide whether a result
 * replaces or extends the list and where the next page starts.
 */
package com.dorrorel.activity.ui.persenter;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.TopicModel;
import com.dorrorel.activity.model.TopicReplyList;
import com.dorrorel.activity.model.TopicReplyModel;
import com.dorrorel.activity.model.TopicReplyResultModel;
import com.dorrorel.activity.model.TopicRequestModel;
import com.dorrorel.activity.request.TopicPraiseRequest;
import com.dorrorel.activity.request.TopicReplyRequest;
import com.dorrorel.activity.request.analyst.UnwrapAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.ui.fragment.TopicFragment;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TopicFragmentPresenter extends SimplePresenter<TopicFragment> {
    private static final String TAG = "TopicFragmentPresenter";

    /**
     * Page size for every reply-list request.
     */
    private static final int LIMIT = 20;
    private int mTopicId;
    /**
     * Current reply type; it also serves as the request tag for reply lists.
     */
    private int mReplyType = 2;
    private boolean mPrepared;

    /**
     * Offset of the last loaded page per reply type, keyed by boxed Integer; nextPage unboxes the
     * entry for mReplyType, so that type needs an entry, and only 1 and 2 are seeded.
     */
    private Map<Object, Integer> mOffsetMap = new HashMap<>();
    /**
     * True for a first-page load and false for a next page; callbacks read it when they run, not
     * when their request was made.
     */
    private boolean mRefresh;

    public TopicFragmentPresenter() {
        mOffsetMap.put(1, 0);
        mOffsetMap.put(2, 0);
    }

    @Override
    protected void onTakeView(TopicFragment topicFragment) {
        super.onTakeView(topicFragment);
        Bundle arguments = topicFragment.getArguments();
        if (arguments != null) {
            // Bundle.getInt yields 0 when "id" is absent; with no arguments the earlier id is
            // kept.
            mTopicId = arguments.getInt("id");
        }
        // A newly taken view auto-refreshes only until the first topic response or error has come
        // back.
        if (!mPrepared) {
            topicFragment.onAutoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // load, praise and reply pass this presenter to executeRequest, while reply lists pass
        // their type number instead.
        RequestManager.cancelAll(this);
    }

    public void load() {
        GsonRequest<TopicModel> request = buildRequest(buildUrl(mTopicId));
        RequestManager.executeRequest(request, this);
    }

    public void loadReply(int type) {
        mRefresh = true;
        mReplyType = type;
        // Both type tags are cancelled, so a late page from the other type cannot land under the
        // new type and mRefresh value.
        RequestManager.cancelAll(1);
        RequestManager.cancelAll(2);
        // Offset 0 fetches the first LIMIT replies.
        GsonRequest<TopicReplyList> request = buildReplyListRequest(mTopicId, mReplyType, 0, LIMIT);
        RequestManager.executeRequest(request, mReplyType);
    }

    public void nextPage() {
        mRefresh = false;
        RequestManager.cancelAll(1);
        RequestManager.cancelAll(2);
        // The map stores the offset of the last loaded page, so with 0 stored this asks for offset
        // 20, limit 20; on success the callback stores 20, and the next call asks for 40.
        GsonRequest<TopicReplyList> request = buildReplyListRequest(mTopicId, mReplyType,
                mOffsetMap.get(mReplyType) + LIMIT, LIMIT);
        RequestManager.executeRequest(request, mReplyType);
    }

    public GsonRequest<TopicModel> buildRequest(String url) {
        GsonRequest<TopicModel> request = new GsonRequest<TopicModel>(url, new CallBack<TopicModel>() {
            @Override
            public void onResponse(final TopicModel response) {
                // Set in the network callback itself, so it changes even while no view is
                // attached.
                mPrepared = true;
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            getView().onLoadComplete(response);
                            // Replies load only after a successful topic load, using the current
                            // reply type.
                            loadReply(mReplyType);
                        } else {
                            getView().onLoadError(response.getMessage());
                        }
                    }
                };
                stashOrRun(r);
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                mPrepared = true;
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        getView().onLoadError(SnackUtil.convertErrorToMessage(error));
                    }
                };
                stashOrRun(r);
            }
        }) {
            @Override
            public UnwrapAnalyst<TopicModel> getAnalyst() {
                return new UnwrapAnalyst<>(TopicModel.class);
            }
        };
        // Signed and not cached, so every load goes back to the server.
        request.setShouldSign(true);
        request.setShouldCache(false);
        return request;
    }

    /**
     * type and offset are final because the callbacks capture them; type labels every view call,
     * and offset is saved once a page succeeds.
     */
    public GsonRequest<TopicReplyList> buildReplyListRequest(int id, final int type, final int offset, int limit) {
        GsonRequest<TopicReplyList> request = new GsonRequest<TopicReplyList>(
                buildReplyUrl(id, type, offset, limit), new CallBack<TopicReplyList>() {
            @Override
            public void onResponse(final TopicReplyList response) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        List<TopicReplyModel> list = response.getList();
                        if (mRefresh) {
                            // A null or empty first page reports the type as empty.
                            if (list == null || list.size() == 0) getView().onLoadReplyEmpty(type);
                            else {
                                // hasMore picks between the two view calls for a filled first
                                // page.
                                if (response.hasMore())
                                    getView().onReplyLoaded(type, response.getCount(), list);
                                else getView().onReplyLoadedAndDisableMore(type, response.getCount(), list);
                            }
                            // A refresh resets the saved offset for this type to the first page.
                            mOffsetMap.put(type, 0);
                        } else {
                            // The list is passed on as received, null included.
                            getView().onLoadReplyMoreLoaded(type, list);
                            getView().onLoadReplyFinal(type, !response.hasMore());
                            // The offset is saved only on success, so after a failed page nextPage
                            // asks for the same offset again.
                            mOffsetMap.put(type, offset);
                        }
                    }
                };
                stashOrRun(r);
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Errors during a refresh never reach the view; only next-page errors are
                        // reported.
                        if (!mRefresh) {
                            getView().onLoadReplyMoreError(type, SnackUtil.convertErrorToMessage(error));
                        }
                    }
                };
                stashOrRun(r);
            }
        }) {
            @Override
            public UnwrapAnalyst<TopicReplyList> getAnalyst() {
                return new UnwrapAnalyst<>(TopicReplyList.class);
            }
        };
        request.setShouldCache(false);
        request.setShouldSign(true);
        return request;
    }

    public String buildUrl(int id) {
        return String.format(Locale.getDefault(), Apis.TOPIC_URL, id);
    }

    public String buildReplyUrl(int id, int type, int offset, int limit) {
        // Argument order id, type, offset, limit must match the placeholders in the format string.
        return String.format(Locale.getDefault(), Apis.TOPIC_REPLY_LIST_URL, id, type, offset, limit);
    }

    /**
     * No callback is attached, so the outcome never reaches the view.
     */
    public void praise(int action, Integer topicId, Integer replyId) {
        TopicPraiseRequest request = new TopicPraiseRequest();
        request.withAction(action).withTopicId(topicId).withReplyId(replyId);
        RequestManager.executeRequest(request, this);
    }

    public void reply(@NonNull TopicFragment topicFragment, Integer topicId, String text,
                      Integer topicIndexId, Integer quoteId, String quoteName, Integer quoteUid, String quoteContent) {
        // The view is told before the model is built and the request is sent.
        topicFragment.onReplyStart();
        TopicRequestModel model = new TopicRequestModel();
        model.setTopicId(topicId);
        model.setTopicIndexId(topicIndexId);
        model.setContent(text);
        model.setId(quoteUid);
        model.setQuoteId(quoteId);
        model.setQuoteName(quoteName);
        model.setQuoteContent(quoteContent);
        // The time is a localized string resource, not a timestamp.
        model.setTime(MyApplication.getContext().getString(R.string.text_one_second_ago));
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        // parseInt throws NumberFormatException unless the stored uid is a decimal integer, so a
        // logged-in user with a numeric uid is needed.
        model.setAuthorId(Integer.parseInt(loginUtil.getUid()));
        model.setAuthor(loginUtil.getUname());
        model.setIconUrl(loginUtil.getIcon());
        TopicReplyRequest request = new TopicReplyRequest(model,
                new CallBack<TopicReplyResultModel>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                getView().onReplyError(SnackUtil.convertErrorToMessage(error));
                            }
                        };
                        stashOrRun(r);
                    }

                    @Override
                    public void onResponse(final TopicReplyResultModel response) {
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccess()) {
                                    // Success hands the server's reply model and message to the
                                    // view, and failure reports the message as an error.
                                    getView().onReplySuccess(response.getTopicReplyModel(), response.getMessage());
                                } else {
                                    getView().onReplyError(response.getMessage());
                                }
                            }
                        };
                        stashOrRun(r);
                    }
                });
        RequestManager.executeRequest(request, this);
    }
}
