/*
 * Shows a screen of forum sort choices and reports the chosen one to the caller as an activity
 * result. openForResult starts it inside a SlideActivity with the current sort code. onCreateView
 * gathers the four rows into three parallel arrays and marks the current choice. Tapping a row
 * sets the new code, redraws the selection, writes a RESULT_OK intent carrying the code and the
 * row's label, then closes the host. The result is also written once during view creation, so a
 * caller that closes the screen without choosing still gets RESULT_OK with the code it passed in.
 * The remaining lifecycle overrides forward to the superclass with NBS fragment session markers
 * around each call.
 */
package com.dorrorel.activity.ui.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;

public class PostListSortTypeFragment extends BaseFragment {
    /**
     * Argument key for the sort code passed in by openForResult; it stays private because only
     * this class reads it.
     */
    private static final String KEY_SORT_TYPE = "key_sort_type";

    /**
     * Callers read the result intent with these two keys: the int sort code and the label text of
     * the chosen row.
     */
    public static final String KEY_RESULT_SORT_CODE = "key_post_list_sort_type_fragment_result";
    public static final String KEY_RESULT_SORT_NAME = "key_post_list_sort_type_fragment_result_name";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rl_activity)
    RelativeLayout mRlActivity;
    @BindView(R.id.iv_activity_selected)
    ImageView mIvActivity;
    @BindView(R.id.tv_activity)
    TextView mTvActivity;
    @BindView(R.id.rl_vote)
    RelativeLayout mRlVote;
    @BindView(R.id.iv_vote_selected)
    ImageView mIvVote;
    @BindView(R.id.tv_vote)
    TextView mTvVote;
    @BindView(R.id.rl_essence)
    RelativeLayout mRlEssence;
    @BindView(R.id.iv_essence_selected)
    ImageView mIvEssence;
    @BindView(R.id.tv_essence)
    TextView mTvEssence;
    @BindView(R.id.rl_all)
    RelativeLayout mRlAll;
    @BindView(R.id.iv_all_selected)
    ImageView mIvAll;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    private View[] mViews;
    private View[] mImageViews;
    private TextView[] mTvTypeViews;

    /**
     * Holds one of the codes 1 (all), 2 (essence), 4 (vote) or 5 (activity); the click handlers
     * only ever set these four.
     */
    private int mSortType;

    /**
     * The requestCode is handed straight to SlideActivity, so the caller's onActivityResult sees
     * it unchanged.
     */
    public static void openForResult(ActivityHelper activityHelper, int sortType, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(KEY_SORT_TYPE, sortType);
        SlideActivity.openForResult(activityHelper, PostListSortTypeFragment.class.getName(), requestCode,
                args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListSortTypeFragment", container);
        View view = inflater.inflate(R.layout.fragment_post_list_sort_type, container, false);
        setContentView(view);

        // getArguments() must be set, as openForResult does; a missing key reads as 0, which
        // matches no row and leaves all four unselected.
        mSortType = getArguments().getInt(KEY_SORT_TYPE);
        // The three arrays must keep the same order, activity, vote, essence, all, because
        // updateView matches rows to icons and labels by index.
        mViews = new View[]{mRlActivity, mRlVote, mRlEssence, mRlAll};
        mImageViews = new View[]{mIvActivity, mIvVote, mIvEssence, mIvAll};
        mTvTypeViews = new TextView[]{mTvActivity, mTvVote, mTvEssence, mTvAll};
        setHasOptionsMenu(true);
        replaceActionBar(getToolBar());
        setTitle(R.string.text_forum_sort_title);
        // Marks the incoming choice and already sets a result, so backing out still reports the
        // original code.
        updateViewBySortType();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListSortTypeFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close item from the slide menu shuts the screen without changing the result set so
        // far; the exit marker runs on both return paths.
        if (item.getItemId() == R.id.menu_navigation_close) {
            closeActivity();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @OnClick(R.id.rl_all)
    void onAllClick(View view) {
        // Order matters: updateViewBySortType writes the result before closeActivity, so the
        // caller receives the new code.
        mSortType = 1;
        updateViewBySortType();
        closeActivity();
    }

    @OnClick(R.id.rl_essence)
    void onEssenceClick(View view) {
        mSortType = 2;
        updateViewBySortType();
        closeActivity();
    }

    @OnClick(R.id.rl_vote)
    void onVoteClick(View view) {
        mSortType = 4;
        updateViewBySortType();
        closeActivity();
    }

    @OnClick(R.id.rl_activity)
    void onActivityClick(View view) {
        mSortType = 5;
        updateViewBySortType();
        closeActivity();
    }

    /**
     * Maps the code to its row, then publishes the result; an unmapped code such as 3 leaves
     * sortName empty but still sets RESULT_OK with that code.
     */
    private void updateViewBySortType() {
        String sortName = "";
        switch (mSortType) {
            case 1:
                sortName = updateView(mRlAll);
                break;
            case 2:
                sortName = updateView(mRlEssence);
                break;
            case 4:
                sortName = updateView(mRlVote);
                break;
            case 5:
                sortName = updateView(mRlActivity);
                break;
        }
        // A fresh intent replaces any result set earlier, so the last tap or the initial call
        // wins.
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_SORT_CODE, mSortType);
        intent.putExtra(KEY_RESULT_SORT_NAME, sortName);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Walks all rows: for example, with mSortType 4 the selected row is mRlVote at index 1, so
     * only its icon turns visible and the returned name is mTvVote's text.
     */
    private String updateView(View selected) {
        String sortName = "";
        for (int i = 0; i < mViews.length; i++) {
            View view = mViews[i];
            View imageView = mImageViews[i];
            TextView tvTypeView = mTvTypeViews[i];
            // Compared by identity; other icons become INVISIBLE rather than GONE, so the rows
            // keep their layout.
            if (view == selected) {
                view.setSelected(true);
                imageView.setVisibility(View.VISIBLE);
                sortName = tvTypeView.getText().toString();
            } else {
                view.setSelected(false);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        return sortName;
    }

    private void closeActivity() {
        FragmentActivity activity = getActivity();
        // Only a SlideActivity host is closed; under any other host the screen stays open, though
        // its result has already been set.
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListSortTypeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListSortTypeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListSortTypeFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostListSortTypeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
