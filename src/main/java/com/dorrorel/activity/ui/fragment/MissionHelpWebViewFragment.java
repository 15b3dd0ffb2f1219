/*
 * Shows a task-help page. On view creation it reads the anchor, title and optional left label from
 * the arguments, picks a black or white help URL from the current theme, and asks a common request
 * presenter to fetch it into a MissionHelperMode. The presenter answers through the
 * CommRequestView callbacks. Network progress shows the bar, a result loads the returned HTML into
 * the web view with the anchor as URL fragment, and a failure hides the page and shows a
 * click-to-refresh layout plus a snack. Tapping that layout repeats the same request under the
 * same cancel tag, which onDestroyView cancels; the cache callbacks do nothing.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jaldanex.net.CommFailedResult;
import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.commrequest.CommRequestPresenter;
import com.jaldanex.netrequest.commrequest.CommRequestPresenterImpl;
import com.jaldanex.netrequest.commrequest.CommRequestView;
import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.exception.InitializeException;
import com.dorrorel.activity.model.MissionHelperMode;
import com.dorrorel.activity.ui.base.BaseWebViewFragment;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.ThemeUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class MissionHelpWebViewFragment extends BaseWebViewFragment implements CommRequestView, View.OnClickListener {
    /**
     * Argument keys read in onViewCreated; MissionListFragment.onOpenMissionHelp fills all three.
     */
    public static final String EXTRA_ANCHOR = "_anchor";
    public static final String EXTRA_TITLE = "_title";
    public static final String EXTRA_LEFT = "_left";

    @InjectView(R.id.text_title)            TextView mTextTitle;//头布局文字title
    @InjectView(R.id.mission_layout_snack)  FrameLayout mLayoutSnack;//SnackBar容器
    @InjectView(R.id.tv_left_text)          TextView mLeftText;

    private CommRequestPresenter mPresenter;
    private SnackUtil mSnackUtil;//弹出窗
    private String mAnchor;//webview定位至

    //request 取消请求tag
    private String mCancelTag = getClass().getName() + hashCode();

    /**
     * Drawable id resolved from the theme's error attribute, falling back to the white error
     * drawable; used as snack background on failure.
     */
    private int mFailResBg;

    /**
     * Set once in onViewCreated and reused by onClick, so a retry asks for the same theme variant
     * as the first load.
     */
    private String mUrl;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setContentView(R.layout.fragment_simple_webview, inflater, container);

        if (ReleaseManager.MAA_START){
            Proxy.supportWebview(getActivity());
        }
        // The presenter is created here, before onViewCreated starts the request. The inherited
        // refresh layout is routed to onClick for retries.
        mPresenter = new CommRequestPresenterImpl(this);
        mLayoutClickToRefresh.setOnClickListener(this);

        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //snackBar
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this,
                getActivity(), mLayoutSnack, R.layout.layout_snack);
        mFailResBg = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error,
                R.drawable.drawable_of_net_error_white);

        // Without arguments the fragment cannot start, so it must always be opened with a bundle.
        Bundle arguments = getArguments();
        if (arguments == null)
            throw new InitializeException("extra bundle should not be null");

        mAnchor = arguments.getString(EXTRA_ANCHOR);
        mTextTitle.setText(arguments.getString(EXTRA_TITLE));

        String left = arguments.getString(EXTRA_LEFT);
        // The left label keeps its layout text unless a non-empty value was passed.
        if (!TextUtil.isEmpty(left))
            mLeftText.setText(left);

        //theme 2 uses the black help page
        if (ThemeUtil.getInstance(getContext()).getTheme() == 2){
            mUrl = String.format("http://a.autoportal.example/interface/6.0/task-help.php?themeType=%1$s", "black");
        } else {
            // Every theme value other than 2 falls back to the white page.
            mUrl = String.format("http://a.autoportal.example/interface/6.0/task-help.php?themeType=%1$s", "white");
        }

        // Each request gets a fresh MissionHelperMode, which onShowNetResult casts the result back
        // to.
        mPresenter.requestNet(mUrl, null, mCancelTag, new MissionHelperMode(), false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Cancels only requests under this fragment's tag, the one onViewCreated and onClick use.
        if (mPresenter != null)
            mPresenter.cancelNetRequest(mCancelTag);
    }

    @OnClick(R.id.view_back)
    public void back() {
        // Back finishes the hosting activity rather than popping the fragment.
        getActivity().finish();
    }

    /**
     * Cache callbacks are no-ops; only the network callbacks change the screen.
     */
    @Override public void onShowCacheLoadProgress() {

    }

    @Override public void onHideCacheLoadProgress() {

    }

    @Override public void onShowCacheResult(NetResult result) {

    }

    @Override public void onShowNoCache() {

    }

    @Override public void onShowCacheFail(NetFailedResult result) {

    }

    /**
     * Shows the bar and hides the retry layout; onHideNetProgress leaves the bar alone, and
     * onShowNetFail is the only place here that hides it.
     */
    @Override public void onShowNetProgress() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
    }

    @Override public void onHideNetProgress() {

    }

    @Override public void onShowNetResult(NetResult result) {
        MissionHelperMode mode = (MissionHelperMode) result;
        // The base URL carries the anchor as fragment, e.g. anchor "sign" gives ".../6.0/#sign"; a
        // null anchor concatenates to "#null". Relative links resolve against this base, and
        // "about:blank" is the history URL.
        mWebView.loadDataWithBaseURL("http://a.autoportal.example/interface/6.0/#" + mAnchor,
                mode.getHtml(),
                "text/html",
                "utf-8",
                "about:blank");
    }

    @Override public void onShowNetFail(NetFailedResult result) {
        fadeGone(false, mProgressBar);
        fadeGone(false, mWebView);
        // Failure swaps page and bar for the retry layout. Only a CommFailedResult also shows a
        // snack with its Volley error; other failure types show the retry layout alone.
        fadeGone(true, mLayoutClickToRefresh);

        if(result instanceof CommFailedResult){
            mSnackUtil.setBackgroundResId(mFailResBg);
            mSnackUtil.show(((CommFailedResult) result).getVolleyError());
        }
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The retry reuses the stored URL and tag, so onDestroyView still cancels it.
        mPresenter.requestNet(mUrl, null, mCancelTag, new MissionHelperMode(), false);
    }
}
