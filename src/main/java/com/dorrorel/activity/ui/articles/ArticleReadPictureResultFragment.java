/*
 * Lists the recognition results handed over from the scan screen. open() stores the parsed model
 * and the picture path as arguments, onCreate reads them back, and setUp, called from onCreateView
 * once the layout is set, chooses between the result list and an empty state. Item clicks open the
 * series page and the rephotograph action closes the screen. The isClicked flag lets only one such
 * action through until the next onResume.
 */
package com.dorrorel.activity.ui.articles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.adapter.ArticleReadPictureResultAdatper;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.comp.articles.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.ReadPictureItem;
import com.dorrorel.data.entity.ReadPictureModel;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import io.reactivex.functions.Consumer;

public class ArticleReadPictureResultFragment extends BaseFragment implements ArticleReadPictureResultAdatper.OnArticleItemClickListener {

    /**
     * Same key string as the scan screen uses, so both screens read the path under one name.
     */
    public static final String KEY_PICTURE_PATH = "picture_path";
    public static final String KEY_RESULT_DATA = "result_data";

    public NBSTraceUnit _nbs_trace;

    private String mPicturePath;
    private ReadPictureModel mResultData;

    @BindView(R.id.msl)
    MultiStateLayout mMultiStateLayout;

    @BindView(com.dorrorel.activity.R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ArticleReadPictureResultAdatper mAdatper;

    /**
     * Guards against double taps; onResume resets it, so the list becomes clickable again after
     * coming back from the series page.
     */
    private boolean isClicked = false;//是否已点击过

    public static void open(ContextHelper delegate, ReadPictureModel readPictureModel, String picturePath) {
        Bundle args = new Bundle();
        args.putString(KEY_PICTURE_PATH, picturePath);
        args.putParcelable(KEY_RESULT_DATA, readPictureModel);

        FragmentContainerActivity.open(delegate, ArticleReadPictureResultFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPicturePath = getArguments().getString(KEY_PICTURE_PATH);
            // The model arrives as a Parcelable and is null if it was not set.
            mResultData = getArguments().getParcelable(KEY_RESULT_DATA);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureResultFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_article_read_result_picture, inflater, container);
        // setUp needs the bound views, so it must run after setContentView.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureResultFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureResultFragment");
        super.onResume();
        isClicked = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureResultFragment");
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(com.dorrorel.activity.R.string.text_read_picture_title);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));

        // Example: a list of three items shows the list, while a null model, a null list or zero
        // items show the empty state.
        if (mResultData != null && mResultData.getList() != null && mResultData.getList().size() > 0) {
            mMultiStateLayout.setState(MultiStateLayout.STATE_CONTENT);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mAdatper = new ArticleReadPictureResultAdatper(mResultData.getList(), mPicturePath);
            mAdatper.setOnArticleItemClickListener(this);
            mRecyclerView.setAdapter(mAdatper);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.STATE_EMPTY);
            View emptyView = mMultiStateLayout.getEmptyView();
            if (emptyView != null) {
                // The empty view's button only finishes the screen; its subscription goes through
                // addDisposable.
                addDisposable(AppUtil.clicks(emptyView.findViewById(com.dorrorel.activity.R.id.btn), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        finish();
                    }
                }));
            }
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int position, ReadPictureItem data) {
        // The flag is set even when seriesId is 0 or less and nothing opens, so later taps stay
        // ignored until onResume.
        if (isClicked) return;
        isClicked = true;
        int seriesId = data.getSeriesId();
        String seriesName = data.getSeriesName();
        if (seriesId > 0) {
            ImagePathsKt.toCarSeriesInfo(getContext(), seriesId, seriesName, data.getGiftUrl());
        }
    }

    @Override
    public void onItemRephotographClick() {
        if (isClicked) return;
        isClicked = true;
        // Finishing this screen is the whole rephotograph action.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow closes the host activity directly; other items go to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.dorrorel.activity.ui.articles.ArticleReadPictureResultFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticleReadPictureResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
