/*
 * Shows an author's image set as an endlessly paged three-column grid under an optional author
 * header. open packs the set id, optional author and image list into a Bundle and starts
 * AuthorImageSetActivity. onCreateView inflates the layout and calls setup, which gives the
 * arguments and this fragment (as ImageSetInteractor) to the presenter, fills the header, builds
 * the grid and asks for the first page. The presenter answers through onSuccess or
 * onRefreshFailure; scrolling and the failure view ask for the next page from the adapter's item
 * count. The lifecycle overrides bracket their super calls with NBS tracing calls.
 */
package com.dorrorel.activity.ui.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.images.adapter.AuthorImageSetAdapter;
import com.dorrorel.activity.ui.images.interactor.ImageSetInteractor;
import com.dorrorel.activity.ui.images.presenter.AuthorImageSetPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.NoteImageEntity;
import com.dorrorel.data.entity.PostAuthor;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The fragment serves as the presenter's ImageSetInteractor callback target, the grid's
 * EndlessRecyclerView listener and the adapter's item-click listener.
 */
@RequiresPresenter(AuthorImageSetPresenter.class)
public class AuthorImageSetFragment<V extends AuthorImageSetFragment, Presenter extends AuthorImageSetPresenter<V>> extends BaseFragment<Presenter>
        implements EndlessRecyclerView.Listener, Refresh, ImageSetInteractor, OnItemClickListener<NoteImageEntity> {

    /**
     * Argument keys written by open; setup reads KEY_AUTHOR_INFO and onItemClick reads KEY_ID.
     */
    public static final String KEY_IMAGES_SET = "images_set";
    public static final String KEY_AUTHOR_INFO = "author_info";
    public static final String KEY_ID = "id";

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMultiStateView;
    @BindView(R.id.rv_images_set)
    EndlessRecyclerView mImagesSetView;
    @BindView(R.id.author_sdv)
    SimpleDraweeView mAuthorSdv;
    @BindView(R.id.author_iv_v)
    ImageView mIv;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;

    private AuthorImageSetAdapter mImagesSetAdapter;
    /**
     * Last has-more flag from onSuccess, reapplied in setup when a retained adapter already holds
     * items, so load-more keeps its state across view recreation.
     */
    private boolean mMoreAble;

    public static void open(ContextHelper helper, List<NoteImageEntity> imageSetList, PostAuthor author, Long id) {
        Bundle bundle = new Bundle();
        // putLong takes a primitive, so a null id throws NullPointerException on unboxing; callers
        // must pass a non-null id.
        bundle.putLong(KEY_ID, id);
        // With no author the key is left out, and setup then hides the header.
        if (author != null) {
            bundle.putParcelable(KEY_AUTHOR_INFO, author);
        }
        // The list is copied because putParcelableArrayList requires an ArrayList; a null list
        // throws in the ArrayList constructor.
        bundle.putParcelableArrayList(KEY_IMAGES_SET, new ArrayList<>(imageSetList));

        AuthorImageSetActivity.open(helper, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The instance is retained across configuration changes while its view is rebuilt, which
        // is why setup reuses mImagesSetAdapter and mMoreAble.
        setRetainInstance(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImageSetFragment", container);
        // setup must run after the layout is set, because it uses the view fields filled from this
        // layout.
        final View view = setContentView(R.layout.fragment_author_image_set, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImageSetFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button finishes the hosting activity rather than handing the event to
        // super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean b = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return b;
    }

    public void setup() {
        // Arguments and interactor reach the presenter before any loadMore call below, so results
        // can come back to this fragment.
        getPresenter().setArguments(getArguments());
        getPresenter().setInteractor(this);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));


        if (getArguments() != null) {
            PostAuthor extra = getArguments().getParcelable(KEY_AUTHOR_INFO);
            if (extra != null) {
                mLlUser.setVisibility(View.VISIBLE);
                mAuthorSdv.setImageURI(extra.getUserIcon());
                mTvName.setText(extra.getUserName());
                // The author's VIP flag is an int; only the value 1 counts as VIP.
                SelfMediaAuthenticationExtensionKt.setAuthenticationIcon(mIv, getContext(), extra.getMediaType(), extra.isVip() == 1, false);
            } else {
                // INVISIBLE, not GONE, so the header keeps its space whether or not an author is
                // shown.
                mLlUser.setVisibility(View.INVISIBLE);
            }
        } else {
            mLlUser.setVisibility(View.INVISIBLE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mImagesSetView.setLayoutManager(gridLayoutManager);
        mImagesSetView.setListener(this);

        // A retained adapter is reused with its items, and the click listener is set only when the
        // adapter is created.
        if (mImagesSetAdapter == null) {
            mImagesSetAdapter = new AuthorImageSetAdapter();
            mImagesSetAdapter.setOnItemClick(this);
        }
        mImagesSetView.setAdapter(mImagesSetAdapter);

        // 12 dp gaps drawn in the theme background color; a fresh decoration is added to each
        // newly created grid view.
        int spacing = DimenExtensionKt.dp2px(12);
        SpacingDecoration dividerItemDecoration = new SpacingDecoration(spacing, true,
                ThemeUtil.getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        mImagesSetView.addItemDecoration(dividerItemDecoration);
        // The first page is requested from offset 0 unless the retained adapter already holds items.
        if (mImagesSetAdapter.getCount() == 0) {
            getPresenter().loadMore(0);
        } else {
            // Restores the saved load-more flag and shows the retained items at once, without a
            // new request.
            mImagesSetView.setLoadMoreEnable(mMoreAble);
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onLoad() {
        mImagesSetView.setLoading();
        // The offset is the number of images already loaded: with 30 in the adapter the next
        // request is loadMore(30).
        getPresenter().loadMore(mImagesSetAdapter.getCount());
    }

    @OnClick(R.id.layout_failure)
    public void onRefreshClick(View view) {
        startRefresh();
        // Retries from the current count, so a failed first page is asked for again from offset 0
        // and a failed later page resumes where it stopped.
        getPresenter().loadMore(mImagesSetAdapter.getCount());
    }

    private void startRefresh() {
        // 1 = loading
        mMultiStateView.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View itemView, int position, NoteImageEntity item) {
        TrackCommonUtilsKt.trackAppClick(null, "album_picCheck");
        // Opens the image viewer for the set id from the arguments and the tapped image's URL; the
        // int after it is passed through unchanged.
        AuthorImagesFragment.openFromImageSet(this, getArguments().getLong(KEY_ID), item.getImageUrl(), 10);
    }

    /**
     * Nothing is done at refresh start; the loading state is set by startRefresh and the grid's
     * own loading call.
     */
    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(Object data) {

    }

    @Override
    public void onRefreshFailure(String msg) {
        // 2 = failure
        mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        // The failure layout stays on screen as the retry target, and the snackbar shows the
        // presenter's message.
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onSuccess(List<NoteImageEntity> list, boolean isMoreAble) {
        // The new page is appended before the state check, so a first page with no items leaves
        // the count at 0 and shows the empty state.
        mImagesSetAdapter.addMore(list);
        mImagesSetView.setIdle();
        mMoreAble = isMoreAble;
        // The flag is stored as well as applied so setup can reapply it on a retained adapter.
        mImagesSetView.setLoadMoreEnable(isMoreAble);
        // 0 = content, 3 = no content
        if (mImagesSetAdapter != null && mImagesSetAdapter.getCount() != 0) {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // Tracing begin and end calls are placed around super.onResume so the resume work is
        // measured.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImageSetFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImageSetFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        // Session start is recorded before super.onStart and its end after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImageSetFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.images.AuthorImageSetFragment");
    }

}
