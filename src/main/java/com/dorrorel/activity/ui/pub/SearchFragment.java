/*
 * Runs a search screen: a text box with history and hot-word chips, a suggestion overlay while the
 * user types, and a tabbed pager of results with a brand card or brand list and a
 * spelling-correction banner above it. Typing schedules a debounced suggestion request through the
 * child SearchAutoCompleteFragment. Submitting a word through the keyboard, a chip or the
 * correction banner goes through toSearchResult, which builds or refreshes the result pages and
 * asks the presenter to store history and load brand data. Presenter callbacks then fill the
 * chips, brand views and banner, and checkBrandEmpty keeps their shared container in step.
 * mFromType is read from the arguments in onCreate before setup uses it, and it later follows the
 * selected tab. It drives hints, history, hot words and which input triggers suggestions.
 */
package com.dorrorel.activity.ui.pub;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.Tracker;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.activity.ui.newcar.MotoBrandInfoFragmentKt;
import com.dorrorel.activity.ui.pub.adapter.SearchResultAdapter;
import com.dorrorel.activity.ui.pub.event.EventMultiResultChange;
import com.dorrorel.activity.ui.pub.interactor.SearchInteractor;
import com.dorrorel.activity.ui.pub.presenter.SearchPresenter;
import com.dorrorel.activity.ui.pub.search.adapter.CarBrandInfoAdapter;
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchTrackerProxy;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.db.data.SearchHistory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CarBrandInfo;
import com.dorrorel.data.entity.HotSearch;
import com.dorrorel.data.entity.SearchChangeInfo;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.holder.ShortVideoHorizontalHolder;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation ties this fragment to SearchPresenter, which onCreate injects through
 * injectorPresenter. The implemented interfaces are how the suggestion fragment, the result pages
 * and the short-video cards call back into this screen.
 */
@RequiresPresenter(SearchPresenter.class)
public class SearchFragment extends BaseFragment<SearchPresenter> implements
        SearchAutoCompleteFragment.OnAssociativeResultListener, SearchInteractor, SearchTrackerProxy, SearchChangeInfoInterface, ShortVideoHorizontalHolder.SVideoClickListener {
    /**
     * The argument keys below are written by the static open methods and read back in onCreate.
     */
    public static final String CITY_ID = "cityId";
    public static final String KEY_FORUM_ID = "key_forum_id";
    public static final String KEY_FORUM_NAME = "key_forum_name";
    public static final String KEY_FROM = "key_from";
    /**
     * These indices are used both as ViewPager page positions and as mFromType values, and the two
     * are not the same mapping. updateType converts a selected page into a from-type, and
     * toSearchResultFragment converts a from-type back into a starting page.
     */
    public static final int TAG_INDEX_MULTI = 0;
    public static final int TAG_INDEX_COMMUNITY = 1;
    public static final int TAG_INDEX_ARTICLE = 2;
    public static final int TAG_INDEX_SELF_MEDIA = 3;
    public static final int TAG_INDEX_VIDEO = 4;
    public static final int TAG_INDEX_CAR_SERIES = 5;
    public static final int TAG_INDEX_MOTO = 6;
    public static final int TAG_INDEX_CLUB = 7;
    public static final int TAG_INDEX_USER = 8;
    /**
     * Stored in isForum by setup and passed to SearchResultAdapter when the result pages are first
     * built.
     */
    public static final int TYPE_FORUM = 1;
    public static final int TYPE_NOT_FORUM = 2;

    /**
     * These request codes are handled in onActivityResult.
     */
    private static final int SEARCH_RESULT_REQUEST_CODE = 10001;
    private static final int CAR_CONDITION_REQUEST_CODE = 10002;
    /**
     * Compared against mForumId in setup, so a forum id of 0 never turns on forum mode.
     */
    private static final long DEFAULT_SERIES_ID = 0;
    /**
     * The change type travels with each search to the result pages and to requestCarBrand.
     * TYPE_WRONG_WORD is set only when the user taps the original word in the correction banner,
     * and every other search path resets it to TYPE_RIGHT_WORD.
     */
    private static final int TYPE_WRONG_WORD = 2;
    public static final int TYPE_RIGHT_WORD = 1;
    /**
     * This field is static, so it is shared by all instances and outlives this fragment. It is set
     * just before the pager jumps to the video tab.
     */
    public static boolean NEED_JUMP = false;
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled from loadHistorySuccess and emptied by the clear-history dialog, which then passes it
     * to isHistoryEmpty to hide the history section.
     */
    private final List<SearchHistory> mHistory = new ArrayList<>();
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistorySection;
    @BindView(R.id.rl_hot_tittle)
    RelativeLayout mRlHot;
    @BindView(R.id.fbl_history)
    FlexboxLayout mFblHistory;
    @BindView(R.id.fbl_hot)
    FlexboxLayout mFblHot;
    @BindView(R.id.ll_search_des)
    LinearLayout mLLSearchDes;
    @BindView(com.dorrorel.holder.R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.iv_sv_search)
    ImageView mIvSearch;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlResult;
    @BindView(R.id.layout_search)
    RelativeLayout mRlSearch;
    @BindView(com.dorrorel.comp.club.R.id.et_sv_search)
    EditText mEtSvContent;
    @BindView(com.dorrorel.comp.club.R.id.iv_brand_card)
    SimpleDraweeView mIvBrand;
    @BindView(R.id.tv_link_wrong_content)
    TextView mTvWrongContent;
    @BindView(R.id.tv_link_right_content)
    TextView mTvRightContent;
    @BindView(R.id.ll_content_brand)
    LinearLayout mLlContentBrand;
    @BindView(R.id.rl_brand_card)
    RelativeLayout mRlBrandInfo;
    @BindView(R.id.tv_brand_des)
    TextView mTvBrandDes;
    @BindView(R.id.tv_brand_name)
    TextView mTvBrandName;
    @BindView(R.id.rl_error_content)
    RelativeLayout mRlErrorContent;
    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tab_search)
    SmartTabLayout mStl;

    @BindView(R.id.fl_layout)
    FrameLayout mFlLayout;

    @BindView(com.dorrorel.comp.club.R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.view_brand_divider)
    View mBrandDivider;

    @BindView(R.id.rv_brand_list)
    RecyclerView mRvBrandList;

    @BindView(R.id.rl_brand_list_card)
    RelativeLayout mRlBrandListCard;

    /**
     * Read from the arguments and passed on to the result pages and to suggestion requests.
     */
    private long mCityId;

    /**
     * Created lazily by the first search in toSearchResultFragment. Later searches reuse it and
     * push the new word into its existing pages.
     */
    private SearchResultAdapter mSearchResultAdapter;

    /**
     * The debounce task for suggestions. postRequest builds it once and then re-posts it, and
     * every new keystroke, search or view teardown removes it.
     */
    private UIRunnableImpl mUiRunnable;
    /**
     * The single brand shown on the brand card, so that a tap on the card can open it.
     */
    private CarBrandInfo mBrandInfo = null;
    /**
     * Tracking flags for the next search event: "1" marks a search started from a history chip and
     * "0" any other search.
     */
    public String isHistory = "";
    public Boolean isRecommend = false;
    private int mFromType;
    /**
     * The currently selected result tab. It is updated by the page listener, and
     * toSearchResultFragment uses it to decide which page gets onSearchClicked.
     */
    private int mCurrentResultPosition = 0;

    /**
     * TYPE_FORUM or TYPE_NOT_FORUM, fixed once in setup.
     */
    private int isForum = 0;
    private int mForumId = 0;
    private String mForumName;
    /**
     * The type sent with suggestion requests. postRequest sets it to TYPE_FORUM (1) for the
     * article from-type and to 0 otherwise.
     */
    private int mType = 0;
    private int mChangeType = TYPE_RIGHT_WORD;
    /**
     * Set by getTrackProperties and reported by isIgnored.
     */
    private boolean isIgnore = false;
    /**
     * Set when the user closes the correction banner, so that later setChangeInfo calls keep the
     * banner hidden until a new search resets the flag.
     */
    private boolean isHiddenChangeInfo = false;
    /**
     * All open variants pack the city id and the from-type into a Bundle for SearchActivity. The
     * third argument is 1 here and 4 in the NotAnim variants.
     */
    public static void open(ContextHelper helper, long cityId, int fromType) {
        Bundle args = new Bundle();
        args.putLong(CITY_ID, cityId);
        args.putInt(KEY_FROM, fromType);
        SearchActivity.open(helper, args, 1);
    }

    public static void openOld(ContextHelper helper, long cityId, int fromType) {
        Bundle args = new Bundle();
        args.putLong(CITY_ID, cityId);
        args.putInt(KEY_FROM, fromType);
        SearchActivity.openOld(helper, args, 1);
    }

    public static void openWithNotAnim(ContextHelper helper, long cityId, int fromType) {
        Bundle args = new Bundle();
        args.putLong(CITY_ID, cityId);
        args.putInt(KEY_FROM, fromType);
        SearchActivity.open(helper, args, 4);
    }

    public static void openOldWithNotAnim(ContextHelper helper, long cityId, int fromType) {
        Bundle args = new Bundle();
        args.putLong(CITY_ID, cityId);
        args.putInt(KEY_FROM, fromType);
        SearchActivity.openOld(helper, args, 4);
    }

    /**
     * Adds the forum id and name. setup enables forum mode only if fromType is TAG_INDEX_ARTICLE
     * and forumId is nonzero.
     */
    public static void open(ContextHelper helper, long cityId, int fromType, int forumId, String forumName) {
        Bundle args = new Bundle();
        args.putLong(CITY_ID, cityId);
        args.putInt(KEY_FROM, fromType);
        args.putInt(KEY_FORUM_ID, forumId);
        args.putString(KEY_FORUM_NAME, forumName);
        SearchActivity.open(helper, args, 1);
    }

    public static void openOld(ContextHelper helper, long cityId, int fromType, int forumId, String forumName) {
        Bundle args = new Bundle();
        args.putLong(CITY_ID, cityId);
        args.putInt(KEY_FROM, fromType);
        args.putInt(KEY_FORUM_ID, forumId);
        args.putString(KEY_FORUM_NAME, forumName);
        SearchActivity.openOld(helper, args, 1);
    }

    /**
     * The presenter is injected first so that later calls can use it. EventBus registration here
     * is matched by the unregister call in onDestroy. A missing KEY_FROM defaults to the multi
     * tab, and a missing forum id defaults to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCityId = arguments.getLong(CITY_ID);
            mFromType = arguments.getInt(KEY_FROM, TAG_INDEX_MULTI);
            mForumId = arguments.getInt(KEY_FORUM_ID, 0);
            mForumName = arguments.getString(KEY_FORUM_NAME, "");
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchFragment",container);
        // setup reads the bound view fields, so it must run after setContentView has inflated the
        // layout.
        View view = setContentView(R.layout.fragment_search, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchFragment");
        return view;
    }

    /**
     * Sets the static NEED_JUMP flag first, then moves the pager to position 4, the video page.
     */
    @Override
    public void onMoreShortVideoClick() {
        NEED_JUMP = true;
        mVp.setCurrentItem(TAG_INDEX_VIDEO);
    }

    @Override
    public void onCardClick(List<ShortVideoEntity> videos, int pos) {
        ShortVideoDetailsFragment.Companion.open(this, videos, pos);
    }

    /**
     * Has a side effect: after the first call, isIgnored returns true for the rest of this
     * fragment's life.
     */
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        isIgnore = true;
        return super.getTrackProperties(context);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchFragment");
        super.onResume();
        // Focus and the keyboard are restored only on the idle history screen, when neither the
        // suggestion overlay nor the results are showing. The 100 ms delay lets the view settle
        // before the keyboard is requested.
        if (mFlLayout.getVisibility() != View.VISIBLE
                && mLlResult.getVisibility() != View.VISIBLE) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    mEtSvContent.requestFocus();
                    ViewExtensionKt.showSoftInput(mEtSvContent);

                }
            }, 100);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchFragment");
    }

    /**
     * Starts in the idle state, with results, suggestions, the clear icon and hot words hidden and
     * history INVISIBLE until loadHistorySuccess decides. It then attaches the suggestion fragment
     * and asks the presenter for history and hot words for the current from-type.
     */
    private void setup() {
        mRlHistorySection.setVisibility(View.INVISIBLE);
        mFblHistory.setVisibility(View.INVISIBLE);
        mFlLayout.setVisibility(View.GONE);
        mIvClear.setVisibility(View.GONE);
        // A clickable overlay takes taps itself instead of letting them fall through to the
        // history chips underneath.
        mFlLayout.setClickable(true);
        mFblHot.setVisibility(View.GONE);
        mRlHot.setVisibility(View.GONE);
        mLlResult.setVisibility(View.GONE);
        // A limit of 9 keeps the pages around the current one alive, so the loops over getPage in
        // toSearchResultFragment can reach them and update their content.
        mVp.setOffscreenPageLimit(9);
        // For example, a from-type of 2 with forum id 15 gives TYPE_FORUM, while a from-type of 2
        // with forum id 0, or any other from-type, gives TYPE_NOT_FORUM.
        if (mFromType == TAG_INDEX_ARTICLE && mForumId != DEFAULT_SERIES_ID) {
            isForum = TYPE_FORUM;
        } else {
            isForum = TYPE_NOT_FORUM;
        }
        initHintSearch();
        final FragmentManager fm = getChildFragmentManager();
        // After a recreation the child manager may already hold the suggestion fragment, so it is
        // reused rather than added twice. In that case no listener is set here, and postRequest
        // sets it before each load.
        Fragment fragment = fm.findFragmentById(R.id.fl_layout);
        if (null == fragment) {
            fragment = SearchAutoCompleteFragment.newInstance();
            ((SearchAutoCompleteFragment) fragment).setListener(this);
        }
        ActivityUtils.addFragmentToActivity(fm, fragment, R.id.fl_layout);
        getPresenter().loadHistory(this, mFromType);
        getPresenter().requestHotSearch(mFromType);
        mStl.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                mCurrentResultPosition = position;
                if (position == TAG_INDEX_SELF_MEDIA) {
                    TrackUtilKt.trackAppClick("searchMedia");
                }
                // updateType must run before initHintSearch, because the hint is chosen from the
                // new mFromType.
                updateType();
                initHintSearch();
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        // Consumes clicks so they don't reach the views below
        mLlContentBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Maps a selected page position to a from-type. For example, position 2 gives mFromType 1,
     * position 4 gives 5, and position 8 gives 3. Position 7 has no branch, so mFromType keeps its
     * previous value.
     */
    private void updateType() {
        if (mCurrentResultPosition == TAG_INDEX_MULTI) {
            mFromType = TAG_INDEX_MULTI;
        } else if (mCurrentResultPosition == TAG_INDEX_ARTICLE) {
            mFromType = TAG_INDEX_COMMUNITY;
        } else if (mCurrentResultPosition == TAG_INDEX_COMMUNITY) {
            mFromType = TAG_INDEX_ARTICLE;
        } else if (mCurrentResultPosition == TAG_INDEX_VIDEO) {
            mFromType = TAG_INDEX_CAR_SERIES;
        } else if (mCurrentResultPosition == TAG_INDEX_CAR_SERIES) {
            mFromType = TAG_INDEX_VIDEO;
        } else if (mCurrentResultPosition == TAG_INDEX_USER) {
            mFromType = TAG_INDEX_SELF_MEDIA;
        } else if (mCurrentResultPosition == TAG_INDEX_SELF_MEDIA) {
            mFromType = TAG_INDEX_MOTO;
        } else if (mCurrentResultPosition == TAG_INDEX_MOTO) {
            mFromType = TAG_INDEX_CLUB;
        }
    }

    /**
     * Picks the input hint from mFromType. A value with no branch leaves the hint unchanged.
     */
    private void initHintSearch() {
        if (mFromType == TAG_INDEX_MULTI) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_multi));
        } else if (mFromType == TAG_INDEX_ARTICLE) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_forum));
        } else if (mFromType == TAG_INDEX_VIDEO) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_car));
        } else if (mFromType == TAG_INDEX_CAR_SERIES) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_video));
        } else if (mFromType == TAG_INDEX_COMMUNITY) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_news));
        } else if (mFromType == TAG_INDEX_SELF_MEDIA) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_user));
        } else if (mFromType == TAG_INDEX_MOTO) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_self_media));
        } else if (mFromType == TAG_INDEX_CLUB) {
            mEtSvContent.setHint(getString(R.string.text_search_hint_car));
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
        super.onPause();
        // Moving focus to the search layout takes it off the EditText while the screen is paused.
        mRlSearch.setFocusable(true);
        mRlSearch.setFocusableInTouchMode(true);
        mRlSearch.requestFocus();
    }

    @OnClick(R.id.iv_sv_search)
    public void onSearchClick() {
        mEtSvContent.setFocusable(true);
    }

    /**
     * Proceeds only when ClickUtilsKt.click returns non-null. mBrandInfo is assigned in
     * onBrandInfoSuccess, the same place that makes this card visible.
     */
    @OnClick(R.id.rl_brand_card)
    public void onBrandCardClick(View view) {
        if (ClickUtilsKt.click(view) != null) {
            TrackUtilKt.trackAppClick("searchResult_carbrand");
            toInfo(mBrandInfo);
        }
    }

    /**
     * Runs after each edit, including the programmatic setText calls from the search paths. Any
     * pending suggestion request is cancelled first, so only the last edit within 500 ms reaches
     * the network.
     */
    @OnTextChanged(value = R.id.et_sv_search,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        changeViewStatus();
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
        if (!checkEditIsEmpty()) {
            // Suggestions are scheduled only for from-types 0, 4, 2, 1 and 7. For the other
            // from-types, typing only updates the clear icon.
            if (mFromType == TAG_INDEX_MULTI || mFromType == TAG_INDEX_VIDEO ||
                    mFromType == TAG_INDEX_ARTICLE || mFromType == TAG_INDEX_COMMUNITY || mFromType == TAG_INDEX_CLUB) {
                postRequest();
            }
        } else {
            // Emptying the box returns to the idle screen: it drops suggestions, hides the
            // results, reloads history and hot words, and hides the brand views.
            clearAssociativeData();
            toSerachHistory();
            hideBrandInfo();
        }
    }

    /**
     * Tracking flags and the correction state are reset before search, so that this search is
     * recorded as a typed, non-history, non-recommended word.
     */
    @OnEditorAction(R.id.et_sv_search)
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isHistory = "0";
            isRecommend = TrackerConstants.UN_RECOMMEND_WORD;
            isHiddenChangeInfo = false;
            mChangeType = TYPE_RIGHT_WORD;
            search();
            return true;
        }
        return false;
    }

    @OnClick(R.id.iv_clear)
    public void clearEditInput(View v) {
        // Setting the empty text fires afterTextChanged, which switches the screen back to
        // history. Focus and the keyboard are then restored for new input.
        mEtSvContent.setText("");
        ViewExtensionKt.showSoftInput(mEtSvContent);
        mEtSvContent.requestFocus();
    }

    /**
     * Asks the presenter for a new set of hot words, which replace the current chips in
     * onRequestSuccess.
     */
    @OnClick(R.id.btn_change_hot)
    public void changeHot(View v) {
        if (ClickUtilsKt.click(v) != null) {
            TrackCommonUtilsKt.trackAppClick(v, "hotword_refresh");
            getPresenter().requestHotSearch(mFromType);
        }
    }

    /**
     * The flag limits this to one tracked close per search, and setChangeInfo keeps the banner
     * hidden afterwards. checkBrandEmpty may then collapse the shared container.
     */
    @OnClick(R.id.iv_close_error)
    public void closeChangeInfo() {
        if (!isHiddenChangeInfo) {
            isHiddenChangeInfo = true;
            TrackUtilKt.trackAppClick("errorOff");
            mRlErrorContent.setVisibility(View.GONE);
            checkBrandEmpty();
        }
    }

    /**
     * Replaces the hot-word chips only when the response holds at least one entry. A null or empty
     * list keeps the previous chips, and empty strings get no chip.
     */
    @Override
    public void onRequestSuccess(HotSearch object) {
        if (object != null) {
            List<String> results = object.getHotSearch();
            if (results != null && !results.isEmpty() && mFblHot != null) {
                mFblHot.removeAllViews();
                mFblHot.setVisibility(View.VISIBLE);
                mRlHot.setVisibility(View.VISIBLE);
                for (String result : results) {
                    if (!(TextExtensionKt.isEmpty(result))) {
                        mFblHot.addView(createFlexItem(getActivity(), result));
                    }
                }
            }
        }
    }

    @Override
    public void onRequestFailure() {
    }

    /**
     * Rebuilds the history chips from the result. A null result clears them and hides the section
     * through isHistoryEmpty.
     */
    @Override
    public void loadHistorySuccess(List<SearchHistory> result) {
        mFblHistory.removeAllViews();
        if (result != null) {
            mHistory.addAll(result);
            for (int i = 0, size = result.size(); i < size; i++) {

                SearchHistory history = result.get(i);
                if (history != null) {
                    mFblHistory.addView(createFlexItem(getActivity(), history));
                }
            }
        }
        isHistoryEmpty(result);
    }

    @Override
    public void onBrandInfoSuccess(CarBrandInfo brandInfo) {
        // A single brand is shown only if it has a positive id and a non-empty image URL. The list
        // card is hidden because the two brand views are never shown together by this method. Any
        // other input hides both brand views.
        if (brandInfo != null && brandInfo.getId() > 0 && !(TextUtils.isEmpty(brandInfo.getImageUrl()))) {
            mRlBrandListCard.setVisibility(View.GONE);
            mBrandInfo = brandInfo;
            mIvBrand.setImageURI(brandInfo.getImageUrl());
            mTvBrandName.setText(brandInfo.getName());
            // The description is trimmed and then passed through toDBC, which adds a trailing tab.
            // A null description clears the text.
            mTvBrandDes.setText(brandInfo.getDescription() == null ? null : toDBC(brandInfo.getDescription().trim()));
            mLlContentBrand.setVisibility(View.VISIBLE);
            mRlBrandInfo.setVisibility(View.VISIBLE);
            TrackUtilKt.trackBrandShow();
        } else {
            mRlBrandInfo.setVisibility(View.GONE);
            mRlBrandListCard.setVisibility(View.GONE);
        }
        checkBrandEmpty();
    }

    @Override
    public void onBrandInfoListSuccess(List<CarBrandInfo> carBrandInfoList) {
        // A non-empty list replaces the single brand card with a horizontal list, and tapping an
        // item opens it through toInfo.
        if (carBrandInfoList != null && carBrandInfoList.size() > 0) {
            mRlBrandInfo.setVisibility(View.GONE);
            mRvBrandList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            CarBrandInfoAdapter carBrandInfoAdapter = new CarBrandInfoAdapter(carBrandInfoList);
            mRvBrandList.setAdapter(carBrandInfoAdapter);
            mLlContentBrand.setVisibility(View.VISIBLE);
            mRlBrandListCard.setVisibility(View.VISIBLE);
            carBrandInfoAdapter.setOnItemClick(new OnItemClickListener() {
                @Override
                public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object data) {
                    if (data instanceof CarBrandInfo) {
                        toInfo((CarBrandInfo) data);
                    }
                }
            });
        } else {
            mRlBrandInfo.setVisibility(View.GONE);
            mRlBrandListCard.setVisibility(View.GONE);
        }
        checkBrandEmpty();
    }

    /**
     * Type 0 opens the car brand page with the whole object. Any other type opens the moto brand
     * page with only the id and name.
     */
    private void toInfo(CarBrandInfo carBrandInfo) {
        if (carBrandInfo.getType() == 0) {
            CarBrandInfoFragmentKt.brandInfoOpen(this, carBrandInfo);
        } else {
            MotoBrandInfoFragmentKt.motoBrandInfoOpen(this, carBrandInfo.getId(), carBrandInfo.getName());
        }
    }

    /**
     * Public so it can be called from outside. The null check allows a call when the view is not
     * bound.
     */
    public void hideChangeInfo() {
        if (mRlErrorContent != null) {
            mRlErrorContent.setVisibility(View.GONE);
        }
        checkBrandEmpty();
    }

    @Override
    public void onBrandInfoFailure() {
        mRlBrandInfo.setVisibility(View.GONE);
        mRlBrandListCard.setVisibility(View.GONE);
        checkBrandEmpty();
    }

    private void hideBrandInfo() {
        // The empty URI clears the previous brand image before the card is hidden.
        mIvBrand.setImageURI("");
        mRlBrandInfo.setVisibility(View.GONE);
        mRlBrandListCard.setVisibility(View.GONE);
        checkBrandEmpty();
    }

    /**
     * The header becomes INVISIBLE rather than GONE, so it keeps its space, while the chip area
     * collapses.
     */
    private void isHistoryEmpty(List<SearchHistory> result) {
        if (result == null || result.size() == 0) {
            mRlHistorySection.setVisibility(View.INVISIBLE);
            mFblHistory.setVisibility(View.GONE);
        } else {
            mRlHistorySection.setVisibility(View.VISIBLE);
            mFblHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one chip for either a SearchHistory or a hot-word String, with 12 dp margins and side
     * padding and 5 dp vertical padding. Any other data type gets a null label and does nothing
     * when tapped.
     */
    private <T> TextView createFlexItem(Context mContext, final T data) {
        TextView textView = new TextView(mContext);
        FlexboxLayout.LayoutParams layoutParams =
                new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        final int flexItemMargin = DimenExtensionKt.dp2px(12);
        final int flexItemVerPadding = DimenExtensionKt.dp2px(5);
        layoutParams.rightMargin = flexItemMargin;
        layoutParams.bottomMargin = flexItemMargin;
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(flexItemMargin, flexItemVerPadding, flexItemMargin, flexItemVerPadding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                .getDimensionPixelSize(R.dimen.text_size_secondary));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ThemeUtil.getColor(mContext, R.attr.color_text_search, R.color.color_text_search));
        textView.setBackgroundColor(ThemeUtil.getColor(mContext, R.attr.color_tab_navigation, R.color.color_tab_navigation_day));
        String dataString = null;
        if (data instanceof SearchHistory) {
            SearchHistory history = ((SearchHistory) data);
            textView.setText(history.getValue());
            dataString = history.getValue();
        } else if (data instanceof String) {
            dataString = (String) data;
        }
        // Labels longer than 10 characters are cut. For example, the 12-character "abcdefghijkl"
        // shows as "abcdefghij…", while a tap still searches the full value kept in data.
        if (dataString != null && dataString.length() > 10) {
            dataString = dataString.substring(0, 10) + "…";
        }
        textView.setText(dataString);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Every chip tap starts a fresh search, so the correction state is reset just as
                // it is for a keyboard search.
                mChangeType = TYPE_RIGHT_WORD;
                isHiddenChangeInfo = false;
                if (data instanceof SearchHistory) {
                    SearchHistory history = ((SearchHistory) data);
                    isHistory = "1";
                    isRecommend = TrackerConstants.UN_RECOMMEND_WORD;
                    // A history chip searches only when both seriesId and resultType are present,
                    // and then reuses the stored series id, content flag and result type. A hot
                    // word always searches with series 0, no content and channel 0.
                    if (history.getSeriesId() != null && history.getResultType() != null)
                        toSearchResult(history.getValue(), history.getSeriesId(), history.isSeries(), history.getResultType());
                } else if (data instanceof String) {
                    isHistory = "0";
                    isRecommend = TrackerConstants.UN_RECOMMEND_WORD;
                    toSearchResult((String) data, 0, false, 0);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return textView;
    }

    /**
     * Returns the raw text. Unlike getEditInput, it does no trimming and no slash replacement.
     */
    public String getUserWord() {
        return mEtSvContent.getText().toString();
    }

    /**
     * Does nothing when the cleaned input is empty.
     */
    public void search() {
        if (checkEditIsEmpty()) {
            return;
        }
        toSearchResult(getEditInput(), 0, false, 0);
    }

    /**
     * The shared search path: it writes the word into the box, shows and refreshes the result
     * pages, records history, hides and clears suggestions, and requests brand data with the
     * current change type.
     */
    private void toSearchResult(String result, long seriesId, boolean isContent, long channelId) {
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init().add("key_word", result).build(), "Initiate_search_application");
        ViewExtensionKt.hideSoftInput(mEtSvContent);
        // setText fires afterTextChanged, which posts a suggestion request. The removeUIRunnable
        // call further down cancels it so that the overlay does not reopen over the results.
        mEtSvContent.setText(result);
        mEtSvContent.setSelection(result.length());
        // When isContent is true, the search is tracked as having a result, and the new word and
        // change type are also pushed to each result page that implements SearchResultInterface.
        if (isContent) {
            TrackUtilKt.trackSearchEvent("all", result,
                    TrackerConstants.HAS_RESULT, isRecommend, isHistory, "");

            toSearchResultFragment(result);
            if (mSearchResultAdapter != null) {
                for (int i = 0, count = mSearchResultAdapter.getCount(); i < count; i++) {
                    Fragment page = mSearchResultAdapter.getPage(i);
                    if (page != null && page instanceof SearchResultInterface) {
                        ((SearchResultInterface) page).updateContent(result, mChangeType);
                    }
                }
            }
        } else {
            toSearchResultFragment(result);
        }
        // The history row is stored under the current from-type, so each tab keeps its own
        // history.
        getPresenter().insert(mFromType, result, seriesId, isContent, channelId);
        hideAssociative();
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
        SearchAutoCompleteFragment fragment = getFragment();
        if (fragment != null) {
            fragment.clearRequest();
            fragment.clear();
        }
        changeViewStatus();
        getPresenter().requestCarBrand(result, mChangeType);
    }

    /**
     * The first call builds the pager and chooses a starting page from mFromType: 4 goes to page
     * 5, 2 to page 1, 3 to page 8, 7 to page 6, and any other value stays on page 0. Later calls
     * send the word to every live page and call onSearchClicked only on the selected one.
     */
    private void toSearchResultFragment(String result) {
        mLlResult.setVisibility(View.VISIBLE);
        if (mSearchResultAdapter == null) {
            mSearchResultAdapter = new SearchResultAdapter(getChildFragmentManager(), result, mCityId, isForum, mForumId, mForumName, mChangeType);
            mSearchResultAdapter.setShortVideoClick2(this);
            mVp.setAdapter(mSearchResultAdapter);
            mStl.setViewPager(mVp);
            mVp.setCurrentItem(TAG_INDEX_MULTI);
            if (mFromType == TAG_INDEX_VIDEO) {
                mVp.setCurrentItem(TAG_INDEX_CAR_SERIES);
            } else if (mFromType == TAG_INDEX_ARTICLE) {
                mVp.setCurrentItem(TAG_INDEX_COMMUNITY);
            } else if (mFromType == TAG_INDEX_SELF_MEDIA) {
                mVp.setCurrentItem(TAG_INDEX_USER);
            } else if (mFromType == TAG_INDEX_CLUB) {
                mVp.setCurrentItem(TAG_INDEX_MOTO);
            }
        } else {
            for (int i = 0, count = mSearchResultAdapter.getCount(); i < count; i++) {
                Fragment page = mSearchResultAdapter.getPage(i);
                if (page != null && page instanceof SearchResultInterface) {
                    SearchResultInterface resultInterface = (SearchResultInterface) page;
                    resultInterface.updateContent(result, mChangeType);
                    if (i == mCurrentResultPosition) {
                        resultInterface.onSearchClicked();
                    }
                }
            }
        }
    }

    /**
     * Hides the results and reloads history and hot words for the current from-type.
     */
    private void toSerachHistory() {
        mLlResult.setVisibility(View.GONE);
        getPresenter().loadHistory(this, mFromType);
        getPresenter().requestHotSearch(mFromType);
    }


    @OnClick(R.id.tv_cancel)
    public void cancel(View v) {

        ViewExtensionKt.hideSoftInput(mEtSvContent);
        // The keyboard is hidden first, and the activity finishes 100 ms later. The delay lets the
        // keyboard close before the transition, and getActivity is checked because the fragment
        // may be detached by then.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (getActivity() != null) {
                    ActivityCompat.finishAfterTransition(getActivity());
                }
            }
        }, 100);
    }

    @OnClick(R.id.tv_clear_history)
    public void clearHistory(View v) {
        if (getContext() == null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.text_message_clear_search_history)
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The presenter deletes the stored history for the current from-type. The
                        // local list is cleared at the same time so that the section hides without
                        // waiting for a reload.
                        getPresenter().deleteHistory(mFromType);
                        mHistory.clear();
                        isHistoryEmpty(mHistory);
                    }
                }).setNegativeButton(R.string.text_cancel, null);
        builder.create();
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from the search result code sets the static source type to 3 and closes the
        // search activity. The car condition code clears CarConditionUtil data whatever the result
        // code is.
        if (resultCode == Activity.RESULT_OK && requestCode == SEARCH_RESULT_REQUEST_CODE) {
            TrackerConstants.TYPE_SEARCH_SOURCE_URL = 3;
            if (getActivity() != null) {
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }
        if (requestCode == CAR_CONDITION_REQUEST_CODE) {
            CarConditionUtil.getInstance().clearAllData();
        }
    }

    @Override
    public void setChangeInfo(SearchChangeInfo info) {
        // After the user has closed the banner for this search, later corrections only keep it
        // hidden.
        if (isHiddenChangeInfo) {
            mRlErrorContent.setVisibility(View.GONE);
            checkBrandEmpty();
            return;
        }

        if (info != null) {
            final String oldWord = info.getOldWord();
            final String changeWord = info.getChangeWord();
            if (!(TextExtensionKt.isEmpty(changeWord))) {
                mLlContentBrand.setVisibility(View.VISIBLE);
                mRlErrorContent.setVisibility(View.VISIBLE);
                String changeWordTemp = null;
                final String rightContentTemp;
                // For example, a 20-character corrected word shows as its first 15 characters
                // followed by "...". The original word is shown in full.
                if (changeWord.length() > 15) {
                    changeWordTemp = changeWord.substring(0, 15) + "...";
                } else {
                    changeWordTemp = changeWord;
                }
                rightContentTemp = UIUtils.addColorToTextByHtml(changeWordTemp, getColor(getContext(), R.color.color_red));

                // Each word is wrapped in a color through addColorToTextByHtml and placed into a
                // string resource, and Html.fromHtml renders the markup.
                mTvRightContent.setText(Html.fromHtml(getString(R.string.text_search_right_change_info, rightContentTemp)));
                mTvWrongContent.setText(Html.fromHtml(getString(R.string.text_search_wrong_change_info, UIUtils.addColorToTextByHtml(oldWord, getColor(getContext(), R.color.color_blue_topic_normal)))));
                mTvWrongContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Searching the original word sets TYPE_WRONG_WORD so that the result
                        // pages and the brand request know the correction was declined. setText
                        // fires afterTextChanged, and the removeUIRunnable call inside search
                        // cancels the suggestion request it posts.
                        mEtSvContent.setText(oldWord);
                        TrackUtilKt.trackAppClick("errorContinue");
                        mRlErrorContent.setVisibility(View.GONE);
                        mChangeType = TYPE_WRONG_WORD;
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                mRlErrorContent.setVisibility(View.GONE);
            }
        } else {
            mRlErrorContent.setVisibility(View.GONE);
        }
        checkBrandEmpty();
    }

    /**
     * Reconciles the shared brand and correction container after any of its three children
     * changes. The container shows if any child is visible, and the divider shows only when the
     * banner and the single brand card are both visible and the brand list is not.
     */
    private void checkBrandEmpty() {
        //品牌及纠错区域
        if (!(mRlErrorContent.getVisibility() == View.VISIBLE || mRlBrandInfo.getVisibility() == View.VISIBLE ||
                mRlBrandListCard.getVisibility() == View.VISIBLE)) {
            mLlContentBrand.setVisibility(View.GONE);
        } else {
            mLlContentBrand.setVisibility(View.VISIBLE);
        }
        //分割线
        if (mRlErrorContent.getVisibility() == View.VISIBLE &&
                mRlBrandInfo.getVisibility() == View.VISIBLE && mRlBrandListCard.getVisibility() != View.VISIBLE) {
            mBrandDivider.setVisibility(View.VISIBLE);
        } else {
            mBrandDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The clear icon follows the cleaned input, so input made only of spaces or slashes leaves it
     * hidden.
     */
    private void changeViewStatus() {
        if (checkEditIsEmpty()) {
            mIvClear.setVisibility(View.GONE);
        } else {
            mIvClear.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkEditIsEmpty() {
        return TextExtensionKt.isEmpty(getEditInput());
    }

    /**
     * Hides the overlay and clears the suggestion fragment's data.
     */
    private void clearAssociativeData() {
        hideAssociative();
        SearchAutoCompleteFragment fragment = getFragment();
        if (fragment != null) {
            fragment.clear();
        }
    }

    /**
     * A 500 ms debounce: the single runnable is re-armed with setExpired(false) after earlier
     * removals and posted again. When it runs it reads the current text, URL-encodes it, and loads
     * suggestions with the city id and a type of 1 for articles or 0 otherwise.
     */
    private void postRequest() {
        if (mUiRunnable == null) {
            mUiRunnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    String input = Uri.encode(getEditInput());
                    SearchAutoCompleteFragment fragment = getFragment();
                    if (fragment != null) {
                        // The listener is set again on each run, because a suggestion fragment
                        // restored in setup gets no listener there.
                        fragment.setListener(SearchFragment.this);
                        if (mFromType == TAG_INDEX_ARTICLE) {
                            mType = TYPE_FORUM;
                        } else {
                            mType = TAG_INDEX_MULTI;
                        }
                        fragment.loadAssociavite(input, mCityId, mType);
                    }
                }
            };
        }
        mUiRunnable.setExpired(false);
        postDelay(mUiRunnable, 500);
    }

    /**
     * Trims the text, turns each backslash and each slash into a space, and trims again. For
     * example, " a/b\ " gives "a b", and "//" gives an empty string, which counts as empty input.
     */
    private String getEditInput() {
        return mEtSvContent.getText().toString().trim().replaceAll("\\\\", " ")
                .replaceAll("/", " ").trim();
    }

    /**
     * The overlay is shown and the tracker's visibility hint is updated only on a real change from
     * hidden to visible, so repeated calls do nothing.
     */
    @Override
    public void showAssociative() {
        if (mFlLayout.getVisibility() != View.VISIBLE) {
            mFlLayout.setVisibility(View.VISIBLE);
            if (getFragment() != null)
                Tracker.INSTANCE.setUserVisibleHint(getFragment(), true);
        }
    }

    @Override
    public void hideAssociative() {
        if (mFlLayout != null && mFlLayout.getVisibility() == View.VISIBLE) {
            mFlLayout.setVisibility(View.GONE);
            if (getFragment() != null)
                Tracker.INSTANCE.setUserVisibleHint(getFragment(), false);
        }
    }

    /**
     * Called when a suggestion is chosen. The word is stored with isContent true and tracked as a
     * recommended, non-history word.
     */
    @Override
    public void insertHistory(String result, long seriesId, long channelId) {
        getPresenter().insert(mFromType, result, seriesId, true, channelId);
        TrackUtilKt.trackSearchEvent("all", result, TrackerConstants.HAS_RESULT, TrackerConstants.RECOMMEND_WORD, "0", "");

    }

    /**
     * Shows results like toSearchResult, but it does not store history, track the event or request
     * brand data. The pending suggestion request is cancelled for the same reason.
     */
    @Override
    public void showSearchResult(String result) {
        ViewExtensionKt.hideSoftInput(mEtSvContent);
        mEtSvContent.setText(result);
        mEtSvContent.setSelection(result.length());
        toSearchResultFragment(result);
        hideAssociative();
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
        SearchAutoCompleteFragment fragment = getFragment();
        if (fragment != null) {
            fragment.clearRequest();
            fragment.clear();
        }
        changeViewStatus();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending suggestion task is removed so it cannot run against views that no longer
        // exist.
        if (mUiRunnable != null) {
            removeUIRunnable(mUiRunnable);
        }
    }

    /**
     * The event carries a page index. Changing the page runs the page listener, which updates
     * mFromType and the hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabSelect(EventMultiResultChange event) {
        int positon = event.getmType();
        mVp.setCurrentItem(positon, true);
    }

    /**
     * Returns null when no fragment is attached in the overlay container. Any other fragment there
     * would fail the cast.
     */
    private SearchAutoCompleteFragment getFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_layout);
        return (SearchAutoCompleteFragment) fragment;
    }

    /**
     * Forwards the event with the current isRecommend and isHistory flags only when hasResult is
     * non-null.
     */
    @Override
    public void trackerSearchEvent(String sourceType, String result, Boolean hasResult, String fromPageNo) {
        if (hasResult != null && isRecommend != null) {
            TrackUtilKt.trackSearchEvent(sourceType, result, hasResult, isRecommend, isHistory, fromPageNo);
        }
    }

    @Override
    public boolean isIgnored() {
        return isIgnore;
    }

    /**
     * Code 12288 becomes 32, a space. Codes 65281 through 65374 are shifted down by 65248, so
     * 65281 becomes 33 and 65374 becomes 126. All other characters are kept, and a tab is appended
     * to the result.
     */
    private String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c) + "\t";
    }

    /**
     * Returns 0 until the pager has been laid out.
     */
    public int getVpHeight() {
        return mVp.getHeight();
    }

    @Override
    public boolean ignoreExposure() {
        return true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.pub.SearchFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
