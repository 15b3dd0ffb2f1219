/*
 * Shows the mixed search results for one query inside a parent search screen, such as forums,
 * dealers, cars, posts and feed items, and turns each tap into navigation to a detail screen. The
 * presenter loads pages and reports back through the refresh, more, collect and change-info
 * callbacks, which drive a MultiStateLayout and an EndlessRecyclerView. The query text and change
 * type live in fields that are reused by every load and next call. The view must be created before
 * the first onSupportVisible, because setUp creates the CityMemory that onSupportVisible reads.
 * updateContent only clears the presenter's init flag, so a new query is fetched on the next
 * visibility.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment;
import com.dorrorel.activity.ui.newcar.CarConfigFragment;
import com.dorrorel.activity.ui.newcar.CarImageSummaryFragment;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.newcar.DealerDetailFragment;
import com.dorrorel.activity.ui.newcar.MoreConditionFragment;
import com.dorrorel.activity.ui.newcar.MotoConfigurationFragment;
import com.dorrorel.activity.ui.newcar.MotoInfoFragment;
import com.dorrorel.activity.ui.pub.event.EventMultiResultChange;
import com.dorrorel.activity.ui.pub.presenter.SearchMultiResultPresenter;
import com.dorrorel.activity.ui.pub.search.adapter.SearchMultiResultNewAdapter;
import com.dorrorel.activity.ui.pub.search.entity.DealerItem;
import com.dorrorel.activity.ui.pub.search.entity.ForumInfo;
import com.dorrorel.activity.ui.pub.search.entity.ForumItem;
import com.dorrorel.activity.ui.pub.search.entity.MultiBaseData;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultNewInteractor;
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.cars.fragment.CarsDetailFragmentKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.ClubPathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.SearchChangeInfo;
import com.dorrorel.holder.ShortVideoHorizontalHolder;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Result fragment whose presenter is created from the annotation and which implements the adapter,
 * presenter, phone-dialog and agreement callbacks itself, so every list event and load result
 * arrives at this one object.
 */
@RequiresPresenter(SearchMultiResultPresenter.class)
public class SearchMultiResultFragment extends BaseFragment<SearchMultiResultPresenter> implements SearchMultiResultNewInteractor,
        SearchMultiResultListener, SearchResultInterface, PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {

    public static final String KEY_CONTENT = "content";
    /**
     * Argument key for the change type, which onCreate reads back with a default of 1.
     */
    private static final String KEY_CHANGE_ERROR = "key_change_error";
    public static final String KEY_CITY_ID = "cityId";
    private static final int LOGIN_REQUEST_CODE = 1;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.msv_multi)
    MultiStateLayout mMsv;
    @BindView(R.id.rv_multi)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl_multi)
    CoordinatorLayout mCl;

    private ShortVideoHorizontalHolder.SVideoClickListener mListener2;
    private SearchMultiResultNewAdapter mAdapter;
    private String mSearchContent;
    /**
     * Navigation guard: the first handled tap sets it, later taps return early, and only
     * onSupportVisible clears it, so each visible period opens at most one guarded screen.
     */
    private boolean isClicked = false;
    /**
     * These three views come from the forum row passed to the last onCollectClick. They stay null
     * until then, and both collect callbacks do nothing to the row while any of them is null.
     */
    private TextView tvCollection;
    private ProgressBar pbCollection;
    private RelativeLayout rlCollectionContainer;
    /**
     * Last change info from the presenter, kept so it can be sent to the parent again each time
     * this fragment becomes visible.
     */
    private SearchChangeInfo mSearchChangeInfo;
    private CityMemory mCityMemory;
    /**
     * Dealer picked in toMakingCall, kept so the phone dialog can still be shown after the user
     * agreement dialog returns through onAgreeClick.
     */
    private DealerItem mDealerItem;

    /**
     * Passed unchanged to every presenter load and next call; it defaults to 1 when the argument
     * is missing.
     */
    private int mChangeType = 1;
    /**
     * Whatever list this holds when onRefreshSuccess runs is handed to the adapter together with
     * the new results, so it must be delivered before that refresh to appear in it.
     */
    private List<BaseFeedEntity> mResourceListData;

    /**
     * Packs the query, city id and change type into arguments; onCreate reads back only the query
     * and the change type.
     */
    public static SearchMultiResultFragment newInstance(String content, long cityId, int changeType) {
        SearchMultiResultFragment fragment = new SearchMultiResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putLong(KEY_CITY_ID, cityId);
        bundle.putInt(KEY_CHANGE_ERROR, changeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter is injected before the arguments are read, so getPresenter calls from
        // onCreateView onward find it.
        injectorPresenter();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSearchContent = arguments.getString(KEY_CONTENT);
            mChangeType = arguments.getInt(KEY_CHANGE_ERROR, 1);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchMultiResultFragment", container);
        View contentView = setContentView(R.layout.fragment_search_multi_result, inflater, container);
        // setUp runs after the layout is inflated because it configures the bound recycler view.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchMultiResultFragment");
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reopens the tap guard when the user comes back from a detail screen.
        isClicked = false;
        // Loads only while the presenter reports it is not initialised, which holds on first
        // display and again after updateContent.
        if (!getPresenter().isInit()) {
            onRefreshStart();
            getPresenter().load(mSearchContent, mChangeType);
        }
        // Sends the stored change info to the parent again so the parent shows this fragment's
        // info once it is visible.
        if (mSearchChangeInfo != null && getParentFragment() instanceof SearchChangeInfoInterface) {
            ((SearchChangeInfoInterface) getParentFragment()).setChangeInfo(mSearchChangeInfo);
        }
        // If the city changed while the user was away, the presenter gets the new name and id; no
        // reload is started here.
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean change, CurrentCity city) {
                if (change) {
                    getPresenter().setCityName(mCityMemory.getCityName());
                    getPresenter().setCityId(mCityMemory.getCityId());
                }
            }
        });
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the CityMemory with the view; setUp builds a fresh one on the next
        // onCreateView.
        dispose();
        super.onDestroyView();
    }

    private void setUp() {
        // Created here, so onSupportVisible depends on the view having been built first.
        mCityMemory = new CityMemory();
        getPresenter().setCityName(mCityMemory.getCityName());
        getPresenter().setCityId(mCityMemory.getCityId());
        mAdapter = new SearchMultiResultNewAdapter(this);
        // Hands over whatever listener was set through setShortVideoClick2 before view creation;
        // setting one later does not reach this adapter.
        mAdapter.setShortVideoClick2(mListener2);
        mAdapter.setBaseFeedListener(mBaseFeedListener);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each time the list reaches its end it shows the loading footer and asks for the next
        // page with the same query and change type.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                onMoreStart();
                getPresenter().next(mSearchContent,mChangeType);
            }
        });
    }

    private void dispose() {
        if (mCityMemory != null) {
            mCityMemory.dispose();
        }
    }

    public void setShortVideoClick2(ShortVideoHorizontalHolder.SVideoClickListener listener) {
        mListener2 = listener;
    }

    @Override
    public void updateContent(String searchContent,int changeType) {
        // Only records the new query; the fetch is deferred until the next onSupportVisible sees
        // the cleared init flag.
        mSearchContent = searchContent;
        mChangeType =changeType;
        getPresenter().setInit(false);
    }

    @Override
    public void onSearchClicked() {
        onRefreshStart();
        getPresenter().load(mSearchContent, mChangeType);
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshFailure(String message) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }


    @Override
    public void onRefreshSuccess(List<MultiBaseData> list) {
        ExposureTools.getInstance().setRefresh();
        // Replaces all rows, returns to the top, and picks the empty state when the list has no
        // items, otherwise the content state.
        mAdapter.replaceAll(list, mResourceListData);
        mRv.scrollToPosition(0);
        mMsv.setState(list.size() == 0 ? MultiStateLayout.STATE_EMPTY : MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onMoreSuccess(List<MultiBaseData> list) {
        // A null page adds nothing, but the footer is still returned to idle so paging can
        // continue.
        if (list != null) {
            mAdapter.addMore(list);
        }
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean hasMore) {
        // When hasMore is false the recycler stops calling onLoad.
        mRv.setLoadMoreEnable(hasMore);
    }

    private void onMoreStart() {
        // The recycler is checked for null because this can run when no bound view is present.
        if (mRv != null) {
            mRv.setLoading();
        }
    }

    @Override
    public void onLoadResourceListData(List<BaseFeedEntity> entityList) {
        this.mResourceListData = entityList;
    }

    @Override
    public void onCollectSuccess(int adapterPosition, boolean isCollection, String message) {
        // Restores the label over the progress bar, then styles the row as collected or not
        // collected from isCollection. The success snackbar is shown only when the row views are
        // known.
        if (tvCollection != null && pbCollection != null && rlCollectionContainer != null) {
            tvCollection.setVisibility(View.VISIBLE);
            pbCollection.setVisibility(View.GONE);
            if (isCollection) {
                rlCollectionContainer.setBackgroundColor(getResources().getColor(R.color.color_search_community_collect_bg));
                tvCollection.setTextColor(getResources().getColor(R.color.color_search_community_collect_txt));
                tvCollection.setText(getResources().getString(R.string.text_collection_already_label));
            } else {
                rlCollectionContainer.setBackgroundColor(getResources().getColor(R.color.color_search_community_no_collect_bg));
                tvCollection.setTextColor(getResources().getColor(R.color.color_search_community_no_collect_txt));
                tvCollection.setText(getResources().getString(R.string.text_forum_collection));
            }
            UIUtils.showSuccessSnackBar(mMsv, message);
        }
    }

    @Override
    public void onCollectFailed(String message) {
        // With exactly one forum in the presenter's data, that item's collection flag is inverted.
        // With zero or several forums the data is left alone.
        if (getPresenter().getmData().getForums() != null && getPresenter().getmData().getForums().size() == 1) {
            boolean isCollection = ((ForumItem) getPresenter().getmData().getForums().get(0)).getIsCollection();
            ((ForumItem) getPresenter().getmData().getForums().get(0)).setIsCollection(!isCollection);
        }
        // The label and progress bar are reset whenever the views are known, but the failure
        // snackbar is shown in every case.
        if (tvCollection != null && pbCollection != null && rlCollectionContainer != null) {
            tvCollection.setVisibility(View.VISIBLE);
            pbCollection.setVisibility(View.GONE);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onChangeInfoSuccess(SearchChangeInfo info) {
        mSearchChangeInfo = info;
        if (getParentFragment() instanceof SearchChangeInfoInterface) {
            ((SearchChangeInfoInterface) getParentFragment()).setChangeInfo(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one toCarConditionPage uses, so the shared car condition data is
        // cleared after that screen returns. The motorcycle screen's code 10001 does not match.
        if (requestCode == 0) {
            CarConditionUtil.getInstance().clearAllData();
        }
    }

    @OnClick(R.id.tv_error_retry)
    public void onRetryClick(View view) {
        onRefreshStart();
        getPresenter().load(mSearchContent, mChangeType);
    }

    @Override
    public void toSearchFragment(int intoType) {
        // Posts the target type on the default EventBus, so subscribers to EventMultiResultChange
        // decide which search view opens.
        EventBus.getDefault().post(new EventMultiResultChange(intoType));
    }

    @Override
    public void toCarConditionPage(int brandId, String brandName) {
        // Same guard pattern as the other navigation handlers: return early if a screen was
        // already opened during this visible period.
        if (isClicked) return;
        isClicked = true;
        TrackUtilKt.trackAppClick("search_carsellect");
        MoreConditionFragment.openForResult(this, 0, 1
                , getBrandCondition(brandId, brandName), 3);
    }

    /**
     * Builds a one-item condition list tagged as a brand; for brand 5 named "X" the result is a
     * single condition with id 5, value "X" and attribute "brand".
     */
    private List<CarCondition> getBrandCondition(int brandId, String brandName) {
        List<CarCondition> carConditions = new ArrayList<>();
        CarCondition carCondition = new CarCondition();
        carCondition.setId(brandId);
        carCondition.setValue(brandName);
        carCondition.setAttribute("brand");
        carConditions.add(carCondition);
        return carConditions;
    }

    @Override
    public void toCarSeriesPage(long seriesId, String seriesName) {
        if (isClicked) return;
        isClicked = true;
        ImagePathsKt.toCarSeriesInfo(this.getContext(), seriesId, seriesName);
    }

    @Override
    public void toVideoDetailPage(int videoId, int nicheType,int position) {
        if (isClicked) return;
        isClicked = true;
        VideoDetailPathsKt.toVideoDetail(this,videoId,nicheType,false);
        // The row is redrawn only when the footprint manager's put returns true for this type and
        // id pair.
        if (FootprintManager.INSTANCE.put(nicheType, videoId))
            mAdapter.notifyItemChanged(position);
    }

    @Override
    public void toNewsDetailsPage(int id, String type, int position, boolean isArticleVideo) {
        if (isClicked) return;
        isClicked = true;
        // Article videos and plain articles open different detail screens and are recorded under
        // footprint keys 17 and 1.
        if (isArticleVideo){
            SelfMediaPathsKt.toSelfMediaDetail(this,id);
            if (FootprintManager.INSTANCE.put(17, id))
                mAdapter.notifyItemChanged(position);
        }else{
            ArticlePathsKt.toArticleDetail(this,id);
            if (FootprintManager.INSTANCE.put(1, id))
                mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void toForumsListPage(int forumId) {
        if (isClicked) return;
        isClicked = true;
        PostListActivity.open(this, forumId);
    }

    @Override
    public void toPostDetailPage(int postId, int position) {
        if (isClicked) return;
        isClicked = true;
        PostDetailPathsKt.toPostDetail(getContext(),postId);
        // Regular posts and travel posts share footprint key 2, so visiting either kind marks the
        // same id.
        if (FootprintManager.INSTANCE
                .put(2, postId)) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void toTravelDetailPage(int postId, int position) {
        if (isClicked) return;
        isClicked = true;
        PostDetailPathsKt.toTravelPostDetail(getContext(),postId);
        if (FootprintManager.INSTANCE
                .put(2, postId)) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void toDealersDetailsPage(long dealerId, long carId, String carName, int type) {
        if (isClicked) return;
        isClicked = true;
        DealerDetailFragment.open(SearchMultiResultFragment.this, dealerId, carId, getDealersTitle(type), carName);
    }

    /**
     * Type 1 maps to the 4S label; every other value maps to the comprehensive label.
     */
    private String getDealersTitle(int type) {
        String title;
        if (type == 1) title = getString(R.string.text_type_4s);
        else title = getString(R.string.text_type_compre);
        return title;
    }

    @Override
    public void toCarsDetail(long carId, String carName) {
        if (isClicked) return;
        isClicked = true;
        CarsDetailFragmentKt.carsDetailFragmentOpen(this, carId, carName);
    }

    @Override
    public void onCollectClick(final boolean isCollection, final int id, final int adapterPosition,
                               final ProgressBar pbCollection, final TextView tvCollection,
                               final RelativeLayout rlCollectionContainer, final ForumInfo data) {
        // The views are saved before the login check so the collect callbacks can update this row
        // later.
        this.tvCollection = tvCollection;
        this.pbCollection = pbCollection;
        this.rlCollectionContainer = rlCollectionContainer;
        // The runnable always records the collect request in the presenter, but only shows
        // progress and starts the request if the user is logged in at run time. A run after a
        // declined login therefore records it without sending.
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getPresenter().initCollect(adapterPosition, isCollection, id, data);
                if (LoginUtil.getInstance().checkLogin()) {
                    pbCollection.setVisibility(View.VISIBLE);
                    tvCollection.setVisibility(View.GONE);
                    getPresenter().collect();
                }
            }
        };
        // Runs at once when already logged in; otherwise checkOrLogin has started a login and the
        // runnable is posted to run later.
        if (LoginUtil.getInstance().checkOrLogin(this))
            runnable.run();
        else {
            post(runnable);
        }
    }

    @Override
    public void toMakingCall(View view, DealerItem dealer) {
        // A null result from the click helper drops the tap.
        if (ClickUtilsKt.click(view) == null) return;
        mDealerItem = dealer;
        // For hidden dealers, a false result from showUserAgreementDialog means no dialog was
        // shown, so the phone dialog opens now. A true result leaves it to onAgreeClick.
        if (dealer.isHidden()) {
            if (!UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                showPhoneDialog();
            }
        } else {
            showPhoneDialog();
        }
    }

    @Override
    public void toImageListPage(long carId, String carName, String motoSeries) {
        if (isClicked) return;
        isClicked = true;
        CarImageSummaryFragment.open(this, carId, carName, motoSeries);
    }

    @Override
    public void toReducedParameterPage(long carId, List<Long> paramsIds) {
        if (isClicked) return;
        isClicked = true;
        CarConfigFragment.Companion.open(this, carId);
    }

    /**
     * Unboxes each Long into the array in order; for [3, 7] it returns {3, 7}, and a null element
     * throws NullPointerException on unboxing.
     */
    private long[] getIds(List<Long> paramsIds) {
        long[] ids = new long[paramsIds.size()];
        for (int i = 0; i < paramsIds.size(); i++) {
            ids[i] = paramsIds.get(i);
        }
        return ids;
    }

    @Override
    public void toCarDetailsPage(long carId) {
        if (isClicked) return;
        isClicked = true;
        CarInfoFragment.open(this, carId);
    }

    @Override
    public void onVrClick(String vrUrl, long id) {
        if (isClicked) return;
        isClicked = true;
        TrackUtilKt.trackAppClick("searchResult_comVR");
        // The id is passed to the VR screen as its decimal string, so 42 becomes "42".
        VrWebViewFragment.open(SearchMultiResultFragment.this, vrUrl,"" + id);
    }

    @Override
    public void toCommentImages(long id,int position) {
       // Opens the image viewer and records the id under footprint key 18, redrawing the row only
       // when that put returns true.
       ImagePathsKt.navigateXViewImages(getContext(), id,null);
        if (FootprintManager.INSTANCE
                .put(18, id)) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void toMotoConditionPage(int brandId, String brandName) {
        if (isClicked) return;
        isClicked = true;
        // Passes the one-brand condition list with request code 10001.
        MotoMoreConditionFragment.openForResult(SearchMultiResultFragment.this,
                10001, getBrandCondition(brandId, brandName));
    }

    @Override
    public void toMotoSearchFragment(int intoType) {
        EventBus.getDefault().post(new EventMultiResultChange(intoType));
    }

    @Override
    public void toMotoHomePage(int specId) {
        if (isClicked) return;
        isClicked = true;
        // Opens the motorcycle info screen with a second id fixed at 0.
        MotoInfoFragment.open(this, specId, 0L);
    }

    @Override
    public void toMotoConfigurationPage(long[] ids) {
        MotoConfigurationFragment.open(this, ids);
    }

    @Override
    public void onClubDetailClick(int clubId) {
        ClubPathsKt.toClubDetails(getContext(),clubId);
    }

    @Override
    public void onAgreeClick() {
        showPhoneDialog();
    }

    private void showPhoneDialog() {
        // Nothing is shown if no dealer has been picked yet.
        if (mDealerItem != null) {
            PhoneUtil.showPhoneDialog(getActivity(), mDealerItem.getExt(), mDealerItem.getTel(), "7dianhua", "车型经销商列表", this);
        }
    }

    @Override
    public void onConfirmPhoneClick() {

    }

    /**
     * Created by the field initializer, so it already exists when setUp hands it to the adapter.
     */
    private BaseFeedListener<BaseFeedEntity> mBaseFeedListener = new BaseFeedListener<BaseFeedEntity>() {

        @Override
        public void onItemClick(RecyclerView.Adapter<?> adapter, View v, int pos, BaseFeedEntity data) {
            // Logs the click with source code 1 and the entity's recommend, top, ad, id, type and
            // niche flags, then opens the feed detail for that entity.
            FeedTrackUtilKt.trackFeedClick(v, 1, pos, false, data.isRecommend(), data.isTop(), data.isAd(), data.getId(), data.getType(), data.getNicheType());
            FeedExtensionKt.toFeedDetail(SearchMultiResultFragment.this, data);
        }

        @Override
        public void onItemInnerClick(int which, View v, Integer position, BaseFeedEntity entity, Object... objects) {
            switch (which) {
                // user avatar / name
                case 18:
                    // A null entity is ignored; otherwise the click is logged with source code 3
                    // and the author's home page opens from the uid and user name.
                    if (entity != null) {
                        FeedTrackUtilKt.trackFeedClick(v, 3, position, false, entity.isRecommend(), entity.isTop(), entity.isAd(), entity.getId(), entity.getType(), entity.getNicheType());
                        HomePageFragment.open(SearchMultiResultFragment.this, String.valueOf(entity.getUid()), entity.getUserName());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // The resume, start and visibility-hint overrides only wrap the framework call with the
        // session tracing calls, keeping the begin call before super and the end call after it.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchMultiResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchMultiResultFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchMultiResultFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchMultiResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
