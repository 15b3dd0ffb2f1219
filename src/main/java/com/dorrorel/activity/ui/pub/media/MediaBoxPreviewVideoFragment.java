/*
 * Shows a full-screen preview of one local video from a media box, lets the user check or uncheck
 * it within a selection limit, and hands the checked list back to the calling activity. setup runs
 * from onCreateView. It reads the mode, the current video, the prior selection and, in single
 * mode, the full media list through MediaBox, then starts playback and wires the check button.
 * mCheckedMedias is the state shared by the check button, the menu title and finish. Both menu
 * exits, back and next step, go through finish, which writes the checked list into mMediaBoxIntent
 * and sets it as an OK result.
 */
package com.dorrorel.activity.ui.pub.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.pub.adapter.MediaBoxPreviewVideoAdapter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.player.VideoLocalPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.holder.R;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaVideo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's listener, so taps on the horizontal strip switch which video plays.
 */
public class MediaBoxPreviewVideoFragment extends BaseFragment
        implements MediaBoxPreviewVideoAdapter.MediaBoxPreviewVideoListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.club.R.id.video_player)
    VideoLocalPlayer mVideoPlayer;
    @BindView(com.dorrorel.holder.R.id.check_view)
    ImageView mCheckView;
    @BindView(com.dorrorel.activity.R.id.recycler_view)
    RecyclerView mRv;

    private MediaBoxPreviewVideoAdapter mAdapter;

    /**
     * Starts empty, is filled once in setup from MediaBox.getData, and is then changed only by the
     * check button; its size drives the next-step title and enabled state.
     */
    private List<Media> mCheckedMedias = new ArrayList<>();
    /**
     * Created with cancel(); the next-step item calls confirm() on it before finishing, while back
     * leaves it as created, and finish sends it with RESULT_OK either way.
     */
    private MediaBox.MediaBoxIntent mMediaBoxIntent = MediaBox.create().cancel();
    /**
     * The video currently shown and played; when MediaBox supplies none it stays null and setup
     * shows a failure snackbar instead of playing.
     */
    private MediaVideo mVideo;

    /**
     * extra becomes the fragment's arguments Bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static MediaBoxPreviewVideoFragment newInstance(Bundle extra) {
        MediaBoxPreviewVideoFragment fragment = new MediaBoxPreviewVideoFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this call the menu callbacks below are not invoked, so the next-step item would
        // never be shown.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoFragment", container);
        // setup reads mRv, mCheckView and mVideoPlayer, so it has to run after the layout is
        // inflated here.
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_media_box_preview_video, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoFragment");
        super.onResume();
        // Paired with pausePlay in onPause, so playback stops while the fragment is in the
        // background and continues when it returns.
        mVideoPlayer.resumePlay();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        mVideoPlayer.pausePlay();
    }

    @Override
    public void onDestroyView() {
        // Releases the check-button click subscription registered in listeners, so no click
        // handler outlives the view.
        disposeAll();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_media_box_preview_video, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu holds no such item, and the check skips the update
        // in that case.
        MenuItem nextStepItem = menu.findItem(com.dorrorel.activity.R.id.next_step);
        if (nextStepItem != null) {
            // In single mode the item is always enabled whatever the checked list holds. In multi
            // mode it follows mCheckedMedias: with 0 checked it shows the plain title and is
            // disabled, and with 2 checked it shows the masked title formatted with 2 and is
            // enabled.
            if (MediaBox.isSingle(this)) {
                nextStepItem.setTitle(com.dorrorel.activity.R.string.text_next_step);
                nextStepItem.setEnabled(true);
            } else {
                int size = mCheckedMedias.size();
                if (size == 0) {
                    nextStepItem.setTitle(com.dorrorel.activity.R.string.text_next_step);
                    nextStepItem.setEnabled(false);
                } else {
                    nextStepItem.setTitle(getString(com.dorrorel.activity.R.string.text_next_step_mask, size));
                    nextStepItem.setEnabled(true);
                }
            }
        }
    }

    /**
     * Home and next step both finish and return true, and any other item falls through to the base
     * class; the instrumentation exit call runs on each of the three return paths.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.next_step) {
            mMediaBoxIntent.confirm();
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void finish() {
        mMediaBoxIntent.data(mCheckedMedias).buildArgs();
        getActivity().setResult(Activity.RESULT_OK, mMediaBoxIntent);
        super.finish();
    }

    private void setup() {
        allowBack(true, getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_white));

        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // In single mode the check button is hidden but keeps its layout space and the strip is
        // shown; in multi mode the check button is shown and the strip is GONE.
        final boolean single = MediaBox.isSingle(this);

        mCheckView.setVisibility(single ? View.INVISIBLE : View.VISIBLE);
        // Raises the check button above its siblings so the player view does not cover it.
        if (!single) mCheckView.bringToFront();

        mVideo = MediaBox.getVideo(this);
        if (mVideo != null) {
            // Unmutes the shared player manager before starting, so the preview plays with sound.
            XPlayerManager.Companion.getInstance().setMUTE(false);
            mVideoPlayer.setUp(mVideo.getPath());
            mVideoPlayer.startPlay();
        } else {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_video_not_exist));
        }

        List<Media> medias = MediaBox.getData(this);
        // The prior selection's elements are added to this fragment's own list, so later toggles
        // do not alter the list MediaBox returned.
        if (null != medias && !medias.isEmpty()) mCheckedMedias.addAll(medias);
        // Uses Media equality to decide whether the current video starts out checked.
        mCheckView.setSelected(mCheckedMedias.contains(mVideo));

        if (single) {
            mRv.setVisibility(View.VISIBLE);
            List<Media> all = MediaBox.getAllMediaData(this);
            int index = all.indexOf(mVideo);
            int size = all.size();
            // For example, with 5 items and the current video at index 3, [a, b, c, v, e] becomes
            // [a, v, b, c, e]. At index 0 or 1, or with 3 or fewer items, the order stays as is,
            // and an index of -1 for an absent video also fails index > 1.
            if (size > 3 && index > 1 && index < size) {
                // Move the current video to the second position of the list
                all.remove(mVideo);
                all.add(1, mVideo);
            }
            // The adapter is built only once per fragment instance, so a later setup call keeps
            // its first list and selection and only re-attaches it and its listener.
            if (mAdapter == null) mAdapter = new MediaBoxPreviewVideoAdapter(all, mVideo);
            mAdapter.setListener(this);
            mRv.setAdapter(mAdapter);

        } else {
            mRv.setVisibility(View.GONE);
        }

        listeners();
    }

    private void listeners() {
        // Registered through addDisposable so that onDestroyView can release it.
        addDisposable(RxView.clicks(mCheckView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Toggle: a checked video is removed, and an unchecked one is added only while the
                // list is below MediaBox.getMaximum. For example, with a maximum of 1 and one item
                // already checked, a tap shows the limit snackbar and returns without changing
                // anything.
                if (mCheckedMedias.contains(mVideo)) {
                    mCheckedMedias.remove(mVideo);
                } else {
                    int maximum = MediaBox.getMaximum(MediaBoxPreviewVideoFragment.this);

                    if (mCheckedMedias.size() >= maximum) {
                        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_video_maximum_mask, maximum));
                        return;
                    }
                    mCheckedMedias.add(mVideo);
                }

                // Reads the list again rather than flipping the state, so the button matches
                // mCheckedMedias even after an early return.
                mCheckView.setSelected(mCheckedMedias.contains(mVideo));

                FragmentActivity activity = getActivity();
                if (null != activity) {
                    // invalidateOptionsMenu leads to onPrepareOptionsMenu, which recounts the
                    // checked list for the next-step title.
                    activity.invalidateOptionsMenu();
                }
            }
        }));
    }

    @Override
    public void onMediaChecked(View view, int position, Media media) {
        if (media instanceof MediaVideo) {
            MediaVideo video = (MediaVideo) media;
            if (mVideo != null) {
                String id = mVideo.getId();
                String newId = video.getId();
                // A tap on the video already playing is ignored when both ids are non-empty and
                // equal; if either id is empty, the same video is set up and restarted.
                if (!TextExtensionKt.isEmpty(id) && !TextExtensionKt.isEmpty(newId) && id.equals(newId)) return;
            }

            mVideo = video;
            mVideoPlayer.setUp(video.getPath());
            mVideoPlayer.startPlay();
            if (null != mAdapter) {
                // The adapter exists only once single-mode setup has created it, so in multi mode
                // this step is skipped.
                mAdapter.updateSelectVideo(media);
            }
        } else {
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_video_not_exist));
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.MediaBoxPreviewVideoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
