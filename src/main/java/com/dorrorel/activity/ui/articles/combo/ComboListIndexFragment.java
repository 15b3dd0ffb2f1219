/*
 * Shows a row of tabs over a non-swipeable pager, with one page per Article passed in the launch
 * arguments, and opens on the tab whose label id matches the requested one. open packs the id,
 * title and list into a bundle that onCreate reads back. onViewCreated builds the adapter from
 * that list and links the tabs to the pager. Tabs of the third category show an empty page and
 * instead launch the topic page with request code 1038; onActivityResult then moves back to the
 * tab recorded in mPosition. Lifecycle callbacks are wrapped in instrumentation session calls.
 */
package com.dorrorel.activity.ui.articles.combo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.Article;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboListIndexFragment extends BaseFragment implements TabsRestoreHelper, SnackBarProxy {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_LABEL_LIST = "key_label_list";
    private static final String KEY_LABEL_ID = "key_label_id";
    /**
     * Category codes are compared with Article.getCategory(). Here only CATEGORY_XBB changes
     * behaviour, giving an empty page and a topic launch instead of a list.
     */
    public static final int CATEGORY_NEWS  = 1;
    public static final int CATEGORY_VIDEO = 2;
    public static final int CATEGORY_XBB   = 3;
    public NBSTraceUnit _nbs_trace;
    /**
     * Holds saved state bundles supplied per key through the TabsRestoreHelper callbacks. A second
     * save under the same key replaces the first.
     */
    private final Map<String, Bundle> mSavedInstanceStates = new HashMap<>();
    @BindView(R.id.vp)
    NoneSwipeViewPager  mVp;
    @BindView(R.id.stl)
    SmartTabLayout      mStl;
    @BindView(R.id.cl)
    CoordinatorLayout   mCl;
    private   ComboListAdapter   mAdapter;
    private   String             mTitle    = "";
    /**
     * Index of the last list tab clicked, or of the tab matching the requested label. It stays 0
     * if no article matches.
     */
    private   int                mPosition = 0;
    private   List<Article>      mDatas    = new ArrayList<>();

    /**
     * Arguments travel as a bundle that onCreate reads back, so the list goes in as a Parcelable
     * ArrayList.
     */
    public static void open(ContextHelper helper, String labelId, String title, ArrayList<Article> labels) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LABEL_ID, labelId);
        bundle.putString(KEY_TITLE, title);
        bundle.putParcelableArrayList(KEY_LABEL_LIST, labels);
        FragmentContainerActivity.open(helper, ComboListIndexFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the topic page: restore the previously selected tab
        if (requestCode == 1038 && mPosition >= 0) {
            // Guards against the adapter not yet being built. The restored page is told it is
            // visible again through onSupportVisible, a hook only ComboFragment pages have.
            if (mAdapter != null && mAdapter.getCount() >= mPosition) {
                mVp.setCurrentItem(mPosition);
                Fragment fragment = mAdapter.getPage(mPosition);
                if (fragment instanceof ComboFragment) {
                    ((ComboFragment) fragment).onSupportVisible();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mTitle = getArguments().getString(KEY_TITLE);
            mDatas = getArguments().getParcelableArrayList(KEY_LABEL_LIST);
            String labelId = getArguments().getString(KEY_LABEL_ID);
            // The loop does not stop at the first match, so with duplicate label ids the last one
            // wins. For example, ids [5, 7, 7] with labelId 7 give mPosition 2.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getLabelId().equals(labelId)) {
                    mPosition = i;
                }
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.combo.ComboListIndexFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.layout_combo_list_index, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.combo.ComboListIndexFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(mTitle);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        // The adapter copies the list it receives, so later changes to this fragment's list do not
        // alter the adapter's pages.
        mAdapter = new ComboListAdapter(getChildFragmentManager(), mDatas);
        mVp.setAdapter(mAdapter);
        mStl.setViewPager(mVp);
        // Selects the requested tab after setViewPager, so the tab strip, which follows the pager,
        // highlights the same tab.
        mVp.setCurrentItem(mPosition);
        mStl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // An XBB tab click is not recorded in mPosition, so returning from the topic page
                // falls back to the previously chosen list tab.
                if (mDatas.get(position).getCategory() == CATEGORY_XBB) {
                    TopicHomeFragment.openForResult(ComboListIndexFragment.this, 1038, mDatas.get
                            (position).getLabelId());
                }else  {
                    mPosition = position;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path calls the matching instrumentation exit after this enter call, whether
        // the home item finishes the screen or the superclass handles the item.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onISaveInstanceState(String key, Bundle savedInstanceState) {
        mSavedInstanceStates.put(key, savedInstanceState);
    }

    @Override
    public Bundle onIViewStateRestored(String key) {
        // Returns null for a key that was never saved.
        return mSavedInstanceStates.get(key);
    }

    @Override
    public void onSuccessSnack(String msg) {
        // Snackbars are shown in the coordinator layout bound to mCl.
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    @Override
    public void onFailureSnack(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Instrumentation begin and end calls bracket the superclass call, so the measured span
        // covers the framework's own work.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.combo.ComboListIndexFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.combo.ComboListIndexFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.combo.ComboListIndexFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.combo.ComboListIndexFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pager adapter that builds one page per article on demand. XBB articles get an empty
     * placeholder, and every other article gets a ComboFragment for its label.
     */
    private class ComboListAdapter extends NavAdapter {

        private List<Article> mDatas = new ArrayList<>();

        ComboListAdapter(FragmentManager fm, List<Article> datas) {
            super(fm);
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        public Fragment getItem(int position) {
            Article article = mDatas.get(position);
            if (article.getCategory() == CATEGORY_XBB) {
                return ComboEmptyFragment.newInstance();
            } else {
                // The label id must be a decimal integer string, for example "12" gives 12.
                // Integer.parseInt throws NumberFormatException otherwise.
                return ComboFragment.newInstance(article.getLabelName(), Integer.parseInt(article.getLabelId()));
            }
        }


        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from label names, in the same order as the pages.
            return mDatas.get(position).getLabelName();
        }
    }
}
