/*
 * Shows one video above a list of related videos and comments: a player and a header with title,
 * category, play count and date, with the list loaded in pages through a presenter. onCreate
 * copies the getInstance arguments into fields. onCreateView binds the views, creates the
 * presenter, sets up hidden comment-input and share child fragments, and sends the first request.
 * Presenter callbacks switch between the progress, failure and data views and build or extend the
 * adapter, and mOffset carries the paging position between firstRequestData and loadMoreComment.
 * Opening the input or share panel locks orientation with NOSENSOR, and their hide listeners
 * restore SENSOR. A comment the server accepts with status 1 is inserted locally into the adapter.
 */
package com.dorrorel.activity.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.helpers.DateHelper;
import com.jaldanex.helpers.DeviceHelper;
import com.jaldanex.helpers.UIHelper;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.receiver.NetStateReceiver;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tonicartos.superslim.LayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.NewsCommentModel;
import com.dorrorel.activity.model.XTVInfoModel;
import com.dorrorel.activity.ui.adapter.XTVInfoAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.CommentInputFragment;
import com.dorrorel.activity.ui.fragment.ShareFragment;
import com.dorrorel.activity.ui.helper.xtvinfo.XTVInfoPresenter;
import com.dorrorel.activity.ui.helper.xtvinfo.XTVInfoPresenterImpl;
import com.dorrorel.activity.ui.helper.xtvinfo.XTVInfoView;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.XcarVideoPlayer;
import com.dorrorel.activity.widget.recyclerview.SuperAdapter;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * TV video info list and Youku player.
 */
public class XTVInfoFragment extends BaseFragment implements View.OnClickListener,
        XTVInfoView, SuperRecyclerView.Listener, CommentInputFragment.SuperCommentStatusListener,
        XTVInfoAdapter.OnClickListener, ShareFragment.ShareInterface, WeiboResponseActivity.ResponseListener {

    /**
     * Keys of the argument Bundle that getInstance writes and onCreate reads back; both sides must
     * use the same key for each value.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_CATEGORY_ID = "categoryid";
    public static final String KEY_PLAY_COUNT = "play_count";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_VIDEO_TITLE = "video_title";
    public static final String KEY_VIDEO_TIME = "video_time";
    public static final String KEY_VIDEO_SHARE_LINK = "video_share_link";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_VIDEO_BIG_IMAGE = "video_big_image";
    public static final String KEY_VIDEO_SMALL_IMAGE = "video_small_image";

    /**
     * Paging constants for the list request: START_OFFSET is where firstRequestData restarts, and
     * LIMIT is the page size in each url. LIMIT is also the item count at which load-more is
     * switched on.
     */
    private static final int START_OFFSET = 0;
    private static final int LIMIT = 20;
    private XTVInfoPresenter mPresenter;
    private int mOffset = START_OFFSET;
    /**
     * Set true in onCreate and cleared by the first onResume, so each new instance switches to
     * SENSOR orientation once.
     */
    private boolean mFirstCreate =false;
    @InjectView(R.id.krl_layout)
    KeyboardRelativeLayout mRootLayout;
    @InjectView(R.id.iv_back)
    View mVBack;
    @InjectView(R.id.iv_menu)
    View mVMore;
    @InjectView(R.id.xvp_player)
    XcarVideoPlayer mVPlayer;
    @InjectView(R.id.layout_click_to_refresh)
    View mVFailLayout;
    @InjectView(R.id.progress_bar)
    View mVProgress;
    @InjectView(R.id.srv_recycler)
    SuperRecyclerView mVData;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.rl_video_title)
    View mVideoTitleLayout;
    @InjectView(R.id.tv_title)
    TextView mVideoTitle;
    @InjectView(R.id.tv_category)
    TextView mVideoCategory;
    @InjectView(R.id.text_number)
    TextView mVideoPlayCount;
    @InjectView(R.id.text_time)
    TextView mVideoTime;
    @InjectView(R.id.divider)
    View mVideoTitleLine;

    /**
     * Tag passed with each first-page request to requestComment; the class name plus hashCode
     * tells the requests of separate instances apart.
     */
    private String mRequestCancelTag = getClass().getName() + hashCode();
    private ShareFragment mShareFragment;
    private CommentInputFragment mCommentInputFragment;
    /**
     * Carries the comment being written across initCommentArgs, onBeginSendComment and onResponse,
     * and keeps the input args the dialog reopens.
     */
    private PendingCommentData mCurrentCommentData;

    private SnackUtil mSnackUtil;
    private int mRecordId;
    private int mCategoryId;
    private String mPlayCount;
    private String mVideoId;
    private String mVideoImageBigUrl;
    private String mStrVideoCategory;
    private String mStrVideoTitle;
    private String mStrVideoTime;
    private String mVideoImageSmallUrl;
    private String mStrVideoShareLink;
    private NetStateChangeReceiver mReceiver;

    /**
     * Null until the first onShowCommentData, which replaces it on every successful first-page
     * load. Later pages and posted comments go through the XTVInfoAdapter it wraps.
     */
    private SuperAdapter<XTVInfoAdapter> mRealAdapter;
    /**
     * Both are resolved in onCreateView from theme attributes, falling back to the white
     * drawables, and are set as the snack background before each message.
     */
    private int mErrorResId;
    private int mSucceedResId;

    /**
     * Packs the ten video values into the argument Bundle. The fragment must be created this way,
     * because onCreate reads getArguments without a null check.
     */
    public static XTVInfoFragment getInstance(int id, int categoryId, String videoPlayCount,
                                              String videoId, String videoBigImage,
                                              String videoSmallImage, String videoLongTitle,
                                              String videoCategory, String videoTime, String shareWebLink) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        bundle.putInt(KEY_CATEGORY_ID, categoryId);
        bundle.putString(KEY_PLAY_COUNT, videoPlayCount);
        bundle.putString(KEY_VIDEO_ID, videoId);
        bundle.putString(KEY_VIDEO_BIG_IMAGE, videoBigImage);
        bundle.putString(KEY_VIDEO_TITLE, videoLongTitle);
        bundle.putString(KEY_CATEGORY, videoCategory);
        bundle.putString(KEY_VIDEO_TIME, videoTime);
        bundle.putString(KEY_VIDEO_SHARE_LINK, shareWebLink);
        bundle.putString(KEY_VIDEO_SMALL_IMAGE, videoSmallImage);
        XTVInfoFragment infoFragment = new XTVInfoFragment();
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentCommentData = new PendingCommentData();
        mCurrentCommentData.commentInputArgs = new Bundle();

        // A key missing from the Bundle yields 0 for the ints and null for the strings.
        Bundle args = getArguments();
        mRecordId = args.getInt(KEY_ID);
        mCategoryId = args.getInt(KEY_CATEGORY_ID);
        mPlayCount = args.getString(KEY_PLAY_COUNT);
        mVideoId = args.getString(KEY_VIDEO_ID);
        mStrVideoCategory = args.getString(KEY_CATEGORY);
        mStrVideoTime = args.getString(KEY_VIDEO_TIME);
        mStrVideoTitle = args.getString(KEY_VIDEO_TITLE);
        mVideoImageBigUrl = args.getString(KEY_VIDEO_BIG_IMAGE);
        mStrVideoShareLink = args.getString(KEY_VIDEO_SHARE_LINK);
        mVideoImageSmallUrl = args.getString(KEY_VIDEO_SMALL_IMAGE);
        mReceiver = new NetStateChangeReceiver();

        mFirstCreate =true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setContentView(rootView) runs before any injected view is used. The presenter is created
        // before firstRequestData, which calls it at the end of this method.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.xtv_info_fragment, container, false);
        setContentView(rootView);
        mPresenter = new XTVInfoPresenterImpl(this);
        mPresenter.setMergeRelevantAndCommentToCommentRequest();
        mVBack.setOnClickListener(this);
        mVMore.setOnClickListener(this);
        mVFailLayout.setOnClickListener(this);
        // Load-more stays off until onShowCommentData sees a page of at least LIMIT items.
        mVData.setLoadMoreEnable(false);
        mVData.setLayoutManager(new LayoutManager(getActivity()));
        mVData.setListener(this);

        // Header and player are visible from the start, while the list and failure layout stay
        // invisible until the presenter reports.
        mVPlayer.setVisibility(View.VISIBLE);
        mVideoTitleLayout.setVisibility(View.VISIBLE);
        mVideoTitleLine.setVisibility(View.VISIBLE);
        mVFailLayout.setVisibility(View.INVISIBLE);
        mVData.setVisibility(View.INVISIBLE);
        upDateTopVideoInfoData();
        mErrorResId =  UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mSnackUtil =  SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);
        // The snack is created and then cancelled, so nothing shows until showSuccess or showFail.
        mSnackUtil.cancel();
        initReplyFragment();
        initShareFragment();
        firstRequestData();

        // Receiver and bus registration here are paired with the unregister calls in
        // onDestroyView.
        mReceiver.register(getContext());
        BusProvider.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configures the player with the big image URL and video id taken from the arguments,
        // after the view exists.
        initXcarPlayerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        mVPlayer.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mVPlayer.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVPlayer.onResume();
        if(mFirstCreate){
            mFirstCreate =false;
            changeActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * The host activity gets the orientation only if it implements OrientationChangeActivity. Full
     * screen on the player is disabled for NOSENSOR and enabled for anything else:
     * showShareFragment passes NOSENSOR, which disables it, and the share hide listener passes
     * SENSOR, which re-enables it.
     */
    private void changeActivityOrientation(int orientation){
        Activity activity = getActivity();
        if (activity instanceof XcarVideoPlayer.OrientationChangeActivity){
            ((XcarVideoPlayer.OrientationChangeActivity) activity).setRequestedOrientationReal(orientation);
        }
        if(mVPlayer!=null){
            if(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR == orientation){
                mVPlayer.setEnableFullScreen(false);
            }else{
                mVPlayer.setEnableFullScreen(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVPlayer.onPause();
    }

    /**
     * Returns true when back was consumed: either the share fragment handled it, or the comment
     * input holds text and the discard dialog opens. Otherwise the player gets onBackPressed, but
     * false is still returned so the caller continues its own handling.
     */
    public boolean onBackPressed() {

        if (mShareFragment != null) {
            if (mShareFragment.onBackPressed()) {
                return true;
            }
        }

        if(mCommentInputFragment.getContentLength() > 0) {
            shouDialog();
            return true;
        } else {
            if (mVPlayer == null) {
                return false;
            } else {
                mVPlayer.onBackPressed();
                return false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the share fragment before the superclass sees them.
        if (mShareFragment != null) {
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Releases in onDestroyView what onCreateView set up: the receiver, the pending comment
        // request, the player and the bus registration.
        mReceiver.unregister(getContext());
        mPresenter.cancelCommentRequest();
        mVPlayer.onDestroy();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mVPlayer.onLowMemory();
    }

    public boolean onSearchRequested() {
        // Returns false when there is no player.
        return mVPlayer != null && mVPlayer.onSearchRequested();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The more button gets fadeGone(false) in landscape and fadeGone(true) in portrait, the
        // same flag values the show*View methods use for views they conceal and reveal.
        if (UIHelper.isLand(newConfig)) {
            fadeGone(false, mVMore);
        } else {
            fadeGone(true, mVMore);
        }
    }

    @Override
    public void hideFragment(BaseFragment fragment) {
        // commitAllowingStateLoss lets the hide go through even after the fragment state has been
        // saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Compares by identity against the three views given this listener in onCreateView; the
        // failure layout retries from the first page.
        if (v == mVBack) {
            getActivity().finish();
        } else if (v == mVMore) {
            showShareFragment();
        } else if (v == mVFailLayout) {
            firstRequestData();
        }
    }

    @Override
    public void onShowErrorLayout() {
        showFailView();
    }

    /**
     * Left empty because related videos arrive with the comment data, whose model carries a
     * relevant section position.
     */
    @Override
    public void onShowLoadRelevantVideoProgress() {
    }

    @Override
    public void onShowRelevantVideoData(NetResult netResult) {
    }

    @Override
    public void onShowCommentProgress() {
        showProgressView();
    }

    @Override
    public void onShowCommentData(NetResult netResult) {
        // Builds a fresh adapter each time, replacing the previous list. hasMoreComment chooses
        // between setComplete and setFinal. Load-more turns on when the item count is at least
        // LIMIT: 25 items enable it, 12 do not. mOffset grows by the comment count only, so 20
        // comments after firstRequestData's reset take it from 0 to 20.
        showDataView();
        XTVInfoModel commentListModel = (XTVInfoModel) netResult;
        XTVInfoAdapter baseInfoAdapter = new XTVInfoAdapter(getActivity(), commentListModel.dataList, commentListModel.relevant_section_position, commentListModel.comment_section_position);
        baseInfoAdapter.setOnClickListener(this);
        mRealAdapter = new SuperAdapter<>(baseInfoAdapter);
        mVData.setAdapter(mRealAdapter);
        if (commentListModel.hasMoreComment()) {
            mVData.setComplete();
        } else {
            mVData.setFinal();
        }
        if (baseInfoAdapter.getItemCount() >= LIMIT) {
            mVData.setLoadMoreEnable(true);
        } else {
            mVData.setLoadMoreEnable(false);
        }
        mOffset +=  commentListModel.commentList != null ? commentListModel.commentList.size() : 0;
    }

    @Override
    public void onShowMoreCommentData(NetResult netResult) {
        XTVInfoModel infoListModel = (XTVInfoModel) netResult;
        // Appends the new page and then refreshes the whole wrapped adapter.
        mRealAdapter.getAdapter().addMoreData(infoListModel.dataList);
        mRealAdapter.notifyDataSetChanged();

        // The offset advances only while more pages remain, so 20 plus another page of 20 gives
        // 40. Once setFinal is reached, the offset stays where it is.
        if (infoListModel.hasMoreComment()) {
            mVData.setComplete();
            mOffset += infoListModel.dataList == null ? 0: infoListModel.dataList.size();
        } else {
            mVData.setFinal();
        }
    }

    @Override
    public void onShowMoreCommentFail(NetFailedResult netFailedResult) {
        // The offset is unchanged, so the next load asks for the same page again.
        mVData.setFailed();
    }

    @Override
    public void onLoad() {
        loadMoreComment();
    }

    /**
     * Records an analytics event, calls parsePlay on the player, and prepares args with no parent
     * comment, which makes it action 1.
     */
    @Override
    public void onInputComment() {
        MobclickAgent.onEvent(getActivity(),"shipinxiepinglun");
        mVPlayer.parsePlay();
        initCommentArgs(null);
        mCurrentCommentData.commentInputArgs.putString("action", "xtvcomm");
        showInputFragment(mCurrentCommentData.commentInputArgs);
    }

    /**
     * Builds reply args (action 2) from the tapped comment and adds the parent user name for the
     * input panel.
     */
    @Override
    public void onReplayComment(XTVInfoModel.Comment comment) {
        mVPlayer.parsePlay();
        initCommentArgs(comment);
        mCurrentCommentData.commentInputArgs.putString("action", "xtv_replay");
        mCurrentCommentData.commentInputArgs.putString("parent_uname", comment.username);
        showInputFragment(mCurrentCommentData.commentInputArgs);
    }

    /**
     * Switches every video field to the clicked item, refreshes the header and player, and reloads
     * the list from offset 0. publicTime is in seconds and is multiplied by 1000L in long
     * arithmetic: 1500000000 × 1000 would overflow an int. When ReadUtil completes,
     * setNotifyUIOnResume is called, which leads to notifyUI.
     */
    @Override
    public void onRelativeVideoClick(XTVInfoModel.RelevantVideo relevantVideo) {
        mRecordId = relevantVideo.id;
        mCategoryId = relevantVideo.categoryId;
        mPlayCount = relevantVideo.playCount;
        mVideoId = relevantVideo.tvId;
        mStrVideoCategory = relevantVideo.categoryName;
        mStrVideoTime = DateHelper.getDateStringByMill( relevantVideo.publicTime * 1000L , "yyyy-MM-dd");
        mStrVideoTitle = relevantVideo.longTitle;
        mVideoImageBigUrl = relevantVideo.screenshotBig;
        mStrVideoShareLink = relevantVideo.webLink;
        mVideoImageSmallUrl = relevantVideo.screenshotSmall;
        upDateTopVideoInfoData();
        mVPlayer.updateYouKuVideoId(mVideoId,mVideoImageBigUrl);
        firstRequestData();
        ReadUtil.getInstance(getActivity()).add(1, relevantVideo.id, new ReadUtil.ReadListener() {
            @Override
            public void onComplete() {
                setNotifyUIOnResume();
            }
        });
    }

    @Override
    protected void notifyUI() {
        if (mRealAdapter != null) {
            mRealAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOpenUserCenter(XTVInfoModel.Comment comment) {
        mVPlayer.parsePlay();
        // Passes the commenter's name and uid as extras to PersonalCenterOtherActivity.
        Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", comment.username);
        bundle.putString("uid", comment.userId);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void initShareFragment() {

        final FragmentManager fm = getChildFragmentManager();
        // The share fragment is added hidden into its container under a fixed tag, and its hide
        // listener restores SENSOR orientation.
        mShareFragment = ShareFragment.newInstance(null);

        mShareFragment.setOnHideListener(new ShareFragment.OnHideListener() {
            @Override
            public void onShareFragmentHide() {
                changeActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });
        String tag = "ShareFragment";
        fm.beginTransaction().replace(R.id.fragment_container_share, mShareFragment, tag).hide(mShareFragment).commit();
    }

    private void showShareFragment() {
        // Share content is rebuilt on every open so it matches the current video, including after
        // a related-video click.
        mVPlayer.parsePlay();
        ensureShareContent();
        mShareFragment.showFragment(getChildFragmentManager());
        changeActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }
    protected void ensureShareContent() {
        Bundle bundle = new Bundle();
        bundle.putInt("share_type", 6);
        bundle.putString("share_title", mStrVideoTitle);

        // The friend-share title is the video title followed by a string resource.
        String purText = mStrVideoTitle + getResources().getString(R.string.text_surprise_share_title_dex);
        bundle.putString("share_weixin_friend_title", purText);

        bundle.putString("share_target_url", mStrVideoShareLink);
        bundle.putSerializable("share_img_url", mVideoImageSmallUrl);

        mShareFragment.setData(this, bundle);
    }

    /**
     * Bus handler, active between the register and unregister calls. Action 1 opens the share link
     * in a viewer activity and hides the share panel, and action 2 reloads the first page. Any
     * other action, or a null event, does nothing.
     */
    public void onEvent(ShareFragment.ShareEvent event) {
        if (event != null) {
            switch (event.action) {
                case 1:
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    String url = mStrVideoShareLink;
                    viewIntent.setData(Uri.parse(url));
                    startActivity(viewIntent);
                    mShareFragment.hideFragment();
                    break;

                case 2:
                    firstRequestData();
                    break;

            }
        }
    }

    @Override
    public void showSuccess(String text) {
        mSnackUtil.setBackgroundResId(mSucceedResId);
        mSnackUtil.show(text);
    }

    @Override
    public void showFail(String text) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(text);
    }

    /**
     * Forwards network type changes to the player and calls parsePlay on it in onDefault, with a
     * null check in each case; onAirMode does nothing.
     */
    private class NetStateChangeReceiver extends NetStateReceiver {

        @Override
        public void onAirMode() {
        }

        @Override
        public void onNetStatChange(DeviceHelper.NetType netType) {
            if (mVPlayer != null) {
                mVPlayer.netTypeChange(netType);
            }
        }

        @Override
        public void onDefault() {
            if (mVPlayer != null) {
                mVPlayer.parsePlay();
            }
        }
    }

    /**
     * The input fragment is looked up from the inflated layout, so fragment_comment_input must
     * exist there. It starts hidden.
     */
    private void initReplyFragment() {

        mCommentInputFragment = (CommentInputFragment) getChildFragmentManager().findFragmentById(R.id.fragment_comment_input);
        mCommentInputFragment.setCommentStatusListener(this);
        mCommentInputFragment.setOnHideListener(new CommentInputFragment.OnHideListener() {
            @Override
            public void onCommentFragmentHide() {
                changeActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        });

        mRootLayout.setOnKeyboardStateChangeListener(new KeyboardRelativeLayout.KeyBoardStateChangeListener() {
            @Override
            public void onKeyBoardChangListener(int showState) {
                switch (showState) {
                    // keyboard hidden
                    case 2:
                        // The fragment is hidden and SENSOR restored only when the input fragment
                        // reports that it is not showing.
                        if (!mCommentInputFragment.isShowing()) {
                            mCommentInputFragment.hideFragment(getChildFragmentManager());
                            changeActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        hideFragment(mCommentInputFragment);

    }

    public void showInputFragment(Bundle bundle) {
        // Orientation is locked, and player full screen disabled, before the input panel appears.
        changeActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        mCommentInputFragment.showFragment(bundle, getChildFragmentManager());
    }

    /**
     * The negative button discards the draft and finishes the activity. The positive button
     * reopens the input with the args stored in mCurrentCommentData, so a reply keeps its target.
     */
    public void shouDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.text_comment_has_content));
        builder.setNegativeButton(R.string.text_comment_exit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCommentInputFragment.clearContent();
                getActivity().finish();
            }
        });
        builder.setPositiveButton(R.string.text_comment_edit_continue, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCommentInputFragment.showFragment(mCurrentCommentData.commentInputArgs, getChildFragmentManager());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBeginSendComment(String describe, Map<String, String> paramsMap) {
        // The params are kept so onResponse can pull the posted text out of them.
        mCurrentCommentData.sendCommentParams = paramsMap;
    }

    @Override
    public void onResponse(NewsCommentModel commentResultModel) {

        // On status 1, a local comment is built with commentId -1, a placeholder time string and
        // the logged-in user's uid, name and icon. Any other status shows the server message, and
        // a null model shows the generic send failure.
        if (commentResultModel != null) {
            if (commentResultModel.getStatus() == 1) {

                int action = mCurrentCommentData.action;

                XTVInfoModel.Comment comment = new XTVInfoModel.Comment();
                comment.commentContent = Apis.getXTVVideoCommentParamsCommentContent(mCurrentCommentData.sendCommentParams);
                comment.commentId = -1;
                comment.commentTime = getResources().getString(R.string.xtv_comment_local_time);
                comment.userId = LoginUtil.getInstance(getContext()).getUid();
                comment.username = LoginUtil.getInstance(getContext()).getUname();
                comment.userIcon = LoginUtil.getInstance(getContext()).getIcon();
                comment.fromType = getResources().getString(R.string.xtv_info_comment_from_type);

                // For a reply, the new comment's layoutList is a copy of the parent's list with
                // the parent put first. A parent with two entries gives three, and the copy leaves
                // the parent's own list unchanged.
                if (action == 2) {
                    if (mCurrentCommentData.comment.layoutList == null) {
                        comment.layoutList = new ArrayList<>();
                    } else {
                        comment.layoutList = new ArrayList<>(mCurrentCommentData.comment.layoutList);
                    }
                    mCurrentCommentData.comment.initLayoutPosition();
                    comment.layoutList.add(0, mCurrentCommentData.comment);
                    comment.initLayoutPosition();
                }

                mRealAdapter.getAdapter().updateComment(comment, false);
                mRealAdapter.notifyDataSetChanged();
            } else {
                mSnackUtil.setBackgroundResId(mErrorResId);
                mSnackUtil.show(commentResultModel.getMsg());
            }
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getString(R.string.text_comment_send_faild));
        }
    }

    /**
     * Shows the message with the error background.
     */
    public void onErrorResponse(String message) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(message);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(error);
    }

    /**
     * A null comment means a new comment (action 1): parentId -1, an empty parent uid and a null
     * parent name and nickName. For a reply (action 2), these come from the parent, and nickName
     * takes the parent's commentContent. Content is passed as null, and the record id becomes a
     * string by concatenation.
     */
    private void initCommentArgs(XTVInfoModel.Comment comment) {
        String recordId = mRecordId + "";
        String uid = LoginUtil.getInstance(getContext()).getUid();
        String uname = LoginUtil.getInstance(getContext()).getUname();
        String commentContent = null;

        int action = comment == null ? 1 : 2;
        int parentId = action == 1 ? -1 : comment.commentId;
        String parentUid = action == 1 ? "" : comment.userId;
        String parentUname = action == 1 ? null : comment.username;
        String nickName = action == 1 ? null : comment.commentContent;

        mCurrentCommentData.commentInputArgs.putSerializable("post_all_params", Apis.getXTVVideoCommentParams(recordId, uid, uname, commentContent, action, parentId, parentUid, parentUname, nickName));
        mCurrentCommentData.action = action;
        mCurrentCommentData.comment = comment;
    }

    @Override
    public void onResponse(boolean isLogin, String describe) {
        if (isLogin) {
            success(mSnackUtil, describe);
        }
    }

    private class PendingCommentData {
        /**
         * -1 until initCommentArgs sets it to 1 or 2.
         */
        int action = -1;
        Bundle commentInputArgs;
        Map<String, String> sendCommentParams;
        XTVInfoModel.Comment comment;
    }

    /**
     * Each of the three show*View methods reveals one of progress, failure or data and conceals
     * the other two, keeping header, divider and player revealed.
     */
    private void showProgressView() {
        fadeGone(true, mVProgress);
        fadeGone(true, mVideoTitleLayout);
        fadeGone(true, mVideoTitleLine);
        fadeGone(true, mVPlayer);
        fadeGone(false, mVFailLayout);
        fadeGone(false, mVData);
    }

    private void showFailView() {
        fadeGone(true, mVFailLayout);
        fadeGone(true, mVideoTitleLayout);
        fadeGone(true, mVideoTitleLine);
        fadeGone(true, mVPlayer);
        fadeGone(false, mVProgress);
        fadeGone(false, mVData);
    }

    private void showDataView() {
        fadeGone(true, mVData);
        fadeGone(true, mVideoTitleLayout);
        fadeGone(true, mVideoTitleLine);
        fadeGone(true, mVPlayer);
        fadeGone(false, mVProgress);
        fadeGone(false, mVFailLayout);
    }

    private void firstRequestData() {
        // The in-flight first-page request is cancelled and the offset reset, so the list restarts
        // at 0. The url then carries id, offset 0, limit 20 and categoryId.
        mPresenter.cancelCommentRequest();
        mOffset = START_OFFSET;
        String url = String.format(Locale.getDefault(), "http://api.example/interface/app/getRelevantXTVList.php?id=%1$d&offset=%2$d&limit=%3$d&categoryId=%4$d", mRecordId, mOffset, LIMIT, mCategoryId);
        mPresenter.requestComment(url, null, new XTVInfoModel(), mRequestCancelTag);
    }

    private void loadMoreComment() {
        // Uses the current mOffset and passes no cancel tag.
        String url = String.format(Locale.getDefault(), "http://api.example/interface/app/getRelevantXTVList.php?id=%1$d&offset=%2$d&limit=%3$d&categoryId=%4$d", mRecordId, mOffset, LIMIT, mCategoryId);
        mPresenter.requestMoreComment(url, null, new XTVInfoModel(true));
    }

    private void initXcarPlayerView() {
        mVPlayer.configPlayerManager(getActivity(), mVideoImageBigUrl, mVideoId);
        mVPlayer.setBomViewMarginTop(mVideoTitleLayout);
    }

    private void upDateTopVideoInfoData() {
        mVideoTitle.setText(mStrVideoTitle);
        mVideoCategory.setText(mStrVideoCategory);
        mVideoTime.setText(mStrVideoTime);
        // String.valueOf turns a null play count into the text "null".
        mVideoPlayCount.setText(String.valueOf(mPlayCount));
    }
}
