/*
 * Shows a drawer list of the cars in one series and reports the tapped car to a listener. When the
 * view is created, it first tries a disk-cached car list through a loader and fires a network
 * request only if nothing is cached. Both paths end in fillAdapter, which flattens the series'
 * sub-groups into one list. The drawer must be supplied through setFrameDrawer before any close,
 * and loader id 1 and pending requests are torn down in onDestroyView and onDestroy.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarListModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CarSeriesSubModel;
import com.dorrorel.activity.request.BaseCacheRequest;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.CarListRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarParameterActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

public class CarListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<BaseModel> {
    public static final String TAG = CarListFragment.class.getSimpleName();

    public static final String ARG_SERIES_ID = "_parent_series_id";
    public static final String ARG_FULL_SCREEN = "_full_screen";
    public static final String ARG_SOURCE = "_source";
    public static final String ARG_DATA = "_data";

    @InjectView(R.id.layout_car_list)
    LinearLayout mLayoutCarList;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    private BaseRequest mRequest;

    protected DrawerLayout mFrameDrawer;
    protected int mSeriesId;

    private BaseAdapter mAdapter;

    private SnackUtil mSnackUtil;
    private OnSelectedListener mListener;

    private DiskCache mDiskCache;

    private String mFromTag;

    public static CarListFragment newInstance(Bundle args) {
        CarListFragment fragment = new CarListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does, or getArguments() returns null here;
        // a missing series id reads as 0.
        mSeriesId = getArguments().getInt(ARG_SERIES_ID);
        // If the caller passes nothing under this key, mFromTag stays null, and fillAdapter then
        // adds the extra first entry.
        mFromTag = getArguments().getString(CarParameterActivity.TAG);

        mDiskCache = DiskCacheHelper.getDiskCache(getActivity(), Cache.CAR);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_drawer, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

		// Only the progress bar is visible until the cache or network path swaps in the list or
		// the retry layout.
		mLayoutClickToRefresh.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        mTextTitle.setText(R.string.text_select_car_image);

        loadCache();

        mLayoutCarList.setPadding(0, 0, 0, 0);
        // Taps on the list container itself close the drawer, the same as the close text does.
        mLayoutCarList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);

                closeDrawer();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁加载器
        getLoaderManager().destroyLoader(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passes this fragment, the same object handed to executeRequest, so requests started here
        // are cancelled along with the fragment.
        cancelAllRequests(this);

        SnackHelper.getInstance().destroy(this);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public void setFrameDrawer(DrawerLayout frameDrawer) {
        this.mFrameDrawer = frameDrawer;
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        ((CarSeriesDrawerFragment.CarSeriesDrawerAdapter) mAdapter).setSelectedPosition(position);
        Object object = mListView.getItemAtPosition(position);
        // The extra first entry is also a CarModel, so choosing it reports a car with id -1.
        if (object instanceof CarModel) {
            if (null != mListener) {
                mListener.onCarSelected((CarModel) object);
            }
        }
        // The drawer closes on every tap, whether or not a listener is set.
        closeDrawer();
    }

    @OnClick(R.id.text_close)
    public void closeDrawer() {
        mFrameDrawer.closeDrawers();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        // Swaps the retry layout for the progress bar and fetches from the network directly,
        // without consulting the cache again.
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        load();
    }

    public void loadCache() {
        // The key comes from a request built exactly as load() builds one, so the cache lookup and
        // the network fetch refer to the same series.
        String key = buildRequest().buildCacheKey();
        // restartLoader replaces any earlier loader with id 1 so that the new key and cache apply;
        // forceLoad then starts it at once.
        Loader<BaseModel> loader = getLoaderManager().restartLoader(1, null, this);
        ((CacheLoader) loader).setDiskCache(mDiskCache);
        ((CacheLoader) loader).setKey(key);
        loader.forceLoad();
    }

    public void load() {
        // Cancelling the earlier request stops a stale response from reaching CallBack after a
        // newer request has started.
        if (null != mRequest && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        mRequest = buildRequest();
        executeRequest(mRequest, this);
    }

    public void fillAdapter(CarListModel data) {
        // Example: sub-models holding 2 and 3 cars give 5 entries in that order; a sub-model whose
        // car list is null adds nothing.
        ArrayList<CarModel> carModels = new ArrayList<>();
        ArrayList<CarSeriesSubModel> subModels = data.getSeriesSubModels();

        for (CarSeriesSubModel subModel : subModels) {
            ArrayList<CarModel> models = subModel.getCarModels();
            if (null != models) {
                carModels.addAll(models);
            }
        }

        fillAdapter(carModels);
    }

    public void fillAdapter(ArrayList<CarModel> data) {
        // TextUtils.isEmpty is true for both null and "", so the entry is added unless a non-empty
        // tag was passed; the 5 cars above become 6, with id -1 at position 0.
        if (TextUtils.isEmpty(mFromTag)) {
            CarModel model = new CarModel();
            model.setCarId(-1);
            model.setCarName("全部车型");

            data.add(0, model);
        }
        // A new adapter is built on every fill, replacing the previous one along with its selected
        // position.
        mAdapter = new CarSeriesDrawerFragment.CarSeriesDrawerAdapter<>(data);
        mListView.setAdapter(mAdapter);
    }

    private BaseRequest buildRequest() {
        BaseCacheRequest<CarListModel> request = new CarListRequest("http://mi.autoapp.example/interface/app/getCarListBySeriesId.php",
                new CallBack(CallBack.ID_CAR_LIST));
        request.withParam("pSeriesId", String.valueOf(mSeriesId));
        // This is the same disk cache instance that loadCache hands to the loader.
        request.setDiskCache(mDiskCache);
        request.setShouldCache(true);
        ((CarListRequest) request).setShouldDeliverCache(false);
        return request;
    }

    private class CallBack extends RequestCallBack<CarListModel> {
        public static final int ID_CAR_LIST = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(CarListModel response) {
            fadeGone(false, mProgressBar);
            fadeGone(true, mListView);
            fillAdapter(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the retry layout is shown so that a tap on it calls refresh, and the
            // error is passed to the snack bar.
            fadeGone(false, mProgressBar);
			fadeGone(true, mLayoutClickToRefresh);

			mSnackUtil.show(error);
        }
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        return new CacheLoader(getActivity(), CarListModel.class);
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // A null result means nothing was cached for this key, so the fragment falls back to the
        // network request.
        if (null != data) {
            fadeGone(false, mProgressBar);
            fadeGone(true, mListView);
            fillAdapter((CarListModel) data);
        } else {
            load();
        }
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {

    }

    public interface OnSelectedListener {
        void onCarSelected(CarModel carModel);
    }
}
