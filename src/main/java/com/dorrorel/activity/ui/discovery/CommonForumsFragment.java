/*
 * Shows a sectioned list of forums, either as a slide-in page started with open() or as an
 * embedded tab built by instance(). The forum kind in mId picks the data path: ID_CARS renders the
 * Forum list passed in the arguments, while other kinds first show categories restored by get()
 * from the SlideActivity store and then ask the presenter to load by id. The Refresh and Cache
 * callbacks feed adaptRv() and save the result with put(). A tapped forum either opens its post
 * list or, when the caller wants a return value, is posted on EventBus and the host activity
 * closes.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.bbs.forum.HeaderScrollViewContainerInterface;
import com.dorrorel.activity.ui.discovery.adapter.CommonForumsAdapter;
import com.dorrorel.activity.ui.discovery.presenter.CommonForumsPresenter;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.forum.FindForumFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.DebugUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.core.internal.DrawerHelper;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.Forum;
import com.dorrorel.data.entity.Forums;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The generic parameters let subclasses narrow the view and presenter types; the presenter class
 * comes from the annotation.
 */
@RequiresPresenter(CommonForumsPresenter.class)
public class CommonForumsFragment<V extends CommonForumsFragment, P extends CommonForumsPresenter<V>> extends LazyFragment<P>
        implements Cache<List<Forums.Category>>, Refresh<List<Forums.Category>>, OnItemClickListener<Object>, DrawerHelper, DoubleClickListener, HeaderScrollViewContainerInterface {

    /**
     * Forum kinds stored in mId. ID_CARS is also the fallback when the arguments carry no id, so
     * it takes the argument-list path instead of the presenter.
     */
    public static final int    ID_CARS     = -1;
    public static final int    ID_DISTRICT = 2;

    /**
     * ID_INTEREST hides the letter indexer and, on refresh, hands its first category's forums to
     * DebugUtil.
     */
    public static final int ID_INTEREST = 3;

    protected static final String KEY_ID = "id";

    protected static final String KEY_AS_DRAWER = "as_drawer";

    public static final String TAG = CommonForumsFragment.class.getSimpleName();

    public static final String KEY_TITLE = "title";

    protected static final String KEY_DATA = "data";

    /**
     * When true, a tap reports the chosen forum back to the caller instead of opening its posts.
     */
    private static final String KEY_NEED_RETURN = "need_return";

    /**
     * Screen title sent with the view-screen tracking call in onCreate.
     */
    private static final String SENSOR_TITLE = "首页论坛大全";

    public NBSTraceUnit _nbs_trace;

    /**
     * Forum kind read from KEY_ID; it is also part of the cache key TAG + mId.
     */
    private int mId;

    /**
     * True only when started through open(). It turns on the toolbar and options menu, and it
     * stops lazyLoad() from loading.
     */
    private boolean mAsDrawer;

    /**
     * Created by the first adaptRv() call and kept when the view is recreated; null until data
     * first arrives.
     */
    private CommonForumsAdapter mAdapter;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(com.dorrorel.activity.R.id.tool_bar_layout)
    View mToolBarLayout;

    @BindView(com.app.xcar.R.id.content)
    ViewGroup mContent;

    @BindView(com.dorrorel.activity.R.id.fi_indexer)
    FancyIndexer mIndexer;

    /**
     * Set in onAttach() when the parent fragment implements SnackBarProxy, so failure messages go
     * to the parent; null otherwise.
     */
    private SnackBarProxy mProxy;

    /**
     * Title from the arguments; when it is empty, a default string resource is chosen per forum
     * kind.
     */
    private String mTitle;


    /**
     * No KEY_ID is written, so mId falls back to ID_CARS and the forums are read back from
     * KEY_DATA. The copy into a new ArrayList is needed because Bundle stores parcelable lists
     * only as ArrayList.
     */
    public static void open(@NonNull ActivityHelper helper, List<Forum> forums, String title, boolean needReturn) {
        Bundle args = new Bundle();
        args.putBoolean("sub", false);
        args.putBoolean(KEY_AS_DRAWER, true);
        args.putString(KEY_TITLE, title);
        args.putBoolean(KEY_NEED_RETURN, needReturn);
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(forums));
        SlideActivity.open(helper, CommonForumsFragment.class.getName(), args);
    }

    /**
     * @param id 板块类型，如 {@link CommonForumsFragment#ID_CARS}
     */

    public static CommonForumsFragment instance(int id, boolean needReturn) {
        // Builds an embedded instance. Without KEY_AS_DRAWER the toolbar is hidden and loading
        // starts from lazyLoad(); with ID_CARS no KEY_DATA is set, so the list ends in state 3.
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putBoolean(KEY_NEED_RETURN, needReturn);
        CommonForumsFragment f = new CommonForumsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle method: begin calls come before the superclass call
        // and end calls after it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A missing KEY_ID yields ID_CARS, which is how open() selects the car-model path.
        mId = getArguments().getInt(KEY_ID, ID_CARS);
        mAsDrawer = getArguments().getBoolean(KEY_AS_DRAWER, false);
        mTitle = getArguments().getString(KEY_TITLE);
        // The options menu is only needed in drawer mode, where onOptionsItemSelected handles the
        // home arrow.
        if (mAsDrawer) {
            setHasOptionsMenu(true);
        }
        PostSensorUtil.trackViewScreen(getContext(), "bbs", String.valueOf(mId),
                SENSOR_TITLE, getClass());
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.CommonForumsFragment",container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_common_forums, container, false);
        if (mAsDrawer) {
            setContentView(view);
        } else {
            setContentView(view, false);
        }
        // The sectioned LayoutManager must be in place before adaptRv() runs below, and isRvTop()
        // only works with this manager type.
        mRv.setLayoutManager(new LayoutManager(getContext()));
        if (mAsDrawer) {
            replaceActionBar(getToolBar());
            allowTitle(true);
        } else {
            mToolBarLayout.setVisibility(View.GONE);
        }
        // Non-car kinds first show any categories saved by put() under TAG + mId, e.g. the key
        // "CommonForumsFragment2" for the district kind. Marking the presenter's cache as
        // successful makes onRefreshStart() and onRefreshFailure() leave that content on screen.
        if (mId != ID_CARS) {
            if (TextUtil.isEmpty(mTitle)) {
                setTitle(getTitle());
            } else {
                setTitle(mTitle);

            }
            List<Forums.Category> cache = get();
            if (cache != null) {
                getPresenter().setCacheSuccess(true);
                adaptRv(cache);
                mMsv.setState(MultiStateView.STATE_CONTENT, false);
            }
        } else {
            // Car kind: the title and back arrow apply only in drawer mode, and the data comes
            // from the arguments rather than from a presenter load.
            if (mAsDrawer) {
                if (TextUtil.isEmpty(mTitle)) {
                    setTitle(com.dorrorel.activity.R.string.text_forum_car_model);
                } else {
                    setTitle(mTitle);
                }
                allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
            }
            List<Forum> parcelableArrayList = getArguments().getParcelableArrayList(KEY_DATA);
            adaptRv(parcelableArrayList);
            // State 0 when the argument list holds at least one forum; otherwise, including a
            // missing list, state 3.
            mMsv.setState(parcelableArrayList != null && parcelableArrayList.size() > 0 ? 0 : 3, false);
        }
        // Among the defined ids only the district kind shows the indexer; any id other than
        // ID_INTEREST and ID_CARS also keeps it visible.
        mIndexer.setVisibility(mId == ID_INTEREST || mId == ID_CARS ? View.GONE : View.VISIBLE);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.CommonForumsFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.CommonForumsFragment");
        super.onResume();
        // Pairs with the click() guard in onItemClick; the reset runs each time the fragment
        // resumes.
        clickReset();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.CommonForumsFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, not the activity.
        Fragment parent = getParentFragment();
        if (parent instanceof SnackBarProxy) {
            mProxy = (SnackBarProxy) parent;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, onRefreshFailure falls back to a snackbar on mCl instead of calling the
        // old parent.
        mProxy = null;
    }

    /**
     * Bound to the failure layout by the view binding; reloads the current kind through the
     * presenter.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    void retry(View v) {
        getPresenter().load(mId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        int id = item.getItemId();
        // The home arrow closes the SlideActivity host, and the item is still passed to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).close();
            }
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onCacheSuccess(List<Forums.Category> data) {
        // The shown data is stored again in the SlideActivity cache.
        adaptRv(data);
        mMsv.setState(MultiStateView.STATE_CONTENT);
        put(data);
    }

    /**
     * Without cached data, the list shows its loading state.
     */
    public void onCacheEmpty() {
        mMsv.setState(MultiStateView.STATE_LOADING);
    }

    @Override
    public void onRefreshSuccess(List<Forums.Category> data) {
        // The null and empty checks keep data.get(0) from failing before the interest forums go to
        // DebugUtil.
        if (mId == ID_INTEREST && data != null && !data.isEmpty()) {
            DebugUtil.addInvisibleForum(data.get(0).getForums());
        }
        adaptRv(data);
        mMsv.setState(MultiStateView.STATE_CONTENT);
        put(data);
    }

    @Override
    public void onRefreshFailure(String message) {
        // When the presenter reports cached data as shown, the failure is ignored and the current
        // content stays on screen.
        if (!getPresenter().isCacheSuccess()) {
            if (mProxy != null) {
                mProxy.onFailureSnack(message);
            } else {
                UIUtils.showFailSnackBar(mCl, message);
            }
            mMsv.setState(MultiStateView.STATE_FAILURE);
        }
    }

    @Override
    public void onRefreshStart() {
        // Likewise, the loading state is shown only when no cached list is marked as visible.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateView.STATE_LOADING);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int adapterPosition, Object entity) {
        // The tap is ignored when click() returns false.
        if(!click()){
            return;
        }
        // Items delivered here must be Forum entities; any other type fails the cast.
        Forum forum = (Forum) entity;
        // By default the forum's post list opens and a click event is recorded. With
        // KEY_NEED_RETURN set, the id and name go out as a FindForumEvent and the SlideActivity
        // host closes.
        if (!getArguments().getBoolean(KEY_NEED_RETURN)) {
            AppUtil.clickEvent("7jinluntan","找论坛");
            PostListActivity.open(this, forum.getId(), forum.getName());
        } else {
            FindForumFragment.FindForumEvent event = new FindForumFragment.FindForumEvent();
            event.id = forum.getId();
            event.name = forum.getName();
            EventBus.getDefault().post(event);
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                SlideActivity slideActivity = (SlideActivity) activity;
                slideActivity.close();
            }
        }
    }

    @Override
    public void onDrawerOpened() {
        // Car forums come from the arguments, so only other kinds ask the presenter to load by id.
        if (mId != ID_CARS) {
            getPresenter().load(mId);
        }
    }

    @Override
    public void onDoubleClick() {
        // A double click scrolls the list back to the first item.
        mRv.scrollToPosition(0);
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // Each colour and icon is read from a theme attribute with a fallback resource. The
        // adapter refresh at the end rebinds visible rows with the new theme.
        mContent.setBackgroundColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_background_normal, com.dorrorel.activity.R.color.color_background_normal));
        View emptyView = mMsv.getEmptyView();
        if (emptyView != null) {
            emptyView.setBackgroundColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
            ((ImageView) emptyView.findViewById(com.dorrorel.lib.R.id.iv)).setImageResource(getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
            ((TextView) emptyView.findViewById(com.dorrorel.lib.R.id.tv)).setTextColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        }
        View failureView = mMsv.getFailureView();
        if (failureView != null) {
            failureView.setBackgroundColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
            ((ImageView) failureView.findViewById(com.dorrorel.lib.R.id.iv)).setImageResource(getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
            ((TextView) failureView.findViewById(com.dorrorel.lib.R.id.tv)).setTextColor(getColor(getContext(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        }
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Default title for non-car kinds without a title argument: the district kind maps to the
     * region string, every other id to the interest string.
     */
    @StringRes
    private int getTitle() {
        int title;
        if (mId == ID_DISTRICT) {
            title = com.dorrorel.activity.R.string.text_forum_region;
        } else {
            title = com.dorrorel.activity.R.string.text_forum_interest;
        }
        return title;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AssembleMapUtil instance = AssembleMapUtil.Companion.get();
        // The page name is the district string for ID_DISTRICT and the interest string for every
        // other id, including ID_CARS.
        TrackCommonUtilsKt.zhugeTrackEvent("page_view", instance.init().add("page_name", mId == ID_DISTRICT ? "社区-论坛-找论坛-地区论坛" : "社区-论坛-找论坛-兴趣论坛").build());
    }

    @Override
    protected void lazyLoad() {
        // Embedded instances load on their first lazy display; drawer instances are not loaded
        // here.
        if (!mAsDrawer) {
            onDrawerOpened();
        }
    }

    /**
     * Raw List, because ID_CARS passes List<Forum> and other ids pass List<Forums.Category>. The
     * adapter is created once; afterwards it is updated and attached to a recreated RecyclerView.
     */
    private void adaptRv(List data) {
        if (mAdapter == null) {
            mAdapter = createAdapter(data);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
        } else {
            mAdapter.update(data);
            if (mRv.getAdapter() != mAdapter) {
                mRv.setAdapter(mAdapter);
            }
        }
        // Touching a letter scrolls to the section header whose text equals it, e.g. "B" jumps to
        // the position stored in header "B".
        if (showLetterNav()) {
            mIndexer.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
                @Override
                public void onTouchLetterChanged(String letter) {
                    if (mAdapter.getHeaders() != null && !mAdapter.getHeaders().isEmpty()) {
                        for (int i = 0; i < mAdapter.getHeaders().size(); i++) {
                            SectionHeader mSectionHeader = (SectionHeader) mAdapter.getHeaders().get(i);
                            if (mSectionHeader != null && mSectionHeader.text().equals(letter)) {
                                mRv.scrollToPosition(mSectionHeader.getSectionPosition());
                            }

                        }

                    }
                }
            });
        }
    }

    /**
     * Subclasses may override this to supply another adapter; it is called only on the first
     * adaptRv() call.
     */
    protected CommonForumsAdapter createAdapter(List data) {
        return new CommonForumsAdapter(data);
    }

    protected RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Null data is not stored. The list is copied into an ArrayList because Bundle needs one, and
     * it is saved under TAG + mId so each kind keeps its own entry.
     */
    private void put(List<Forums.Category> data) {
        if (data != null) {
            String key = TAG + mId;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
            SlideActivity.put(key, bundle);
        }
    }

    private List<Forums.Category> get() {
        // Returns null when no bundle exists for this kind's key.
        Bundle bundle = SlideActivity.get(TAG + mId);
        if (bundle != null) {
            return bundle.getParcelableArrayList(KEY_DATA);
        }
        return null;
    }

    /**
     * Overridable switch for the letter listener; true only for the district kind.
     */
    protected boolean showLetterNav() {
        return mId == ID_DISTRICT;
    }

    @Override
    public String getTrackName(Context context) {
        // Track name per kind; any other id gets null.
        if (mId == ID_CARS) {
            return "bbsDrawer";
        } else if (mId == ID_DISTRICT) {
            return "bbsLocation";
        } else if (mId == ID_INTEREST) {
            return "bbsInterest";
        }
        return null;
    }

    @Override
    public View getContainer() {
        // Exposes the RecyclerView as the scrolling view for HeaderScrollViewContainerInterface.
        return mRv;
    }

    @Override
    public boolean isRvTop() {
        // True only when the sectioned LayoutManager reports position 0 as the first fully visible
        // item; any other manager gives false.
        RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
        if (layoutManager instanceof LayoutManager) {
            int scroll = ((LayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            return scroll == 0;
        } else {
            return false;
        }
    }

    @Override
    protected boolean needPageView() {
        // Disabled here; this class sends its page-view event from onSupportVisible().
        return false;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.CommonForumsFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.discovery.CommonForumsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
