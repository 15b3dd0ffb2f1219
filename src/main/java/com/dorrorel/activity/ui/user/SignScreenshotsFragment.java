/*
 * Shows an image loaded from a file path and lets the user share that file through five share
 * buttons. open puts the path and a title into the arguments Bundle and starts the fragment inside
 * FragmentContainerActivity. onCreate reads those values back along with the logged-in uid, and
 * onCreateView loads the file into mSd. Each click handler records a share event, then passes
 * mPath to ShareUtil with listener. The lifecycle overrides wrap their super calls in
 * performance-session calls.
 */
package com.dorrorel.activity.ui.user;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.user.util.PersonalShareSensorUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.holder.R;

import java.io.File;

public class SignScreenshotsFragment extends BaseFragment {

    /**
     * These keys are shared by open and onCreate; renaming one side without the other would leave
     * mPath or mWeiboTitle null.
     */
    private static final String KEY_PATH = "path";
    private static final String KEY_WEIBO_TITLE = "weibo_title";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.activity.R.id.sd)
    SimpleDraweeView mSd;
    private String mPath;
    private String mWeiboTitle;
    private String mUid;
    /**
     * Shows whatever text the share call reports in a snackbar anchored on mCl, for either value
     * of isSuccess.
     */
    private ShareActionListener listener = new ShareActionListener() {
        @Override
        public void onResult(boolean isSuccess, String result) {
            UIUtils.showSuccessSnackBar(mCl, result);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Both values travel in the fragment's arguments Bundle rather than in fields, so they are
     * available again if the fragment is recreated from its arguments.
     */
    public static void open(ActivityHelper helper, String path, String weiboTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        args.putString(KEY_WEIBO_TITLE, weiboTitle);
        FragmentContainerActivity.open(helper, SignScreenshotsFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Needed so the back item is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true);
        mPath = getArguments().getString(KEY_PATH);
        mWeiboTitle = getArguments().getString(KEY_WEIBO_TITLE);
        // The uid is read once here and reused by every share event on this screen.
        mUid = LoginUtil.getInstance(getContext()).getUid();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignScreenshotsFragment"
                , container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_screen_shots, container, false);
        // mSd is used three lines below and is not assigned anywhere in this class, so it must
        // already be bound when setContentView returns.
        setContentView(view);
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(com.dorrorel.activity.R.string.text_share_screen_shots);
        // Uri.fromFile turns the path into a file: URI, so the image is read from local storage.
        File file = new File(mPath);
        mSd.setImageURI(Uri.fromFile(file));
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignScreenshotsFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignScreenshotsFragment");
        super.onResume();
        // Hides any soft keyboard showing over this window, using the decor view's window token;
        // flag 0 adds no extra conditions.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignScreenshotsFragment");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar back arrow arrives as android.R.id.home, and finishing the activity also
        // closes this fragment. Exit is called on both return paths, so every enter has a matching
        // exit.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return optionsItemSelected;
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_timeline)
    public void onTimeLineClick(View view) {
        // Every share handler uses the same order: record the event with a channel label and mUid,
        // call the base class click(view), then start the share with mPath.
        PersonalShareSensorUtil.signScreenShare("moments", mUid);
        click(view);
        ShareUtil.shareMoment(2, "", "", "", mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_wechat)
    public void onWeChatClick(View view) {
        PersonalShareSensorUtil.signScreenShare("wechat", mUid);
        click(view);
        ShareUtil.shareWeChat(2, "", "", "", mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_weibo)
    public void onWeiboClick(View view) {
        PersonalShareSensorUtil.signScreenShare("webo", mUid);
        click(view);
        // Unlike the other four handlers, this one passes mWeiboTitle and a different first
        // argument, and sends no empty-string fields.
        ShareUtil.shareWeibo(1, mWeiboTitle, mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_qq)
    public void onQQClick(View view) {
        PersonalShareSensorUtil.signScreenShare("qq", mUid);
        click(view);
        ShareUtil.shareQQ(2, "", "", "", mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.tv_share_qq_zone)
    public void onQZoneClick(View view) {
        PersonalShareSensorUtil.signScreenShare("qqzone", mUid);
        click(view);
        ShareUtil.shareQZone(2, "", "", "", mPath, listener);
    }

    @Override
    public void onPause() {
        // The session pause is recorded before super.onPause, and no end call follows, unlike the
        // other lifecycle overrides here.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignScreenshotsFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignScreenshotsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
