/*
 * Shows one record: it reads a record id from the arguments and, once the view exists, requests
 * that record over the network. It then fills a list header with a top image and caption, and a
 * list of car series. Tapping a series row opens the series screen. The adapter's ask-price
 * callback logs an analytics event and opens the lowest-price screen. While loading, a progress
 * bar shows; if a load fails before anything is displayed, a tap-to-refresh layout appears and
 * refresh() loads again. Pending requests and the snack helper are released in onDestroyView.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarEasilyFindDetailModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.adapter.CarEasilyFindDetailAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

public class CarEasilyFindDetailFragment extends BaseFragment implements CarEasilyFindDetailAdapter.Listener {
    public static final String TAG = "CarEasilyFindDetailFragment";
    /**
     * argument key for the record id
     */
    public static final String KEY_RECORD_ID = "mRecordId";
    private static final String UMENG_COMMIT = "qingsongxuanchewenzuidijia";                    //友盟埋点统计 问最低价
    /**
     * Not logged here; it is handed to LowestPriceActivity in the "submit_success_umeng" extra.
     */
    private static final String UMENG_COMMIT_SUCCESS = "qingsongxuanchewenzuidijiatijiaochenggong";
    /**
     * TOP_IMAGE_WIDTH and TOP_IMAGE_HEIGHT give the 2:1 design ratio that configImageParams uses
     * to scale the header image to the screen width.
     */
    private static final int TOP_IMAGE_WIDTH = 640;
    private static final int TOP_IMAGE_HEIGHT = 320;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    /**
     * Stays null until the first successful load. A null adapter means nothing is displayed yet,
     * which is what decides whether the retry layout is shown.
     */
    private CarEasilyFindDetailAdapter mAdapter;
    private Header mHeader;
    private int mRecordId;
    private SnackUtil mSnackUtil;

    public CarEasilyFindDetailFragment() {
    }

    public static CarEasilyFindDetailFragment newInstance(Bundle bundle) {
        final CarEasilyFindDetailFragment fragment = new CarEasilyFindDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without the key gives the same
            // id as having no bundle at all.
            final int id = bundle.getInt(KEY_RECORD_ID);
            this.mRecordId = id;
        } else {
            this.mRecordId = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_easily_find_detail, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack is registered under this fragment, and onDestroyView destroys it using the
        // same owner.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        final View headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_easily_find_detail_header, mListView, false);
        // The Header constructor binds the header views and sizes the image before the row is
        // added to the list.
        mHeader = new Header(headerView);
        // The header is added before fillAdapter calls setAdapter; older platform versions reject
        // addHeaderView after an adapter is set.
        mListView.addHeaderView(headerView);
        load();
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled before the views go away, so their
        // callbacks do not touch released views.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // The position includes the header row. addHeaderView(view) stores null as that row's
        // data, so a tap on the header fails the instanceof check and does nothing.
        Object object = mListView.getItemAtPosition(position);
        if (object instanceof CarEasilyFindDetailModel.CarEasyChooseDetailModelSeries) {
            Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ARGS.ARG_SERIES_ID, ((CarEasilyFindDetailModel.CarEasyChooseDetailModelSeries) object).getSeriesId());
            bundle.putString(ARGS.ARG_SERIES_NAME, ((CarEasilyFindDetailModel.CarEasyChooseDetailModelSeries) object).getSeriesName());

            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        // Shows the progress bar and hides the retry layout before loading again; the callback
        // hides the progress bar whatever the result.
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        load();
    }

    private void fillHeader(CarEasilyFindDetailModel data) {
        final String url = data.getTopImageUrl();
        // Uses the placeholder from the current theme's attribute, or the white default drawable
        // when the theme does not define one.
        final int placeHolder = UiUtils.getThemedResourceId(getActivity(),
                R.attr.ic_place_holder_default, R.drawable.ic_place_holder_default_white);
        // An empty URL skips Picasso and shows the placeholder directly.
        if (TextUtils.isEmpty(url)) {
            mHeader.mImageCarInfo.setImageResource(placeHolder);
        } else {
            Picasso.with(getActivity())
                    .load(url).placeholder(placeHolder)
                    .error(placeHolder).fit().centerCrop()
                    .into(mHeader.mImageCarInfo, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The image divider becomes visible only after the image loads; on
                            // error it keeps its layout state.
                            mHeader.mDividerImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        //文字为空时隐藏标题区域
        if (!TextUtil.isEmpty(data.getTopImageContent())) {
            mHeader.mTextCarName.setText(data.getTopImageContent());
        } else {
            mHeader.mTextCarName.setVisibility(View.GONE);
            mHeader.mRelativeLayout.setVisibility(View.GONE);
            mHeader.mDividerTop.setVisibility(View.GONE);
            mHeader.mDividerMiddle.setVisibility(View.GONE);
            mHeader.mDividerBottom.setVisibility(View.GONE);
            mHeader.mDividerImage.setVisibility(View.GONE);
        }
    }

    private void fillAdapter(CarEasilyFindDetailModel data) {
        // Both the progress bar and the retry layout are hidden on success.
        fadeGone(false, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        final List<CarEasilyFindDetailModel.CarEasyChooseDetailModelSeries> list = data == null ? null : data.getSeriesList();
        // Only the first successful load creates and attaches the adapter; later calls reuse the
        // existing adapter and do not pass it the new list.
        if (mAdapter == null) {
            mAdapter = new CarEasilyFindDetailAdapter(list);
            mListView.setAdapter(mAdapter);
            mAdapter.setListener(this);
        }
    }

    @Override
    public void onAskPrice(CarEasilyFindDetailModel.CarEasyChooseDetailModelSeries data) {
        //问最低价之前插入埋点统计
        MobclickAgent.onEvent(getActivity(), UMENG_COMMIT);

        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        // LowestPriceActivity receives the series id as a String, while CarSeriesActivity receives
        // it as an int.
        bundle.putInt("from_type", 0);
        bundle.putString("series_id",
                String.valueOf(data.getSeriesId()));
        bundle.putString("series_name",
                data.getSeriesName());
        bundle.putString("name",
                data.getSeriesName());
        //提交成功后（显示REPORT成功后）插入埋点统计
        bundle.putString("submit_success_umeng", UMENG_COMMIT_SUCCESS);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void load() {
        // The fragment is the request tag, which is what cancelAllRequests(this) matches on.
        executeRequest(buildRequest(mRecordId), this);
    }

    private BaseRequest buildRequest(int recordId) {
        // With no arguments the id is 0, so the query ends in recordId=0.
        final String carUrl = String.format("http://mi.autoinfo.example/interface/app/easySelectInfo.php?recordId=%1$s", String.valueOf(recordId));
        final SimpleRequest<CarEasilyFindDetailModel> request = new SimpleRequest<>(carUrl,
                new CallBack(mRecordId), CarEasilyFindDetailModel.class);
        // The request is signed, and caching is off both for storing and for delivering, so every
        // load and refresh goes to the network.
        request.setShouldSign(true);
        request.setShouldCache(false);
        request.setShouldDeliverCache(false);
        return request;
    }

    private void configImageParams(ImageView mImageView) {
        int originWidth = TOP_IMAGE_WIDTH,
                originHeight = TOP_IMAGE_HEIGHT, imageWidth, imageHeight;
        imageWidth = UiUtils.getScreenWidth(getActivity());
        // Dividing as float before multiplying avoids truncation. For a width of 1080: 1080 / 640
        // * 320 = 540. With integer division it would be 1 * 320 = 320.
        imageHeight = (int) ((float) imageWidth / originWidth * originHeight);

        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // The params are created when the view has none yet; the width is forced to MATCH_PARENT
        // either way and only the height is computed.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = imageHeight;
        mImageView.setLayoutParams(layoutParams);
    }

    /**
     * The series keys go into the bundle sent to CarSeriesActivity. TYPE_OK and TYPE_FAILED are
     * the status codes that onResponse checks.
     */
    private static class ARGS {
        static final String ARG_SERIES_ID = "_series_id";
        static final String ARG_SERIES_NAME = "_series_name";
        static final int TYPE_FAILED = 0;
        static final int TYPE_OK = 1;

    }

    class Header {

        @InjectView(R.id.text_car_name)
        TextView mTextCarName;

        @InjectView(R.id.image_car_info)
        ImageView mImageCarInfo;

        @InjectView(R.id.divider_top)
        View mDividerTop;

        @InjectView(R.id.divider_middle)
        View mDividerMiddle;

        @InjectView(R.id.divider_bottom)
        View mDividerBottom;

        @InjectView(R.id.divider_image)
        View mDividerImage;

        @InjectView(R.id.rl_header)
        RelativeLayout mRelativeLayout;

        /**
         * Header is an inner class, so it can call the fragment's configImageParams, which reads
         * the screen width from the fragment's activity.
         */
        Header(View itemView) {
            ButterKnife.inject(this, itemView);
            //按屏幕宽度等比缩放顶部图片
            configImageParams(mImageCarInfo);
        }
    }

    private class CallBack extends RequestCallBack<BaseModel> {


        public CallBack(int recordId) {
            super(recordId);
        }

        @Override
        public void onResponse(BaseModel response) {
            // The cast assumes the response is always the model class passed to SimpleRequest in
            // buildRequest.
            final CarEasilyFindDetailModel mCarEasyChooseDetailModel = (CarEasilyFindDetailModel) response;
            // A status of 1 fills the screen. A status of 0 shows the server's message. Any other
            // status shows the default text. Both failure branches fall back to the retry layout.
            if (mCarEasyChooseDetailModel.getStatus() == ARGS.TYPE_OK) {
                fillHeader(mCarEasyChooseDetailModel);
                fillAdapter(mCarEasyChooseDetailModel);
            } else if (mCarEasyChooseDetailModel.getStatus() == ARGS.TYPE_FAILED) {
                CarEasilyFindDetailFragment.this.error(mSnackUtil, mCarEasyChooseDetailModel.getMsg());
                showRetryIfEmpty();
            } else {
                CarEasilyFindDetailFragment.this.error(mSnackUtil, R.string.text_default_content);
                showRetryIfEmpty();
            }
        }

        /**
         * The retry layout appears only when no list has been shown yet, so a failed refresh keeps
         * the existing content.
         */
        private void showRetryIfEmpty() {
            fadeGone(false, mProgressBar);
            if (mAdapter == null) {
                fadeGone(true, mLayoutClickToRefresh);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A network error with content already shown only hides the progress bar. With nothing
            // shown, it reports the error and offers retry.
            fadeGone(false, mProgressBar);
            if (mAdapter == null) {
                CarEasilyFindDetailFragment.this.error(mSnackUtil, error);
                fadeGone(true, mLayoutClickToRefresh);
            }
        }
    }
}
