/*
 * Shows a full-screen card dialog for one sign-in day, either as an ad card or as a daily
 * image-and-text card, followed by a continue-days line and a date line. Callers go through open,
 * which packs the day item, year, month, maxDay and an optional message into the arguments.
 * onCreate unpacks these into fields, onCreateView inflates the layout and binds the views, and
 * onViewCreated fills them through initView. The close, outside, share and ad taps all end in
 * dismiss, and onDestroyView releases the bindings.
 */
package com.dorrorel.activity.ui.user.signin.signshare;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.after.SignAfter;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.AdInfoResp;
import com.dorrorel.data.entity.DayItem;

import java.util.List;

public class SignCardDialogFragment extends DialogFragment {

    private static final String KEY_DAYITEM = "dayItem";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_MAX_DAY = "maxDay";
    private static final String KEY_MESSAGE = "message";

    @BindView(R.id.sd) SimpleDraweeView mSdv;
    @BindView(R.id.tv_card_content) TextView mTvCardContent;
    @BindView(R.id.tv_card_content_author) TextView mTvCardContentAuthor;
    @BindView(R.id.view_line) View mViewLine;
    @BindView(R.id.tv_continue_days) TextView mTvContinueDays;
    @BindView(R.id.tv_bottom_data) TextView mTvBottomData;
    @BindView(R.id.tv_img_author) TextView mTvImgAuthor;
    @BindView(R.id.tv_img_ad) TextView mTvImgAd;
    @BindView(com.dorrorel.holder.R.id.cl) View mCl;
    @BindView(R.id.rl_share) RelativeLayout mRlShare;

    private DayItem mDayItem;
    private int mYear;
    private int mMonth;
    private int mMaxDay;
    private String mMessage;

    private Unbinder mUnbinder;

    /**
     * The values go into an arguments Bundle so they survive the fragment being recreated. The
     * show call is the override below, so a failure to show is dropped silently.
     */
    public static void open(FragmentManager fm,
                            String tag,
                            DayItem dayItem,
                            int year,
                            int month,
                            int maxDay,
                            String message) {
        SignCardDialogFragment instance = new SignCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DAYITEM, dayItem);
        bundle.putInt(KEY_YEAR, year);
        bundle.putInt(KEY_MONTH, month);
        bundle.putInt(KEY_MAX_DAY, maxDay);
        bundle.putString(KEY_MESSAGE, message);
        instance.setArguments(bundle);
        instance.show(fm, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);

        // If the arguments are missing, mDayItem stays null and initView then dereferences it, so
        // the fragment must be created through open.
        Bundle args = getArguments();
        if (args != null) {
            mDayItem = args.getParcelable(KEY_DAYITEM);
            mYear = args.getInt(KEY_YEAR);
            mMonth = args.getInt(KEY_MONTH);
            mMaxDay = args.getInt(KEY_MAX_DAY);
            mMessage = args.getString(KEY_MESSAGE);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because onCreateView returns a view, DialogFragment later installs that view as the
        // dialog's content. The bound views therefore come from the onCreateView inflation, not
        // from this one.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        //添加布局文件
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_fragment_sign_card,
                null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SignDialogAnim;
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment",container);
        View v = inflater.inflate(R.layout.dialog_fragment_sign_card, container);
        // The unbinder is kept so onDestroyView can release the bindings. The bound fields are
        // null until this line runs, and onViewCreated guarantees that initView comes after it.
        mUnbinder = ButterKnife.bind(this, v);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound. Calling unbind a second time would
        // throw, and this runs once per view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initView() {
        // The ad branch is taken only when adInfo exists and the first image URL is non-empty. For
        // example, an empty list or a list of [""] falls back to the daily card.
        AdInfoResp adInfo = mDayItem.getAdInfo();
        if (adInfo != null && !TextUtils.isEmpty(getImagUrl(adInfo.getImageUrlList()))) {
            String url = getImagUrl(adInfo.getImageUrlList());
            mSdv.setImageURI(url);
            mTvImgAd.setVisibility(View.VISIBLE);
            // The ad card uses GONE for the image author, the content author and the divider,
            // which removes the space they take.
            mTvImgAuthor.setVisibility(View.GONE);
            String content = adInfo.getContent();
            mTvCardContent.setText(content);

            mTvCardContentAuthor.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);

            // Only the ad branch gives the share area a listener. It opens the ad's feed detail
            // when the host supports it, then dismisses.
            mRlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onAdClick(adInfo);
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            String url = mDayItem.getsCardImgUrl();
            mSdv.setImageURI(url);

            String imgAuther = mDayItem.getImgAuthor();
            // An empty image author leaves the view's layout text unchanged rather than clearing
            // it.
            if (!TextUtils.isEmpty(imgAuther)) {
                String imgAutherText = getString(R.string.text_img_author, imgAuther);
                mTvImgAuthor.setText(imgAutherText);
            }

            String content = mDayItem.getCardContent();
            mTvCardContent.setText(content);

            String contentAuther = mDayItem.getContentAuthor();
            if (!TextUtils.isEmpty(contentAuther)) {
                mTvCardContentAuthor.setText(contentAuther);
            } else {
                // Unlike the GONE used in the ad branch, INVISIBLE keeps the divider's space, so
                // the layout below does not shift.
                mViewLine.setVisibility(View.INVISIBLE);
            }
        }

        // Both branches then fill the continue-days and date lines. Month and maxDay are formatted
        // into the resource string before part of it is coloured.
        String continueDaysText = getString(R.string.text_continue_sign_days, mMonth, mMaxDay);
        SpannableString spannableString = createContinueDaysText(continueDaysText);
        mTvContinueDays.setText(spannableString);

        String dataText = generateDataText(mYear, mMonth, mDayItem.getStringDay());
        mTvBottomData.setText(dataText);

        // A non-empty message is shown as a failure snackbar anchored on mCl, each time the view
        // is built.
        if (!TextUtils.isEmpty(mMessage)) {
            UIUtils.showFailSnackBar(mCl, mMessage);
        }
    }

    private void onAdClick(AdInfoResp info) {
        // With a host that is not a ContextHelper, an ad tap does nothing except the dismiss in
        // its caller.
        if (getActivity() instanceof ContextHelper) {
            FeedExtensionKt.toFeedDetail((ContextHelper) getActivity(), info);
        }
    }

    /**
     * Colours the text from the first occurrence of the blank-space string up to, but not
     * including, its last occurrence. For example, with the separator at indexes 2 and 7, the span
     * covers 2 to 6. The text must contain the separator: a single occurrence gives an empty span,
     * and none gives -1 for both ends.
     */
    private SpannableString createContinueDaysText(String content) {
        SpannableString spannableString = new SpannableString(content);
        int start = content.indexOf(getString(R.string.text_blank_space));
        int end = content.lastIndexOf(getString(R.string.text_blank_space));
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_bg_ff_0088ff)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The format is chosen by month alone: month 3 uses text_data_card_1 and month 12 uses
     * text_data_card_2. Each format receives the year, the month and the day string.
     */
    private String generateDataText(int year, int month, String day) {
        return month < 10
                ? getString(R.string.text_data_card_1, year, month, day)
                : getString(R.string.text_data_card_2, year, month, day);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.iv_share)
    void onShareClick() {
        // The click is tracked first, so it is recorded even when the host cannot open the share
        // screen.
        TrackUtilKt.trackAppClick("signInCard_share");
        Activity context = getActivity();
        if (context instanceof ContextHelper) {
            SignAfter.INSTANCE.gotoShareFragmentOpen((ContextHelper) context, mDayItem, mYear, mMonth);
        }
        // This dismiss runs whether or not the share screen opened.
        dismiss();
    }

    @OnClick({R.id.ll_rootLayout})
    void onOutSideClick() {
        dismiss();
    }

    /**
     * Giving the inner layout its own listener makes it consume taps. Taps on the card itself then
     * never reach ll_rootLayout, whose handler closes the dialog.
     */
    @OnClick(R.id.rl_rootLayout)
    void onInSideClick() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing is discarded, for example one from committing after the host
        // saved its state, so open can fail without notice.
        try {
            super.show(manager, tag);
        } catch (Exception ignore) {
            // ignore
        }
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing are also discarded, so every click handler above can call
        // this without guarding it.
        try {
            super.dismiss();
        } catch (Exception ignore) {
            // ignore
        }
    }

    /**
     * Returns the first URL, or null for a null or empty list; for example, ["a","b"] gives "a".
     * initView calls this twice on the same list.
     */
    private String getImagUrl(List<String> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }




    public NBSTraceUnit _nbs_trace;


@Override
public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
    super.onPause();
    }

/**
 * Each lifecycle override here wraps the super call in the tracing session calls, with begin
 * before and end after, so that order around super must be kept.
 */
@Override
public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment");
    }

@Override
public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment",this);
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment");
    }

@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
    super.setUserVisibleHint(isVisibleToUser);
    }


}
