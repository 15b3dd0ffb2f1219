/*
 * Lists every model that EventModelUtil holds in a ListView, loading them through a background job
 * queue. onViewCreated registers on the bus, builds the JobManager, adds a footer and a snack bar,
 * then queues a CarDiscountResultJob. The job's CarDiscountResultEvent arrives in
 * onEventMainThread, which shows the empty text or installs a new adapter. Setting the isSucceed
 * flag before that result arrives makes the first non-empty result show a one-off success snack.
 * Adapter callbacks open the detail page or a phone dialog.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.path.android.jobqueue.JobManager;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.CarDiscountResultJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.model.EventDetailModel;
import com.dorrorel.activity.ui.ShareContainerActivity;
import com.dorrorel.activity.ui.adapter.CarDiscountResultAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.EventModelUtil;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class CarDiscountResultFragment extends BaseFragment implements CarDiscountResultAdapter.OnClickListener {

    public static final String TAG = CarDiscountResultFragment.class.getSimpleName();
    public static final String KEY_MODEL = "model";

    /**
     * Consumed by the first non-empty result: it is set back to false before showSnack, so later
     * results never repeat the snack.
     */
    private boolean isSucceed;

    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.tv_empty)
    TextView mTvEmpty;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    private JobManager mJobManager;
    private CarDiscountResultAdapter mAdapter;
    private SnackUtil mSnackUtil;
    View mFooterView;

    public void setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public static CarDiscountResultFragment newInstance(Bundle args) {
        CarDiscountResultFragment fragment = new CarDiscountResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_discount_result, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before paresData queues the job, so the fragment is already
        // subscribed when the result event is posted; onDestroyView unregisters it.
        BusProvider.getInstance().register(this);
        mJobManager = JobUtil.configureJobManager(this, getActivity());
        // Inflating against mListView with attachToRoot false gives the footer list layout params
        // without attaching it; addFooterView below adds it before any adapter is set.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_car_discount_result_foot, mListView, false);
        mListView.addFooterView(mFooterView);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Must follow the JobManager setup above, because paresData uses mJobManager.
        paresData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void paresData() {
        // Each call queues a fresh job over all stored models; the list is rebuilt when that job's
        // event comes back.
        mJobManager.addJobInBackground(new CarDiscountResultJob(EventModelUtil.getInstance(getActivity()).getAllModel()));
    }

    private void showSnack() {
        int succeedId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mSnackUtil.setBackgroundResId(succeedId);
        mSnackUtil.show(getString(R.string.text_discount_xcar_notify), 3000L);
    }

    public void onEventMainThread(CarDiscountResultJob.CarDiscountResultEvent event) {
        // An empty result only shows mTvEmpty: an adapter from an earlier result stays on the
        // list, and isSucceed stays set for a later non-empty result.
        if(event.models.size() == 0){
            mTvEmpty.setVisibility(View.VISIBLE);
        }else {
            mTvEmpty.setVisibility(View.GONE);
            // A new adapter is built for every non-empty result instead of updating the old one;
            // theme later uses mAdapter to refresh the rows.
            mAdapter = new CarDiscountResultAdapter(getActivity(), event.models);
            mAdapter.setClickListener(this);
            mListView.setAdapter(mAdapter);
            if(isSucceed) {
                isSucceed = false;
                showSnack();
            }
        }
    }

    @Override
    protected void theme() {
        // The page background and the footer use the same themed drawable.
        getContentView().setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        mFooterView.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        mTvEmpty.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.text_color_of_hint_white));
        // mAdapter is null until the first non-empty result, so theme can run before any rows
        // exist; notifyDataSetChanged makes the list rebind its visible rows.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the job manager and unregistering means a result that finishes after the view
        // is gone is not delivered to the now-cleared view fields.
        mJobManager.stop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void checkDetail(EventDetailModel model) {
        Intent intent = new Intent(getActivity(), ShareContainerActivity.class);
        Bundle bundle = new Bundle();
        // The detail page is chosen by passing EventDetailFragment's TAG as class_name; the model
        // and the type value 2 travel in the bundle under KEY_MODEL and type.
        intent.putExtra("class_name", EventDetailFragment.TAG);
        bundle.putSerializable(KEY_MODEL, model);
        bundle.putSerializable("type", 2);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void callPhone(EventDetailModel model) {
        // Logs an analytics event, then opens the phone dialog with the model's number and its
        // isExt flag.
        MobclickAgent.onEvent(getActivity(), "wobaomingdebodadianhua");
        PhoneUtils.showPhoneDialog(getActivity(), model.getTelephone(), model.isExt());
    }
}
