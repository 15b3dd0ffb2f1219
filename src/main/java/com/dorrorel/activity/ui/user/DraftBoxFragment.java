/*
 * Shows the user's drafts as a ViewPager with a SmartTabLayout tab strip, where each page is a
 * PostDraftsFragment and the first tab's label carries the post-draft count. The count is seeded
 * from the arguments in setup, then updated by EventBus events or by setPostDraftCount. The
 * toolbar clear action and its enabled state are delegated to the current page when it implements
 * Clear, and a page change invalidates the options menu so that state is recomputed. The fragment
 * subscribes to EventBus in onCreate and unsubscribes in onDestroyView, and its lifecycle
 * callbacks also report to the NBS instrumentation session.
 */
package com.dorrorel.activity.ui.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.PostDraftsFragment;
import com.dorrorel.activity.ui.shortvideo.event.CloseRecordAndEditEvent;
import com.dorrorel.activity.ui.user.Event.DraftEvent;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.comp.navigator.ContextHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftBoxFragment extends BaseFragment {
    public static final int POST = 0;

    private static final String KEY_TARGET = "target";
    private static final String KEY_POSTDRAFTCOUNT = "postdraftcount";

    @IntDef({POST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Target {
    }

    /**
     * The first tab's TextView, captured by the custom tab factory in setup; it stays null until
     * the tabs are built, so every count update checks it first.
     */
    private TextView tvPostCount;
    private static final int POST_DRAFT_INDEX = 0;

    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;

    @BindView(R.id.rl_stl)
    RelativeLayout mRlStl;

    @BindView(R.id.stl)
    SmartTabLayout mStl;

    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;

    private NavigationAdapter mAdapter;
    /**
     * The count shown in the first tab; onPostDraft decrements it or resets it to zero.
     */
    private int postDraftCount;

    /**
     * Contract for pages that support the toolbar clear action: isClearEnable drives the menu
     * item's enabled state, and onClear receives the toolbar's action_clear view.
     */
    public interface Clear {
        void onClear(View actionClear);

        boolean isClearEnable();
    }

    /**
     * Passes an empty argument bundle, so Bundle.getInt returns 0 for the count in setup and the
     * first tab keeps its plain title.
     */
    public static void open(ContextHelper ctpHelper) {
        Bundle args = new Bundle();

        FragmentContainerActivity.open(ctpHelper, DraftBoxFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The guard matters because EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.DraftBoxFragment", container);
        View view = setContentView(R.layout.fragment_draft_box, inflater, container);
        setup();
        ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.DraftBoxFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreate; the check avoids unregistering a subscriber
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_draft_box, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item may be absent from the menu. It is enabled only when the adapter exists and the
        // current page implements Clear and reports that clearing is enabled; this runs again
        // after each invalidateOptionsMenu.
        MenuItem itemClear = menu.findItem(R.id.action_clear);
        if (itemClear != null) {
            if (mAdapter != null) {
                Fragment current = mAdapter.getPage(mVp.getCurrentItem());
                itemClear.setEnabled(current instanceof Clear && ((Clear) current).isClearEnable());
            } else {
                itemClear.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // The home item is the back arrow enabled by allowBack in setup.
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == R.id.action_clear) {
            if (mAdapter != null) {
                Fragment current = mAdapter.getPage(mVp.getCurrentItem());
                if (getToolBar() != null && current instanceof Clear) {
                    ((Clear) current).onClear(getToolBar().findViewById(R.id.action_clear));
                }
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(R.string.text_my_drafts);
        postDraftCount = getArguments().getInt(KEY_POSTDRAFTCOUNT);
        String[] titles = initTitles();
        mAdapter = new NavigationAdapter(getChildFragmentManager(), titles);
        mVp.setAdapter(mAdapter);


        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // This factory must be set before setViewPager, which builds one tab per page through it.
        mStl.setCustomTabView((container, position, adapter) -> {
            TextView tab = (TextView) inflater.
                    inflate(R.layout.layout_draft_custom_tab, container, false);
            tab.setTextColor(getColorStateList(getContext(), R.attr.color_tab_primary_selector));
            tab.setText(adapter.getPageTitle(position));
            tab.setMaxLines(1);

            tab.setTypeface(Typeface.DEFAULT);

            // Only the first tab is kept, because it is the one whose label shows the count.
            if (position == POST_DRAFT_INDEX) {
                tvPostCount = tab;
            }
            return tab;
        });

        mStl.setViewPager(mVp);
        mVp.setCurrentItem(POST);

        // Invalidating the menu on every page change makes onPrepareOptionsMenu re-check the clear
        // state for the newly selected page.
        mStl.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        // The count is shown only when it is positive; for example, with a count of 3 the label
        // becomes the format string filled with 3, and with 0 the adapter title stays.
        if (tvPostCount != null && postDraftCount > 0) {
            tvPostCount.setText(String.format(getString(R.string.text_post_draft_box_title_format), postDraftCount));
        }
        // initTitles returns a single title, so the tab strip is hidden and only the one page
        // shows.
        if (titles.length == 1) {
            mRlStl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the page titles; the list length sets the adapter's page count.
     */
    private String[] initTitles() {

        List<String> content = new ArrayList<>();


        content.add(getString(R.string.text_search_post));


        return content.toArray(new String[content.size()]);
    }

    /**
     * Adapter with one page per title; onPrepareOptionsMenu and onOptionsItemSelected look up the
     * current page through getPage.
     */
    private class NavigationAdapter extends NavAdapter {
        private String[] titles;

        NavigationAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {

            // Every position gets a new PostDraftsFragment; the position does not affect the page.
            PostDraftsFragment fragment = PostDraftsFragment.newInstance();

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostDraft(final DraftEvent.PostDraftReduceEvent event) {

        if (tvPostCount != null) {
            if (event.isDeleteAll()) {
                postDraftCount = 0;
                tvPostCount.setText(getString(R.string.text_post_draft_box_title));
            } else {
                --postDraftCount;
                if (postDraftCount == 0) {
                    tvPostCount.setText(getString(R.string.text_post_draft_box_title));
                } else {
                    tvPostCount.setText(String.format(getString(R.string.text_post_draft_box_title_format), postDraftCount));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraft(final PublishService.SaveDraftEvent event) {
        if (isVisible) return;
        UIUtils.showFailSnackBar(mCl, event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseRecordAndEditEvent event) {
        finish();
    }

    /**
     * Only the label changes here; postDraftCount is not updated, so later decrement events start
     * from the field's earlier value.
     */
    public void setPostDraftCount(int count) {
        if (tvPostCount != null) {
            if (count == 0) {
                tvPostCount.setText(getString(R.string.text_post_draft_box_title));
            } else {
                tvPostCount.setText(String.format(getString(R.string.text_post_draft_box_title_format), count));
            }
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

	 public NBSTraceUnit _nbs_trace;
	/**
	 * Each lifecycle override below reports to the NBS fragment session around its super call, so
	 * the order of begin, super and end calls is kept.
	 */
	@Override
    public void onPause(){
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume(){
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.DraftBoxFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.DraftBoxFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.user.DraftBoxFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.DraftBoxFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
