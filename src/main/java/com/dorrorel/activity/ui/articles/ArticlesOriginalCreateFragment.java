/*
 * Shows a tab strip with one page per OriginalLabel, hosted inside a container activity. open
 * packs the chosen label and the label list into the fragment's arguments, and onCreate reads them
 * back. onCreateView inflates the layout, then setup builds custom tab views, gives the pager its
 * adapter and moves to the tab whose label name matches the chosen label. The fragment also keeps
 * keyed state bundles for TabsRestoreHelper callers and shows snackbars on the coordinator layout.
 * Several lifecycle methods wrap their superclass calls in NBS tracing calls.
 */
package com.dorrorel.activity.ui.articles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.ui.articles.adapter.ArticlesOriginalCreateAdapter;
import com.dorrorel.activity.ui.articles.presenter.ArticlesOriginalCreatePresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.OriginalLabel;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(ArticlesOriginalCreatePresenter.class)
public class ArticlesOriginalCreateFragment extends BaseFragment<ArticlesOriginalCreatePresenter> implements TabsRestoreHelper, SnackBarProxy {
    /**
     * Argument keys shared by open, which writes them, and onCreate, which reads them. Renaming
     * one side alone makes the value arrive as null.
     */
    private static final String KEY_ARTICLE = "article";
    private static final String KEY_LABEL_LIST = "labelList";

    /**
     * Returned by obtainCurrentArticlePosition when no label matches. setupVp treats this same
     * value as "stay on the first page".
     */
    public static final int TAB_DEFAULT = 0;

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by onISaveInstanceState and read by onIViewStateRestored. Saving again under an
     * existing key replaces the earlier bundle, and a key that was never saved returns null. The
     * map lives only on this instance.
     */
    private final Map<String, Bundle> mSavedInstanceStates = new HashMap<>();

    /**
     * Both stay null when the fragment has no arguments. mLabelList also stays null when open
     * received an empty list, because open then skips that key.
     */
    private List<OriginalLabel> mLabelList;
    private OriginalLabel mArticle;

    /**
     * These fields are written directly by ArticlesOriginalCreateFragment_ViewBinding, so they
     * cannot be private.
     */
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    NoneSwipeViewPager mVp;

    /**
     * The list is stored only when it has entries. An empty list therefore reaches onCreate as
     * null, and no pager adapter is ever installed. The fragment is named by class so the
     * container activity can create it and pass args along.
     */
    public static void open(ContextHelper helper, OriginalLabel article, ArrayList<OriginalLabel> labelList) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_ARTICLE, article);
        if (labelList != null && !labelList.isEmpty()) {
            args.putParcelableArrayList(KEY_LABEL_LIST, labelList);
        }
        FragmentContainerActivity.open(helper, ArticlesOriginalCreateFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the arguments are parsed, so the
        // traced span covers the whole method.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // With retain disabled, a configuration change builds a new instance. That instance
        // re-reads its arguments and starts with an empty mSavedInstanceStates.
        setRetainInstance(false);
        Bundle args = getArguments();
        if (args != null) {
            mArticle = args.getParcelable(KEY_ARTICLE);
            mLabelList = args.getParcelableArrayList(KEY_LABEL_LIST);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment", container);
        // setup has to run after this call, because it uses mStl and mVp right away.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_articles_original_create, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment");
        return view;
    }

    private void setup() {
        // Turns on the options menu callbacks, which onOptionsItemSelected needs to receive the
        // home item.
        setHasOptionsMenu(true);

        setTitle(getString(com.dorrorel.activity.R.string.text_origin_create_title));

        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // The provider must be installed before setupVpOfArticleToChannel reaches
        // mStl.setViewPager, because SmartTabLayout builds its tab views from the provider at that
        // point.
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                // Inflating with attachToRoot false against container gives the view LayoutParams
                // from container without adding it, so lp below is available to resize.
                // SmartTabLayout adds the view itself.
                final View view = inflater.inflate(com.dorrorel.activity.R.layout.layout_articles_original_create_tab, container, false);

                // If the tab layout has no text view with this id, the tab gets no title but is
                // still measured and widened.
                final TextView tvTab = view.findViewById(com.dorrorel.lib.R.id.tv);
                if (tvTab != null) {
                    // A color state list is used so the text color can change with the tab's
                    // selected state.
                    tvTab.setTextColor(BaseFragment.getColorStateList(getContext(), com.dorrorel.activity.R.attr.color_text_original_create));
                    final CharSequence name = adapter.getPageTitle(position);
                    if (name != null)
                        tvTab.setText(name.toString());
                }

                ViewExtensionKt.measureSelf(view);
                final int width = view.getMeasuredWidth();
                // The tab is made 10 px wider than its measured content. For example, a tab
                // measuring 120 px becomes 130 px wide.
                final int diffWidth = 10;
                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = width + diffWidth;
                view.setLayoutParams(lp);

                return view;
            }
        });

        setupVpOfArticleToChannel();
    }

    protected void setupVpOfArticleToChannel() {
        // With a null or empty list the pager gets no adapter and the tab strip is never attached,
        // so the screen shows no tabs.
        if (mLabelList != null && !mLabelList.isEmpty()) {
            setupVp(mLabelList);
        }
    }

    private void setupVp(List<OriginalLabel> labelList) {
        // The child fragment manager makes the page fragments belong to this fragment instead of
        // to the activity.
        final ArticlesOriginalCreateAdapter adapter = new ArticlesOriginalCreateAdapter(getChildFragmentManager(), labelList);
        mVp.setAdapter(adapter);
        if (mArticle != null && mLabelList != null) {
            final int position = obtainCurrentArticlePosition(mArticle, mLabelList);
            // Position 0 needs no switch because a new adapter already starts on page 0, and 0 is
            // also the no-match result.
            if (position != 0) {
                // switch to the article's tab after a short delay
                postDelay(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // setCurrentItem checks mVp for null, so the delayed call does nothing if
                        // the view is gone by the time it runs.
                        setCurrentItem(position);
                    }
                }, 100);
            }
        }
        // The strip is attached after the adapter so it creates one tab per adapter page through
        // the provider above.
        mStl.setViewPager(mVp);
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onISaveInstanceState(String key, Bundle saveBundle) {
        mSavedInstanceStates.put(key, saveBundle);
    }

    @Override
    public Bundle onIViewStateRestored(String key) {
        // Returns null for a key that onISaveInstanceState never stored.
        return mSavedInstanceStates.get(key);
    }

    @Override
    public void onDestroyView() {
        disposeAll();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Pressing the home item finishes the whole host activity. Exit is called on both return
        // paths so that every Enter has a matching Exit.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null)
                getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onSuccessSnack(String msg) {
        // Both snackbar methods anchor on mCl, so they depend on the layout having been bound.
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    @Override
    public void onFailureSnack(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * A negative position is raised to 0. The jump happens without a smooth-scroll animation.
     */
    public void setCurrentItem(int position) {
        if (position < 0)
            position = 0;
        if (mVp != null)
            mVp.setCurrentItem(position, false);
    }

    /**
     * Scans the list in order and returns the index of the first label whose name equals the
     * article's name, skipping null entries. For example, with names A, B, C and an article named
     * B, the result is 1. A null article, a null or empty list, or no match all give TAB_DEFAULT.
     */
    public static int obtainCurrentArticlePosition(OriginalLabel article, List<OriginalLabel> list) {
        if (article != null) {
            final String name = article.getName();
            if (list != null && !list.isEmpty()) {
                final int limit = list.size();
                for (int position = 0; position < limit; position++) {
                    final OriginalLabel child = list.get(position);
                    if (child != null && name.equals(child.getName())) return position;
                }
            }
        }
        return TAB_DEFAULT;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Begin and end surround super.onResume so the recorded interval covers the superclass
        // work. onStart follows the same pattern.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint reaches the tracing session before the superclass handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
