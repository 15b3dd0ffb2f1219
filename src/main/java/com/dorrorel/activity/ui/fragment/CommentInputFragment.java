/*
 * Provides a bottom input panel for writing news, image and video comments; the fragment is shown
 * and hidden rather than replaced. showFragment sets the title and hint from a bundle and slides
 * the panel in. Tapping send hides the panel and starts ValidatorActivity.check. Only a successful
 * result in onActivityResult, for a user with a stored telephone number, reaches request(), which
 * builds a signed POST whose parameters depend on the bundle's action. CallBack then clears
 * mSending, forwards the outcome to an optional CommentStatusListener and cancels the sending
 * notification, while a separate emoji panel is animated open and closed by resizing its layout
 * height.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.NewsCommentModel;
import com.dorrorel.activity.request.NewsCommentRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.AnimationUtils;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.NotificationUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.FaceView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.Map;

/**
 * Implements BackPressedListener so a host can route the back key here. The view fields below are
 * filled by the ViewInjector from R.layout.layout_comment_input.
 */
public class CommentInputFragment extends BaseFragment implements BackPressedListener {

    /**
     * 新闻评论相关参数
     */
    public static final String ARG_COMMENT_SURL = "surl";
    /**
     * Several keys serve as both bundle keys and POST parameter names. For example,
     * ARG_COMMENT_NEWSID is read as an int from the bundle and also sent as the newsid parameter.
     */
    public static final String ARG_COMMENT_TYPE = "type";
    public static final String ARG_COMMENT_USER_NAME = "uname";
    public static final String ARG_COMMENT_CONTENT = "content";
    public static final String ARG_COMMENT_VER = "ver";
    public static final String ARG_COMMENT_ACTION = "action";
    public static final String ARG_COMMENT_CMID = "cmid";
    public static final String ARG_COMMENT_PARENT_ID = "parent_id";
    public static final String ARG_COMMENT_PARENT_UNAME = "parent_uname";
    public static final String ARG_COMMENT_PARENT_UID = "parent_uid";
    public static final String ARG_COMMENT_ORGI_COMMENT = "orgi_comment";
    public static final String ARG_COMMENT_NEWSID = "newsid";
    public static final String ARG_COMMENT_BBS_AUTH = "bbs_auth";
    public static final String ARG_COMMENT_UID = "uid";
    public static final String ARG_COMMENT_PID = "imageId";
    public static final String ARG_COMMENT_IMG_URL = "imageUrl";
    public static final String ARG_COMMENT_ALL_PARAMS = "post_all_params";//超级车场参数全的信息;


    /**
     * Value of the type parameter in the non-video branch of request(). The strings below are the
     * recognised action values; any other action is treated as an image comment in both
     * changeContent and request.
     */
    public static final String VALUE_COMMENT_DEVICES = "3";
    public static final String VALUE_COMMENT_COMM = "comm";
    public static final String VALUE_COMMENT_RECOMM = "recomm";
    public static final String VALUE_COMMENT_IMGCOMM = "imgcomm";
    public static final String VALUE_COMMENT_XTVCOMM = "xtvcomm";
    public static final String VALUE_COMMENT_XTV_REPLAY = "xtv_replay";

    /**
     * Shared by the sending notification posted in request() and its cancellation in both CallBack
     * paths.
     */
    public static final int NOTIFICATION_SEND_ID = 1;

    @InjectView(R.id.edit_content)
    EditText mEditContent;
    @InjectView(R.id.layout_transparent_area)
    LinearLayout mLayoutTransparentArea;
    @InjectView(R.id.layout_input)
    LinearLayout mLayoutInput;
    @InjectView(R.id.btn_send)
    TextView mBtnSend;
    @InjectView(R.id.text_content_length)
    TextView mTextContentLength;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.face_view)
    FaceView mFaceView;
    @InjectView(R.id.image_keyboard)
    ImageView mImageKeyboard;
    @InjectView(R.id.image_face)
    ImageView mImageFace;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    /**
     * Holds the last request built by request(), so a newer send can cancel it if it is still
     * active.
     */
    private NewsCommentRequest mNewsCommentRequest;
    private Bundle mBundle;
    private SnackUtil mSnackUtil;
    /**
     * True from the moment a request is queued until either CallBack method runs; send() ignores
     * taps while it is set.
     */
    private boolean mSending;
    /**
     * True only while the emoji panel is open. showFaceView sets it; hideFaceView, editClick and
     * hideFragment clear it. onBackPressed consumes the back key only in this state.
     */
    private boolean mShowing;
    private CommentStatusListener mCommentStatusListener;

    public CommentInputFragment() {
    }

    /**
     * The bundle becomes the fragment's arguments, but changeContent and request read the bundle
     * later passed to showFragment, not these arguments.
     */
    public static CommentInputFragment newInstance(Bundle bundle) {
        CommentInputFragment fragment = new CommentInputFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.layout_comment_input, container, false));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Too-long and validation-failure messages appear inside mLayoutSnack, so this relies on
        // that field already being bound.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        UiUtils uiUtils = new UiUtils();
        mEditContent.addTextChangedListener(new EditTextWatcher());
        mEditContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the delete key-down, so the EditText's own deletion does
                // not run whenever FaceHandle reports face text. Every other key passes through.
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    return FaceHandle.getInstance().isFaceText(mEditContent);
                }
                return false;
            }
        });
        // The counter starts at 0 and is updated afterwards by EditTextWatcher.
        mTextContentLength.setText(String.format(getString(R.string.text_comment_content_length), String.valueOf(0)));
        // Emoji taps insert into mEditContent through FaceHandle, and the panel's delete item
        // backspaces through FaceHandle as well.
        mFaceView.setOnItemListener(new FaceView.RegistItemClickListener() {
            @Override
            public void onItemClick(String value) {
                FaceHandle.getInstance().addFace(getActivity(), mEditContent, value);
            }

            @Override
            public void onDeleted() {
                FaceHandle.getInstance().backspace(mEditContent);
            }
        });
        uiUtils.setOutToucheListener(mEditContent, getActivity());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_send)
    public void sendComment() {
        send();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_cancel)
    public void cancel() {
        hideFragment();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.layout_transparent_area)
    public void close() {
        hideFragment();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.edit_content)
    public void editClick() {
        // Tapping the text box collapses the emoji panel at once (height 0, no animation) and
        // swaps the icon back to the face button.
        mShowing = false;
        invalidateFaceView(0);
        mImageKeyboard.setVisibility(View.GONE);
        mImageFace.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the fragment's own manager; the overload below takes one from the caller and otherwise
     * runs the same steps. The bundle must not be null, because changeContent reads it immediately
     * and request() reads it again later.
     */
    public void showFragment(Bundle bundle) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.show(this);
        ft.commitAllowingStateLoss();
        mLayoutTransparentArea.setVisibility(View.VISIBLE);
        // Slides the input panel up from one screen height below into its resting position.
        mLayoutInput.startAnimation(AnimationUtils.translateAnimation(UiUtils.getScreenHeight(getActivity()), 0));
        mEditContent.requestFocus();
        mBundle = bundle;
        changeContent(mBundle);
        CommonUtil.toggleSoftKeyboard(getActivity());
    }

    public void showFragment(Bundle bundle, FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(this);
        ft.commitAllowingStateLoss();
        mLayoutTransparentArea.setVisibility(View.VISIBLE);
        mLayoutInput.startAnimation(AnimationUtils.translateAnimation(UiUtils.getScreenHeight(getActivity()), 0));
        mEditContent.requestFocus();
        mBundle = bundle;
        changeContent(mBundle);
        CommonUtil.toggleSoftKeyboard(getActivity());
    }

    public void hideFragment() {
        hideFragment(getFragmentManager());
    }

    /**
     * Clears focus and the emoji flag right away, but the fragment itself is hidden only when the
     * slide-down animation ends, so it stays shown until then.
     */
    public void hideFragment(final FragmentManager fragmentManager) {
        mEditContent.clearFocus();
        mShowing = false;
        Animation animation = AnimationUtils.translateAnimation(0, UiUtils.getScreenHeight(getActivity()));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dimmed backdrop disappears as soon as the slide starts, not after it
                // finishes.
                mLayoutTransparentArea.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Committing with state loss allowed means no error is raised if the animation
                // ends after the host has saved its state. mHideListener is notified only after
                // this commit.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(CommentInputFragment.this);
                ft.commitAllowingStateLoss();
                if (null != mHideListener) {
                    mHideListener.onCommentFragmentHide();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLayoutInput.startAnimation(animation);
        CommonUtil.hideSoftKeyboard(getActivity(), mEditContent);
        // Resets the emoji panel to height 0 and GONE, whether or not it was open, so the next
        // showFragment starts with the face icon visible.
        invalidateFaceView(0);
        mFaceView.setVisibility(View.GONE);
        mImageKeyboard.setVisibility(View.GONE);
        mImageFace.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.image_face)
    public void openFace() {
        showFaceView();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.image_keyboard)
    public void openKeyboard() {
        hideFaceView();
    }

    /**
     * Does nothing while a request is in flight. The length check removes all whitespace first, so
     * 'a b\n c' counts 3, and a text can pass here even when the live counter, which only trims
     * the ends, shows more than 500.
     */
    private void send() {
        if (!mSending) {
            if (mEditContent.getText().toString().trim().replaceAll("\\s*", "").length() > 500) {
                mSnackUtil.show(getString(R.string.text_comment_comment_too_much));
            } else {
                // The panel closes before validation, so it is closed whatever the validation
                // outcome. The text stays in mEditContent until a successful response clears it.
                hideFragment();
                // Starts validation; its result returns through onActivityResult, the only route
                // into request().
                ValidatorActivity.check(this);
            }
        }
    }

    /**
     * Requires mBundle to have been set by showFragment. An older request that is still active is
     * cancelled before the new one is built.
     */
    private void request() {
        NotificationUtil.getInstance().updateNotification(getString(R.string.text_comment_sending), R.drawable.ic_notify_arrow, NOTIFICATION_SEND_ID);
        String action = mBundle.getString(ARG_COMMENT_ACTION, "");
        if (null != mNewsCommentRequest && !mNewsCommentRequest.isCanceled()) {
            mNewsCommentRequest.cancel();
        }
        // The two video actions post a prebuilt parameter map taken from the bundle; every other
        // action builds its parameters field by field.
        if (action.equalsIgnoreCase(VALUE_COMMENT_XTVCOMM) ||
                action.equalsIgnoreCase(VALUE_COMMENT_XTV_REPLAY)) {
            mNewsCommentRequest = new NewsCommentRequest(Request.Method.POST, "http://mi.comments.example/interface/app/setXTVComment.php", new CallBack(CallBack.NEWS_COMMENT));
            // The map comes from the bundle's Serializable entry and is null if that entry is
            // missing. It is handed to Apis together with the formatted content before being
            // attached to the request.
            Map<String, String> paramsAll = (Map) mBundle.getSerializable(ARG_COMMENT_ALL_PARAMS);
            //添加调用参数
            Apis.updateXTVVideoCommentParams(getContext(), paramsAll, TextUtil.trim(formatContent()).toString());
            mNewsCommentRequest.withParams(paramsAll)
                    .withCookie(LoginUtil.getInstance(getActivity()).getCookie()).setShouldSign(true);
            // Only listeners that also implement SuperCommentStatusListener are told that a send
            // is starting, and only on this video branch. They receive the same map that is
            // posted.
            if (null != mCommentStatusListener && mCommentStatusListener instanceof SuperCommentStatusListener) {
                ((SuperCommentStatusListener) mCommentStatusListener).onBeginSendComment(action, paramsAll);
            }
        } else {
            mNewsCommentRequest = new NewsCommentRequest(Request.Method.POST, "http://a.comments.example/interface/6.0/add_comment_sign.php", new CallBack(CallBack.NEWS_COMMENT));
            // Content goes through formatContent and then TextUtil.trim. newsid is read with
            // getInt, so it is sent as "0" when the bundle lacks it.
            mNewsCommentRequest.withParam(ARG_COMMENT_NEWSID, String.valueOf(mBundle.getInt(ARG_COMMENT_NEWSID)))
                    .withParam(ARG_COMMENT_UID, LoginUtil.getInstance(getActivity()).getUid())
                    .withParam(ARG_COMMENT_USER_NAME, LoginUtil.getInstance(getActivity()).getUname())
                    .withParam(ARG_COMMENT_CONTENT, TextUtil.trim(formatContent()).toString())
                    .withParam(ARG_COMMENT_TYPE, VALUE_COMMENT_DEVICES)
                    .withParam(ARG_COMMENT_SURL, mBundle.getString(ARG_COMMENT_SURL))
                    .withParam(ARG_COMMENT_VER, MyApplication.versionName)
                    .withParam(ARG_COMMENT_ACTION, action)
                    .withParam(ARG_COMMENT_BBS_AUTH, LoginUtil.getInstance(getActivity()).getBbsAuth())
                    .withCookie(LoginUtil.getInstance(getActivity()).getCookie()).setShouldSign(true);
            // A top-level comment sends the reply fields as empty strings.
            if (action.equalsIgnoreCase(VALUE_COMMENT_COMM)) {
                mNewsCommentRequest
                        .withParam(ARG_COMMENT_CMID, "")
                        .withParam(ARG_COMMENT_PARENT_ID, "")
                        .withParam(ARG_COMMENT_PARENT_UNAME, "")
                        .withParam(ARG_COMMENT_ORGI_COMMENT, "");
            } else if (action.equalsIgnoreCase(VALUE_COMMENT_RECOMM)) {
                // A reply copies the parent comment's ids, name and text from the bundle, each
                // defaulting to an empty string. Only this branch sends parent_uid.
                mNewsCommentRequest
                        .withParam(ARG_COMMENT_CMID, mBundle.getString(ARG_COMMENT_CMID, ""))
                        .withParam(ARG_COMMENT_PARENT_ID, mBundle.getString(ARG_COMMENT_PARENT_ID, ""))
                        .withParam(ARG_COMMENT_PARENT_UNAME, mBundle.getString(ARG_COMMENT_PARENT_UNAME, ""))
                        .withParam(ARG_COMMENT_ORGI_COMMENT, mBundle.getString(ARG_COMMENT_ORGI_COMMENT, ""))
                        .withParam(ARG_COMMENT_PARENT_UID, mBundle.getString(ARG_COMMENT_PARENT_UID, ""));
            } else {
                // Any other action is an image comment. These reads use getString without a
                // default, so an absent key yields null.
                mNewsCommentRequest
                        .withParam(ARG_COMMENT_PID, mBundle.getString(ARG_COMMENT_PID))
                        .withParam(ARG_COMMENT_IMG_URL, mBundle.getString(ARG_COMMENT_IMG_URL));
            }
        }


        executeRequest(mNewsCommentRequest, this);
        // Set only after the request is queued; cleared in either CallBack method.
        mSending = true;
    }

    /**
     * Both outcomes clear mSending and cancel the sending notification. If a status listener is
     * set, it sees every response and every error.
     */
    @SuppressWarnings("deprecation")
    class CallBack extends RequestCallBack<NewsCommentModel> {

        public static final int NEWS_COMMENT = 1;

        public CallBack(int cmd) {
            super(cmd);
        }

        @Override
        public void onResponse(NewsCommentModel response) {
            mSending = false;
            if (null != mCommentStatusListener) {
                mCommentStatusListener.onResponse(response);
            }
            // Only a non-null model with status 1 counts as success. In that case the input is
            // cleared and MissionCompleteFragment is shown through post, with
            // isOnSaveInstanceStateCalled passed along.
            if (response != null && response.getStatus() == 1) {
                mEditContent.setText("");
                post(MissionCompleteFragment.show(getChildFragmentManager(), response, isOnSaveInstanceStateCalled()));
            }
            NotificationUtil.getInstance().cancelNotification(NOTIFICATION_SEND_ID);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSending = false;
            if (null != mCommentStatusListener) {
                mCommentStatusListener.onErrorResponse(error);
            }
            NotificationUtil.getInstance().cancelNotification(NOTIFICATION_SEND_ID);
        }
    }

    /**
     * Posted from a successful validation. request() runs only when the logged-in user has a
     * non-empty telephone; otherwise nothing is sent.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtil.isEmpty(LoginUtil.getInstance(MyApplication.getContext()).getTelephone())) {
                request();
            }
        }
    };

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the emoji panel is open, and it then closes the whole input
        // panel, not just the emoji panel.
        boolean ret = false;
        if (mShowing) {
            hideFragment();
            ret = true;
        }
        return ret;
    }

    @SuppressWarnings("deprecation")
    private void changeContent(Bundle bundle) {
        // A missing action defaults to an empty string, which falls into the image-comment branch.
        // For a reply with parent_uname "x", the hint becomes the reply prefix string followed by
        // "x:".
        String action = bundle.getString(ARG_COMMENT_ACTION, "");
        String title, hint;
        // 更改界面显示
        if (action.equalsIgnoreCase(VALUE_COMMENT_COMM) || action.equalsIgnoreCase(VALUE_COMMENT_XTVCOMM)) {
            title = getString(R.string.text_news_detail_comment);
            hint = getString(R.string.text_comment_hint);
        } else if (action.equalsIgnoreCase(VALUE_COMMENT_RECOMM) || action.equalsIgnoreCase(VALUE_COMMENT_XTV_REPLAY)) {
            title = getString(R.string.text_news_detail_comment);
            hint = getString(R.string.text_reply_comment) + bundle.getString(ARG_COMMENT_PARENT_UNAME, "") + ":";
        } else {
            title = getString(R.string.text_image_comment_title);
            hint = getString(R.string.text_image_comment_hint);
        }
        mTextTitle.setText(title);
        mEditContent.setHint(hint);
    }

    /**
     * Hides the keyboard, grows the emoji panel from 0 to its measured height, and swaps the face
     * icon for the keyboard icon.
     */
    @SuppressWarnings("deprecation")
    private void showFaceView() {
        mShowing = true;
        CommonUtil.hideSoftKeyboard(getActivity(), mEditContent);
        UiUtils.measureView(mFaceView);
        final int height = mFaceView.getMeasuredHeight();
        // The full height is set before the animator starts. The first frame drops the panel back
        // to 0, and the end listener pins the exact height again.
        invalidateFaceView(height);
        mFaceView.setVisibility(View.VISIBLE);

        // With a single value, the animator runs from 0 to height over the platform's short
        // animation time.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame truncates to whole pixels, so 123.7 becomes 123; that truncation is
                // why the end listener sets the exact height.
                Float value = (Float) animation.getAnimatedValue();
                invalidateFaceView(value.intValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateFaceView(height);
            }

        });
        valueAnimator.start();
        mImageKeyboard.setVisibility(View.VISIBLE);
        mImageFace.setVisibility(View.GONE);
    }

    @SuppressWarnings("deprecation")
    private void hideFaceView() {
        mShowing = false;
        UiUtils.measureView(mFaceView);
        final int height = mFaceView.getMeasuredHeight();

        // Uses the same 0-to-height animator as showFaceView, inverted in the update listener so
        // the panel shrinks from height to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                invalidateFaceView(height - value.intValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateFaceView(0);
                mFaceView.setVisibility(View.GONE);
                // The keyboard is toggled only after the panel has collapsed and been set GONE.
                CommonUtil.toggleSoftKeyboard(getActivity());
            }

        });
        valueAnimator.start();
        mImageKeyboard.setVisibility(View.GONE);
        mImageFace.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the emoji panel's layout height in pixels, so 0 collapses it without changing its
     * visibility. If the view has no LayoutParams yet, a MATCH_PARENT by WRAP_CONTENT one is
     * created and its height overwritten.
     */
    protected void invalidateFaceView(int height) {
        //noinspection ConstantConditions
        ViewGroup.LayoutParams lp = mFaceView.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = height;
        mFaceView.setLayoutParams(lp);
    }

    /**
     * Only the ends are trimmed, so inner spaces count: " a b " gives 3.
     */
    public int getContentLength() {
        return mEditContent.getText().toString().trim().length();
    }

    public void clearContent() {
        mEditContent.setText("");
    }

    public void setCommentStatusListener(CommentStatusListener commentStatusListener) {
        this.mCommentStatusListener = commentStatusListener;
    }

    class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is enabled only when the trimmed text is non-empty. Above 500 trimmed
            // characters the counter turns to the warning colour, but sending is still allowed,
            // because send() applies its own whitespace-free count.
            int length = s.toString().trim().length();
            mBtnSend.setEnabled(length > 0);
            if (length > 500) {
                //noinspection deprecation
                mTextContentLength.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ff4b4b,
                        R.color.color_ff4b4b));
            } else {
                //noinspection deprecation
                mTextContentLength.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_hint,
                        R.color.color_858a95));
            }
            // Shows the same trimmed length that was computed above.
            mTextContentLength.setText(String.format(getString(R.string.text_comment_content_length), String.valueOf(s.toString().trim().length())));
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests queued with this fragment as tag are cancelled once its view is gone, since
        // CallBack.onResponse writes to mEditContent.
        cancelAllRequests(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ValidatorActivity decides whether this result belongs to it. On success, mRunnable is
        // posted rather than request() being called directly.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override
            public void onSuccess(int tokenUsedCode) {
                post(mRunnable);
            }

            @Override
            public void onFailure(String message) {
                Activity parent = getActivity();
                // A failure is passed to the host activity if it implements ValidatorListener;
                // otherwise the message appears in this fragment's snack area. Cancel does
                // nothing, so the text remains for another try.
                if (parent instanceof ValidatorActivity.ValidatorListener) {
                    ValidatorActivity.ValidatorListener investigateComplete = (ValidatorActivity.ValidatorListener) parent;
                    investigateComplete.onFailure(message);
                } else {
                    error(mSnackUtil, message);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Trims, collapses runs of spaces to one and removes line breaks. For example, "  a   b\r\nc "
     * becomes "a bc".
     */
    private String formatContent() {
        String content = mEditContent.getText().toString().trim();
        return content.replaceAll(" +", " ").replaceAll("\\n", "").replaceAll("\\r", "");
    }

    /**
     * Notified after the hide transaction commits at the end of hideFragment's animation; if it is
     * null, no one is told.
     */
    private OnHideListener mHideListener;

    public void setOnHideListener(OnHideListener listener) {
        mHideListener = listener;
    }

    public interface OnHideListener {
        void onCommentFragmentHide();
    }

    /**
     * Set through setCommentStatusListener. It receives every response from CallBack, including
     * ones whose status is not 1, and every error.
     */
    public interface CommentStatusListener{
        void onResponse(NewsCommentModel response);
        void onErrorResponse(VolleyError error);
    }

    /**
     * Adds a hook that request() calls just before a video comment is queued, passing the action
     * and the parameter map that will be posted.
     */
    public interface SuperCommentStatusListener extends CommentStatusListener{
        void onBeginSendComment( String action, Map<String,String> params);
    }
}
