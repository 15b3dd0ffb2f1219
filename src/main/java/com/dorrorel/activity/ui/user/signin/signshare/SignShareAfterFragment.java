/*
 * Shows a sign-in share image and lets the user share it to five social channels. open packs a
 * DayItem, year and month into arguments and launches this fragment inside
 * FragmentContainerActivity. onCreate picks the image URL from the DayItem, preferring the poster
 * URL and falling back to the card URL, and initView loads that URL into the drawee view. Each
 * share click logs analytics and then passes mPath and the one shared listener to ShareUtil. On
 * each share result the listener reports a fission share task and shows a snackbar. The lifecycle
 * overrides wrap the base calls in tracing session hooks.
 */
package com.dorrorel.activity.ui.user.signin.signshare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.FissionShareTaskUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.UIUtilsKt;
import com.dorrorel.data.entity.DayItem;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.ToastDialog;

import java.util.List;

public class SignShareAfterFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;

    /**
     * Argument keys shared by open and onCreate; year and month are written here, but onCreate
     * reads only the day item back.
     */
    private static final String KEY_DAYITEM = "dayItem";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";


    @BindView(com.dorrorel.activity.R.id.sd)
    SimpleDraweeView mSdv;
    @BindView(R.id.cl)
    ConstraintLayout mCl;

    /**
     * Image URL used both for display and for every share call; it stays empty when there are no
     * arguments or no day item, and then both receive an empty string.
     */
    private String mPath = "";
    /**
     * Created lazily by showDialog and kept for reuse, so later calls only show it again.
     */
    private ToastDialog mDialog = null;
    private DayItem mDayItem;

    /**
     * One listener serves all five share buttons, so every channel gets the same follow-up.
     */
    private ShareActionListener listener = new ShareActionListener() {
        @Override
        public void onResult(boolean flag, String message) {


            // Runs on each onResult callback and reports a task of the auto-sign type with 0L as
            // the first argument; the snackbar waits until this report returns.
            FissionShareTaskUtil.INSTANCE.shareTaks(0L, FissionShareTaskUtil.INSTANCE.getTYPE_FISSION_SHARE_TASK_AUTO_SIGN(), new FissionShareTaskUtil.FissionTaskListener() {
                @Override
                public void onSuccess(String msg) {
                    // A non-empty reply from the task report takes precedence; otherwise the
                    // share's own message is shown.
                    if (!TextUtils.isEmpty(msg)) {
                        UIUtilsKt.showSnackBar(mCl,msg);
                    } else {
                        UIUtils.showSuccessSnackBar(mCl, message);
                    }
                    // mClickableUtil is resumed on both the success and the failure branch, so it
                    // is resumed whichever way the report ends.
                    mClickableUtil.resume();
                }

                @Override
                public void onFailure() {
                    // When the report fails, the share message is still shown as a success
                    // snackbar.
                    UIUtils.showSuccessSnackBar(mCl, message);
                    mClickableUtil.resume();
                }
            });
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Cancels any dialog that is showing, then builds one only once and only while the fragment
     * has a context; if there is no context and no dialog yet, nothing appears.
     */
    public void showDialog() {
        hideDialog();
        if (mDialog == null && getContext() != null) {
            mDialog = new ToastDialog(getContext());
            mDialog.setProgress(true);
            mDialog.setMessage("图片生成中");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
        if (mDialog != null)
            mDialog.show();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        TrackCommonUtilsKt.zhugeTrackEvent("page_view", AssembleMapUtil.Companion.get()
                .init().add("page_name","签到分享页").build());
    }

    public void hideDialog() {
        // The dialog is only cancelled, never set to null, so showDialog can reuse the same
        // instance.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    /**
     * The trailing 1 passed to FragmentContainerActivity.open is the same value onBackClick passes
     * to finish.
     */
    public static void open(ContextHelper helper, DayItem dayItem, int year, int month) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DAYITEM, dayItem);
        bundle.putInt(KEY_YEAR, year);
        bundle.putInt(KEY_MONTH, month);
        FragmentContainerActivity.open(helper, SignShareAfterFragment.class.getName(), bundle, 1);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class work falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDayItem = bundle.getParcelable(KEY_DAYITEM);
            if (mDayItem != null) {
                mPath = mDayItem.getPosterImgUrl();
                // Example: if the poster URL is null or "", mPath takes the card URL, which is
                // then used even if it is empty or null too.
                if (TextUtils.isEmpty(mPath)) {
                    mPath = mDayItem.getyCardImgUrl();
                }
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.signin.signshare.SignShareAfterFragment",container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_sign_share_after, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.signin.signshare.SignShareAfterFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so mSdv can receive the URL chosen in onCreate.
        initView();
    }

    private void initView() {
        mSdv.setImageURI(mPath);
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish(1);
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_chat)
    void onShareChatClick(View v) {
        click(v);
        point("微信好友");
        TrackUtilKt.trackAppClick("wechat", null, "signIn_share");
        // Type 2 with empty title, text and link strings, so only the image at mPath is shared; QQ
        // and QZone use the same pattern.
        ShareUtil.shareWeChat(2, "", "", "", mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_chat_circle)
    void onShareChatCircleClick(View v) {
        click(v);
        point("朋友圈");
        TrackUtilKt.trackAppClick("moments", null, "signIn_share");
        ShareUtil.shareMoment(2, "", "", "", mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_weibo)
    void onShareWeiboClick(View v) {
        click(v);

        point("微博");
        TrackUtilKt.trackAppClick("webo", null, "signIn_share");
        // Weibo is the one channel that uses type 1 and a title from a string resource instead of
        // the three empty strings.
        ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_sign_weibo_share_title), mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_qq)
    void onShareQQClick(View v) {
        click(v);

        point("QQ好友");
        TrackUtilKt.trackAppClick("qq", null, "signIn_share");
        ShareUtil.shareQQ(2, "", "", "", mPath, listener);
    }

    @OnClick(com.dorrorel.activity.R.id.iv_share_qzone)
    void onShareQzoneClick(View v) {
        click(v);

        point("QQ空间");
        TrackUtilKt.trackAppClick("qqzone", null, "signIn_share");
        ShareUtil.shareQZone(2, "", "", "", mPath, listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs a content-consume event with the page name, the referring page from AppTracker, the
     * content type and the channel label passed in by the clicked button.
     */
    private void point(String name) {
        TrackCommonUtilsKt.zhugeTrackEvent("content_consume", AssembleMapUtil.Companion.get().init().add("page_name","签到分享页")
                .add("refer_page_name",AppTracker.INSTANCE.getReferer()).add("content_type","签到").add("button_name",name).build());
    }

    /**
     * Returns the first entry, or null when the list is null or empty.
     */
    private String getImagUrl(List<String> imageList) {
        if (imageList != null && imageList.size() > 0) {
            return imageList.get(0);
        }
        return null;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume-begin and resume-end bracket super.onResume so the base resume is measured
        // between them.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.signin.signshare.SignShareAfterFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.signin.signshare.SignShareAfterFragment");
    }

    @Override
    public void onStart() {
        // The session-start call comes before super.onStart and the end call after it, the same
        // order as onResume.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.signin.signshare.SignShareAfterFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.signin.signshare.SignShareAfterFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is passed to the tracing session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
