/*
 * Shows a paged list of the users the logged-in user follows, and reports a tapped entry's id and
 * name to a Listener. Paging state lives in mOffset and mRefresh. onViewCreated and onRefresh
 * start at offset 0 in refresh mode, while onLoadMore steps forward by LIMIT in append mode. load
 * cancels earlier requests and sends one new request. CallBack passes the result to fillAdapter,
 * which either replaces the adapter or appends to it. On failure CallBack shows the retry layout
 * or rolls the offset back.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.FansAndFollowSet;
import com.dorrorel.activity.model.FansAndFollowSet.FansAndFollowModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

public class AddresseeFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener {

    public static final String TAG = AddresseeFragment.class.getSimpleName();
    /**
     * Page size sent as the limit parameter. It is also the threshold for paging: a page shorter
     * than 20 rows means there is nothing more to load.
     */
    private static final int LIMIT = 20;

    private Listener mListener;
    /**
     * True while the pending request should replace the whole list rather than append to it.
     * CallBack clears it after a response or a plain error.
     */
    private boolean mRefresh;
    /**
     * Row offset of the page being requested (0, 20, 40, ...). A failed load-more steps it back.
     */
    private int mOffset;
    private AddresseeAdapter mAdapter;
    private SnackUtil mSnackUtil;
    /**
     * Opened in onCreate and closed in onDestroy, so it outlives view recreation. Every request
     * built by buildRequest is given this cache.
     */
    private DiskCache mDiskCache;

    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_hint)
    TextView mTextHint;

    /**
     * Both item taps and the close button do nothing until a listener is set.
     */
    public void setAddressSelectedListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_addressee, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        mTextHint.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);


        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.disEnableRefresh(false);

        // Load-more starts disabled. fillAdapter turns it on only when the first page comes back
        // full.
        mListView.setLoadMoreEnable(false);
        mRefreshHeaderLayout.init(TAG);
        mListView.setOnLoadMoreListener(this);

        // The first load is a refresh; mOffset still holds its default of 0.
        mRefresh = true;
        load();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the views are torn down, because the CallBack methods
        // write to the injected view fields.
        cancelAllRequests(this);
        mRefreshHeaderLayout.cancel();
        mRefreshLayout.cancel();
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is closed here rather than in onDestroyView because it was opened in onCreate.
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @OnClick(R.id.text_close)
    public void close() {
        if (null != mListener)
            mListener.closeDrawer();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // The instanceof check skips any position whose item is not a follow model, including a
        // null item.
        Object item = mListView.getItemAtPosition(position);
        if (item instanceof FansAndFollowModel) {
            FansAndFollowModel followModel = (FansAndFollowModel) item;
            if (null != mListener)
                mListener.onAddresseeSelected(followModel.getFansId(), followModel.getFansName());
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    @Override
    public void onRefresh() {
        // Also runs as the tap-to-retry action. It resets to the first page, shows the progress
        // bar, and hides the retry layout and the list until a callback arrives.
        mOffset = 0;
        mRefresh = true;
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh, mListView);
        load();
    }

    @Override
    public void onRefreshComplete() {
        // do nothing
    }

    @Override
    public void onLoadMore() {
        if (null != mRefreshLayout)
            mRefreshLayout.stopRefresh();
        // Moves to the next page, for example from 20 to 40. The error callbacks subtract LIMIT
        // again if this page fails.
        mOffset += LIMIT;
        mRefresh = false;
        load();
    }

    private void load() {
        // Only one request is in flight at a time. A refresh started during a load-more cancels
        // it, so responses always match the current mOffset and mRefresh.
        cancelAllRequests(this);
        if (mRefresh)
            mListView.loadMoreComplete();
        executeRequest(buildRequest(), this);

    }

    private SimpleRequest<FansAndFollowSet> buildRequest() {
        SimpleRequest<FansAndFollowSet> request = new SimpleRequest<>(
                "http://api.example/app/6/getFansOrFollows.php",
                new CallBack(CallBack.ID_LOAD),
                FansAndFollowSet.class);

        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
        // The same uid is sent as both uid and myuid, together with TYPE_FOLLOW, so the request
        // asks for the logged-in user's own follow list.
        String uid = loginUtil.getUid();
        request.withParam(ARG.ARG_UID, uid)
                .withParam(ARG.ARG_MY_UID, uid)
                .withParam(ARG.ARG_OFFSET, String.valueOf(mOffset))
                .withParam(ARG.ARG_LIMIT, String.valueOf(LIMIT))
                .withParam(ARG.ARG_TYPE, ARG.TYPE_FOLLOW);

        // Only first-page responses are stored in the cache. Delivery of cached data is enabled
        // for every page.
        request.setShouldCache(mOffset == 0);
        request.setShouldDeliverCache(true);
        request.setDiskCache(mDiskCache);
        return request;
    }

    private void fillAdapter(FansAndFollowSet data) {

        // A new adapter is built on refresh, or when none exists yet. For example, a first page of
        // 20 rows enables load-more, 7 rows disables it, and 0 rows shows the hint text instead of
        // the list.
        if (mRefresh || null == mAdapter) {
            mAdapter = new AddresseeAdapter(null == data ? null : data.getModels());
            mListView.setAdapter(mAdapter);

            if (mAdapter.getCount() < LIMIT) {// 隐藏加载更多
                mListView.setLoadMoreEnable(false);
            } else {
                mListView.setLoadMoreEnable(true);
            }

            if (mAdapter.getCount() == 0) {
                empty();
            } else {
                fadeGone(true, mListView);
            }
        } else {
            // On the append path, a non-null page shorter than LIMIT (for example 12 rows) marks
            // the end with loadMoreNothing. A null page or a null model list adds nothing and
            // still calls loadMoreComplete.
            mAdapter.addAll(null == data ? null : data.getModels());
            if (null != data && null != data.getModels() && data.getModels().size() < LIMIT) {
                mListView.loadMoreNothing();
            } else {
                mListView.loadMoreComplete();
            }
        }

    }

    private void empty() {
        fadeGone(true, mTextHint);
    }

    /**
     * Request parameter names and type values used by buildRequest.
     */
    private abstract class ARG {
        public static final String ARG_UID   = "uid";
        public static final String ARG_MY_UID   = "myuid";
        public static final String ARG_OFFSET   = "offset";
        public static final String ARG_LIMIT    = "limit";
        public static final String ARG_TYPE    = "type";
        public static final String TYPE_FANS   = "1";
        public static final String TYPE_FOLLOW   = "2";
    }

    class AddresseeAdapter extends BaseAdapter {

        private List<FansAndFollowModel> mData;

        public AddresseeAdapter(List<FansAndFollowModel> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so fillAdapter shows the hint when the response carries
            // no models.
            return null == mData ? 0 : mData.size();
        }

        @Override
        public FansAndFollowModel getItem(int position) {
            // No null check is needed here: the ListView asks only for positions below getCount,
            // which is 0 while mData is null.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row gets a ViewHolder stored as its tag. A recycled row returns its existing
            // holder, so views are looked up once per row.
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_addressee, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Icons and name colours are resolved from theme attributes for every row, falling
            // back to the white variants.
            int iconMale = UiUtils.getThemedResourceId(getActivity(), R.attr.ic_personal_user_man, R.drawable.ic_personal_user_man_white);
            int iconFemale = UiUtils.getThemedResourceId(getActivity(), R.attr.ic_personal_user_women, R.drawable.ic_personal_user_women_white);
            int colorMale = UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_male, R.color.text_color_male_white);
            int colorFemale = UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_female, R.color.text_color_female_white);

            FansAndFollowModel item = getItem(position);
            boolean isMale = item.isMale();

            holder.mTextName.setText(item.getFansName());
            holder.mTextName.setTextColor(isMale ? colorMale : colorFemale);

            // An empty icon URL loads the gender's default drawable instead. That drawable is also
            // the placeholder and error image, and the radius dimension sets the corner rounding.
            Picasso picasso =  Picasso.with(getActivity());
            String icon = item.getFansIcon();
            int radius = getActivity().getResources().getDimensionPixelSize(R.dimen.radius);

            (TextUtils.isEmpty(icon) ? picasso.load(isMale ? iconMale : iconFemale) : picasso.load(icon))
                    .placeholder(isMale ? iconMale : iconFemale)
                    .error(isMale ? iconMale : iconFemale)
                    .transform(new RadiusTransformation(radius, 0))
                    .into(holder.mImageIcon);


            return convertView;
        }

        public void addAll(List<FansAndFollowModel> data) {
            // mData is created on demand, so appending still works on an adapter built with a null
            // list. A null page changes nothing and skips the change notification.
            if (null == mData) {
                mData = new ArrayList<>();
            }

            if (null != data) {
                mData.addAll(data);
                notifyDataSetChanged();
            }
        }

        class ViewHolder {
            @InjectView(R.id.image_icon)
            ImageView mImageIcon;
            @InjectView(R.id.text_name)
            TextView mTextName;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    private class CallBack extends RequestCallBack<FansAndFollowSet> {

        /**
         * One id is shared by every load request this fragment sends.
         */
        public static final int ID_LOAD = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(FansAndFollowSet response) {
            fadeGone(false, mProgressBar);
            fillAdapter(response);
            // Refresh mode is cleared after the adapter is filled, so later pages append instead
            // of replacing.
            mRefresh = false;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.show(error);
            // A failed first page swaps the progress bar for the retry layout. A failed later page
            // undoes onLoadMore's step (for example 40 back to 20), so the next attempt asks for
            // the same page. The guard keeps the offset from going below 0.
            if (mRefresh) {
                fadeGone(false, mProgressBar);
                fadeGone(true, mLayoutClickToRefresh);
            } else {
                if (mOffset > 0) {
                    mOffset -= LIMIT;
                }
                mListView.loadMoreFailed();
            }
            mRefresh = false;
        }

        @Override
        public void onErrorWithCache(VolleyError error, FansAndFollowSet data) {
            mSnackUtil.show(error);
            fadeGone(false, mProgressBar);

            if (mRefresh) {
                fillAdapter(data);
            } else {
                if (mOffset > 0) {
                    mOffset -= LIMIT;
                }
                mListView.loadMoreFailed();
            }
        }
    }

    /**
     * The host implements this to receive the chosen user's id and name, and to close its drawer
     * when text_close is tapped.
     */
    public interface Listener {
        void onAddresseeSelected(int userID, String name);
        void closeDrawer();
    }
}
