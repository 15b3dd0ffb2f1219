/*
 * Shows car-finder search results for a search text and a city: series, series info and cars,
 * loaded page by page by a presenter. newInstance stores the arguments and onCreate reads them
 * back. setup() wires the list, and the first load waits for onLazyInitView. Later loads come from
 * becoming visible again, a retry tap or onSearchClicked, and the list's load listener calls
 * nextPage. Presenter callbacks fill or extend the adapter and switch the MultiStateLayout between
 * loading, empty, content and failure. A shared isClicked flag lets one navigation start per
 * visit, and onSupportVisible clears it.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CarImageGalleryFragment;
import com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment;
import com.dorrorel.activity.ui.cars.CompareResultFragment;
import com.dorrorel.activity.ui.cars.DealerListFragment;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.newcar.CarImageSummaryFragment;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.newcar.CarSeriesVideoFragment;
import com.dorrorel.activity.ui.pub.adapter.SearchCarResultAdapter;
import com.dorrorel.activity.ui.pub.adapter.SearchMultiResultAdapter;
import com.dorrorel.activity.ui.pub.presenter.SearchCarResultPresenter;
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchTrackerProxy;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.data.entity.SearchBaseResult;
import com.dorrorel.data.entity.SearchCar;
import com.dorrorel.data.entity.SearchPicImages;
import com.dorrorel.data.entity.SearchSeriesInfo;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(SearchCarResultPresenter.class)
public class SearchCarResultFragment extends BaseFragment<SearchCarResultPresenter>
        implements SearchMultiResultAdapter.OnResultClickListener<Pair<Integer, Object>>,
        LoadMoreInteractor<SearchBaseResult>, SearchResultInterface {
    public static final String KEY_CONTENT = "content";
    private static final String KEY_CITY = "city_id";
    private static final int TYPE_IMAGE_SUMMARY = 0;
    @BindView(R.id.rv_car) EndlessRecyclerView mRv;
    @BindView(R.id.msv_car) MultiStateLayout mMsv;
    @BindView(R.id.cl_car) CoordinatorLayout mCl;
    private SearchCarResultAdapter mAdapter;
    private String mSearchContent;
    /**
     * Built in setup(). toAskPrice returns early while this is still null, so asking a price needs
     * the view to have been created.
     */
    private CityMemory mCityMemory;
    private long mCityId;
    /**
     * Set by each navigation handler so a second tap cannot open another screen. onSupportVisible
     * also uses it to skip a reload, then clears it.
     */
    private boolean isClicked;
    /**
     * Turns true once onLazyInitView has run the first load. Before that, onSupportVisible never
     * loads.
     */
    private boolean isLazyLoad = false;
    /**
     * Set in onPause. onSupportVisible skips its reload when this is set, then clears it.
     */
    private boolean isPause;
    /**
     * The cast needs the parent fragment to implement SearchTrackerProxy, or to be null. It is
     * cleared in onDetach, so each tracking call checks it for null.
     */
    private SearchTrackerProxy mProxy;

    /**
     * Packs the text and the city id into arguments under KEY_CONTENT and KEY_CITY.
     */
    public static SearchCarResultFragment newInstance(String content, long cityId) {
        SearchCarResultFragment searchCarResultFragment = new SearchCarResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putLong(KEY_CITY, cityId);
        searchCarResultFragment.setArguments(bundle);
        return searchCarResultFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mProxy = (SearchTrackerProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Marks lazy init as done before loading, so onSupportVisible may reload from now on.
        isLazyLoad = true;
        load();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on becoming visible only after lazy init, and not after a pause or a click. When
        // isClicked is true, the visit just resets the flags.
        if (!isPause && isLazyLoad && !isClicked) {
            load();
        }
        // Both flags are cleared on every visibility, so each one suppresses a single reload at
        // most.
        isPause = false;
        isClicked = false;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
        isPause = true;
    }

    public void setup() {
        mCityMemory = new CityMemory();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list's load listener fetches the next page with the same text and city.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                nextPage();
            }
        });
    }

    public void fillAdapter(SearchBaseResult data) {
        // With null data the existing adapter keeps its items. A first result builds the adapter
        // and wires clicks, and later results replace all three lists and scroll to the top.
        if (data != null)
            if (mAdapter == null) {
                mAdapter = new SearchCarResultAdapter(data.getSeriesList(), data.getSeriesInfo(), data.getCarList());
                mAdapter.setOnItemClick(this);
                mRv.setAdapter(mAdapter);
            } else {
                mAdapter.update(data.getSeriesList(), data.getSeriesInfo(), data.getCarList());
                mRv.scrollToPosition(0);
            }

        // Zero items shows the empty state and reports a search with no result. Otherwise it shows
        // the content and reports a hit. Both reports are tagged carfinder.
        if (mAdapter != null && mAdapter.getCount() == 0) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            if (mProxy != null) {
                mProxy.trackerSearchEvent("carfinder", mSearchContent, TrackerConstants.NO_RESULT, "");
            }
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            if (mProxy != null) {
                mProxy.trackerSearchEvent("carfinder", mSearchContent, TrackerConstants.HAS_RESULT, "");
            }
        }
    }

    public void addMore(SearchBaseResult data) {
        // A later page is appended to the adapter that the first page built.
        if (data != null)
            mAdapter.add(data.getSeriesList(), data.getSeriesInfo(), data.getCarList());
    }

    @OnClick(R.id.tv_error_retry)
    protected void onRetryClick() {
        load();
    }

    private void load() {
        // If a next-page load is under way, the list footer is set back to idle before the full
        // reload starts.
        if (getPresenter().isLoadMore()) mRv.setIdle();
        onRefreshStart();
        // Uses the current mSearchContent, which updateContent may have replaced since onCreate.
        getPresenter().load(mSearchContent, mCityId);
    }

    private void nextPage() {
        onMoreStart();
        getPresenter().next(mSearchContent, mCityId);
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void updateContent(String content, int counts) {
        // Only stores the text. The count is ignored, and nothing reloads until load() runs, for
        // example through onSearchClicked.
        mSearchContent = content;
    }

    @Override
    public void onSearchClicked() {
        load();
    }

    /**
     * Cached results are never shown; only onRefreshSuccess fills the list.
     */
    @Override
    public void onCacheSuccess(SearchBaseResult data, Boolean isEnd) {

    }

    @Override
    public void onRefreshSuccess(SearchBaseResult data, Boolean isEnd) {
        fillAdapter(data);
        // More pages are enabled only when isEnd is false. A null isEnd counts as the end.
        mRv.setLoadMoreEnable(isEnd != null && !isEnd);
    }

    @Override
    public void onRefreshFailure(String message) {
        // Shows the failure state and puts the message in a snackbar anchored to the coordinator
        // layout.
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onMoreStart() {
        mRv.setLoading();
    }

    @Override
    public void onMoreSuccess(SearchBaseResult data, Boolean isEnd) {
        addMore(data);
        // The footer goes idle first, then isEnd decides whether paging stays on, using the same
        // rule as a refresh.
        mRv.setIdle();
        mRv.setLoadMoreEnable(isEnd != null && !isEnd);
    }

    @Override
    public void onMoreFailure(String message) {
        UIUtils.showFailSnackBar(mCl, message);
        // The footer shows its failure state while the items already loaded stay in place.
        mRv.setFailure();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int i, Pair<Integer, Object> pair) {
        if (isClicked) return;
        isClicked = true;
        // pair.first picks the kind of row. Values 1 and 2 both read a SearchSeriesInfo and open
        // the series page. Values 3 and 4 both read a SearchCar and open the car page. Each cast
        // needs pair.second to hold that type or null.
        switch (pair.first) {
            case 1:
                SearchSeriesInfo seriesInfo = (SearchSeriesInfo) pair.second;
                if (seriesInfo != null) {
                    ImagePathsKt.toCarSeriesInfo(getContext(), seriesInfo.getSeriesId(), seriesInfo.getSeriesName());
                }
                break;
            case 2:
                SearchSeriesInfo seriesInfo1 = (SearchSeriesInfo) pair.second;
                if (seriesInfo1 != null) {
                    ImagePathsKt.toCarSeriesInfo(getContext(), seriesInfo1.getSeriesId(), seriesInfo1.getSeriesName());
                }
                break;
            case 3:
                SearchCar searchCar = (SearchCar) pair.second;
                if (searchCar != null) {
                    CarInfoFragment.open(this, (searchCar.getId()));
                }
                break;
            case 4:
                SearchCar searchCar1 = (SearchCar) pair.second;
                if (searchCar1 != null) {
                    CarInfoFragment.open(this, (searchCar1.getId()));
                }
                break;
        }
    }

    @Override
    public void toForum(View v, SearchSeriesInfo seriesInfo) {
        if (isClicked) return;
        isClicked = true;
        if (seriesInfo != null) {
            PostListActivity.open(this, (int) seriesInfo.getForumId());
        }
    }

    @Override
    public void toCutPrice(View v, SearchSeriesInfo seriesInfo) {
        if (isClicked) return;
        isClicked = true;
        if (seriesInfo != null) {
            // The series name is run through fromHtml and flattened to plain text before it is
            // passed on as the name.
            String name = TextExtensionKt.fromHtml(seriesInfo.getSeriesName()).toString();
            CarSeriesCutPriceFragment.open(this, (seriesInfo.getSeriesId()), name);
        }
    }

    @Override
    public void toDealer(View v, SearchSeriesInfo seriesInfo) {
        if (isClicked) return;
        isClicked = true;
        if (seriesInfo != null) {
            String name = TextExtensionKt.fromHtml(seriesInfo.getSeriesName()).toString();
            DealerListFragment.open(this, (seriesInfo.getSeriesId()), name);
        }
    }

    @Override
    public void toConfig(View v, SearchSeriesInfo seriesInfo) {
        // These checks run before isClicked is set, so an item with no mids stays open to other
        // taps.
        if (seriesInfo == null) return;
        String mids = seriesInfo.getMids();

        if (TextExtensionKt.isEmpty(mids)) return;
        if (isClicked) return;
        isClicked = true;

        // mids is an underscore-separated list of ids; for example "101_205" gives [101, 205]. A
        // string of only underscores splits to an empty array, so nothing opens.
        String[] midsInt = mids.split("_");
        if (midsInt.length > 0) {
            long[] ids = new long[midsInt.length];
            for (int i = 0; i < midsInt.length; i++) {
                ids[i] = Long.parseLong(midsInt[i]);
            }
            CompareResultFragment.open(this, seriesInfo.getSeriesId(), ids, 2);
        }
    }

    @Override
    public void toCar(View v, SearchSeriesInfo seriesInfo) {
        if (seriesInfo == null) return;
        if (isClicked) return;
        isClicked = true;
        ImagePathsKt.toCarSeriesInfo(getContext(), seriesInfo.getSeriesId(), seriesInfo.getSeriesName());
    }

    @Override
    public void toSeriesImages(View v, SearchSeriesInfo seriesInfo, SearchPicImages images) {
        if (isClicked) return;
        isClicked = true;
        // Type 2 opens the gallery at the image's category and index, and type 4 opens the series
        // image summary. Other types reset isClicked, since nothing opened.
        switch (images.getType()) {
            case 2:
                // Unlike toCarImages, this passes 0L where the car id goes.
                CarImageGalleryFragment.open(this, 0, seriesInfo.getSeriesName(), (seriesInfo.getSeriesId()), 0L, 0L, (images.getCategoryId()), seriesInfo.getSeriesName(), getString(R.string.text_all_car_series), getString(R.string.text_all_colors), (images.getImageIndex()), null);
                break;
            case 4:
                CarImageSummaryFragment.open(this, (seriesInfo.getSeriesId()), seriesInfo.getSeriesName());
                break;
            default:
                isClicked = false;
        }
    }

    @Override
    public void toSeriesVideo(View v, SearchSeriesInfo seriesInfo) {
        if (seriesInfo == null) return;
        if (isClicked) return;
        isClicked = true;
        CarSeriesVideoFragment.Companion.open(this, seriesInfo.getSeriesId(), seriesInfo.getSeriesName(), 0);
    }


    @Override
    public void toAskPrice(View v, SearchCar searchCar) {
        if (searchCar == null) return;
        if (mCityMemory == null) return;
        if (isClicked) return;
        isClicked = true;

        // The name is the year, the series name, a space, then the name without year. For example
        // 2020, "Alpha" and "Sport" give "2020Alpha Sport".
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(searchCar.getYear());
        nameBuilder.append(searchCar.getSeriesName());
        nameBuilder.append(" ");
        nameBuilder.append(searchCar.getNameWithoutYear());
        String name = nameBuilder.toString();
        // Sends the province, city id and city name from CityMemory with the request, together
        // with the source tag "search_carlist".
        AskPriceFragment.open(this,
                "search_carlist",
                searchCar.getSeriesId(), searchCar.getId(), name,
                mCityMemory.getProvinceId(), mCityMemory.getCityId(), mCityMemory.getCityName(),
                searchCar.getSeriesName());
    }

    @Override
    public void toCarImages(View v, SearchCar searchCar, SearchPicImages images) {
        if (isClicked) return;
        isClicked = true;
        // Same type rule as toSeriesImages, but for this car. Type 2 passes the car's id to the
        // gallery, and type 4 opens the car's summary with the year-prefixed name.
        switch (images.getType()) {
            case 2:
                CarImageGalleryFragment.open(this, 0, searchCar.getSeriesName(), (searchCar.getSeriesId()), (searchCar.getId()), 0L, (images.getCategoryId()), searchCar.getName(), getString(R.string.text_all_car_series), getString(R.string.text_all_colors), (images.getImageIndex()), null);
                break;
            case 4:
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(searchCar.getYear());
                nameBuilder.append(searchCar.getSeriesName());
                nameBuilder.append(" ");
                nameBuilder.append(searchCar.getNameWithoutYear());
                String name = nameBuilder.toString();

                CarImageSummaryFragment.open(this, searchCar.getSeriesId(), searchCar.getId(), name, searchCar.getName(), searchCar.getSeriesName());
                break;
            default:
                isClicked = false;
        }
    }


    public NBSTraceUnit _nbs_trace;
    @Override public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        Bundle arguments = getArguments();
        // Arguments are optional. Without them the text stays null and the city id stays 0.
        if (arguments != null) {
            mSearchContent = arguments.getString(KEY_CONTENT);
            mCityId = arguments.getLong(KEY_CITY);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchCarResultFragment", container);
        View viewroot = setContentView(R.layout.fragment_search_car_result, inflater, container);
        // setup() uses the bound views, so it runs after setContentView.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchCarResultFragment");
        return viewroot;
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchCarResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchCarResultFragment");
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchCarResultFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.pub.SearchCarResultFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
