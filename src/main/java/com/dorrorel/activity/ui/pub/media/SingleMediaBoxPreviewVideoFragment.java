/*
 * Shows one video from the media box for preview. It plays the video and, when the box allows more
 * than one pick, lets the user check or uncheck it. onCreateView inflates the layout and calls
 * setup, which starts playback, copies the box's current selection into mCheckedMedias and hooks
 * the check view's clicks; the click handler edits that shared list. Playback pauses and resumes
 * with the fragment, the click subscription is disposed when the view goes, and leaving through
 * either menu item sets RESULT_OK on the host activity, with a changeVideo flag only after next
 * step. The remaining overrides wrap lifecycle calls with tracing hooks.
 */
package com.dorrorel.activity.ui.pub.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.player.VideoLocalPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.holder.R;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.media.data.MediaVideo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SingleMediaBoxPreviewVideoFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Stays null until the next-step item is picked, so finish() after home sends RESULT_OK with
     * no data.
     */
    private Intent intent;
    /**
     * Working copy of the selection, seeded from the box in setup; the click handler adds or
     * removes mVideo here.
     */
    private List<Media> mCheckedMedias = new ArrayList<>();

    public static SingleMediaBoxPreviewVideoFragment newInstance(Bundle args) {
        SingleMediaBoxPreviewVideoFragment fragment = new SingleMediaBoxPreviewVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.check_view)
    ImageView mCheckView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no menu callbacks, so the home and next-step branches in
        // onOptionsItemSelected would never run.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoFragment", container);
        View rootView = setContentView(com.dorrorel.activity.R.layout.fragment_media_box_preview_video, inflater, container);

        // setup reads the view fields, so it must run after the layout is inflated.
        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoFragment");
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        if (id == com.dorrorel.activity.R.id.next_step) {
            // Next step marks the result with changeVideo=true; finish() below sets the same
            // intent again before closing.
            intent = new Intent();
            intent.putExtra("changeVideo", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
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

        // Every exit through this method reports RESULT_OK, whether or not an intent was built.
        getActivity().setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoFragment");
        super.onResume();
        // The player follows the fragment lifecycle: it resumes here and pauses in onPause, so it
        // stops when the screen is left.
        mVideoPlayer.resumePlay();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();

        mVideoPlayer.pausePlay();
    }

    @Override
    public void onDestroyView() {

        // Drops the click subscription before the views are destroyed, so the handler no longer
        // runs against them.
        disposeAll();

        super.onDestroyView();
    }

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(com.dorrorel.comp.club.R.id.video_player)
    VideoLocalPlayer mVideoPlayer;

    private MediaVideo mVideo;

    private void setup() {
        allowBack(true, getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_white));

        boolean isSingle = MediaBox.isSingle(this);
        // INVISIBLE rather than GONE keeps the check view's space in single mode; when it is
        // shown, it is raised above the player so taps reach it.
        mCheckView.setVisibility(isSingle ? View.INVISIBLE : View.VISIBLE);
        if (!isSingle) mCheckView.bringToFront();

        mVideo = MediaBox.getVideo(this);
        if (mVideo != null) {
            //处理非静音
            XPlayerManager.Companion.getInstance().setMUTE(false);
            final String url = mVideo.getPath();
            mVideoPlayer.setUp(url);
            mVideoPlayer.startPlay();
        } else {
            // No video: nothing is set on the player and a failure snackbar is shown instead.
            UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_video_not_exist));
        }

        List<Media> mediaList = MediaBox.getData(this);
        // A null or empty list leaves mCheckedMedias empty.
        if (null != mediaList && !mediaList.isEmpty()) {
            mCheckedMedias.addAll(mediaList);
        }

        listeners();
    }

    private void listeners() {
        addDisposable(RxView.clicks(mCheckView).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                int maximum = MediaBox.getMaximum(SingleMediaBoxPreviewVideoFragment.this);
                // The limit is checked before the toggle. With maximum 3 and 2 checked, a tap adds
                // the video; once 3 are checked, every tap stops here with the snackbar.
                if (mCheckedMedias.size() >= maximum) {
                    UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_video_maximum_mask, maximum));
                    return;
                }

                // Membership is toggled with List.contains and remove, which compare through
                // Media's equals.
                if (mCheckedMedias.contains(mVideo)) {
                    mCheckedMedias.remove(mVideo);
                } else {
                    mCheckedMedias.add(mVideo);
                }

                // The check mark mirrors list membership, and the menu is rebuilt so items that
                // depend on the selection can update.
                mCheckView.setSelected(mCheckedMedias.contains(mVideo));
                getActivity().invalidateOptionsMenu();
            }
        }));
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.media.SingleMediaBoxPreviewVideoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
