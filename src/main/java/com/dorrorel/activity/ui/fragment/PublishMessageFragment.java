/*
 * Screen for writing and sending a private message to one chosen addressee. Each text change
 * updates a character counter and the send button. An emoticon panel slides open and shut and
 * swaps places with the soft keyboard. A right-hand drawer holds an addressee picker that reports
 * back through onAddresseeSelected. Sending validates the text, then goes through
 * ValidatorActivity, whose success result runs the stored send task, which posts a signed request.
 * mExit decides whether leaving with unsent text shows a warning dialog.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.FaceView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishMessageFragment extends BaseFragment implements FinishListener,
        KeyboardRelativeLayout.KeyBoardStateChangeListener,
        FaceView.RegistItemClickListener,
        BackPressedListener,
        View.OnKeyListener,
        DrawerLayout.DrawerListener,
        AddresseeFragment.Listener {
    public static final String TAG = PublishMessageFragment.class.getSimpleName();
    public static final String ARG_NAME = "name";
    public static final String ARG_ID = "id";
    /**
     * Limit on the trimmed content length, used both for the counter colour and by isValid.
     */
    protected static final int CONTENT_MAX_LENGTH = 300;

    @InjectView(R.id.layout_keyboard) KeyboardRelativeLayout mLayoutKeyboard;
    @InjectView(R.id.text_send) TextView mTextSend;
    @InjectView(R.id.text_title) TextView mTextTitle;
    @InjectView(R.id.image_face) ImageView mImageFace;
    @InjectView(R.id.layout_face_view) LinearLayout mLayoutFaceView;
    @InjectView(R.id.face_view) FaceView mFaceView;
    @InjectView(R.id.text_addressee_name) TextView mTextAddresseeName;
    @InjectView(R.id.item_addressee) RelativeLayout mItemAddressee;
    @InjectView(R.id.edit_content) EditText mEditContent;
    @InjectView(R.id.text_limit_number) TextView mTextLimitNumber;
    @InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right) RelativeLayout mDrawerRight;
    @InjectView(R.id.layout_snack) FrameLayout mLayoutSnack;
    private AlertDialog mAlertDialog;
    /**
     * When true, onFinish lets the screen close without the unsent-text warning. It is set by the
     * dialog's exit button and when a request is dispatched, and cleared when sending fails.
     */
    private boolean mExit;
    /**
     * Latest editable from the text watcher. It is null until the first change, and
     * TextUtils.isEmpty treats null as empty.
     */
    private Editable mEditableContent;
    /**
     * -1 means no addressee is chosen, which hides the addressee row and keeps send disabled.
     */
    private int mAddresseeId;
    private String mAddresseeName;
    /**
     * Send task kept here until ValidatorActivity reports success.
     */
    private Runnable mRunnable;
    private SnackUtil mSnackUtil;
    private boolean mKeyboardVisible;
    /**
     * Set after a successful send so that invalidateButton keeps the button disabled until the
     * activity finishes.
     */
    private boolean mSuccess;
    /**
     * These values are passed straight to setTextColor, so they hold the colour values resolved in
     * setupResources.
     */
    protected int mTextLimitNormalColorResId;
    protected int mTextLimitAlertColorResId;


    /**
     * Factory that carries the preselected addressee. onCreate reads these arguments without a
     * null check, so the fragment must be built here or be given equivalent arguments. Pass -1 as
     * the id for no addressee.
     */
    public static PublishMessageFragment newInstance(int id, String name) {
        PublishMessageFragment publishMessageFragment = new PublishMessageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putString(ARG_NAME, name);
        publishMessageFragment.setArguments(args);
        return publishMessageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to -1 and null, which is the no-addressee state.
        mAddresseeId = getArguments().getInt(ARG_ID, -1);
        mAddresseeName = getArguments().getString(ARG_NAME, null);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_publish_message, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        invalidateAddressee();
        // The snack helper is tied to this fragment and released in onDestroyView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mLayoutKeyboard.setOnKeyboardStateChangeListener(this);
        mFaceView.setOnItemListener(this);
        // The panel starts at zero height, which also unselects the face button, and is hidden.
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
        mFaceView.setOnItemListener(this);
        mEditContent.setOnKeyListener(this);
        setupResources();
        invalidateButton();
        setupDrawerLayout();
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment in executeSendRequest, so their callbacks
        // do not touch views that are gone.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success result runs the stored send task. A cancel does nothing, so the screen
        // stays as it was.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(int requestCode) {
                if (mRunnable != null) {
                    post(mRunnable);
                }
            }

            @Override
            public void onFailure(String message) {
                error(mSnackUtil, message);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was used here: first to close an open drawer, otherwise
        // to collapse a visible emoticon panel without bringing up the keyboard. Returning false
        // leaves the press to the caller.
        boolean result = true;
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawer();
        } else if (mLayoutFaceView != null && isFaceVisible()) {
            hideFaceView(false);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onFinish() {
        boolean warned = false;
        // Warns only when there is unsent text and no exit has already been approved. The return
        // value says whether the warning was shown.
        if (!mExit && !TextUtils.isEmpty(mEditableContent)) {
            buildWarning();
            warned = true;
        }
        return warned;
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.text_send)
    public void send() {
        // The task is stored before check runs, so onActivityResult can run it when validation
        // succeeds. If the text is invalid, an error is shown and nothing is stored.
        if (isValid()) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    executeSendRequest();
                }
            };
            ValidatorActivity.check(this);
        }
    }

    @OnClick(R.id.image_delete)
    public void deleteAddressee() {
        // Resets to the no-addressee state, which disables send and hides the addressee row.
        mAddresseeId = -1;
        mAddresseeName = null;
        invalidateButton();
        invalidateAddressee();
    }

    @OnClick(R.id.image_add_addressee)
    public void addAddressee() {
        // Records an analytics event before opening the picker.
        MobclickAgent.onEvent(getActivity(), "tianjiashoujianren");
        openAddressee();
    }

    @OnClick(R.id.edit_content)
    public void onEditClicked() {
        // Tapping the text collapses the emoticon panel at once, so the keyboard can take its
        // place.
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
    }

    @OnLongClick(R.id.edit_content)
    public boolean onEditLongClicked() {
        // Collapses an open panel without animation. It returns false either way, so the long
        // press is not consumed and the field's own long-press handling still runs.
        if (mImageFace.isSelected()) {
            hideFaceViewDirectly();
            return false;
        }
        return false;
    }

    @OnClick(R.id.image_face)
    public void imageFaceClicked() {
        // isFaceVisible reads the face button's selected state, which invalidateFaceView keeps in
        // step with the panel height.
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            showFaceView();
        }
    }

    @Override
    public void onKeyBoardChangListener(int keyBoardState) {
        // state 3 means the soft keyboard is shown
        mKeyboardVisible = (keyBoardState == 3);
    }

    /**
     * If the panel is open, this closes it and lets the close animation's end toggle the keyboard.
     * Otherwise it toggles the keyboard directly.
     */
    public void toggleKeyboard() {
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            UiUtils.toggleSoftInput(getActivity());
        }
    }

    @OnTextChanged(value = R.id.edit_content,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        mEditableContent = editable;
        // Counts the trimmed text, so "  hi " counts 2. At 301 the counter turns the alert colour,
        // but typing is not blocked; isValid checks the length again on send.
        int length = editable.toString().trim().length();
        if (length <= CONTENT_MAX_LENGTH) {
            mTextLimitNumber.setTextColor(mTextLimitNormalColorResId);
        } else {
            mTextLimitNumber.setTextColor(mTextLimitAlertColorResId);
        }
        mTextLimitNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(length), String.valueOf(CONTENT_MAX_LENGTH)));
        invalidateButton();
    }

    /**
     * Sets the panel height and keeps the face button selected exactly when the height is
     * non-zero. Every animation frame of showFaceView and hideFaceView goes through here.
     */
    protected void invalidateFaceView(int height) {
        ViewGroup.LayoutParams params = mLayoutFaceView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = height;
        mLayoutFaceView.setLayoutParams(params);
        if (height == 0) {
            mImageFace.setSelected(false);
        } else {
            mImageFace.setSelected(true);
        }
    }

    private void hideFaceViewDirectly() {
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
    }

    protected void showFaceView() {
        // Hides the keyboard first, so the panel does not stack above it.
        if (mKeyboardVisible) {
            toggleKeyboard();
        }
        UiUtils.measureView(mLayoutFaceView);
        final int height = mLayoutFaceView.getMeasuredHeight();
        // With a single value the animator runs from 0 up to the measured height. For example, a
        // 300 px panel grows through about 150 to 300.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                int intValue = value.intValue();
                invalidateFaceView(intValue);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLayoutFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the exact measured height at the end, because intValue truncates the frame
                // values.
                invalidateFaceView(height);
            }
        });
        valueAnimator.start();
    }

    protected void hideFaceView(final boolean withShowKeyboard) {
        UiUtils.measureView(mLayoutFaceView);
        final int height = mLayoutFaceView.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                // Counts down. With a height of 300, an animated value of 120 leaves 180.
                int intValue = height - value.intValue();
                invalidateFaceView(intValue);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLayoutFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends fully collapsed and hidden. With the flag set, toggleKeyboard now finds the
                // panel closed and toggles the soft input.
                hideFaceViewDirectly();
                if (withShowKeyboard) {
                    toggleKeyboard();
                }
            }
        });
        valueAnimator.start();
    }

    protected boolean isFaceVisible() {
        return mImageFace.isSelected();
    }

    @Override
    public void onItemClick(String faceText) {
        // Inserts the picked emoticon text into the content field through FaceHandle.
        FaceHandle.getInstance().addFace(getActivity(), mEditContent, faceText);
    }

    @Override
    public void onDeleted() {
        FaceHandle.getInstance().backspace(mEditContent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes a DEL key-down only while the field has focus and FaceHandle reports emoticon
        // text in it. Any other key or state returns false, so the field handles it as usual.
        return mEditContent.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                FaceHandle.getInstance().isFaceText(mEditContent);
    }

    private void invalidateButton() {
        // Uses the raw editable, so whitespace-only text enables the button; isValid then rejects
        // it on send.
        mTextSend.setEnabled(mAddresseeId != -1 && !TextUtils.isEmpty(mEditableContent) && !mSuccess);
    }

    private void invalidateAddressee() {
        if (mAddresseeId == -1) {
            mItemAddressee.setVisibility(View.GONE);
        } else {
            mItemAddressee.setVisibility(View.VISIBLE);
            mTextAddresseeName.setText(mAddresseeName);
        }
    }

    private void buildWarning() {
        // The dialog is built once and reused. The isShowing check keeps it from being shown
        // twice.
        if (mAlertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.text_publish_message_warning);
            builder.setPositiveButton(R.string.text_comment_exit,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets mExit before finishing, so onFinish does not warn again.
                            mExit = true;
                            getActivity().finish();
                        }
                    }).setNegativeButton(R.string.text_comment_edit_continue, null);
            mAlertDialog = builder.create();
        }
        if (!mAlertDialog.isShowing())
            mAlertDialog.show();
    }


    private void setupResources() {
        mTextLimitNormalColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95);
        mTextLimitAlertColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ff4b4b, R.color.color_ff4b4b);
        mTextLimitNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(0), String.valueOf(CONTENT_MAX_LENGTH)));
    }

    private void setupDrawerLayout() {
        // Locked closed, so the drawer cannot be swiped open. openAddressee unlocks it and
        // onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setScrimColor(UiUtils.getColor(getActivity(), R.color.color_dim_transparent));
        mDrawerLayout.setDrawerListener(this);
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The drawer takes five sixths of the screen width: 1080 px gives 900 px. Writing 5 / 6f
        // forces float division, because integer 5 / 6 would be 0.
        params.width = (int) (UiUtils.getScreenWidth(getActivity()) * (5 / 6f));
        mDrawerRight.setLayoutParams(params);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    private void openAddressee() {
        FragmentManager fragmentManager = getFragmentManager();
        // Reuses a picker already in the right container. Only a newly created one is given this
        // fragment as its listener and committed.
        Fragment addressee = fragmentManager.findFragmentById(R.id.fragment_container_right);
        if (addressee == null) {
            addressee = new AddresseeFragment();
            ((AddresseeFragment) addressee).setAddressSelectedListener(this);
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_right, addressee, AddresseeFragment.TAG)
                    .commit();
        }
        // Clears the keyboard and the emoticon panel before the drawer slides in.
        if (mKeyboardVisible) {
            toggleKeyboard();
        }
        if (isFaceVisible()) {
            hideFaceViewDirectly();
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void onAddresseeSelected(int id, String name) {
        // Stores the choice, refreshes the row and the button, then closes the drawer, which locks
        // it again.
        mAddresseeId = id;
        mAddresseeName = name;
        invalidateAddressee();
        invalidateButton();
        closeDrawer();
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    private boolean isValid() {
        boolean ret = false;
        // Checks the trimmed text. More than 300 characters or empty text fails with a message, so
        // only 1 to 300 characters pass.
        CharSequence content = TextUtil.trim(mEditableContent);
        if (content.length() > CONTENT_MAX_LENGTH) {
            mSnackUtil.show(R.string.text_content_is_exceed);
            error(mSnackUtil, R.string.text_content_is_exceed);
        } else if (TextUtils.isEmpty(content)) {
            error(mSnackUtil, R.string.text_forget_the_content);
        } else {
            ret = true;
        }
        return ret;
    }

    private void executeSendRequest() {
        // The title shows a sending state and the button stays disabled until a callback restores
        // them.
        mTextTitle.setText(R.string.text_comment_sending);
        mTextSend.setEnabled(false);
        SimpleRequest request = new SimpleRequest<>(Request.Method.POST, "https://my.publisher.example/app/6/sendMsgSign.php", new RequestCallBack<BaseModel>(0) {
            @Override
            public void onResponse(BaseModel response) {
                // A response that was not parsed as a ResultModel counts as a failure.
                if (response instanceof ResultModel) {
                    ResultModel result = (ResultModel) response;
                    if (result.isSucceed()) {
                        success(mSnackUtil, R.string.text_send_message_successfully);
                        // Tells listeners on the event bus about the new message's id and icon.
                        BusProvider.getInstance().post(new MessageListFragment.MessageEvent(result.getMessageId(), result.getIconUrl()));
                        mExit = true;
                        // Finishes 1.5 s later so the success message can be seen. The getActivity
                        // check covers a fragment that is detached by then.
                        postDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, 1500);
                        // Keeps invalidateButton from enabling send again before the activity
                        // closes.
                        mSuccess = true;
                    } else {
                        error(mSnackUtil, result.getMessage());
                        mExit = false;
                        mTextSend.setEnabled(true);
                    }
                } else {
                    error(mSnackUtil, getString(R.string.text_comment_send_faild));
                    mExit = false;
                    mTextSend.setEnabled(true);
                }
                mTextTitle.setText(R.string.text_title_message);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error(mSnackUtil, error);
                mTextSend.setEnabled(true);
                mTextTitle.setText(R.string.text_title_message);
                mExit = false;
            }
        }, ResultModel.class);
        // Sends the addressee id and name, the signed-in user's id and the trimmed content.
        request.withParam(ARG.ARG_UID, String.valueOf(mAddresseeId))
                .withParam(ARG.ARG_NAME, mAddresseeName)
                .withParam(ARG.ARG_MY_UID, LoginUtil.getInstance(getActivity()).getUid())
                .withParam(ARG.ARG_CONTENT, TextUtil.trim(mEditableContent).toString());
        request.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        request.setShouldCache(false);
        request.setShouldSign(true);
        executeRequest(request, this);
        // Set right after dispatch, so leaving during the request skips the warning. Every failure
        // path sets it back to false.
        mExit = true;
    }

    /**
     * Form parameter names for the send request.
     */
    public static abstract class ARG {
        public static final String ARG_UID = "uId";
        public static final String ARG_NAME = "uName";
        public static final String ARG_MY_UID = "myuid";
        public static final String ARG_CONTENT = "msgContent";
    }

    /**
     * Send response: the common result fields plus the new message's id and the icon URL.
     */
    public static class ResultModel extends SimpleModel {
        private static final String KEY_MESSAGE_ID = "msgid";
        private static final String KEY_ICON = "headIcon";
        int messageId;
        String iconUrl;

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        @Override
        public ResultModel analyse(Object object) throws JSONException {
            // Builds a JSONObject from the raw response, lets SimpleModel read the common fields,
            // then reads the id and icon. optInt and optString fall back to defaults instead of
            // throwing when a key is missing.
            JSONObject jsonObject = build(object);
            super.analyse(jsonObject);
            messageId = jsonObject.optInt(KEY_MESSAGE_ID);
            iconUrl = jsonObject.optString(KEY_ICON);
            return this;
        }
    }

}
