/*
 * Loads a paged comment list for one target id and handles posting comments, replies, attitude
 * votes and praise for a CommentListFragment. URLs and most network calls go through the Executor
 * given to setExecutor, so that method must run before any load, comment or praise call.
 * loadCache, load and nextPage fill the list from the cache, a fresh first page and later pages,
 * and each passes the response's isFinal flag to onMoreFinal. Comment and reply results reach the
 * view through stashOrRun. On success the view gets a locally built Comment for the logged-in
 * user, and tracking events carry parameters chosen by the executor's concrete type.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.content.Context;
import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.CommentListFragment;
import com.dorrorel.activity.ui.articles.presenter.executor.ArticleCommentExecutor;
import com.dorrorel.activity.ui.articles.presenter.executor.ArticleImageCommentExecutor;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.articles.presenter.executor.ExecutorListener;
import com.dorrorel.activity.ui.articles.presenter.executor.XAttitudeDetailCommentExecutor;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.xbb.presenter.XBBDetailCommentExecutor;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.AttitudeVote;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.CommentFloor;
import com.dorrorel.data.entity.CommentList;
import com.dorrorel.data.entity.CommentReply;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommentListPresenter extends RefreshAndMorePresenter<CommentListFragment, CommentList, CommentList> {
    /**
     * Decides the list URL, the comment URL and the network calls. It stays null until setExecutor
     * and is nulled again in onDestroy, and no public method checks it for null.
     */
    private Executor mExecutor;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size: buildUrl passes getLimit() as the third format argument, so each page asks
        // for 20 comments.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The executor is disposed once, on destroy, and then dropped, so no load, comment or
        // praise call may follow destruction.
        if (mExecutor != null) {
            mExecutor.dispose();
            mExecutor = null;
        }
    }

    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    public void loadCache(long id) {
        // The offset is reset first so the cache lookup uses the first-page URL.
        resetOffset();
        mExecutor.loadCache(buildUrl(id), CommentList.class, new ExecutorListener<CommentList>() {

            @Override
            public void onCacheResponse(CommentList response) {
                // A missing or failed cache result is ignored, because the listener overrides only
                // onCacheResponse.
                if (null != response && response.isSuccess()) {
                    onCacheSuccess(response);
                    onMoreFinal(response.isFinal());
                }
            }
        });
    }

    public void load(long id) {
        onRefreshStart();
        mExecutor.load(buildUrl(id), CommentList.class, new ExecutorListener<CommentList>() {
            @Override
            public void onResponse(CommentList response) {
                // Any pending cache read is cancelled as soon as the network answers, whatever the
                // outcome, so only the fresh page reaches the view.
                mExecutor.cancelCacheRequest();
                // There are three outcomes: success refreshes the list, a null body reports the
                // generic message from convertErrorToMessage(null), and a server-side failure
                // reports the server's own message.
                if (null != response && response.isSuccess()) {
                    onRefreshSuccess(response);
                    onMoreFinal(response.isFinal());
                } else if (response == null) {
                    onRefreshFailure(VolleyErrorUtils.convertErrorToMessage(null));
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }
        });
    }

    public void nextPage(long id) {
        // Unlike load, nothing is reset here, so the URL uses whatever offset the base presenter
        // currently holds.
        mExecutor.nextPage(buildUrl(id), CommentList.class, new ExecutorListener<CommentList>() {

            @Override
            public void onResponse(CommentList response) {
                if (null != response && response.isSuccess()) {
                    onMoreSuccess(response);
                    onMoreFinal(response.isFinal());
                } else if (response == null) {
                    onMoreFailure(VolleyErrorUtils.convertErrorToMessage(null));
                } else {
                    onMoreFailure(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onMoreFailure(error);
            }
        });
    }

    /**
     * Posts a top-level comment. On success the view gets the server message, a local non-reply
     * Comment and the reply entity, and tracking records status "1", with "0" for every failure
     * path.
     */
    public void comment(final long id, final CharSequence content, final String source) {
        mExecutor.comment(id, content, source, new ExecutorListener<CommentReply>() {
            @Override
            public void onResponse(final CommentReply response) {
                stashOrRun(new UIRunnableImpl() {

                    @Override
                    public void uiRun() {
                        if (null != response && response.isSuccess()) {
                            getView().onSuccess(response.getMessage(), createComment(content, false), response);
                            commentClick(true, id, 0, "1");
                        } else {
                            if (response != null) {
                                getView().onFailure(response.getMessage(), null, null);
                                commentClick(true, id, 0, "0");
                                // Only a server-side failure is logged as a networking error, with
                                // the payload joined as "id,content,source". For example, id 42,
                                // content "hi" and source "app" give "42,hi,app". A null response
                                // is shown to the user but not logged this way.
                                TrackUtilKt.trackNetWorkingError(mExecutor.getCommentUrl(), id + "," + content + "," + source, response.getMessage());
                            } else {
                                getView().onFailure(VolleyErrorUtils.convertErrorToMessage(null), null, null);
                                commentClick(true, id, 0, "0");
                            }
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {

                    @Override
                    public void uiRun() {
                        // For transport errors the logged reason is always the fixed
                        // publish-network-error string, not the Volley error itself.
                        TrackUtilKt.trackNetWorkingError(mExecutor.getCommentUrl(), id + "," + content + "," + source, getView().getString(R.string.text_publish_net_error));
                        getView().onFailure(VolleyErrorUtils.convertErrorToMessage(error), null, null);
                        commentClick(true, id, 0, "0");
                    }
                });
            }
        });
    }

    /**
     * Posts a reply to parentComment, which must not be null because its fields are read right
     * away. For the attitude executor, its parent type is set first so that createComment can read
     * it back.
     */
    public void comment(final long id, final CharSequence content, final String source, final Comment parentComment) {
        // 回复接口需要传入parentType参数
        if (mExecutor instanceof XAttitudeDetailCommentExecutor) {
            ((XAttitudeDetailCommentExecutor) mExecutor).setParentType(parentComment.getType());
        }

        // The executor receives the parent's user id, user name, comment id and content along with
        // the new text.
        mExecutor.comment(id, content, source, parentComment.getUserId(), parentComment.getUserName(),
                parentComment.getId(), parentComment.getContent(), new ExecutorListener<CommentReply>() {
                    @Override
                    public void onResponse(final CommentReply response) {
                        stashOrRun(new UIRunnableImpl() {

                            @Override
                            public void uiRun() {
                                if (null != response && response.isSuccess()) {
                                    // The local reply gets a single quoted floor built from the
                                    // parent. Unlike a top-level comment, the view gets null as
                                    // the third argument.
                                    Comment comment = createComment(content, true);
                                    addDefaultFloor(comment, parentComment);
                                    getView().onSuccess(response.getMessage(), comment, null);
                                    commentClick(false, id, parentComment.getId(), "1");
                                } else {
                                    if (response != null) {
                                        getView().onFailure(response.getMessage(), null, null);
                                        commentClick(false, id, parentComment.getId(), "0");
                                    } else {
                                        getView().onFailure(VolleyErrorUtils.convertErrorToMessage(null), null, null);
                                        commentClick(false, id, parentComment.getId(), "0");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new UIRunnableImpl() {

                            @Override
                            public void uiRun() {
                                getView().onFailure(VolleyErrorUtils.convertErrorToMessage(error), null, null);
                                commentClick(false, id, parentComment.getId(), "0");
                            }
                        });
                    }
                });
    }

    /**
     * The vote bypasses the executor and posts straight to the attitude vote URL, with the request
     * tagged with this presenter.
     */
    public void vote(long xid, final int type) {
        PrivacyRequest<AttitudeVote> request = new PrivacyRequest<>(Request.Method.POST,
                API.ARTICLE_ATTITUDE_VOTE_URL, AttitudeVote.class, new CallBack<AttitudeVote>() {
            @Override
            public void onResponse(final AttitudeVote response) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(CommentListFragment view) {
                        // Success needs both isSuccess() and error code 1. Any other non-null
                        // response shows its own message, while a null body or a transport error
                        // shows the generic network-error string.
                        if (null != response && response.isSuccess() && response.getErrorCode() == 1) {
                            view.voteSuccess(type, response);
                        } else if (response == null) {
                            view.voteFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        } else {
                            view.voteFailed(response.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {

                    @Override
                    public void iRun(CommentListFragment view) {
                        view.voteFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
            }
        });

        // The body carries the target xid and the vote type. Caching is off so every vote reaches
        // the server, the request sends cookies, and the response is read through UnzipConverter.
        request.body("xid", xid);
        request.body("type", type);
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<AttitudeVote>());
        executeRequest(request, this);
    }

    /**
     * Praise always goes through the executor, but the support tracking event fires only when
     * getSupportType is non-empty, which holds just for the article-image and article-comment
     * executors.
     */
    public void addPraise(long id, long commentId) {
        mExecutor.praise(id, commentId);
        if (!TextExtensionKt.isEmpty(getSupportType())) {
            supportClick(id, commentId);
        }
    }

    private String buildUrl(long id) {
        // The executor's list URL is a format pattern that takes id, offset and limit in that
        // order. For example, id 7, offset 40 and limit 20 fill its three placeholders with 7, 40
        // and 20.
        return String.format(Locale.getDefault(), mExecutor.getCommentListUrl(), id, getOffset(), getLimit());
    }

    /**
     * Builds a placeholder Comment marked local, with user id, name, icon and VIP flag from
     * LoginUtil and a "just now" time string. Null content leaves the content unset. For the
     * attitude executor, replies take the parent type stored by the reply call and top-level
     * comments take the executor's own type.
     */
    private Comment createComment(CharSequence content, boolean isReply) {
        Comment entity = new Comment();
        if (null != content) {
            entity.setContent(content.toString());
        }

        Context context = XcarKt.sGetApplicationContext();
        LoginUtil loginUtil = LoginUtil.getInstance(context);
        entity.setUserId(loginUtil.getUidLong());
        entity.setUserName(loginUtil.getUname());
        entity.setIcon(loginUtil.getIcon());
        entity.setIsVIP(loginUtil.getIsVip());
        entity.setTime(context.getString(R.string.text_just_now));
        entity.setLocalComment(true);

        if (mExecutor instanceof XAttitudeDetailCommentExecutor) {
            if (isReply) {
                entity.setType(((XAttitudeDetailCommentExecutor) mExecutor).getParentType());
            } else {
                entity.setType(((XAttitudeDetailCommentExecutor) mExecutor).getType());
            }
        }
        return entity;
    }

    /**
     * Replaces any floors on the comment with a one-element list that quotes the parent's content
     * and user name under the first-floor label, and returns the same instance.
     */
    private Comment addDefaultFloor(Comment comment, Comment parentComment) {
        CommentFloor commentFloor = new CommentFloor();
        commentFloor.setContent(parentComment.getContent());
        commentFloor.setUserName(parentComment.getUserName());
        commentFloor.setFloorName(XcarKt.sGetApplicationContext().getString(R.string.text_first_floor));

        List<CommentFloor> commentFloorList = new ArrayList<>();
        commentFloorList.add(commentFloor);
        comment.setFloors(commentFloorList);
        return comment;
    }

    /**
     * Here commentId receives the target id passed to comment(). Top-level posts use the
     * executor-based type, an empty parent id and floor 1, while replies use type "comment", the
     * parent id as text and floor 2. For example, a failed reply to parent 99 on target 5 tracks
     * ("comment", "5", "99", "0", "1", 2).
     */
    private void commentClick(boolean isInsertComment, long commentId, long parentId, String status) {
        String mType = getCommentType();
        String mPubType = "1";
        String parentIDStr = "";
        int mFloor = 1;
        if (!isInsertComment) {
            parentIDStr = String.valueOf(parentId);
            mType = "comment";
            mFloor = 2;
        }
        TrackUtilKt.commentClickTrack(mType, String.valueOf(commentId), parentIDStr, status, mPubType, mFloor);
    }

    private void supportClick(long id, long commentId) {
        TrackUtilKt.supportTracker("commentlist", getSupportType(), id, commentId);
    }

    // 打点参数
    private String getCommentType() {
        // Maps the executor type to the comment-tracking type: the attitude executor gives
        // "X_position", the article-image executor gives "articleImage", and any other executor
        // gives "news".
        return mExecutor instanceof XAttitudeDetailCommentExecutor ? "X_position" :
                mExecutor instanceof ArticleImageCommentExecutor ? "articleImage" :
                        "news";
    }

    // 用户行为打点参数
    public String getDevCommentType() {
        // Gives the behaviour-tracking type: "standpoint" for the attitude executor, "xbb" for the
        // XBB detail executor, otherwise "news".
        return mExecutor instanceof XAttitudeDetailCommentExecutor ? "standpoint" :
                mExecutor instanceof XBBDetailCommentExecutor ? "xbb" :
                        "news";
    }

    private String getSupportType() {
        // An empty result for any other executor is what makes addPraise skip supportClick.
        return mExecutor instanceof ArticleImageCommentExecutor ? "articleImage" :
                mExecutor instanceof ArticleCommentExecutor ? "newsComment" :
                        "";
    }


}
