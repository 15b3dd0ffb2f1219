/*
 * Shows the user's saved post drafts in a swipeable list, reloading them through the presenter on
 * every resume and after each publish or reply event from the publish bus. The adapter is built on
 * the first non-empty load, wrapped by the swipe manager that setup() creates, and then reused for
 * later loads until onDestroyView releases it. A tapped draft is routed to an editor chosen from
 * its type and postType; isClickable ignores further taps until the next resume. onCreate must
 * give the presenter its database session before onResume starts loading.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calradex.lib.tracker.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.adapter.PostDraftsAdapter;
import com.dorrorel.activity.ui.discovery.presenter.PostDraftsPresenter;
import com.dorrorel.activity.ui.shortvideo.publish.ShortVideoPublishFragment;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils;
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment;
import com.dorrorel.activity.ui.user.DraftBoxFragment;
import com.dorrorel.activity.ui.user.Event.DraftEvent;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.ui.user.util.DeleteSensorUtil;
import com.dorrorel.activity.ui.user.util.EmptySensorUtil;
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getPresenter() returns a PostDraftsPresenter, which this fragment uses for the database session,
 * loading, deleting single drafts and clearing all of them.
 */
@RequiresPresenter(PostDraftsPresenter.class)
public class PostDraftsFragment extends BaseFragment<PostDraftsPresenter> implements PostDraftsAdapter.Listener, DraftBoxFragment.Clear {
    /**
     * Sent as the action_source value in the tracking map that onClear builds.
     */
    private static final Object DRAFT_BBS_DELET = "draft_bbs_delet";
    public NBSTraceUnit _nbs_trace;
    /**
     * These three views are filled in by PostDraftsFragment_ViewBinding from the inflated layout;
     * releaseRv later sets mRv back to null.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Null until the first non-empty load reaches adapt(), and null again after onDestroyView, so
     * a later adapt() builds a new one.
     */
    private PostDraftsAdapter mAdapter;
    /**
     * At most one clear confirmation is held here; cancelDialog closes it before a new one opens
     * and when the view is destroyed.
     */
    private AlertDialog mDialog;
    /**
     * Created the first time a publish or reply event reports a completed mission, then reused for
     * later ones.
     */
    private MissionCompleteWindow mPw;

    /**
     * The swipe-manager wrapper around mAdapter; this, not mAdapter, is what the RecyclerView
     * holds.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    /**
     * Set to false by the first item click so repeated taps are ignored while an editor opens;
     * onResume sets it back to true.
     */
    private boolean isClickable = true;

    public static PostDraftsFragment newInstance() {
        return new PostDraftsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The session is set here so that it is already in place when onResume calls load() for
        // the first time.
        getPresenter().setDaoSession(new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase()).newSession());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostDraftsFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_post_drafts, inflater, container);
        // Runs after the layout is set, relying on mRv already being bound; it creates the swipe
        // manager that adapt() later needs.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostDraftsFragment");
        return contentView;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostDraftsFragment");
        super.onResume();
        // Re-enables item clicks that onItemClick blocked, once the user comes back from an
        // editor.
        isClickable = true;
        // The publish bus is subscribed only while resumed, so the three @Subscribe handlers run
        // only in that window; onPause unregisters.
        PublishService.getBus().register(this);
        // Reloads on every resume so changes made in an editor show up in the list.
        getPresenter().load();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostDraftsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        PublishService.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: close the dialog, release the swipe and touch-guard managers, detach the
        // adapter from mRv before releasing the wrapper chain, then close the mission window.
        cancelDialog();

        releaseSwipeManager();
        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewSwipeManager = null;
        }

        releaseRv();
        releaseAdapter();

        // The same call decides the back-press result in onBackPressedSupport.
        MissionCenterFragment.cancel(mPw);

        super.onDestroyView();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The raw result is handed to PublishFragment; the listener shows the draft-saved snackbar
        // on mCl when it reports success.
        PublishFragment.onActivityResult(requestCode, resultCode, new PublishFragment.Listener() {
            @Override
            public void onSuccess() {
                UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_draft_has_been_saved));
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed only when this call returns true.
        return MissionCenterFragment.cancel(mPw);
    }



    /**
     * Null and empty lists both show the empty state, but only a non-null list updates the
     * parent's count. Example: 3 drafts are adapted, the content state shows and the parent is
     * told 3; an empty list clears the adapter and tells the parent 0; null leaves the parent's
     * count unchanged.
     */
    public void onLoadSuccess(List<Draft> drafts) {
        if (drafts == null || drafts.isEmpty()) {
            if (mAdapter != null) {
                mAdapter.clear();
            }
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            adapt(drafts);
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }

        if (drafts != null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DraftBoxFragment) {
                ((DraftBoxFragment) parentFragment).setPostDraftCount(drafts.size());
            }
        }

        FragmentActivity activity = getActivity();
        // The activity rebuilds its options menu against the new list.
        if (activity != null) activity.invalidateOptionsMenu();
    }

    @Override
    public void onDeleteClicked(int position) {
        // A draft whose state is 1 is not deleted; a failure snackbar is shown instead and nothing
        // else changes.
        if (mAdapter.getItem(position).getState() == 1) {
            UIUtils.showFailSnackBar(mCl, "发送中不可删除");
            return;
        }
        /**
         * 神策上报 删除草稿贴
         * 元素类型：删除按钮
         */
        DeleteSensorUtil.tracker("draft_post", "", "");
        // A single removal posts the reduce event with false; confirming a clear in showClearAlert
        // posts it with true.
        EventBus.getDefault().post(new DraftEvent.PostDraftReduceEvent(false));
        // The row is removed from the adapter first, and the Draft it returns is then deleted
        // through the presenter, so the list changes without waiting for a reload.
        Draft draft = mAdapter.delete(position);
        getPresenter().delete(draft);
        checkEmpty();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int p, Draft draft) {
        // State 1 is checked before the isClickable guard, so its snackbar still appears on
        // repeated taps.
        if (draft.getState() == 1) {
            UIUtils.showFailSnackBar(mCl, "发送中不可编辑");
            return;
        }
        if (!isClickable){
            return;
        }
        isClickable = false;
        // Routing: type 2 or 4 always opens PublishFragment; otherwise postType 5 opens
        // XbbLightArticleFragment, 7 the short-video publisher, 8 the travel editor, 9 the
        // new-community path, and any other value PublishFragment. Example: type 1 with postType 8
        // opens TravelContentEditorNewFragment.
        if (draft.getType() == 2 || draft.getType() == 4) {
            PublishFragment.edit(this, draft);
        } else {
            int postType = draft.getPostType();
            if (postType == 5) {
                XbbLightArticleFragment.edit(this, draft);
            } else if (postType == 7) {
                // For short videos the record folder is restored and the draft's fields are copied
                // into the shared ShortVideoPublishReq singleton before openFromDraft, which takes
                // no draft argument.
                SVFileUtils.Companion.getINSTANCE().restoreFolder(draft.getRecordFolder());
                ShortVideoPublishReq.INSTANCE.setUserType(draft.getUserType());
                ShortVideoPublishReq.INSTANCE.setForumId(draft.getForumId());
                // Name fields are copied only when non-null; otherwise the singleton keeps
                // whatever value it already held.
                if (draft.getForumName() != null) {
                    ShortVideoPublishReq.INSTANCE.setForumName(draft.getForumName());
                }
                ShortVideoPublishReq.INSTANCE.setTopicId(draft.getTopicId());
                ShortVideoPublishReq.INSTANCE.setTopicName(draft.getTopicName());
                ShortVideoPublishReq.INSTANCE.setSeriesId(draft.getSeriesId());
                ShortVideoPublishReq.INSTANCE.setLabelId(draft.getLabelId());
                ShortVideoPublishReq.INSTANCE.setLabelName(draft.getLabelName());
                ShortVideoPublishReq.INSTANCE.setCarType(draft.getCarType());
                ShortVideoPublishReq.INSTANCE.setBrandId(draft.getBrandId());
                if (draft.getBrandName() != null) {
                    ShortVideoPublishReq.INSTANCE.setBrandName(draft.getBrandName());
                }
                ShortVideoPublishReq.INSTANCE.setSeriesId(draft.getSeriesId());
                if (draft.getSeriesName() != null) {
                    ShortVideoPublishReq.INSTANCE.setSeriesName(draft.getSeriesName());
                }
                ShortVideoPublishReq.INSTANCE.setCarId(draft.getMid());
                ShortVideoPublishReq.INSTANCE.setCarName(draft.getMidName());
                ShortVideoPublishReq.INSTANCE.setCarSource(draft.getCarSourceID());
                ShortVideoPublishReq.INSTANCE.setSecondHandCarName(draft.getSecondHandCarName());
                ShortVideoPublishReq.INSTANCE.setContent(draft.getContent());
                // Coordinates are stored as strings, so a longitude of 116.4 becomes "116.4".
                ShortVideoPublishReq.INSTANCE.setLongitude(String.valueOf(draft.getLongitude()));
                ShortVideoPublishReq.INSTANCE.setLatitude(String.valueOf(draft.getLatitude()));
                ShortVideoPublishReq.INSTANCE.setLocation(draft.getLocation());
                ShortVideoPublishReq.INSTANCE.setFvid(draft.getFvid());
                ShortVideoPublishReq.INSTANCE.setProvinceId(draft.getProvinceId());
                ShortVideoPublishReq.INSTANCE.setCityId(draft.getCityId());
                ShortVideoPublishReq.INSTANCE.setOriginDuration(draft.getOriginDuration());
                ShortVideoPublishReq.INSTANCE.setOriginalVideoPath(draft.getOriginVideoPath());
                ShortVideoPublishReq.INSTANCE.setUniqueId(draft.getUniqueId());
                List<Paragraph> paragraphs = draft.getParagraphs();
                // Each paragraph is tested as cover, then video, then image; if two paragraphs
                // match the same kind, the later one overwrites the earlier.
                for (Paragraph sub_res : paragraphs) {
                    if (sub_res.isCover()) {
                        ShortVideoPublishReq.INSTANCE.setCoverImg(sub_res.getDisplayPath());
                        ShortVideoPublishReq.INSTANCE.setCoverWidth(sub_res.getWidth());
                        ShortVideoPublishReq.INSTANCE.setCoverHeight(sub_res.getHeight());
                    } else if (sub_res.isVideo()) {
                        if (sub_res.getVideoId() != null) {
                            ShortVideoPublishReq.INSTANCE.setQiniuId(sub_res.getVideoId());
                        }
                        ShortVideoPublishReq.INSTANCE.setSize(sub_res.getVideoSize());
                        ShortVideoPublishReq.INSTANCE.setVideoPath(sub_res.getVideo());
                        ShortVideoPublishReq.INSTANCE.setDuration(sub_res.getDuration());
                    } else if (sub_res.isImage()) {
                        if (sub_res.getDisplayPath() != null) {
                            // The image's display path is stored as the cover GIF, and only when
                            // it is non-null.
                            ShortVideoPublishReq.INSTANCE.setCoverGif(sub_res.getDisplayPath());
                        }
                    }
                }
                ShortVideoPublishFragment.openFromDraft(this);
            } else if (postType == 8) {
                TravelContentEditorNewFragment.Companion.openDraft(this, draft);
            } else if(postType == 9) {
                // Only the draft's unique id and community type are passed on, not the Draft
                // object.
                AppPathsKt.toNewCommunityPublishWithDraftId(getContext(), draft.getUniqueId(), draft.getNewCommunityType());
            } else {
                PublishFragment.edit(this, draft);
            }
        }

    }

    /**
     * Runs on the main thread. The list reloads for every event, but short-video results stop
     * there with no snackbar. On success, a long snackbar's action opens the travel or the
     * ordinary post detail for event.id, and a completed mission shows the award window over the
     * content view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(final PublishService.PublishEvent event) {

        getPresenter().load();
        if (event.publishType == PublishService.PublishEvent.TYPE_SHORT_VIDEO) {
            return;
        }

        if (event.isSuccess) {
            // A successful publish posts the same reduce event as a single delete.
            EventBus.getDefault().post(new DraftEvent.PostDraftReduceEvent(false));
            Snackbar.make(mCl, event.message, Snackbar.LENGTH_LONG)
                    .setAction(com.dorrorel.activity.R.string.text_click_to_view_post_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (event.publishType == PublishService.PublishEvent.TYPE_TRAVEL){
                                PostDetailPathsKt.toTravelPostDetail(getContext(), event.id);
                            } else {
                                PostDetailPathsKt.toPostDetail(getContext(), event.id);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }).show();

            if (event.isMissionCompleted) {
                if (mPw == null) mPw = new MissionCompleteWindow(getContext());
                mPw.show(getContentView(), event.award, event.description);
            }
        } else {
            UIUtils.showFailSnackBar(mCl, event.message);
        }


    }

    /**
     * Same flow as receiveResult for replies: reload, snackbar, and the mission window on success,
     * but with no detail action and no short-video early return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveReplyResult(PublishService.ReplyEvent event) {
        getPresenter().load();

        if (event.isSuccess) {
            EventBus.getDefault().post(new DraftEvent.PostDraftReduceEvent(false));
            UIUtils.showSuccessSnackBar(mCl, event.message);
            if (event.isMissionCompleted) {
                if (mPw == null) mPw = new MissionCompleteWindow(getContext());
                mPw.show(getContentView(), event.award, event.description);
            }
        } else {
            UIUtils.showFailSnackBar(mCl, event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraftEvent(PublishService.SaveDraftEvent saveDraftEvent) {
        // Ignored unless the base class's isVisible flag is set; the message is then shown as a
        // failure snackbar.
        if (!isVisible) {
            return;
        }
        UIUtils.showFailSnackBar(mCl, saveDraftEvent.getMsg());
    }

    /**
     * Called by the parent draft box. It records the clicked view with action_source and then asks
     * for confirmation; nothing is deleted until the positive button is pressed.
     */
    @Override
    public void onClear(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("action_source", DRAFT_BBS_DELET);
        Tracker.INSTANCE.trackView(v, map);
        showClearAlert();
    }

    /**
     * Clearing is offered only after the adapter exists and holds at least one row.
     */
    @Override
    public boolean isClearEnable() {
        return mAdapter != null && mAdapter.getCount() > 0;
    }

    /**
     * Change animations are turned off so updated rows are rebound in place instead of
     * cross-faded. The touch guard blocks vertical scrolling while an item animation runs. The
     * swipe manager is created here but is attached only in adapt(), once an adapter exists.
     */
    private void setup() {
        final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mRv.setItemAnimator(animator);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRv);
    }

    /**
     * The first call wraps the adapter and attaches the swipe manager after setAdapter. Later
     * calls cancel any swipe in progress before the data is replaced.
     */
    private void adapt(List<Draft> data) {
        if (mAdapter == null) {
            mAdapter = new PostDraftsAdapter(data);
            mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mWrappedAdapter);
            mRecyclerViewSwipeManager.attachRecyclerView(mRv);
        } else {
            mRecyclerViewSwipeManager.cancelSwipe();
            mAdapter.update(data);
        }

    }

    /**
     * The animator and adapter are detached before the view reference is dropped.
     */
    private void releaseRv() {
        if (mRv != null) {
            mRv.setItemAnimator(null);
            mRv.setAdapter(null);
            mRv = null;
        }
    }

    /**
     * releaseAll unwinds the wrapper chain; mAdapter is nulled so a later adapt() starts fresh.
     */
    private void releaseAdapter() {
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
    }

    private void releaseSwipeManager() {
        if (mRecyclerViewSwipeManager != null) {
            mRecyclerViewSwipeManager.release();
            mRecyclerViewSwipeManager = null;
        }
    }

    /**
     * Chooses between two layout state codes depending on whether the adapter has any rows, then
     * refreshes the menu as onLoadSuccess does.
     */
    private void checkEmpty() {
        mMsv.setState(mAdapter.getCount() == 0 ? 3 : 0);
        FragmentActivity activity = getActivity();
        if (activity != null) activity.invalidateOptionsMenu();
    }

    private void showClearAlert() {
        EmptySensorUtil.postDraftTracker();

        // Any open confirmation is closed first, so only one is ever shown.
        cancelDialog();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(com.dorrorel.activity.R.string.text_sure_to_clear)
                .setPositiveButton(com.dorrorel.activity.R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The items are read before mAdapter.clear(), so the presenter receives
                        // the full list to delete. The empty state is then shown through
                        // checkEmpty.
                        EventBus.getDefault().post(new DraftEvent.PostDraftReduceEvent(true));
                        getPresenter().clear(mAdapter.getItems());
                        mAdapter.clear();
                        checkEmpty();
                    }
                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_cancel, null);

        mDialog = builder.create();
        mDialog.show();
    }


    /**
     * mDialog is reset only if it was still showing; a dialog dismissed some other way stays
     * referenced until it is replaced.
     */
    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    @Override
    public void onStart() {
        // Tracing calls bracket super.onStart in the same pattern as the other lifecycle methods.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostDraftsFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostDraftsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
