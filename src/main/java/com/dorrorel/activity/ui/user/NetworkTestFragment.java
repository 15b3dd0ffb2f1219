/*
 * Runs a network diagnostic screen. After the phone-state and network-state permissions are
 * granted, getBasicInfo lists time, device, version, carrier, network type and local IP rows, then
 * pings four domains one after another: requestPingData asks the presenter for one domain, and
 * each result given to setDomainResult is shown by showResult and, for types 1 to 3, adds and
 * requests the next domain, while any other type ends the chain and reveals the report button.
 * Times and IPs kept in fields feed onSendReportClick, and the sendReport methods set the report
 * button's state.
 */
package com.dorrorel.activity.ui.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.user.adapter.NetworkTestAdapter;
import com.dorrorel.activity.ui.user.presenter.NetworkTestPresenter;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.PingUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.MNCType;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.NetworkEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(NetworkTestPresenter.class)
public class NetworkTestFragment extends BaseFragment<NetworkTestPresenter> {

    /**
     * Values given to NetworkEntity.setFlag for a domain row: 1 when all four ping times were
     * zero, 2 on success and while the ping is still pending.
     */
    public static final int FAILED_FLAG = 1;
    public static final int SUCCESS_FLAG = 2;

    /**
     * Domain ids sent to the presenter and back into setDomainResult; the chain runs 1, 2, 3, 4 in
     * that order, and setDomainResult, showResult and setResultIp treat any value other than 1 to
     * 3 as the fourth domain.
     */
    public static final int TYPE_MAXCAR = 1;
    public static final int TYPE_AXCAR = 2;
    public static final int TYPE_WXCAR = 3;
    public static final int TYPE_BAIDU = 4;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.tv_network)
    TextView mTvTest;
    @BindView(R.id.rl_start_test)
    RelativeLayout mRlTest;
    @BindView(R.id.rl_send_report)
    RelativeLayout mBtnSendReport;
    @BindView(R.id.progress_bar_report)
    ProgressBar mProgressReport;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_network_retest)
    LinearLayout mLLReset;
    @BindView(R.id.tv_network_report)
    TextView mTvReport;

    private NetworkTestAdapter mAdapter;
    /**
     * Collects the basic-info rows so they reach the adapter in one addItems call.
     */
    private List<NetworkEntity> mNetworks = new ArrayList<>();

    /**
     * A single separator instance, added to the adapter again before each domain row; the four
     * domain entities are likewise built once and reused by every run.
     */
    private NetworkEntity mEmptyLine;
    private NetworkEntity mMAXcarEntity;
    private NetworkEntity mXCarEntity;
    private NetworkEntity mBaiduEntity;
    private NetworkEntity mAXCarEntity;

    /**
     * Values captured during a run and joined into the report; each domain's IP and ping text are
     * filled by setResultIp and showResult.
     */
    private String mTime;
    private String mDeviceName;
    private String mAppVersion;
    private String mAndroidVersion;
    private String mIpAddress;
    private String mMobileType;
    private String mNetWorkType;
    private String mImeiCode;
    private String mBaiduPingTime;
    private String mBaiduIp;
    private String mXcarPingTime;
    private String mXcarIp;
    private String mMaxcarPingTime;
    private String mMaxcarIp;
    private String mAxcarPingTime;
    private String mAxcarIp;

    /**
     * Set inside the permission callback when the settings snackbar was shown, which stops
     * getBasicInfo for that check.
     */
    private boolean isShowOpenSetting;

    /**
     * Opens the container activity hosting this fragment, named by its class name, with no
     * arguments.
     */
    public static void open(ActivityHelper helper) {
        FragmentContainerActivity.open(helper, NetworkTestFragment.class.getName(), null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Lets onOptionsItemSelected receive the toolbar home tap.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.NetworkTestFragment", container);
        View v = setContentView(R.layout.fragment_network_test, inflater, container);
        // Runs after the layout is set so the bound views exist before the adapter and button
        // states are touched.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.NetworkTestFragment");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the hosting activity; the exit trace call runs on both return paths so
        // each enter call is matched.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onDestroyView() {
        // The collected rows are dropped together with the view.
        if (mNetworks != null) {
            mNetworks.clear();
            mNetworks = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.rl_start_test)
    public void onNetworkTestClick(View view) {
        TrackUtilKt.appClickTrack("setting_network_start", view, getClass());
        // The test starts only through checkPermission, which calls getBasicInfo once both
        // permissions are granted.
        checkPermission();
    }

    @OnClick(2131296675)
    public void onNetWorkReTest(View view) {
        TrackUtilKt.appClickTrack("setting_network_restart", view, getClass());
        // Clears the old rows first so the rerun's rows are not appended after the previous
        // results.
        initViews();
        checkPermission();
    }

    @OnClick(R.id.rl_send_report)
    public void onSendReportClick(View view) {
        TrackUtilKt.appClickTrack("setting_network_report", view, getClass());
        boolean isLogin = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkOrLogin(this);
        // The report is sent only when checkOrLogin returns true.
        if (isLogin) {
            // Carrier and network type are joined with an underscore, as is each domain's IP with
            // its ping text, so IP ip and text t become "ip_t".
            getPresenter().sendReport(mTime, mDeviceName, mAppVersion, mAndroidVersion, mImeiCode,
                    mMobileType + "_" + mNetWorkType, mIpAddress, mMaxcarIp + "_" + mMaxcarPingTime,
                    mAxcarIp + "_" + mAxcarPingTime, mXcarIp + "_" + mXcarPingTime, mBaiduIp + "_" +
                            mBaiduPingTime);
        }
    }

    /**
     * Advances the ping chain. For types 1 to 3 it shows domain i's result, adds the separator and
     * the next domain's row with flag 2, and requests that domain; for example i = 2 shows its
     * result, adds the third domain's row and requests type 3. Any other i shows the result and
     * switches the bottom area to retest and report.
     */
    public void setDomainResult(int i, List<String> list) {
        if (i == TYPE_MAXCAR) {
            showResult(i, list);
            mAdapter.add(mEmptyLine);
            mAXCarEntity.setFlag(SUCCESS_FLAG);
            mAdapter.add(mAXCarEntity);
            requestPingData(TYPE_AXCAR);
        } else if (i == TYPE_AXCAR) {
            showResult(i, list);
            mAdapter.add(mEmptyLine);
            mXCarEntity.setFlag(SUCCESS_FLAG);
            mAdapter.add(mXCarEntity);
            requestPingData(TYPE_WXCAR);
        } else if (i == TYPE_WXCAR) {
            showResult(i, list);
            mAdapter.add(mEmptyLine);
            mBaiduEntity.setFlag(SUCCESS_FLAG);
            mAdapter.add(mBaiduEntity);
            requestPingData(TYPE_BAIDU);
        } else {
            showResult(i, list);
            showReportBtn();
        }
    }

    /**
     * Sending state: progress shown, button and label disabled so another tap cannot start a
     * second send.
     */
    public void sendReportStart() {
        mTvReport.setText(this.getString(R.string.network_test_send_report_request));
        mProgressReport.setVisibility(View.VISIBLE);
        mBtnSendReport.setEnabled(false);
        mTvReport.setEnabled(false);
    }

    /**
     * The button stays disabled after success, so the same report cannot be sent again until
     * showReportBtn re-enables it after another run.
     */
    public void sendReportSuccess() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.send_report_success));
        mBtnSendReport.setEnabled(false);
        mProgressReport.setVisibility(View.GONE);
        mTvReport.setText(R.string.network_text_send_report_success);
        mTvReport.setEnabled(false);
    }

    /**
     * On failure the message is shown and the button and label are re-enabled so the user can
     * retry.
     */
    public void sendReportFailed(String failMsg) {
        UIUtils.showFailSnackBar(mCl, failMsg);
        mBtnSendReport.setEnabled(true);
        mProgressReport.setVisibility(View.GONE);
        mTvReport.setText(R.string.network_test_send_report);
        mTvReport.setEnabled(true);
    }

    private void requestPingData(int id) {
        // Only the request is made here; the chain continues when setDomainResult is given this
        // id.
        getPresenter().getPingInfo(id);
    }

    private void checkPermission() {
        // Reset on every check so a snackbar from an earlier check cannot block this one.
        isShowOpenSetting = false;
        // While a Dexter request is already in progress, the tap does nothing.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {

                    for (PermissionDeniedResponse temp : report.getDeniedPermissionResponses()) {
                        if (temp.getPermissionName().equals(Manifest.permission.READ_PHONE_STATE)) {
                            // A denied READ_PHONE_STATE for which Android reports no rationale to
                            // show gets a long snackbar whose action opens the app's settings, and
                            // the check is marked so the test does not start.
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                isShowOpenSetting = true;
                                Snackbar.make(mCl, getString(R.string.network_test_permission_denied), Snackbar
                                        .LENGTH_LONG).setAction(getString(R.string.network_test_permission_open), new
                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                                toPermissionSetting();
                                                NBSActionInstrumentation.onClickEventExit();
                                            }
                                        }).show();
                            }
                        }
                    }
                    // The test starts only when no settings snackbar was shown and every requested
                    // permission is granted; any other denial ends here without a message.
                    if (!isShowOpenSetting) {
                        if (report.areAllPermissionsGranted()) {
                            getBasicInfo();
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken
                        token) {
                    // Continues the request without showing any rationale to the user.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        }
    }

    private void setUp() {
        setTitle(R.string.network_test_title);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // initData must run before initViews, which clears the adapter created there; hideProgress
        // then shows the start button in its idle state.
        initData();
        initViews();
        hideProgress();
    }

    private void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NetworkTestAdapter();
        mRv.setAdapter(mAdapter);
        // The four domain rows are created with their label strings; the separator carries empty
        // text.
        mMAXcarEntity = new NetworkEntity(2, 2, getString(R
                .string.network_test_domain1));
        mAXCarEntity = new NetworkEntity(2, 2, getString(R.string
                .network_test_domain2));
        mXCarEntity = new NetworkEntity(2, 2, getString(R.string
                .network_test_domain3));
        mBaiduEntity = new NetworkEntity(2, 2, getString(R.string
                .network_test_domain4));
        mEmptyLine = new NetworkEntity(2, 1, "");
    }

    /**
     * Fills mNetworks with the basic rows, the separator and the first domain row, hands them to
     * the adapter at once, then starts the ping chain with the first domain.
     */
    private void getBasicInfo() {

        // The start button stays disabled with its progress bar for the whole chain, until
        // showReportBtn hides it after the last domain.
        showProgress();
        // Cleared so a retest does not add the previous run's rows again.
        mNetworks.clear();
        mTime = getTime();
        NetworkEntity timeEntity = new NetworkEntity(2, 2, getString
                (R.string.network_test_time, mTime));
        mNetworks.add(timeEntity);

        mDeviceName = DeviceUtil.getDeviceName();
        NetworkEntity deviceIDEntity = new NetworkEntity(2, 2,
                getString(R.string.network_test_device_id, mDeviceName));
        mNetworks.add(deviceIDEntity);

        mAndroidVersion = Build.VERSION.RELEASE;
        NetworkEntity androidVersionEntity = new NetworkEntity(2, 2,
                getString(R.string.network_test_android_version, mAndroidVersion));
        mNetworks.add(androidVersionEntity);

        // The app version is a fixed string used for both the row and the report.
        mAppVersion = "11.1.4";
        NetworkEntity appVersionEntity = new NetworkEntity(2, 2,
                getString(R.string.network_test_app_version, "11.1.4"));
        mNetworks.add(appVersionEntity);

        // An empty device id or local IP becomes an empty string through showData.
        mImeiCode = showData(DeviceUtil.getDeviceId(XcarKt.sGetApplicationContext()));
        NetworkEntity imeiEntity = new NetworkEntity(2, 2, getString
                (R.string.network_test_imei_code, mImeiCode));
        mNetworks.add(imeiEntity);

        // Carrier and network type are mapped to display strings; unmatched values give empty
        // strings.
        mMobileType = getMobileType(DeviceUtil.getMobileType(XcarKt.sGetApplicationContext()));
        NetworkEntity mobileTypeEntity = new NetworkEntity(2, 2,
                getString(R.string.network_test_mobile_type, mMobileType));
        mNetworks.add(mobileTypeEntity);

        mNetWorkType = getNetType(NetworkUtils.getNetworkType());
        NetworkEntity netWorkTypeEntity = new NetworkEntity(2, 2,
                getString(R.string.network_test_network_type, mNetWorkType));
        mNetworks.add(netWorkTypeEntity);

        mIpAddress = showData(PingUtil.getLocalIP(XcarKt.sGetApplicationContext()));

        NetworkEntity ipAddressEntity = new NetworkEntity(2, 2, getString
                (R.string.network_test_ip_address, mIpAddress));
        mNetworks.add(ipAddressEntity);

        mNetworks.add(mEmptyLine);

        // Marked 2 before its ping; showResult later re-flags this same instance.
        mMAXcarEntity.setFlag(SUCCESS_FLAG);
        mNetworks.add(mMAXcarEntity);

        mAdapter.addItems(mNetworks);

        requestPingData(TYPE_MAXCAR);

    }

    private String showData(String text) {
        // Returns text unchanged unless TextUtil.isEmpty judges it empty, in which case an empty
        // string is returned.
        return TextUtil.isEmpty(text) ? "" : text;
    }

    /**
     * Only the three listed carriers map to a name; any other value, null included, gives an empty
     * string.
     */
    private String getMobileType(MNCType mncType) {
        if (mncType == MNCType.CMCC) {
            return getString(R.string.text_china_mobile);
        } else if (mncType == MNCType.CUCC) {
            return getString(R.string.text_china_unicom);
        } else if (mncType == MNCType.CTCC) {
            return getString(R.string.text_china_telecom);
        }
        return "";
    }

    /**
     * Only Wi-Fi, 4G, 3G and 2G map to a label; any other type gives an empty string.
     */
    private String getNetType(NetworkUtils.NetworkType networkType) {
        if (networkType == NetworkUtils.NetworkType.WIFI) {
            return getString(R.string.text_net_type_wifi);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            return getString(R.string.text_net_type_4g);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            return getString(R.string.text_net_type_3g);
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            return getString(R.string.text_net_type_2g);
        }
        return "";
    }

    private void toPermissionSetting() {
        // Opens the system app-details settings screen for the package named in this URI, where
        // the denied permission can be granted.
        Uri packageURI = Uri.parse("package:com.dorrorel.activity");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        startActivity(intent);
    }

    /**
     * Expects at least five entries: four ping times as numeric strings at indexes 0 to 3 and the
     * IP at index 4; a null list adds nothing. The result row and then the IP row are appended
     * after the domain row already in the adapter.
     */
    private void showResult(int i, List<String> list) {
        if (list != null) {
            float ping1 = getResultTime(list.get(0));
            float ping2 = getResultTime(list.get(1));
            float ping3 = getResultTime(list.get(2));
            float ping4 = getResultTime(list.get(3));
            String ip = list.get(4);
            setResultIp(i, ip);
            String pingTime = getPingTime(ping1, ping2, ping3, ping4);
            NetworkEntity resultEntity;
            NetworkEntity ipEntity;
            boolean isFailResult = false;
            // Failure only when all four times are zero, including when every string was empty;
            // one nonzero time is enough for success, so 0, 0, 15.2, 0 shows as success.
            if (ping1 == 0 && ping2 == 0 && ping3 == 0 && ping4 == 0) {
                resultEntity = new NetworkEntity(1, 2, getString(R
                        .string.network_test_domain_result_failed));
                ipEntity = new NetworkEntity(1, 2, getString(R
                        .string.network_test_domain_ip, ip));
                isFailResult = true;
            } else {
                resultEntity = new NetworkEntity(2, 2, getString(R
                        .string.network_test_domain_result_success, pingTime));
                ipEntity = new NetworkEntity(2, 2, getString(R.string
                        .network_test_domain_ip, ip));
            }
            // Stores the ping text for the report and re-flags the domain row added earlier, 1 on
            // failure and 2 on success.
            if (i == TYPE_MAXCAR) {
                mMAXcarEntity.setFlag(isFailResult ? FAILED_FLAG : SUCCESS_FLAG);
                mMaxcarPingTime = pingTime;
            } else if (i == TYPE_AXCAR) {
                mAxcarPingTime = pingTime;
                mAXCarEntity.setFlag(isFailResult ? FAILED_FLAG : SUCCESS_FLAG);
            } else if (i == TYPE_WXCAR) {
                mXcarPingTime = pingTime;
                mXCarEntity.setFlag(isFailResult ? FAILED_FLAG : SUCCESS_FLAG);
            } else {
                mBaiduPingTime = pingTime;
                mBaiduEntity.setFlag(isFailResult ? FAILED_FLAG : SUCCESS_FLAG);
            }
            mAdapter.add(resultEntity);
            mAdapter.add(ipEntity);
        }
    }

    private float getResultTime(String result) {
        // Empty text counts as 0; anything else goes to Float.parseFloat, which throws
        // NumberFormatException on non-numeric text.
        return !TextUtil.isEmpty(result) ? Float.parseFloat(result) : 0;
    }


    /**
     * Stores the IP for the report; any type other than 1 to 3 is taken as the fourth domain.
     */
    private void setResultIp(int i, String ip) {
        if (i == TYPE_MAXCAR) {
            mMaxcarIp = ip;
        } else if (i == TYPE_AXCAR) {
            mAxcarIp = ip;
        } else if (i == TYPE_WXCAR) {
            mXcarIp = ip;
        } else {
            mBaiduIp = ip;
        }
    }

    /**
     * Formats the four times into one string; the int cast truncates, so 23.9 shows as 23, while 0
     * stays 0 and still reads as a lost ping.
     */
    private String getPingTime(float pingTime1, float pingTime2, float pingTime3, float pingTime4) {

        // Sub-millisecond pings are shown as 1 rather than truncated to 0
        pingTime1 = pingTime1 > 0 && pingTime1 < 1 ? 1 : pingTime1;
        pingTime2 = pingTime2 > 0 && pingTime2 < 1 ? 1 : pingTime2;
        pingTime3 = pingTime3 > 0 && pingTime3 < 1 ? 1 : pingTime3;
        pingTime4 = pingTime4 > 0 && pingTime4 < 1 ? 1 : pingTime4;

        return getString(R.string.network_test_domain_ping_time, (int) pingTime1, (int) pingTime2, (int) pingTime3,
                (int) pingTime4);
    }

    private String getTime() {
        // Minute-precision timestamp in the default locale, taken once per run and sent with the
        // report.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    private void initViews() {
        // Only the rows are cleared; the report fields keep their values until the next run
        // overwrites them.
        mAdapter.clear();
    }

    /**
     * Busy state: retest and report area hidden, start button shown but disabled with its progress
     * bar and the requesting text.
     */
    private void showProgress() {
        mLLReset.setVisibility(View.GONE);
        mRlTest.setVisibility(View.VISIBLE);
        mRlTest.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvTest.setText(getString(R.string.network_test_request));
        mTvTest.setEnabled(false);
    }

    /**
     * Idle state: start button shown, enabled and without progress, retest and report area hidden.
     */
    private void hideProgress() {
        mRlTest.setVisibility(View.VISIBLE);
        mLLReset.setVisibility(View.GONE);
        mRlTest.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
        mTvTest.setText(getString(R.string.network_start_test_msg));
        mTvTest.setEnabled(true);
    }

    /**
     * Final state after the last domain: start button hidden, retest and report area shown with
     * the report button and label enabled and the report progress hidden.
     */
    private void showReportBtn() {
        mRlTest.setVisibility(View.GONE);
        mLLReset.setVisibility(View.VISIBLE);
        mTvReport.setText(R.string.network_test_send_report);
        mTvReport.setEnabled(true);
        mBtnSendReport.setEnabled(true);
        mProgressReport.setVisibility(View.GONE);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onPause() {
        // The session tracing calls in these lifecycle methods wrap each super call with start and
        // end markers for this fragment's class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.NetworkTestFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.NetworkTestFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.NetworkTestFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.NetworkTestFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
