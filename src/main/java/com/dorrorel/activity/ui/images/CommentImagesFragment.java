/*
 * Shows an image gallery with a comment bar, sharing, download and favorites on top of
 * AuthorImagesFragment, working on the gallery state it inherits (mImages, mPosition, mFav, mPtv
 * and the comment views). The arguments carry id, source and comment_type: with UNIFIED, comments
 * and counts target the whole item, and with INDEPENDENT they target the selected image's pid and
 * URL. The presenter does the network work and calls back into onCommentSuccess, onCommentFail,
 * onCommentCountSuccess and the favorite callbacks, which update views and the mFavorite flag. The
 * overflow item and the share button open the mFav action panel, and this fragment is the panel's
 * share, download and favorite listener.
 */
package com.dorrorel.activity.ui.images;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.pub.presenter.CommentImagesPrensenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.UIExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherDownloadListener;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.NoteImageEntity;
import com.dorrorel.data.entity.NoteImages;

import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * The nucleus annotation binds CommentImagesPrensenter, which every getPresenter() call in this
 * class returns.
 */
@RequiresPresenter(CommentImagesPrensenter.class)
public class CommentImagesFragment extends AuthorImagesFragment<CommentImagesFragment, CommentImagesPrensenter>
        implements FurtherShareActionListener, ShareActionListener, FurtherDownloadListener, FurtherFavoriteListener {

    /**
     * Argument key holding UNIFIED or INDEPENDENT; onCreate falls back to UNIFIED when it is
     * absent.
     */
    protected static final String KEY_COMMENT_TYPE = "comment_type";

    /**
     * Argument key written only by the open overload that takes needShowShare.
     */
    protected static final String KEY_NEED_SHOW_SHARE = "need_show_share";

    /**
     * Whole-item mode: comment posts send pid -1 with an empty image URL, and counts are requested
     * with those values.
     */
    protected static final int UNIFIED = 1;

    /**
     * Per-image mode: posts and counts use the current image's pid and URL; the activity's xview
     * route also selects it.
     */
    protected static final int INDEPENDENT = 2;

    public NBSTraceUnit _nbs_trace;

    /**
     * Read once in onCreate and fixed for the fragment's life.
     */
    private int mCommentType;

    /**
     * Local favorite state: seeded from cached data in onCacheSuccess, replaced by the presenter's
     * result, and inverted to pick the request sent on a tap.
     */
    private boolean mFavorite;

    /**
     * Kept so that onConfigurationChanged can toggle the item without a menu pass; null until
     * onPrepareOptionsMenu has run.
     */
    private MenuItem mItemShare;

    /**
     * Fetched lazily from LoginUtil.getInstance() by onComment or onFavoriteClicked, whichever
     * runs first.
     */
    private LoginUtil mLoginUtil;

    /**
     * Created on the first send and reused for later sends.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Builds UNIFIED arguments; the web link is wrapped in a NoteImageEntity under image only when
     * non-null, so a null link leaves image unset.
     */
    public static void open(ContextHelper contextHelper, long id, String webLink, int source, boolean needShowShare) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COMMENT_TYPE, UNIFIED);
        bundle.putLong("id", id);
        bundle.putBoolean(KEY_NEED_SHOW_SHARE, needShowShare);
        if (null != webLink) {
            bundle.putParcelable("image", new NoteImageEntity(webLink, null));
        }
        bundle.putInt("source", source);
        CommentImagesActivity.open(contextHelper, bundle);
    }

    /**
     * Same as the overload above, but writes no need_show_share key.
     */
    public static void open(ContextHelper contextHelper, long id, String webLink, int source) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COMMENT_TYPE, UNIFIED);
        bundle.putLong("id", id);
        if (null != webLink) {
            bundle.putParcelable("image", new NoteImageEntity(webLink, null));
        }
        bundle.putInt("source", source);
        CommentImagesActivity.open(contextHelper, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A missing comment_type yields UNIFIED.
        mCommentType = getArguments().getInt(KEY_COMMENT_TYPE, UNIFIED);
        // Only source 15, the activity's xview route, records the id with FootprintManager under
        // 18.
        if (getArguments() != null && getArguments().getInt("source") == 15) {
            FootprintManager.INSTANCE.put(18, getArguments().getLong("id"));
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.images.CommentImagesFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.images.CommentImagesFragment");
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem itemDownload = menu.findItem(R.id.action_download_picture);
        mItemShare = menu.findItem(R.id.action_overflow);
        // The overflow item is visible only in portrait and only once isDownloadEnable is true;
        // the download item is always hidden here because downloading goes through the mFav panel.
        boolean portrait = UIExtensionKt.isPortrait();
        if (mItemShare != null) {
            mItemShare.setVisible(portrait);
            if (!isDownloadEnable()) {
                mItemShare.setVisible(false);
            }
        }
        if (itemDownload != null) {
            itemDownload.setVisible(false);
        }
        // Lets the panel refresh its state whenever the menu is prepared.
        if (mFav != null) {
            mFav.invalidateState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The overflow item opens the share panel instead of a menu; the exit hook runs on both
        // return paths so the tracing enter and exit stay paired.
        if (item.getItemId() == R.id.action_overflow) {
            mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, String> map = new HashMap<>();
        // The same content-type string is passed to the share and favorite trackers; viewId is
        // added only when arguments exist.
        map.put("content_type", "\u6587\u7ae0\u7ec4\u56fe");
        if (getArguments() != null)
            map.put("viewId", String.valueOf(getArguments().getLong("id")));
        return map;
    }

    @Override
    public void setup() {
        super.setup();

        // Favorites are enabled on the panel, and this fragment receives its share, download and
        // favorite events.
        mFav.setFavoriteEnable(true);
        mFav.setShareActionListener(this);
        mFav.setDownloadListener(this);
        mFav.setFavoriteListener(this);

        if (shouldShowComment()) {
            setCommentLayoutVisible(true);
            // The count label starts invisible and is only shown by onCommentCountSuccess or
            // onHideCommentCountPb.
            mTvCommentCount.setVisibility(View.INVISIBLE);
        } else {
            setCommentLayoutVisible(false);
        }

        // Runs after the branch so that landscape hides the comment bar even when
        // shouldShowComment is true.
        updateCommentLayoutByConfig();

    }

    @Override
    public void onRefreshSuccess(NoteImages images) {
        super.onRefreshSuccess(images);
        if (getActivity() != null) {
            // Rebuilding the menu after each refresh, whether it succeeded or failed, makes
            // onPrepareOptionsMenu re-check isDownloadEnable.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onRefreshFailure(String msg) {
        super.onRefreshFailure(msg);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the same overflow rules as onPrepareOptionsMenu after a rotation, together with
        // the comment bar's orientation rule.
        updateCommentLayoutByConfig();
        if (mItemShare != null) {
            if (isDownloadEnable()) {
                mItemShare.setVisible(UIExtensionKt.isPortrait());
            } else {
                mItemShare.setVisible(false);
            }
        }
    }

    @Override
    public void onSelected(View view, Parcelable data, int position) {
        super.onSelected(view, data, position);
        // The cast entity is used only by the INDEPENDENT branch.
        NoteImageEntity entity = (NoteImageEntity) data;
        // Counts load only for sources that show comments and only once data came from the network
        // (mRefreshFromNet).
        if (shouldShowComment() && mRefreshFromNet) {
            if (mCommentType == UNIFIED) {
                // In whole-item mode the count does not depend on the page, so it is requested
                // only while the label is not already visible.
                if (mTvCommentCount.getVisibility() != View.VISIBLE) {
                    getPresenter().cancelCommentCount();
                    if (getArguments() != null)
                        getPresenter().loadCommentCount(getArguments().getLong("id"), -1L, "", getArguments().getInt("source"));
                }
            } else if (mCommentType == INDEPENDENT) {
                // In per-image mode every page change cancels the previous count request and asks
                // for the new image's count.
                getPresenter().cancelCommentCount();
                if (getArguments() != null)
                    getPresenter().loadCommentCount(getArguments().getLong("id"), entity.getPid(), entity.getImageUrl(), getArguments().getInt("source"));
            }
        }
    }

    private void updateCommentLayoutByConfig() {
        // Does nothing when comments are disabled, so the hidden state set in setup stays.
        if (shouldShowComment()) {
            if (!UIExtensionKt.isPortrait()) {
                setCommentLayoutVisible(false);
            } else {
                setCommentLayoutVisible(true);
            }
        }
    }

    /**
     * Valid only when the position is inside the list and that entry has a nonzero pid and a
     * non-empty URL; for example, position 3 on a 3-image list returns false.
     */
    public boolean isOneImageDataLegitimated(int position) {
        if (position >= 0 && position < mImages.getNoteImages().size()) {
            NoteImageEntity entity = mImages.getNoteImages().get(position);
            if (entity == null || 0 == entity.getPid() || TextExtensionKt.isEmpty(entity.getImageUrl())) {
                return false;
            }
            return true;
        }

        return false;
    }

    @OnClick(R.id.tv_comment_count)
    public void onOpenCommentListPage(View view) {
        // A tap is ignored unless both the data set and the current image are valid.
        if (!isImageDataLegitimated() || !isOneImageDataLegitimated(mPosition))
            return;

        if (getPresenter().getReplyCount() == 0) {//直接进入评论页面
            onComment(findViewById(R.id.btn_reply));
            return;
        }

        NoteImageEntity entity = mImages.getNoteImages().get(mPosition);
        click(view);

        if (getArguments() != null) {
            // Maps the reply-list source: 15 becomes 4, 14 stays 14, and any other value becomes
            // 0.
            int source = 0;
            if (getArguments().getInt("source") == 15) {
                source = 4;
            } else if (getArguments().getInt("source") == 14) {
                source = 14;
            }

            // Per-image mode opens the reply list for this image's pid and URL with the flag true;
            // whole-item mode passes nulls and false.
            if (mCommentType == INDEPENDENT) {
                ArticlePathsKt.toReplyList(getContext(), getArguments().getLong("id"), mImages.getWebLink(), Long.valueOf(entity.getPid()), entity.getImageUrl(), true, source);
            } else {
                ArticlePathsKt.toReplyList(getContext(), getArguments().getLong("id"), mImages.getWebLink(), null, null, false, source);
            }
        }
    }

    @Override
    public void onSend(CharSequence content) {
        super.onSend(content);
        // super.onSend always runs first; without loaded data nothing else happens.
        if (mImages == null) {
            return;
        }
        // The input panel closes before validation, so rejected input dismisses it too.
        if (mPtv.isOpened()) {
            mPtv.close();
        }
        // Content that is only whitespace counts as empty.
        if (TextExtensionKt.isEmpty(TextExtensionKt.trim(content))) {
            UIUtils.showFailSnackBar(mSnackLayout, getString(R.string.text_message_is_empty));
        } else if (mPtv.isExceed()) {
            UIUtils.showFailSnackBar(mSnackLayout, getString(R.string.text_message_exceed));
        } else {
            // Whole-item defaults; only INDEPENDENT overwrites them with the current image's
            // values.
            long pid = -1L;
            String imageUrl = "";
            // onCommentSuccess, onCommentFail or dispose dismiss this dialog.
            showCommentProgress();
            // mPosition -1 means no image is selected, and then no request is sent.
            if (-1 != mPosition) {
                if (mCommentType == INDEPENDENT) {
                    NoteImageEntity entity = mImages.getNoteImages().get(mPosition);
                    pid = entity.getPid();
                    imageUrl = entity.getImageUrl();
                }
                if (getArguments() != null)
                    getPresenter().commentNews(getArguments().getLong("id"), pid, content.toString(), imageUrl, mImages.getWebLink(), getArguments().getInt("source"));
            }
        }
    }

    /**
     * Presenter callback; the input is cleared only on success, while onCommentFail keeps the
     * text.
     */
    public void onCommentSuccess(CommentReply reply) {
        hideCommentProgress();
        UIUtils.showSuccessSnackBar(mSnackLayout, reply.getMessage());
        mPtv.clearText();
        if (reply.isMissionCompleted()) {
            missionComplete(reply);
        }
    }

    /**
     * When visible is false the label is hidden and countText is ignored.
     */
    public void onCommentCountSuccess(String countText, boolean visible) {
        if (visible) {
            mTvCommentCount.setText(countText);
            mTvCommentCount.setVisibility(View.VISIBLE);

        } else {
            mTvCommentCount.setVisibility(View.INVISIBLE);
        }
    }

    public void onCommentFail(String message) {
        hideCommentProgress();
        UIUtils.showFailSnackBar(mSnackLayout, message);
    }

    private void showCommentProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            // The dialog cannot be dismissed by back or outside taps while a send is in flight;
            // its message is reset on every show.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(getString(R.string.text_sending));
        mProgressDialog.show();
    }

    private void hideCommentProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * Presenter callbacks bracketing a count request: the label hides while loading and reappears
     * afterwards.
     */
    public void onShowCommentCountPb() {
        mTvCommentCount.setVisibility(View.INVISIBLE);
    }

    public void onHideCommentCountPb() {
        mTvCommentCount.setVisibility(View.VISIBLE);
    }


    @Override
    public void dispose() {
        super.dispose();
        // Dismisses a dialog still showing when the fragment is disposed.
        hideCommentProgress();
    }

    @OnClick(R.id.btn_reply)
    public void onComment(View view) {
        // Unlike the count label tap, an invalid state here shows an error snackbar.
        if (!isImageDataLegitimated() || !isOneImageDataLegitimated(mPosition)) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_pic_info_comment_error));
            return;
        }

        if (mLoginUtil == null) {
            mLoginUtil = LoginUtil.getInstance();
        }
        // The runnable checks login again because it may run later through post, after a login
        // flow; if still logged out it does nothing.
        UIRunnable uiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mLoginUtil.checkLogin()) {
                    mPtv.setHint(getString(R.string.text_publish_comment));
                    mPtv.open();
                }
            }
        };
        // click is recorded only for taps made while logged out.
        if (!mLoginUtil.checkLogin()) {
            click(view);
        }
        // If checkOrLogin reports true the editor opens at once; otherwise the runnable is posted.
        if (mLoginUtil.checkOrLogin(this)) {
            uiRunnable.run();
        } else {
            post(uiRunnable);
        }
    }

    @OnClick(R.id.tv_share)
    public void share(View view) {
        mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    @Override
    public void onCacheSuccess(NoteImages notes) {
        // mImages is assigned before validation so that isImageDataLegitimated checks the new
        // data.
        this.mImages = notes;
        if (!isImageDataLegitimated()) {
            showErrorUI();
        } else {
            mLlBom.setVisibility(View.VISIBLE);
            setImages(notes.getNoteImages(), notes.getTitle());
            // Seeds the favorite state from the cached item.
            mFavorite = notes.isFavorite();
        }
    }

    public void addOrRemoveFavoriteFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void addOrRemoveFavoriteSuccess(boolean succeed, String message) {
        UIUtils.showSuccessSnackBar(mCl, message);
        // The flag from the presenter becomes the favorite state, which the next tap inverts.
        mFavorite = succeed;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The input panel gets first chance at back; super handles it only when the panel does not
        // consume it or is null.
        return mPtv != null && mPtv.onBackPressed() || super.onBackPressedSupport();
    }

    public boolean shouldShowComment() {
        // Only sources 1 and 15 show comments; a missing source reads as 0 and hides them.
        int source = getArguments().getInt("source");
        return source == 1
                || source == 15;
    }

    @Override
    public void onResult(boolean succeed, String message) {
        UIUtils.showSuccessSnackBar(mCl, message);
    }

    @Override
    public void onCancel() {
        mFav.close();
    }

    @Override
    public void onShareCalled(int id) {
        // Ids 1 to 6 pick the channel, and the thumbnail is always the first image, whatever
        // mPosition is; type starts as wechat and each later case overrides it.
        String mark = getString(R.string.text_click_to_view_detail);
        String imageUrl = mImages.getNoteImages().get(0).getImageUrl();
        String type = "wechat";
        switch (id) {
            case 1:
                ShareUtil.shareWeChat(1, mImages.getTitle(), mark, mImages.getWebLink(), imageUrl, this);
                break;
            case 2:
                ShareUtil.shareMoment(1, mImages.getTitle(), mark, mImages.getWebLink(), imageUrl, this);
                type = "moments";
                break;
            case 3:
                ShareUtil.shareQQ(1, mImages.getTitle(), mark, mImages.getWebLink(), imageUrl, this);
                type = "qq";
                break;
            case 4:
                ShareUtil.shareQZone(1, mImages.getTitle(), mark, mImages.getWebLink(), imageUrl, this);
                type = "qqzone";
                break;
            case 5:
                ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_mask, mImages.getTitle(), mImages.getWebLink()), imageUrl, this);
                type = "webo";
                break;
            case 6:
                ShareUtil.shareLink(mImages.getWebLink(), this);
                type = "copy";
                break;
        }
        // The same share event goes to both trackers, with the item id as the content id.
        if (getArguments() != null) {
            AccountSensorUtilKt.trackShare("", type, "\u6587\u7ae0\u7ec4\u56fe", String.valueOf(getArguments().getLong("id")), "-1");
            TrackUtilKt.shareTrack("", type, "\u6587\u7ae0\u7ec4\u56fe", String.valueOf(getArguments().getLong("id")), "-1");
        }

        // The panel closes after every share, including ids outside 1 to 6.
        mFav.close();
    }

    private void setCommentLayoutVisible(boolean visible) {
        if (visible) {
            // The divider always follows the comment layout's visibility.
            mLlCommentLayout.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        } else {
            mLlCommentLayout.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadClicked(View view) {
        downloadPicture();
        mFav.close();
    }

    @Override
    public boolean isDownloadEnable() {
        // Download, and through onPrepareOptionsMenu the overflow item, depend on mImageLoaded.
        return mImageLoaded;
    }

    @Override
    public void onFavoriteClicked(View view) {
        if (mLoginUtil == null) {
            mLoginUtil = LoginUtil.getInstance();
        }
        UIRunnable uiRunnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Requests the opposite of mFavorite; mFavorite changes only when
                // addOrRemoveFavoriteSuccess reports back, and a missing source is sent as 1.
                if (mLoginUtil.checkLogin()) {
                    if (getArguments() != null)
                        TrackUtilKt.favoriteOrCancelTrack(!mFavorite, "\u6587\u7ae0\u7ec4\u56fe", String.valueOf(getArguments().getLong("id")), "");
                    if (getArguments() != null)
                        getPresenter().addOrRemoveFavorite(getArguments().getLong("id"), !mFavorite, getArguments().getInt("source", 1));
                }
            }
        };
        // Unlike onComment, click is recorded only on the path where login is still needed.
        if (mLoginUtil.checkOrLogin(this)) {
            uiRunnable.run();
        } else {
            click(view);
            post(uiRunnable);
        }
        // The panel closes at once, even while a login is pending.
        mFav.close();
    }

    @Override
    public boolean isFavorite() {
        return mFavorite;
    }

    @Override
    public String getTrackName(Context context) {
        // Source 15 selects the xContent track name; anything else, including a missing source
        // (read as 1), gives articalImage.
        if (getArguments() != null && getArguments().getInt("source", 1) == 15) {
            return "xContent";
        }
        return "articalImage";
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The tracing hooks wrap super.onResume, so the super call must stay between the begin and
        // end hooks.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.images.CommentImagesFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.images.CommentImagesFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.images.CommentImagesFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.images.CommentImagesFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
