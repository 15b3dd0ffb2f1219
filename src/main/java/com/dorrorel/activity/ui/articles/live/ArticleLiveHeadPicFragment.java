/*
 * A fragment that shows the first image of one feed entry and opens that entry's live detail page
 * when tapped. newInstance stores the entry in the arguments under "item". onCreateView inflates
 * the layout, reads the entry back and calls setup, which hands the first image URL to a Fresco
 * controller. The lifecycle overrides wrap each base call in networkbench fragment session hooks,
 * with the begin call before super and the end call after it.
 */
package com.dorrorel.activity.ui.articles.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.data.entity.BaseFeedEntity;

public class ArticleLiveHeadPicFragment extends BaseFragment implements ITrackerIgnore {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_bg)
    SimpleDraweeView mIvBg;

    /**
     * The feed entry read from the arguments. It stays null when there are no arguments.
     */
    BaseFeedEntity mData;

    /**
     * Passing the entry as a Parcelable argument lets the fragment get it back when the system
     * recreates the fragment.
     */
    public static ArticleLiveHeadPicFragment newInstance(BaseFeedEntity data) {
        Bundle args = new Bundle();
        args.putParcelable("item", data);
        ArticleLiveHeadPicFragment f = new ArticleLiveHeadPicFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment", container);
        final View view = setContentView(R.layout.fragment_aritcle_live_loopview_item, inflater, container);
        // Without arguments, finish is called and mData stays null, but setup still runs on the
        // next line.
        if (getArguments() != null) {
            mData = getArguments().getParcelable("item");
        } else {
            finish();
        }
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment");
        return view;
    }

    private void setup() {
        // The try block covers a null entry, an empty URL list (get(0) throws) and failures while
        // building the controller. Any of these leaves the view with no image.
        try {
            if (!TextUtil.isEmpty(mData.getImageUrlList().get(0))) {

                // With auto-play on, an animated image starts playing as soon as it has loaded.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(mData.getImageUrlList().get(0))
                        .build();

                mIvBg.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.iv_bg)
    void onItemClick(View view) {
        // The result of click is not checked, so navigation runs on every tap.
        click(mIvBg);
        // The entry id is cast to int before it is passed to the live detail route.
        LivePathsKt.toLiveDetail(getContext(), (int) mData.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the traced span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isIgnored() {
        // Returning true marks this fragment as ignored through the ITrackerIgnore interface.
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.live.ArticleLiveHeadPicFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
