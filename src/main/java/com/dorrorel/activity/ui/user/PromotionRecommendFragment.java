/*
 * Shows a screen of promotion recommendations: a looping banner of feed entries sits above a
 * vertical list of promotion items. Both come from the arguments Bundle that open() builds.
 * setup() runs from onCreateView and reads the two lists back. It fills only the sections that
 * have data, hides the rest, and switches the MultiStateLayout to its empty state when both are
 * hidden. List taps reach onItemClick through the adapter listener and open an article, a forum
 * post or a web page by item type, with the isClickable flag letting one tap through per resume.
 */
package com.dorrorel.activity.ui.user;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.adapter.PromotionRecommendAdapter;
import com.dorrorel.activity.ui.user.presenter.PromotionRecommendPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.PromotionRecommendEntity;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(PromotionRecommendPresenter.class)
public class PromotionRecommendFragment extends BaseFragment<PromotionRecommendPresenter>
        implements PromotionRecommendAdapter.PromotionRecommendAdapterListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.activity.R.id.fl_vp)
    FrameLayout mFlVp;
    private PromotionRecommendAdapter mAdapter;

    /**
     * Bundle keys shared by open() and setup(). A key is absent when its list was null or empty,
     * so setup() then reads null.
     */
    private static final String KEY_DATA_LIST = "promotion_data_list";
    private static final String KEY_DATA_INFO = "promotion_data_info";
    private static final String TAG = "PromotionRecommendFragment";
    @BindView(com.dorrorel.activity.R.id.loop_vp)
    LoopViewPager mVp;
    @BindView(com.dorrorel.activity.R.id.vp_expressions_indicator)
    ViewPagerIndicator mVpIndicator;

    private List<PromotionRecommendEntity> mPromotionDataList;
    private List<BaseFeedEntity> mOperateInfos;

    /**
     * 标记列表项是否可点击，用于防止重复点击跳转
     */
    private boolean isClickable = false;

    /**
     * Each list is stored only when it is non-null and non-empty, and it is cast to ArrayList, so
     * callers must pass ArrayList instances with Parcelable elements. For example, an empty
     * operateInfos stores no KEY_DATA_INFO entry, and setup() later hides the banner.
     */
    public static void open(ContextHelper helper,
                            List<PromotionRecommendEntity> promotionDataList,
                            List<BaseFeedEntity> operateInfos) {

        Bundle bundle = new Bundle();
        if (promotionDataList != null && !promotionDataList.isEmpty())
            bundle.putParcelableArrayList(KEY_DATA_LIST, (ArrayList<? extends Parcelable>) promotionDataList);
        if (operateInfos != null && !operateInfos.isEmpty())
            bundle.putParcelableArrayList(KEY_DATA_INFO, (ArrayList<? extends Parcelable>) operateInfos);
        FragmentContainerActivity.open(helper, PromotionRecommendFragment.class.getName(), bundle, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        // The presenter is injected before super.onCreate runs, and the options menu is enabled so
        // the home item reaches onOptionsItemSelected.
        injectorPresenter();
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.PromotionRecommendFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_promotion, inflater, container);
        // setup() must run after the layout is set, because it uses mRv, mVp and the other bound
        // views.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.PromotionRecommendFragment");
        return view;
    }

    private void setup() {

        setTitle(com.dorrorel.activity.R.string.text_personal_promotion);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        if (mRv != null) {
            mRv.setNestedScrollingEnabled(false);
        }
        // Both lists come from the Bundle that open() built. A missing key yields null, which the
        // checks below treat like an empty list.
        mPromotionDataList = getArguments().getParcelableArrayList(KEY_DATA_LIST);
        mOperateInfos = getArguments().getParcelableArrayList(KEY_DATA_INFO);

        if (mPromotionDataList != null && !mPromotionDataList.isEmpty()) {
            if (mAdapter == null)
                mAdapter = new PromotionRecommendAdapter();

            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.addItemDecoration(new PromotionDecoration());
            mAdapter.setListener(this);
            mRv.setAdapter(mAdapter);
            mAdapter.update(mPromotionDataList);
        } else {
            mRv.setVisibility(View.GONE);
        }
        if (mOperateInfos != null && !mOperateInfos.isEmpty()) {
            MovementVpAdapter mAdapter = new MovementVpAdapter(getFragmentManager(), mOperateInfos);
            mVp.setAdapter(mAdapter);
            // The banner advances every 3000 ms in auto-play mode. The indicator is attached only
            // after the pager has its adapter.
            mVp.setInterval(3000);
            mVp.setAutoPlayEnable(true);
            mVpIndicator.setViewPager(mVp);
            // With one banner entry there is nothing to page between, so the indicator is made
            // INVISIBLE, which keeps its layout space, rather than GONE.
            if (mOperateInfos.size() < 2) {
                mVpIndicator.setVisibility(View.INVISIBLE);
            } else {
                mVpIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            mFlVp.setVisibility(View.GONE);
        }
        // The empty state appears only when both sections were hidden above. For example,
        // promotions with no banner data hide only mFlVp, so the content state is used.
        if (mRv.getVisibility() == View.GONE && mFlVp.getVisibility() == View.GONE) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }

    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.PromotionRecommendFragment");
        super.onResume();
        // Re-arms the tap guard, so a tap that opened another screen is unlocked once the user
        // returns and this fragment resumes.
        isClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.PromotionRecommendFragment");
    }

    @Override
    public void onItemClick(PromotionRecommendEntity item) {
        // Only the first tap after a resume gets through. The flag is cleared even when item is
        // null or its type matches no branch, so later taps are ignored until the next onResume.
        if (!isClickable) return;
        isClickable = false;
        if (item != null) {
            int type = item.getType();
            ShareInfo info = item.getShareInfo();
            // Types 1 and 2 parse the id as a decimal long for the article or post route. Types 3
            // and 4 open the ad URL in a web view with the share title, image and link. Any other
            // type does nothing.
            if (type == 1) {
                ArticlePathsKt.toArticleDetail(this, Long.parseLong(item.getId()));
            } else if (type == 2) {
                PostDetailPathsKt.toPostDetail(getContext(), Long.parseLong(item.getId()));
            } else if (type == 3 || type == 4) {
                WebViewFragment.open(this, item.getAdUrl(), info.getTitle(),
                        info.getImageUrl(), info.getWebLink());
            }
        }
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void retryClick(View v) {
        // Runs when the failure view is tapped: it creates the adapter if none exists and switches
        // the layout to its loading state.
        if (mAdapter == null)
            mAdapter = new PromotionRecommendAdapter();
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item finishes the whole host activity, and any other item goes to the
        // superclass. The trace exit call is made on both return paths.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    /**
     * Puts a 10dp gap, converted to pixels for the device density, above every row, including the
     * first.
     */
    private class PromotionDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = UIUtils.dip2px(getContext(), 10.0F);
        }

    }


    /**
     * Feeds the looping banner: getRealCount() gives the number of real entries, and the pre and
     * suffix hooks supply the extra pages at the two loop ends. Fragments are cached by tag in
     * weak references, so a page whose fragment was garbage-collected is rebuilt from its item on
     * the next request.
     */
    private class MovementVpAdapter extends com.dorrorel.lib.widgets.view.vp.LoopViewPager.LoopPagerAdapter<BaseFeedEntity> {
        /**
         * Holds its own list copy, so adding or removing entries in mOperateInfos later does not
         * change the pages.
         */
        private final List<BaseFeedEntity> items = new ArrayList<>();
        private Map<String, WeakReference<Fragment>> fragmentMap = new HashMap<>();

        public MovementVpAdapter(FragmentManager fm, List<BaseFeedEntity> items) {
            super(fm);
            this.items.addAll(items);
        }

        @Override
        public int getRealCount() {
            return items.size();
        }

        @Override
        public Fragment getFragment(int position) {
            return instantiateFragment(position, items.get(position));
        }

        @Override
        public Fragment getPreFragment(BaseFeedEntity preItem) {
            // The end pages use cache slots outside the real range: getRealCount() here and -1 in
            // getSuffixFragment. With three entries these are slots 3 and -1.
            return instantiateFragment(getRealCount(), preItem);
        }

        @Override
        public Fragment getSuffixFragment(BaseFeedEntity suffixItem) {
            return instantiateFragment(-1, suffixItem);
        }

        @Override
        public BaseFeedEntity getPreItem() {
            // Last real entry, for example items.get(2) when there are three. These getters need a
            // non-empty list, and setup() ensures that by building the adapter only when
            // mOperateInfos has entries.
            return items.get(getRealCount() - 1);
        }

        @Override
        public BaseFeedEntity getSuffixItem() {
            return items.get(0);
        }

        /**
         * Returns the cached fragment when its weak reference for the tag is still live. Otherwise
         * it builds a MovementBannerFragment from item and stores a fresh reference under that
         * tag.
         */
        private Fragment instantiateFragment(int position, BaseFeedEntity item) {
            Fragment fragment;
            String tag = createTag(position);
            WeakReference<Fragment> fragmentReference = fragmentMap.get(tag);
            if (fragmentReference == null || fragmentReference.get() == null) {
                fragment = MovementBannerFragment.Companion.newInstance(item);
                fragmentReference = new WeakReference<>(fragment);
                fragmentMap.put(tag, fragmentReference);
            } else {
                fragment = fragmentReference.get();
            }

            return fragment;
        }

        // Positions -1 and getRealCount() are the looping copies at both ends
        private String createTag(int position) {
            // The tag is the position, a colon and the item's string form, such as "0:" plus
            // items.get(0). Position -1 uses the last item and getRealCount() uses the first.
            return position + ":" + (position == -1 ? getPreItem() :
                    position == getRealCount() ? getSuffixItem() : items.get(position));
        }

    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.PromotionRecommendFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.PromotionRecommendFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
