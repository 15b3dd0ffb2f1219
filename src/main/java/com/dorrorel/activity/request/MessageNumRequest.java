/*
 * Fetches a user's message count: the uid is attached as a request parameter and the reply is
 * parsed by MessageNumModel.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.MessageNumModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import org.json.JSONException;

public class MessageNumRequest extends BaseRequest<MessageNumModel> {
	public static final String ARG_MSG_UID = "uid";

	public MessageNumRequest(String url,
			RequestCallBack<MessageNumModel> callBack) {
		super(url, callBack);
	}

	public MessageNumRequest(int method, String url,
			RequestCallBack<MessageNumModel> callBack) {
		super(method, url, callBack);
	}

	@Override
	protected MessageNumModel analyse(String jsonStr) throws JSONException {
		return new MessageNumModel().analyse(jsonStr);
	}

	/**
	 * Overrides the base withUid to send the lowercase key uid; the cast assumes withParam returns
	 * this same request so chaining keeps the subclass type.
	 */
	@Override
	public MessageNumRequest withUid(String uid) {
		return (MessageNumRequest) withParam(ARG_MSG_UID, uid);
	}

}
