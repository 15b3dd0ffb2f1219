package com.dorrorel.activity.request;

import com.android.volley.Request;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.utils.session.LoginUtil;

/**
 * Praises a topic (action 1) or one of its replies (action 2) for the logged-in user. The page
 * shows the praise at once, so nothing waits for the answer.
 */
public class TopicPraiseRequest extends GsonRequest<SimpleModel> {

    public TopicPraiseRequest() {
        super(Request.Method.POST, Apis.TOPIC_PRAISE_URL, null);
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        withUid(loginUtil.getUid());
        withCookie(loginUtil.getCookie());
        setAnalyst(new SimpleAnalyst<>(SimpleModel.class));
        setShouldCache(false);
    }

    public TopicPraiseRequest withAction(int action) {
        withParam("action", String.valueOf(action));
        return this;
    }

    public TopicPraiseRequest withTopicId(Integer topicId) {
        if (topicId != null) withParam("topicId", String.valueOf(topicId));
        return this;
    }

    public TopicPraiseRequest withReplyId(Integer replyId) {
        if (replyId != null) withParam("replyId", String.valueOf(replyId));
        return this;
    }
}
