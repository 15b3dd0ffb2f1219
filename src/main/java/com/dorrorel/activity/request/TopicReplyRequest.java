/*
 * Builds a signed, uncached POST that carries the user's uid and cookie from LoginUtil, the topic
 * id, the content and any quote fields of the TopicRequestModel. SimpleAnalyst turns the answer
 * into a TopicReplyResultModel. deliverResponse then attaches the sent model to a successful
 * result before passing it on.
 */
package com.dorrorel.activity.request;

import com.android.volley.Request;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.TopicReplyResultModel;
import com.dorrorel.activity.model.TopicRequestModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.utils.session.LoginUtil;

/**
 * Sends a reply to a topic, quoting another reply when the model names one. The answer carries the
 * new reply's id and floor, which are written into the model it hands back.
 */
public class TopicReplyRequest extends GsonRequest<TopicReplyResultModel> {

    /**
     * Kept so the reply that was sent can be joined to its result in deliverResponse.
     */
    private final TopicRequestModel mModel;

    public TopicReplyRequest(TopicRequestModel model, CallBack<TopicReplyResultModel> callBack) {
        super(Request.Method.POST, Apis.TOPIC_REPLY_URL, callBack);
        mModel = model;
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        withUid(loginUtil.getUid());
        withCookie(loginUtil.getCookie());
        withParam("topicId", String.valueOf(model.getTopicId()));
        withParam("content", model.getContent());
        // Optional fields are added only when set, so the server never receives the text "null"
        // that String.valueOf(null) would give.
        if (model.getTopicIndexId() != null) withParam("topicIndexId", String.valueOf(model.getTopicIndexId()));
        if (model.getQuoteId() != null) withParam("quoteId", String.valueOf(model.getQuoteId()));
        if (model.getQuoteName() != null) withParam("quoteName", model.getQuoteName());
        if (model.getQuoteContent() != null) withParam("quoteContent", model.getQuoteContent());
        setAnalyst(new SimpleAnalyst<>(TopicReplyResultModel.class));
        setShouldCache(false);
        // Since this request always carries params, BaseRequest signs them in getParams and leaves
        // the url unsigned.
        setShouldSign(true);
    }

    @Override
    protected void deliverResponse(TopicReplyResultModel response) {
        // A null or failed result passes on unchanged, so the callback must still check isSuccess
        // itself.
        if (response != null && response.isSuccess()) {
            response.setTopicReplyModel(mModel);
        }
        // Called last so that the callback already sees the attached model.
        super.deliverResponse(response);
    }
}
