/*
 * Shows a screen that lets the user recommend the app through five share channels: WeChat moments,
 * WeChat chat, Weibo, QQ and QQ Zone. setUp runs from onCreateView and loads the share link, logo
 * and recommendation text from string resources into fields. Every click handler later reads those
 * fields, so the handlers depend on the view having been created first. Each handler logs a
 * tracking event and passes the content to ShareUtil with this fragment as the
 * ShareActionListener, so the outcome comes back through onResult or onCancel. The lifecycle
 * overrides wrap their super calls in NBS instrumentation begin and end calls.
 */
package com.dorrorel.activity.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.holder.R;

public class RecommendFragment extends BaseFragment implements ShareActionListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    private String mRecommendWeibo;

    private String mShareDownLoad;

    private String mShareLogo;

    /**
     * Opens this fragment inside FragmentContainerActivity by class name with a null bundle, so
     * nothing here may rely on getArguments().
     */
    public static void open(ActivityHelper helper) {
        FragmentContainerActivity.open(helper, RecommendFragment.class.getName(), null, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.RecommendFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_recommend, inflater, container);
        // setUp runs only after the content view is set, and it fills the share strings that every
        // click handler hands to ShareUtil.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.RecommendFragment");
        return contentView;
    }

    private void setUp() {
        // The options menu is enabled so that the home (back) item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        setTitle(com.dorrorel.activity.R.string.text_setting_recommend);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        // The three strings are read once per view creation and reused by every share call.
        // mRecommendWeibo is also the description text for QQ and QQ Zone, not only for Weibo.
        mShareDownLoad = getString(com.dorrorel.activity.R.string.text_https_share_download);
        mRecommendWeibo = getString(com.dorrorel.activity.R.string.text_https_recomment_weibo);
        mShareLogo = getString(com.dorrorel.activity.R.string.text_https_share_logo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The enter and exit instrumentation calls are paired on both return paths, so any new
        // early return needs its own exit call.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the whole hosting activity rather than popping a back-stack entry.
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.RecommendFragment");
        super.onResume();
        // Hides the soft keyboard each time the screen resumes, using the decor view's window
        // token so it does not depend on which view holds focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.RecommendFragment");
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_timeline)
    public void onTimeLineClick(View view) {
        // Each share handler follows the same order: a tracking event with a channel label, then
        // click(view), then the ShareUtil call with this as the listener. Moments passes the
        // WeChat recommendation text followed by an empty string in the next slot.
        TrackUtilKt.trackInvite("moments");
        click(view);
        ShareUtil.shareMoment(
                1,
                getString(com.dorrorel.activity.R.string.text_recomment_weixin),
                "",
                mShareDownLoad,
                mShareLogo,
                this);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_wechat)
    public void onWeChatClick(View view) {
        TrackUtilKt.trackInvite("wechat");
        click(view);
        // WeChat uses the app name as the title and the WeChat recommendation text as the
        // description.
        ShareUtil.shareWeChat(
                1,
                getString(com.dorrorel.activity.R.string.app_name),
                getString(com.dorrorel.activity.R.string.text_recomment_weixin),
                mShareDownLoad,
                mShareLogo,
                this);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_weibo)
    public void onWeiboClick(View view) {
        TrackUtilKt.trackInvite("webo");
        click(view);
        // Weibo receives only the recommendation text and the logo; no separate download link is
        // passed.
        ShareUtil.shareWeibo(
                1,
                mRecommendWeibo,
                mShareLogo, this);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_qq)
    public void onQQClick(View view) {
        TrackUtilKt.trackInvite("qq");
        click(view);
        // QQ and QQ Zone receive identical arguments and differ only in the ShareUtil method and
        // the tracking label.
        ShareUtil.shareQQ(
                1,
                getString(com.dorrorel.activity.R.string.app_name),
                mRecommendWeibo,
                mShareDownLoad,
                mShareLogo,
                this);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_qq_zone)
    public void onQZoneClick(View view) {
        TrackUtilKt.trackInvite("qqzone");
        click(view);
        ShareUtil.shareQZone(
                1,
                getString(com.dorrorel.activity.R.string.app_name),
                mRecommendWeibo,
                mShareDownLoad,
                mShareLogo,
                this);
    }

    @Override
    public void onResult(boolean success, String msg) {
        // The message from the share component is shown in a snackbar anchored on mCl; the success
        // flag is not checked.
        UIUtils.showSuccessSnackBar(mCl, msg);
        // hides the soft keyboard again after returning from the share target
        onResume();
    }

    /**
     * A cancelled share shows no message and does not re-run onResume.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and its end mark follows it, so the measurement
        // covers the base class setup.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.RecommendFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.RecommendFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
