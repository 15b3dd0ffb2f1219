/*
 * Loads the comment count for a news image, posts comments or replies, and adds or removes
 * favorites, passing each result to CommentImagesFragment through stashOrRun. loadCommentCount
 * sets mReplyCount from the server, and each successful commentNews adds one to it and re-sends
 * the formatted count, so the view updates without a new fetch. Count requests carry comment_tag,
 * so cancelCommentCount and onDestroy drop only those. Comment and favorite requests are tagged
 * with the presenter itself.
 */
package com.dorrorel.activity.ui.pub.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.CountFormatKt;
import com.dorrorel.core.utils.Level;
import com.dorrorel.data.entity.CommentCountEntity;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.Response;

import java.util.Locale;

public class CommentImagesPrensenter extends
		AuthorImagesPresenter<CommentImagesFragment> {
	/**
	 * Per-instance tag built from the hash code plus a fixed suffix; only count requests use it,
	 * so cancelling it leaves comment and favorite requests running.
	 */
	private String comment_tag = hashCode() + "comment_tag";
	/**
	 * Holds the last server count plus the comments posted since; it stays 0 until a count
	 * response succeeds.
	 */
	private int mReplyCount = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Count requests are tracked under their own tag, so they need this separate cancel beyond
		// the base teardown.
		cancelAllRequest(comment_tag);
	}

	public int getReplyCount() {
		return mReplyCount;
	}

	public void loadCommentCount(final long newsId, final long pid,
			final String imageUrl, final int innerOuter) {
		stashOrRun(new UIRunnableImpl() {
			@Override
			public void uiRun() {
				// The progress indicator is shown before the request goes out; only the success
				// branch below hides it.
				getView().onShowCommentCountPb();
			}
		});

		final PrivacyRequest<CommentCountEntity> request = new PrivacyRequest<>(buildCommentCountUrl(newsId, pid, imageUrl, innerOuter),
				CommentCountEntity.class, new CallBack<CommentCountEntity>() {

					@Override
					public void onResponse(final CommentCountEntity response) {
						stashOrRun(new UIRunnableImpl() {
							@Override
							public void uiRun() {
								// Only a success response changes state; an unsuccessful body is
								// ignored, and onErrorResponse does nothing, so in both cases the
								// view is left as it was.
								if (response.isSuccess()) {
									mReplyCount = response.getCommentCount();
									getView().onHideCommentCountPb();
									// The count is formatted with Level.TEN_W, and the flag tells
									// the view whether there is at least one comment.
									getView().onCommentCountSuccess(CountFormatKt.format(mReplyCount, Level.TEN_W), mReplyCount > 0);
								}
							}
						});
					}

					@Override
					public void onErrorResponse(VolleyError e) { }
				});

		// Sends cookies, decompresses the body with UnzipConverter and turns caching off, so each
		// call reads the current count.
		request.needCookie();
		request.converter(new UnzipConverter<CommentCountEntity>());
		request.setShouldCache(false);

		executeRequest(request, comment_tag);
	}

	public void cancelCommentCount() {
		cancelAllRequest(comment_tag);
	}

	/**
	 * 评论一篇新闻
	 * @param pid    上源评论id
	 */
	public void commentNews(long newsId, final long pid, String content, String imageUrl, String webLink, int innerOuter) {
		// method 1 = POST
		PrivacyRequest<CommentReply> request = new PrivacyRequest<CommentReply>(
				1, RequestPolicy.DEFAULT,
				createNewsCommentURL(), CommentReply.class,
				new CallBack<CommentReply>() {

					@Override
					public void onResponse(final CommentReply response) {
						stashOrRun(new UIRunnableImpl() {

							@Override
							public void uiRun() {
								if (response.isSuccess()) {
									// Counts the new comment locally instead of fetching the count
									// again.
									mReplyCount++;
									getView().onCommentSuccess(response);
									getView().onCommentCountSuccess(CountFormatKt.format(mReplyCount, Level.TEN_W), mReplyCount > 0);
									// Records a tracking event for both outcomes, using the parent
									// id the method was called with.
									commentClick(true, pid);
								} else {
									getView().onCommentFail(
											response.getMessage());
									commentClick(false, pid);
								}
							}
						});

					}

					@Override
					public void onErrorResponse(final VolleyError error) {

						stashOrRun(new UIRunnableImpl() {

							@Override
							public void uiRun() {
								getView().onCommentFail(VolleyErrorUtils.convertErrorToMessage(error));
								commentClick(false, pid);
							}
						});

					}
				});
		request.setShouldCache(false);
		request.needCookie();
		request.converter(new UnzipConverter<CommentReply>().registerBooleanTypeAdapter());
		// action is 3 for a reply and becomes 1 when pid is -1; pid and imageUrl are sent only for
		// replies.
		int action = 3;
		request.body("newsId", newsId)
				.body("uid",
						LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid())
				.body("uname",
						LoginUtil.getInstance(XcarKt.sGetApplicationContext())
								.getUname()).body("content", content)
				.body("webLink",webLink)
				.body("deviceType", 3).body("is_private", 0);
		if (-1 != pid) {
			request.body("pid", pid).body("imageUrl",imageUrl);
		} else {
			action = 1;
		}
		// innerOuter 15 adds ctype 4 to the body; other values send no ctype.
		if (innerOuter == 15) {
			request.body("ctype", 4);
		}
		request.body("action", action);
		// Runs with the presenter as tag, so cancelCommentCount and the comment_tag cancel in
		// onDestroy do not reach it.
		RequestManager.executeRequest(request, this);
	}

	public void addOrRemoveFavorite(final long id, final boolean add, int innerOuter) {
		// Drops requests tagged with this presenter first, so an earlier toggle still in flight
		// cannot report after this one.
		cancelAllRequest(this);

		String url = API.FAVORITE_URL;
		if(innerOuter == 14){
			url = API.SELF_MEDIA_FAVORITE_URL;
		}
		// method 0 = GET
		PrivacyRequest<Response> request = new PrivacyRequest<>(
				0, url, Response.class,
				new CallBack<Response>() {

					@Override
					public void onResponse(final Response response) {

						// A null response goes to the error path with a null error, which is then
						// turned into a message for the view.
						if (null == response) {
							onErrorResponse(null);
							return;
						}

						if (!response.isSuccess()) {
							stashOrRun(new UIRunnableImpl() {

								@Override
								public void uiRun() {
									getView().addOrRemoveFavoriteFailure(
											response.getMessage());
								}
							});
							return;
						}

						stashOrRun(new UIRunnableImpl() {

							@Override
							public void uiRun() {
								getView().addOrRemoveFavoriteSuccess(add,
										response.getMessage());
							}
						});

					}

					@Override
					public void onErrorResponse(final VolleyError error) {

						stashOrRun(new UIRunnableImpl() {

							@Override
							public void uiRun() {
								getView().addOrRemoveFavoriteFailure(
										VolleyErrorUtils.convertErrorToMessage(error));
							}
						});

					}
				});

		request.setShouldCache(false);
		request.converter(new UnzipConverter<Response>());
		// Body shapes: innerOuter 14 sends only the plain id; an add sends type 18 for innerOuter
		// 15 (1 otherwise) plus the plain id; a removal sends no type and an id built by
		// AppUtil.formatId from that same type number. For example, removing id 42 with innerOuter
		// 15 sends formatId(18, 42).
		request.body("action", add ? "add" : "del");
		if(innerOuter == 14){
			request.body("id", String.valueOf(id));
		}else {
			if (add) {
				if(innerOuter == 15){
					request.body("type", 18);
				} else {
					request.body("type", 1);
				}
				request.body("id", String.valueOf(id));
			} else {
				if(innerOuter == 15){
					request.body("id", AppUtil.formatId(18, id));
				} else {
					request.body("id", AppUtil.formatId(1, id));
				}
			}
		}
		request.needCookie();
		executeRequest(request, this);
	}

	private String createNewsCommentURL() {
		return API.ARTICLE_COMMENT_URL;
	}

	private String buildCommentCountUrl(long newsId, long pid, String imageUrl,
			int innerOuter) {
		// The image-comments template with the real pid and imageUrl (last argument 0) is used
		// only when pid is set and imageUrl is not empty. innerOuter 15 uses the image template
		// with pid -1, an empty url and 4 in either branch. Any other case falls to the article
		// template, which takes only newsId.
		if (-1 != pid && !TextUtil.isEmpty(imageUrl)) {
			if(innerOuter == 15){
				return String.format(Locale.getDefault(), API.GET_IMAGE_COMMENTS, newsId, -1, "", 4);
			}
			return String.format(Locale.getDefault(), API.GET_IMAGE_COMMENTS,
					newsId, pid, imageUrl, 0);
		} else {
			if(innerOuter == 15){
				return String.format(Locale.getDefault(), API.GET_IMAGE_COMMENTS,
						newsId, -1 , "", 4);
			}
			return String.format(Locale.getDefault(), API.GET_ARTICLE_COMMENTS,
					newsId);
		}
	}

	/**
	 * 统计点击
	 */
	private void commentClick(boolean isSuccess, long pid) {
		// The tracker gets "0" for success and "1" for failure.
		String isSuccessString = isSuccess ? "0" : "1";
		TrackUtilKt.commentClickTrack("articleImage", String.valueOf(pid),"", isSuccessString, "1", 1);
	}

}
