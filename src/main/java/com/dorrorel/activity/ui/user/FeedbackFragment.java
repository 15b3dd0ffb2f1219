/*
 * Lets the user write and send a feedback report made of free text, a chosen page, a chosen type,
 * an optional contact string and an optional picked image. Page and type options come from the
 * presenter through loadPageSuccess and loadTypeSuccess and are shown in one popup list with a
 * reused adapter. feedBackType records which list is open, so onItemClick knows whether a tap
 * picks a page or a type. Picking a page clears the type and starts a type load for that page, and
 * the type list refuses to open until a page is chosen. submit checks connectivity and length,
 * builds a device description string and passes everything to the presenter's uploadImage, whose
 * outcome returns through the success and fail callbacks, each of which hides the shared progress
 * dialog.
 */
package com.dorrorel.activity.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.user.Event.SettingEvent;
import com.dorrorel.activity.ui.user.adapter.FeedBackAdapter;
import com.dorrorel.activity.ui.user.presenter.FeedbackPresenter;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.ScrollEditText;
import com.dorrorel.activity.view.ToastDialog;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.data.entity.FeedBack;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.text.WordNumberTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 意见反馈页面
 */
@RequiresPresenter(FeedbackPresenter.class)
public class FeedbackFragment extends BaseFragment<FeedbackPresenter> implements FeedBackAdapter
        .onFeedBackAdapterListener {
    /**
     * The two mode values stored in feedBackType; they tell onItemClick which list the shared
     * popup is showing.
     */
    private static final int FEED_BACK_PAGE = 101;
    private static final int FEED_BACK_TYPE = 102;

    /**
     * This cap is used twice: as the warning threshold of the word counter and as a hard check in
     * submit on the trimmed content.
     */
    private static final int NUMBER_SUGGESTION_LIMIT = 500;
    private static final int FEEDBACK_CHOOSE_IMAGE_REQUEST_CODE = 1;
    private static final int FEEDBACK_TYPE_DEFAULT = 0;
    /**
     * Name of the private SharedPreferences file opened in setUp.
     */
    private static final String NAME = "feedback_contact";
    private static final String KEY_CONTACT = "contact";

    public NBSTraceUnit _nbs_trace;

    /**
     * Root layout used as the anchor for every failure snackbar on this screen.
     */
    @BindView(R.id.rl_feedback)
    RelativeLayout mRlFeedBack;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_page)
    EditText mEtPage;
    @BindView(R.id.et_type)
    EditText mEtType;
    @BindView(R.id.et_contact_info)
    EditText mEtContactInfo;
    @BindView(com.dorrorel.holder.R.id.et_content)
    ScrollEditText mEtContent;
    @BindView(R.id.tv_word_number)
    WordNumberTextView mTvWordNumber;

    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    /**
     * Popup hosting mRv; the same popup shows either the page list or the type list, depending on
     * feedBackType.
     */
    @BindView(R.id.pv)
    PopupView mPv;

    @BindView(R.id.rv)
    RecyclerView mRv;

    private String mContact;
    /**
     * Local file path of the picked image; it stays an empty string until onActivityResult gets a
     * pick, and submit passes it as it stands.
     */
    private String mDisplayUrl = "";
    /**
     * Stays 0 until the user opens a list, then holds FEED_BACK_PAGE or FEED_BACK_TYPE.
     */
    private int feedBackType;
    private FeedBackAdapter mAdapter;
    /**
     * An empty page id blocks onTypeClick; an empty type id makes submit fall back to the first
     * loaded type.
     */
    private String feedBackTypeId;
    private String feedBackPageId;
    /**
     * Cache of loaded pages: while it is empty, a page click fetches from the network; otherwise
     * the cached items are reused.
     */
    private List<FeedBack> pageList = new ArrayList<>();
    /**
     * Types for the currently chosen page; onItemClick clears it whenever a new page is chosen.
     */
    private List<FeedBack> typeList = new ArrayList<>();

    private SharedPreferences mSp;
    private ToastDialog mDialog;

    /**
     * Starts the container activity hosting this fragment by class name, with no arguments and the
     * value 1 passed through.
     */
    public static void open(ContextHelper contextHelper) {
        FragmentContainerActivity.open(contextHelper, FeedbackFragment.class.getName(), null, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin and end session calls bracket view creation for the tracing library's timing.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.FeedbackFragment", container);
        View view = setContentView(R.layout.fragment_feedback, inflater, container);
        // setUp must run after setContentView because it reads the bound views.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FeedbackFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is created lazily, so it is null if no load or submit ever ran.
        if (null != mDialog) {
            mDialog.destroy();
        }

        // Pending requests and the image task are cancelled before the views go away, since their
        // callbacks touch mRlFeedBack, mPv and the dialog.
        getPresenter().cancelRequest();
        getPresenter().cancelImageAsyncTask();

        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private void setUp() {
        setTitle(getString(R.string.text_feedback_title));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // ADJUST_PAN keeps the layout size when the keyboard opens and pans the window to the
        // focused field instead.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Submit starts disabled; afterEtContentChanged and onItemClick enable it only once both
        // content and a page exist.
        mBtnSubmit.setEnabled(false);

        mSp = XcarKt.sGetApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        mTvWordNumber.setStyle(1);
        mTvWordNumber.setWarnNumber(NUMBER_SUGGESTION_LIMIT);

        // The adapter starts over pageList, but every list switch calls update with the list to
        // show.
        mAdapter = new FeedBackAdapter(pageList);
        mAdapter.setOnFeedBackAdapterListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
    }

    private void loadFeedBackPage() {
        if (pageList == null) {
            pageList = new ArrayList<>();
        }

        // Empty cache: show progress and fetch; loadPageSuccess later fills the cache and opens
        // the popup.
        if (pageList.size() == 0) {//网络获取页面的信息
            showDialog(getString(R.string.text_feedback_loading_data));
            getPresenter().loadFeedBackPage();

        } else {
            // The adapter may currently hold types, so it is refilled with the cached pages before
            // showing.
            mAdapter.update(pageList);
            if (null != mPv && !mPv.isShowing()) {
                mPv.show();
            }
        }
    }

    @OnClick(R.id.iv_add_image)
    public void selectImage(View view) {
        // Each path below that does not reach the picker calls clickResume or
        // mClickableUtil.resume, pairing with this click call.
        click(view);
        if (getContext() == null) {
            return;
        }
        XPermissionChecker checker = new XPermissionChecker(getContext());
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE));
        // With both storage permissions held, opens a single-item picker with gif and camera
        // allowed and cropping off.
        if (checker.allPermissionsGranted(permissionList)) {
            MediaBox.create().mediaType(0).single().
                    gif(true).camera(true).crop(false).startMediaBox(this, new MediaBox.MediaBoxPermissionCallBack() {
                @Override
                public void onPermissionDeny(String permission) {
                    mClickableUtil.resume();
                }
            });
        } else {
            // A null or empty result means nothing can still be requested, so the user only gets
            // the failure snackbar and the method stops.
            List<String> deniedPermissionList = checker.getNeedRequestPermissionList(permissionList, this);
            if (deniedPermissionList == null || deniedPermissionList.size() == 0) {
                clickResume();
                UIUtils.showFailSnackBar(mRlFeedBack, "没有获得访问系统相册的权限");

                return;
            }
            // Adds 2 to accessTypes when either storage permission is among those still needed;
            // the explanation dialog is shown before any request.
            ArrayList<Integer> accessTypes = new ArrayList<>();
            if (deniedPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || deniedPermissionList
                    .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                accessTypes.add(2);
            }

            AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), accessTypes, new
                    AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                        @Override
                        public void onCancel() {
                            clickResume();
                            UIUtils.showFailSnackBar(mRlFeedBack, "没有获得访问系统相册的权限");
                        }

                        @Override
                        public void onAgree() {
                            // On agreement the same picker setup is used, and its callback resumes
                            // clicks if the permission is then denied.
                            MediaBox.create().mediaType(0).single().
                                    gif(true).camera(true).crop(false).startMediaBox(FeedbackFragment.this, new
                                    MediaBox.MediaBoxPermissionCallBack() {
                                        @Override
                                        public void onPermissionDeny(String permission) {
                                            mClickableUtil.resume();
                                        }
                                    });
                        }
                    });
        }
    }

    @OnClick({R.id.et_page, R.id.rtv_page_select})
    public void onPageClick(View view) {
        hideSoftInput();
        // The mode is set before loading so that a tap in the popup is treated as a page
        // selection.
        feedBackType = FEED_BACK_PAGE;
        loadFeedBackPage();
    }

    @OnClick({R.id.et_type, R.id.rtv_type_select})
    public void onTypeClick(View view) {
        hideSoftInput();
        // Types depend on the selected page, so this list cannot open without a page id.
        if (TextUtils.isEmpty(feedBackPageId)) {
            UIUtils.showFailSnackBar(mRlFeedBack, getString(R.string.text_feedback_select_page));
            return;
        }

        feedBackType = FEED_BACK_TYPE;
        // Shows whatever typeList holds at this moment, which depends on whether the type load for
        // the current page has returned.
        mAdapter.update(typeList);
        mPv.show();
    }

    /**
     * Acts only when the keyboard is visible and some view has focus; otherwise it does nothing.
     */
    @Override
    public void hideSoftInput() {
        if (KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(getActivity())) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                UIUtils.hideSoftInput(getContext(), v);
            }
        }
    }

    @OnClick(R.id.iv_copy_close)
    public void onClosePopupView(View view) {
        if (mPv.isShowing()) {
            mPv.dismiss();
        }
    }

    private void feedbackSensor() {
    }

    /**
     * Maps the four known network types to labels; any other type yields an empty string, leaving
     * that slot of the location string blank.
     */
    private String getNetType(NetworkUtils.NetworkType type) {
        if (type == NetworkUtils.NetworkType.WIFI) {
            return getString(R.string.text_net_type_wifi);
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            return getString(R.string.text_net_type_4g);
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            return getString(R.string.text_net_type_3g);
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            return getString(R.string.text_net_type_2g);
        }
        return "";
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        feedbackSensor();

        // Connectivity is checked first, so no other validation runs while offline.
        if (!NetworkUtils.isConnected()) {
            UIUtils.showFailSnackBar(mRlFeedBack, getString(R.string.text_net_error));
            return;
        }
        // Content is trimmed before checking, so whitespace-only text counts as empty; for example
        // "  hi  " counts as 2, and 501 trimmed characters are rejected.
        String content = mEtContent.getText().toString().trim();
        if (content.length() == 0) {
            UIUtils.showFailSnackBar(mRlFeedBack, getString(R.string.text_feedback_content_empty));
            return;
        } else if (content.length() > NUMBER_SUGGESTION_LIMIT) {
            UIUtils.showFailSnackBar(mRlFeedBack, getString(R.string.text_feedback_content_higher_limit));
            return;
        }

        // Contact is trimmed and may be empty.
        mContact = mEtContactInfo.getText().toString().trim();
        // Six fields joined by "|": device name, system version, a fixed version literal, network
        // label, device id and mobile type; for example, on Wi-Fi the fourth field holds the Wi-Fi
        // label.
        String location = DeviceUtil.getDeviceName() + "|" + DeviceUtil.getSystemVersion() + "|" +
                "11.1.4" + "|" + getNetType(NetworkUtils.getNetworkType
                ()) + "|" + DeviceUtil.getDeviceId(getContext()) + "|" +
                DeviceUtil.getMobileType(getContext());

        showDialog(getString(R.string.text_feedback_submitting));

        // With no type chosen, the first loaded type is used; if none loaded, the id stays as it
        // was.
        if (TextUtils.isEmpty(feedBackTypeId)) {
            if (null != typeList && typeList.size() > 0) {
                feedBackTypeId = typeList.get(0).getId();
            }
        }

        // The progress dialog stays up until the presenter calls one of the three result methods
        // below.
        getPresenter().uploadImage(
                mDisplayUrl, feedBackTypeId, content,
                mDisplayUrl, mContact, location, feedBackPageId);
    }

    public void submitSuggestionSuccess() {
        hideDialog();

        // Posts FeedBackSuccessEvent on the default bus before finishing, so subscribers can react
        // after this screen closes.
        EventBus.getDefault().post(new SettingEvent.FeedBackSuccessEvent());

        finish();
    }

    /**
     * Submission and upload failures show the same network error message and leave the form intact
     * for another try.
     */
    public void submitSuggestionFail() {
        hideDialog();
        UIUtils.showFailSnackBar(mRlFeedBack, getString(R.string.text_net_error));
    }

    public void uploadImageFail() {
        hideDialog();
        UIUtils.showFailSnackBar(mRlFeedBack, getString(R.string.text_net_error));
    }

    /**
     * Submit is enabled only when both content and page text are non-empty; the counter uses the
     * untrimmed length, so "  a  " counts 5 here but 1 in submit.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterEtContentChanged() {
        String content = mEtContent.getText().toString();
        if (content.length() > 0) {
            boolean isPageEnabled = mEtPage.getText().toString().length() > 0 ;
            mBtnSubmit.setEnabled(isPageEnabled);
        } else {
            mBtnSubmit.setEnabled(false);
        }
        mTvWordNumber.setNumber(content.length());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns early, leaving any previously picked image in place.
        if (data == null) return;
        if (MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.getExtras())) {
            List<Media> medias = MediaBox.getData(data.getExtras());
            if (medias != null && medias.size() > 0) {
                // Only the first media item is used, matching the single-pick picker setup.
                mDisplayUrl = medias.get(0).getPath();
                mSdv.setImageURI(UriUtil.getUriForFile(new File(mDisplayUrl)));
                // INVISIBLE rather than GONE keeps the placeholder's space, so the layout does not
                // shift when the preview swaps in.
                mIvImage.setVisibility(View.INVISIBLE);
                mSdv.setVisibility(View.VISIBLE);
            } else {
                // A confirmed but empty result shows the placeholder again, though mDisplayUrl
                // keeps its previous path.
                mIvImage.setVisibility(View.VISIBLE);
                mSdv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes the host activity directly, without passing the item to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * One dialog is reused for every message: any visible one is hidden, then it is shown as a
     * progress dialog that outside touches cannot cancel.
     */
    private void showDialog(String content) {
        hideDialog();
        if (mDialog == null) {
            mDialog = new ToastDialog(getContext());
            mDialog.setProgress(true);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(content);
        mDialog.show();
    }


    /**
     * Replaces the page cache with the received items.
     */
    public void loadPageSuccess(List<FeedBack> feedBackList) {
        hideDialog();

        if (pageList == null) {
            pageList = new ArrayList<>();
        } else {
            pageList.clear();
        }

        // The adapter receives the received list itself, while pageList holds its own copy of the
        // items.
        mAdapter.update(feedBackList);

        if (null != feedBackList && !feedBackList.isEmpty()) {
            pageList.addAll(feedBackList);
        }

        // Toggles the popup: it is dismissed if already showing and otherwise opened.
        if (null != mPv) {
            if (mPv.isShowing()) {
                mPv.dismiss();
            } else {
                mPv.show();
            }
        }
    }

    /**
     * Fills typeList but does not open the popup; the user opens it through onTypeClick.
     */
    public void loadTypeSuccess(List<FeedBack> feedBackList) {
        hideDialog();

        if (typeList == null) {
            typeList = new ArrayList<>();
        } else {
            typeList.clear();
        }

        mAdapter.update(feedBackList);
        if (null != feedBackList && !feedBackList.isEmpty()) {
            typeList.addAll(feedBackList);
        }
    }

    private void hideDialog() {
        // Uses cancel only when the dialog exists and is showing, so repeated calls are harmless.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    @Override
    public void onItemClick(FeedBack feedBack) {
        if (feedBackType == FEED_BACK_PAGE) {
            // The mode switches to type so that the next tap in the list, once types load, selects
            // a type.
            feedBackType = FEED_BACK_TYPE;
            mEtPage.setText(feedBack.getName());
            feedBackPageId = feedBack.getId();
            // The previous type is cleared because types belong to the page just replaced.
            feedBackTypeId = "";
            mEtType.setText("");

            if (null != typeList && typeList.size() > 0) {
                typeList.clear();
            }

            // Covers content typed before a page was chosen, when afterEtContentChanged left
            // submit disabled.
            if (mEtContent.getText().toString().length() > 0) {
                mBtnSubmit.setEnabled(true);
            }
            if (mPv.isShowing()) {
                mPv.dismiss();
            }
            showDialog(getString(R.string.text_feedback_loading_data));
            // loadTypeSuccess later refills typeList with this page's types.
            getPresenter().loadFeedBackType(feedBack.getId());
        } else if (feedBackType == FEED_BACK_TYPE) {
            if (mPv.isShowing()) {
                mPv.dismiss();
            }

            // Choosing a type only records it; the popup closes and the mode stays on type.
            feedBackTypeId = feedBack.getId();
            mEtType.setText(feedBack.getName());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed to close the open popup; otherwise it is left to the host.
        if (mPv != null && mPv.isShowing()) {
            mPv.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // These lifecycle overrides only wrap the super calls with the tracing library's session
        // hooks.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.FeedbackFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FeedbackFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.FeedbackFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FeedbackFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
