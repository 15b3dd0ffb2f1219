/*
 * Declares parameter keys and action values for a favorites request; the reply is mapped to
 * MissionFavoriteResultModel by the GsonRequest base class, and this class adds no parsing of its
 * own.
 */
package com.dorrorel.activity.request;

import com.dorrorel.activity.model.MissionFavoriteResultModel;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;

public class MissionFavoriteRequest extends
		GsonRequest<MissionFavoriteResultModel> {

	/**
	 * Values for the action parameter, selecting whether a favorite is added, deleted or viewed.
	 */
	public static final String ACTION_ADD = "add";
	public static final String ACTION_DEL = "del";
	public static final String ACTION_VIEW = "view";

	/**
	 * Parameter keys; the id keys name the kind of item being favorited (news, post, series or
	 * forum), and offset and limit are sent alongside them.
	 */
	public static final String ARG_VER = "ver";
	public static final String ARG_ACTION = "action";
	public static final String ARG_UID = "uid";
	public static final String ARG_NEWS_ID = "newsId";
	public static final String ARG_POST_ID = "postId";
	public static final String ARG_SERIES_ID = "seriesId";
	public static final String ARG_FORUM_ID = "forumId";
	public static final String ARG_OFFSET = "offset";
	public static final String ARG_LIMIT = "limit";

	public MissionFavoriteRequest(String url,
			RequestCallBack<MissionFavoriteResultModel> callBack) {
		super(url, callBack);
	}

	public MissionFavoriteRequest(int method, String url,
			RequestCallBack<MissionFavoriteResultModel> callBack) {
		super(method, url, callBack);
	}
}
