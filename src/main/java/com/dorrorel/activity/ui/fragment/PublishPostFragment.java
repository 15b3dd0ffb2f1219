/*
 * Screen for writing a forum post with a title, body text, emoji faces and pictures, which is then
 * handed to a background service or kept as a draft. A PublishPostModel is created lazily on the
 * first edit or picture and registered with DraftManager, and every text watcher, picture result
 * and dialog choice works on that one model. Picture flows chain through onActivityResult: a
 * picker result or a camera shot passed through the editor leads on to the list screen, whose
 * returned model replaces the current one. Publishing checks the network, then waits for
 * ValidatorActivity, and only its success callback reaches publishPost. Leaving with unsaved input
 * goes through onFinish and the draft dialog.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.PictureInsertLoader;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.service.ServiceUtil;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.PictureEditorActivity;
import com.dorrorel.activity.ui.PictureListActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.adapter.PublishPostThumbnailAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.DraftManager;
import com.dorrorel.activity.utils.IDGenerator;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.network.NetUtils;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.utils.session.SessionValidator;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.FinishListener;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.ProgressLoadingDialog;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.FaceView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves as its own listener for the keyboard layout, the thumbnail adapter, the face panel, back
 * presses, finish requests and keys in the content field, so each of those callbacks works on the
 * same model and views.
 */
public class PublishPostFragment extends BaseFragment implements KeyboardRelativeLayout.KeyBoardStateChangeListener,
        PublishPostThumbnailAdapter.OnItemClickListener, FinishListener, FaceView.RegistItemClickListener, BackPressedListener, View.OnKeyListener {
    public static final String TAG = "PublishPostFragment";
    /**
     * Loader id used to turn the camera file into an ImageModel. The same id is destroyed in
     * onDestroyView.
     */
    public static final int ID_PICTURE_QUERY = 1;

    public static final String ARG_FORUM_ID = "_forum_id";
    public static final String ARG_FORUM_NAME = "_forum_name";
    public static final String ARG_DRAFT = "_draft";
    public static final String ARG_DRAFT_DATA = "_draft_data";
    /**
     * The validity checks compare these limits with trimmed lengths. The content counter colour is
     * the one place that uses the raw length.
     */
    protected static final int TITLE_MAX_LENGTH = 30;
    protected static final int CONTENT_MAX_LENGTH = 5000;
    protected static final int CONTENT_MIN_LENGTH = 2;
    /**
     * Extra key used both to send the current pictures to the picker and to read the picker's
     * reply.
     */
    public static final String ARG_SELECTED_IMAGE = "_select_images";
    /**
     * Extra key that carries the whole model to the picture list screen and back.
     */
    public static final String ARG_EDIT_DATA = "_edit_data";
    @InjectView(R.id.keyboard_layout)
    KeyboardRelativeLayout mKeyboardLayout;
    @InjectView(R.id.text_publish)
    TextView mTextPublish;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.image_camera)
    ImageView mImageCamera;
    @InjectView(R.id.image_select_image)
    ImageView mImageSelectImage;
    @InjectView(R.id.image_face)
    ImageView mImageFace;
    @InjectView(R.id.checkbox_keyboard)
    CheckBox mCheckboxKeyboard;
    @InjectView(R.id.edit_title)
    EditText mEditTitle;
    @InjectView(R.id.edit_content)
    EditText mEditContent;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.thumbnail_container)
    LinearLayout mThumbnailContainer;
    @InjectView(R.id.text_limit_number)
    TextView mTextLimitNumber;
    @InjectView(R.id.face_view)
    FaceView mFaceView;
    @InjectView(R.id.layout_face_view)
    LinearLayout mLayoutFaceView;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    /**
     * Colour values for the content counter. setupResources fills them, and onViewCreated runs it
     * before setupDraft sets any text.
     */
    protected int mTextLimitNormalColorResId;
    protected int mTextLimitAlertColorResId;

    //传入参数
    protected String mForumId;
    protected String mForumName;
    //当前model
    protected PublishPostModel mPublishPostModel;
    //保存当前草稿
    protected PublishPostModel mPublishPostDraftModel;
    //草稿标志
    protected boolean mDraft;
    private InputMethodManager imm;

    /**
     * Built on the first draftDialog call and reused after that.
     */
    protected AlertDialog mDraftDialog;
    /**
     * Set just before finish() when publishing or when a dialog choice is made, so onFinish then
     * lets the exit through without asking again.
     */
    protected boolean mExitConfirmed;
    private SnackUtil mSnackUtil;
    /**
     * Output file of the camera. It is deleted when the shot is cancelled, or after the loader has
     * produced a picture from it.
     */
    private File mTakePictureFile;
    private PublishPostThumbnailAdapter mThumbnailAdapter;
    private ProgressLoadingDialog mProgressDialog;
    private UiUtils mUiUtils;
    private boolean isBound = true;
    /**
     * Passed to post() once validation succeeds. publishPost still re-checks the picture files and
     * the fields.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            publishPost();
        }
    };

    public static PublishPostFragment newInstance(Bundle bundle) {
        PublishPostFragment fragment = new PublishPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mForumId = bundle.getString(ARG_FORUM_ID);
            mForumName = bundle.getString(ARG_FORUM_NAME);
            mDraft = bundle.getBoolean(ARG_DRAFT);

            mPublishPostModel = (PublishPostModel) bundle.getSerializable(ARG_DRAFT_DATA);

            if (mPublishPostModel != null) {
                mPublishPostDraftModel = mPublishPostModel.clone();
            }
        }
        mUiUtils = new UiUtils();
        if (mDraft) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_publish_post, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters here. The face panel is collapsed to height 0 first so isFaceVisible
        // starts false. setupResources fills the counter colours before setupDraft's setText fires
        // contentChanged. imm is fetched last, so nothing above may use it.
        super.onViewCreated(view, savedInstanceState);

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // A new post has no model yet, so the button starts disabled. A draft can enable it here,
        // and again through the text watchers.
        mTextPublish.setEnabled(isPublishEnable());
        mKeyboardLayout.setOnKeyboardStateChangeListener(this);

        mThumbnailContainer.setVisibility(View.GONE);

        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);

        mFaceView.setOnItemListener(this);
        mEditContent.setOnKeyListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        setupResources();
        if (mDraft) {
            setupDraft();
        }
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Collapses the panel without animation. Height 0 also clears the face icon's selected flag.
     */
    private void hideFaceViewDirectly() {
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        DraftManager.getInstance().init(getActivity()).onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        isBound = true;

        // Refreshes the thumbnail strip whenever the fragment resumes, including on return from
        // the picture screens.
        if (mThumbnailAdapter != null) {
            mThumbnailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns the window to an unchanged soft-input mode, so the hidden or visible choice made
        // in onCreate applies only while this fragment runs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isBound) {
            DraftManager.getInstance().init(getActivity()).onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        // Removes the picture loader so that its callback cannot reach views that are already
        // gone.
        getLoaderManager().destroyLoader(ID_PICTURE_QUERY);
        cancelAllRequests(this);
        // 停止SessionValidator检查
        SessionValidator.getInstance().stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DraftManager.getInstance().init(getActivity()).destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the ones passed to startActivityForResult in this class: 1002
        // from selectPicture, 9001 from takePicture, 1004 from the loader callback and 1003 from
        // editPicture.
        switch (requestCode) {
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful picker result goes straight on to the list screen.
                    selectImageResult(data);
                    editPicture();
                }
                break;
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    cropComplete(data);
                }
                // The list screen opens even when editing was cancelled, so the user sees the
                // current pictures either way.
                editPicture();
                break;
            case 9001:
                if (resultCode == Activity.RESULT_OK) {
                    takePictureComplete();
                } else {
                    // A cancelled shot leaves an unused file, so it is deleted and the reference
                    // is forgotten.
                    if (mTakePictureFile != null && mTakePictureFile.exists()) {
                        mTakePictureFile.delete();
                    }
                    mTakePictureFile = null;
                }
                break;
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    sortImageResult(data);
                } else {
                    // On cancel the model is left as it is, but it is registered with DraftManager
                    // again.
                    changeModel();
                }
                break;
            default:
                break;
        }

        // Runs for every result, not only the cases above. Its onSuccess is the only path to
        // publishPost, and onCancel does nothing.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override
            public void onSuccess(int flag) {
                post(mRunnable);
            }

            @Override
            public void onFailure(String message) {
                error(mSnackUtil, message);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.edit_title, R.id.edit_content})
    public void contentClicked() {
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
    }

    @OnClick(R.id.image_select_image)
    public void selectPicture() {
        // Opens PictureViewerFragment inside FragmentContainerActivity with the current pictures,
        // or with a holder wrapping null when there is no model yet. The answer arrives as request
        // 1002.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", PictureViewerFragment.class.getName());
        Bundle bundle = new Bundle();
        SelectedImageModelHolder holder = new SelectedImageModelHolder(mPublishPostModel == null ? null : mPublishPostModel.getImageModels());
        bundle.putSerializable(ARG_SELECTED_IMAGE, holder);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1002,2);
    }

    /**
     * Sends the whole model to PictureListActivity, whose answer arrives as 1003, and closes the
     * keyboard and the face panel at once. imm is only set at the end of onViewCreated, so this
     * must not run before then.
     */
    public void editPicture() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_EDIT_DATA, mPublishPostModel);
        Intent intent = new Intent(getActivity(), PictureListActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent,1003,1);
        imm.hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
        hideFaceViewDirectly();
    }

    /**
     * Replaces the model's picture list with the picker's list, creating the model first if
     * needed. A missing holder gives a null list, which hides the strip. The publish button is
     * re-evaluated even when data is null.
     */
    private void selectImageResult(Intent data) {
        if (data != null) {
            SelectedImageModelHolder holder = (SelectedImageModelHolder) data.getSerializableExtra(ARG_SELECTED_IMAGE);
            ArrayList<ImageModel> imageModels = holder == null ? null : holder.imageModels;
            setupModel();
            mPublishPostModel.setImageModels(imageModels);
            if (imageModels == null || imageModels.size() == 0) {
                mThumbnailContainer.setVisibility(View.GONE);
            } else {
                setupThumbnails();
            }
        }
        invalidatePublishButton();
    }

    /**
     * The list screen returns a different model object, so changeModel must register it with
     * DraftManager before the thumbnails are rebuilt from it.
     */
    private void sortImageResult(Intent data) {
        if (data != null) {
            mPublishPostModel = (PublishPostModel) data.getSerializableExtra(ARG_EDIT_DATA);
            changeModel();
            setupThumbnails();
        }
    }

    /**
     * Builds a new adapter over the model's list on every call, and shows the strip only when
     * there is at least one item. A null model hands null to the adapter.
     */
    private void setupThumbnails() {
        mThumbnailAdapter = new PublishPostThumbnailAdapter(getActivity(), mPublishPostModel == null ? null : mPublishPostModel.getImageModels());
        mThumbnailAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mThumbnailAdapter);

        if (mThumbnailAdapter.getItemCount() > 0) {
            mThumbnailContainer.setVisibility(View.VISIBLE);
        } else {
            mThumbnailContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        editPicture();
    }

    @OnClick(R.id.image_camera)
    public void takePicture() {
        // With ten or more pictures already attached, the camera is refused with a message.
        // Otherwise the returned file is kept for the 9001 result.
        if (mPublishPostModel != null && mPublishPostModel.getImageModels() != null && mPublishPostModel.getImageModels().size() >= 10) {
            mSnackUtil.show(R.string.text_picture_number_is_exceed);
        } else {
            mTakePictureFile = PictureUtil.takePicture(this, 9001,2);
        }
    }

    private void takePictureComplete() {
        // Turns the saved shot into an ImageModel in a loader, behind a modal progress dialog.
        // restartLoader replaces any earlier run under ID_PICTURE_QUERY. The file must be set
        // before forceLoad, because the loader needs its input when it starts.
        if (mTakePictureFile != null) {
            final ProgressLoadingDialog dialog = buildProgressDialog();

            PictureInsertLoader loader = (PictureInsertLoader) getLoaderManager().restartLoader(ID_PICTURE_QUERY, null, new LoaderManager.LoaderCallbacks<ImageModel>() {
                @Override
                public PictureInsertLoader onCreateLoader(int id, Bundle args) {
                    return new PictureInsertLoader(getActivity());
                }

                @Override
                public void onLoadFinished(Loader<ImageModel> loader, ImageModel data) {
                    // On success the temporary file is deleted and the picture goes to
                    // PictureEditorActivity, whose answer arrives as 1004. On failure a toast is
                    // shown and the dialog is closed.
                    if (data != null) {
                        if (mTakePictureFile != null && mTakePictureFile.exists()) {
                            mTakePictureFile.delete();
                            mTakePictureFile = null;
                        }
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), PictureEditorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("_data", data);
                        bundle.putInt("_action", 1);
                        bundle.putInt("_mode", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1004, 2);
                    } else {
                        UiUtils.toast(getActivity(), "解析失败");
                        dialog.dismiss();
                    }
                }

                @Override
                public void onLoaderReset(Loader<ImageModel> loader) {

                }
            });
            loader.setPictureFile(mTakePictureFile);
            loader.forceLoad();
        }
    }

    /**
     * Cancels a dialog that is still showing, so only one is on screen, then shows a new one that
     * neither back nor an outside tap can dismiss. The caller is responsible for dismissing it.
     */
    private ProgressLoadingDialog buildProgressDialog() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

        mProgressDialog = new ProgressLoadingDialog.Builder(getActivity())
                .setText(R.string.text_picture_analysing)
                .setProgressBarEnable(true)
                .build();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        return mProgressDialog;
    }

    /**
     * Adds the edited picture. When the thumbnails are already set up, it is appended through the
     * adapter. Otherwise a one-item list becomes the model's picture list and the strip is built.
     */
    private void cropComplete(Intent data) {
        if (data != null) {
            ImageModel imageModel = (ImageModel) data.getExtras().getSerializable("_data");
            if (mThumbnailAdapter != null) {
                mThumbnailAdapter.add(imageModel);
                if (mThumbnailContainer.getVisibility() != View.VISIBLE) {
                    mThumbnailContainer.setVisibility(View.VISIBLE);
                }
            } else {
                ArrayList<ImageModel> imageModels = new ArrayList<>();
                imageModels.add(imageModel);
                setupModel();
                mPublishPostModel.setImageModels(imageModels);
                setupThumbnails();
            }
        }
        invalidatePublishButton();
    }

    @OnClick(R.id.view_keyboard)
    public void toggleKeyboard() {
        // If the face panel is open, it is collapsed and the keyboard is reopened from
        // hideFaceView's end callback. Otherwise the soft keyboard is toggled.
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            UiUtils.toggleSoftInput(getActivity());
        }

    }

    @Override
    public void onKeyBoardChangListener(int keyBoardState) {
        // State 2 clears the checkbox and state 3 sets it, and any other value leaves it
        // unchanged. showFaceView reads this checkbox to decide whether to close the keyboard
        // first.
        if (keyBoardState == 2) {
            mCheckboxKeyboard.setChecked(false);
        } else if (keyBoardState == 3) {
            mCheckboxKeyboard.setChecked(true);
        }
    }

    /**
     * Creates the model on first use, stamped with a generated unique id, the current time as post
     * id, the forum from the arguments and the logged-in uid, then makes sure DraftManager holds
     * it. Every text and picture path calls this before writing to the model.
     */
    protected void setupModel() {
        if (mPublishPostModel == null) {
            mPublishPostModel = new PublishPostModel();
            mPublishPostModel.setState(2);
            mPublishPostModel.setUniqueId(IDGenerator.getInstance(getActivity()).generate());
            mPublishPostModel.setPostId(System.currentTimeMillis());
            mPublishPostModel.setForumId(mForumId);
            mPublishPostModel.setForumName(mForumName);
            mPublishPostModel.setUid(LoginUtil.getInstance(getActivity()).getUid());
        }
        changeModel();
    }

    /**
     * The comparison is by reference. DraftManager receives the model only when it holds a
     * different object, for example after sortImageResult swaps in the returned model.
     */
    protected void changeModel() {
        DraftManager draftManager = DraftManager.getInstance().init(getActivity());
        PublishPostModel model = draftManager.get();
        if (model != mPublishPostModel) {
            draftManager.set(mPublishPostModel, TAG);
        }
    }

    @OnTextChanged(value = R.id.edit_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void contentChanged(Editable editable) {
        setupModel();
        mPublishPostModel.setContent(editable.toString());

        int length = editable.length();
        if (length <= CONTENT_MAX_LENGTH) {
            mTextLimitNumber.setTextColor(mTextLimitNormalColorResId);
        } else {
            mTextLimitNumber.setTextColor(mTextLimitAlertColorResId);
        }
        mTextLimitNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(length), String.valueOf(CONTENT_MAX_LENGTH)));
        invalidatePublishButton();
    }

    @OnTextChanged(value = R.id.edit_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void titleChanged(Editable editable) {
        setupModel();
        mPublishPostModel.setTitle(editable.toString());
        invalidatePublishButton();
    }

    @OnFocusChange({R.id.edit_title, R.id.edit_content})
    public void onFocusChanged(View v, boolean focus) {
        if (v.getId() == R.id.edit_content && focus) {
            if (mImageCamera != null) {
                mImageCamera.setVisibility(View.VISIBLE);
            }
            if (mImageSelectImage != null) {
                mImageSelectImage.setVisibility(View.VISIBLE);
            }
            if (mImageFace != null) {
                mImageFace.setVisibility(View.VISIBLE);
            }
            if(v.getId()==R.id.edit_content){
                mUiUtils.setOutToucheListener(mEditContent,getActivity());
            }
        } else {
            if (mImageFace != null) {
                mImageFace.setVisibility(View.GONE);
            }
            if (mLayoutFaceView != null && isFaceVisible()) {
                invalidateFaceView(0);
                mLayoutFaceView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.text_publish)
    public void publish() {
        if (!NetUtils.checkConnection(getActivity())) {
            mSnackUtil.show(R.string.text_net_connect_error);
        } else {
            ValidatorActivity.check(this);
        }
    }

    /**
     * Stops if any picture file is missing, if a field check fails, or if PublishService is
     * already running. Otherwise the model is given state 2, written to the database and cleared
     * from DraftManager, the service is started with it, and the exit is marked confirmed so that
     * onFinish does not show the draft dialog.
     */
    private void publishPost() {
        if (!checkExists()) {
            mSnackUtil.show(R.string.text_please_delete_invalid_picture);
            return;
        }

        if (!invalidPublish()) {
            if (ServiceUtil.isPublishServiceRunning(getActivity())) {
                mSnackUtil.show(R.string.text_post_is_publish);
            } else {
                Intent intent = new Intent(getActivity(), PublishService.class);
                intent.putExtra("_data", mPublishPostModel);
                mPublishPostModel.setState(2);
                DraftManager.writeToDatabase(mPublishPostModel);
                DraftManager.getInstance().init(getActivity()).set(null);
                getActivity().startService(intent);
                mExitConfirmed = true;
                getActivity().finish();
            }
        }
    }

    /**
     * Resolves the themed counter colours and shows the counter as 0 out of 5000 before any text
     * arrives.
     */
    private void setupResources() {
        mTextLimitNormalColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95);
        mTextLimitAlertColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ff4b4b, R.color.color_ff4b4b);

        mTextLimitNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(0), String.valueOf(CONTENT_MAX_LENGTH)));
    }

    /**
     * Returns true when publishing must stop, and shows only the first rule that fails. The order
     * is: blank title, title over 30 trimmed characters, blank content with no pictures, content
     * under 2 trimmed characters with no pictures, content over 5000 trimmed characters. For
     * example, content "a" with one picture passes, but 6000 characters fail even with pictures.
     */
    protected boolean invalidPublish() {
        boolean flag = false;
        if (isTrimmedTitleEmpty()) {
            mSnackUtil.show(R.string.text_forget_the_title);
            flag = true;
        } else if (isTitleExceed()) {
            mSnackUtil.show(R.string.text_title_is_exceed);
            flag = true;
        } else if (isTrimmedContentEmpty() && isImageEmpty()) {
            mSnackUtil.show(R.string.text_forget_the_content);
            flag = true;
        } else if (isContentShort() && isImageEmpty()) {
            mSnackUtil.show(R.string.text_content_is_too_short);
            flag = true;
        } else if (isContentExceed()) {
            mSnackUtil.show(R.string.text_content_is_exceed);
            flag = true;
        }
        return flag;
    }

    @OnClick(R.id.image_face)
    public void imageFaceClicked() {
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            showFaceView();
        }
    }

    /**
     * Closes the keyboard first when the checkbox says it is open. It then measures the panel's
     * natural height and grows the panel's layout height from 0 to that value. The end callback
     * sets the exact height, so the face icon ends up selected.
     */
    protected void showFaceView() {
        if (mCheckboxKeyboard.isChecked()) {
            toggleKeyboard();
        }

        UiUtils.measureView(mLayoutFaceView);
        final int height = mLayoutFaceView.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height);
        valueAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                invalidateFaceView(value.intValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLayoutFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateFaceView(height);
            }
        });
        valueAnimator.start();
    }

    /**
     * Shrinks the height from the measured value down to 0, then hides the panel. When asked, it
     * calls toggleKeyboard to reopen the keyboard; by then isFaceVisible is false, so
     * toggleKeyboard toggles the soft input instead of coming back here.
     */
    protected void hideFaceView(final boolean withShowKeyboard) {
        UiUtils.measureView(mLayoutFaceView);
        final int height = mLayoutFaceView.getMeasuredHeight();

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
                mLayoutFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideFaceViewDirectly();
                if (withShowKeyboard) {
                    toggleKeyboard();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Sets the panel's height and keeps the face icon's selected state in step with it: any
     * non-zero height selects the icon and 0 clears it. isFaceVisible reads that flag, so every
     * panel change has to go through here.
     */
    protected void invalidateFaceView(int targetHeight) {

        ViewGroup.LayoutParams lp = mLayoutFaceView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = targetHeight;
        mLayoutFaceView.setLayoutParams(lp);

        if (targetHeight == 0) {
            mImageFace.setSelected(false);
        } else {
            mImageFace.setSelected(true);
        }
    }

    protected boolean isFaceVisible() {
        return mImageFace.isSelected();
    }

    @Override
    public void onItemClick(String name) {
        FaceHandle.getInstance().addFace(getActivity(), mEditContent, name);
    }

    @Override
    public void onDeleted() {
        FaceHandle.getInstance().backspace(mEditContent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (mEditContent.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return FaceHandle.getInstance().isFaceText(mEditContent);
        }
        return false;
    }

    @OnLongClick(R.id.edit_content)
    public boolean contentLongClick() {
        if (mImageFace.isSelected()) {
            hideFaceViewDirectly();
        }
        return false;
    }

    @OnClick(R.id.text_cancel)
    public void back() {
        getActivity().finish();
    }

    @Override
    public boolean onFinish() {
        boolean consumed;

        if (mExitConfirmed || (isTitleEmpty() && isContentEmpty() && isImageEmpty() && !mDraft)) {
            consumed = false;
        } else {
            draftDialog();
            consumed = true;
        }
        return consumed;
    }

    protected boolean isTitleEmpty() {
        return mPublishPostModel == null || TextUtils.isEmpty(mPublishPostModel.getTitle());
    }

    protected boolean isTrimmedTitleEmpty() {
        // A null, empty or whitespace-only title counts as empty here. isTitleEmpty, by contrast,
        // checks only for null or empty.
        return mPublishPostModel == null || TextUtils.isEmpty(mPublishPostModel.getTitle()) || TextUtils.getTrimmedLength(mPublishPostModel.getTitle()) == 0;
    }

    protected boolean isContentEmpty() {
        return mPublishPostModel == null || TextUtils.isEmpty(mPublishPostModel.getContent());
    }

    protected boolean isTrimmedContentEmpty() {
        return mPublishPostModel == null || TextUtils.isEmpty(mPublishPostModel.getContent()) || TextUtils.getTrimmedLength(mPublishPostModel.getContent()) == 0;
    }

    protected boolean isTitleExceed() {
        // Uses the trimmed length, so 31 letters exceed the limit while 30 letters padded with
        // spaces do not.
        return mPublishPostModel != null && !TextUtils.isEmpty(mPublishPostModel.getTitle()) && TextUtils.getTrimmedLength(mPublishPostModel.getTitle()) > TITLE_MAX_LENGTH;
    }

    protected boolean isContentExceed() {
        return mPublishPostModel != null && !TextUtils.isEmpty(mPublishPostModel.getContent()) && TextUtils.getTrimmedLength(mPublishPostModel.getContent()) > CONTENT_MAX_LENGTH;
    }

    protected boolean isContentShort() {
        // Also true for null or empty content, so whenever isTrimmedContentEmpty holds, this holds
        // too.
        return mPublishPostModel == null || TextUtils.isEmpty(mPublishPostModel.getContent()) || TextUtils.getTrimmedLength(mPublishPostModel.getContent()) < CONTENT_MIN_LENGTH;
    }

    protected boolean isImageEmpty() {
        return mPublishPostModel == null || mPublishPostModel.getImageModels() == null || mPublishPostModel.getImageModels().size() == 0;
    }

    protected boolean isPublishEnable() {
        // Uses untrimmed checks, so a title made only of spaces enables the button. invalidPublish
        // rejects it at publish time.
        return !isTitleEmpty() && (!isContentEmpty() || !isImageEmpty());
    }

    protected void invalidatePublishButton() {
        mTextPublish.setEnabled(isPublishEnable());
    }

    protected void draftDialog() {
        // The dialog is built once and reused. An instance that is already showing is dismissed
        // before show is called again.
        if (mDraftDialog == null) {
            String[] items = new String[]{
                    getString(R.string.text_don_not_save),
                    getString(R.string.text_save_to_draft_box),
                    getString(R.string.text_cancel)
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.text_draft_warning_title)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // Don't save: for a new post, the stored row is deleted by id on a
                                // background thread; for a draft, the clone taken in onCreate is
                                // written back, undoing this session's edits. In both cases
                                // DraftManager's model is cleared before finishing.
                                case 0:
                                    mDraftDialog.dismiss();
                                    mExitConfirmed = true;

                                    if (!mDraft) {
                                        new MyThread().start();
                                    } else {
                                        DraftManager.writeToDatabase(mPublishPostDraftModel);
                                    }

                                    DraftManager.getInstance().init(getActivity()).set(null);
                                    getActivity().finish();
                                    break;
                                // Save: resets the status and message, sets state 1, and lets
                                // DraftManager write the model it holds, which setupModel made the
                                // current one.
                                case 1:
                                    MobclickAgent.onEvent(getActivity(), "baocundaocaogaoxiang");
                                    mDraftDialog.dismiss();
                                    mPublishPostModel.setStatus(0);
                                    mPublishPostModel.setMessage(null);
                                    mPublishPostModel.setState(1);
                                    DraftManager.getInstance().init(getActivity()).write();
                                    mExitConfirmed = true;
                                    getActivity().finish();
                                    break;
                                // Cancel only closes the dialog, and the screen stays open.
                                case 2:
                                    mDraftDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            mDraftDialog = builder.create();
        }
        if (mDraftDialog.isShowing()) {
            mDraftDialog.dismiss();
        }
        mDraftDialog.show();
    }

    @Override
    public boolean onBackPressed() {
        boolean consumed = false;
        if (mLayoutFaceView != null && isFaceVisible()) {
            hideFaceView(false);
            consumed = true;
        }
        return consumed;
    }

    /**
     * Returns false at the first picture whose file no longer exists. A missing model or picture
     * list counts as valid.
     */
    private boolean checkExists() {
        if (mPublishPostModel != null && mPublishPostModel.getImageModels() != null) {
            ArrayList<ImageModel> imageModels = mPublishPostModel.getImageModels();
            for (ImageModel imageModel : imageModels) {
                String path = imageModel.getImagePath();
                File file = new File(path);
                if (!file.exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Requires a model from ARG_DRAFT_DATA. Setting the text fires titleChanged and
     * contentChanged, which update the counter and the button state; the cursor is then placed at
     * the end of the title.
     */
    protected void setupDraft() {
        mEditTitle.setText(mPublishPostModel.getTitle());
        mEditContent.setText(mPublishPostModel.getContent());
        setupThumbnails();
        mEditTitle.setSelection(mEditTitle.getText().length());
    }

    /**
     * Deletes the model's stored row off the main thread, and does nothing when there is no model
     * or it has no id.
     */
    class MyThread extends Thread {

        @Override
        public void run() {
            super.run();
            if (mPublishPostModel != null && mPublishPostModel.getId() != null) {
                PublishPostModel.delete(PublishPostModel.class, mPublishPostModel.getId());
            }
        }
    }

    /**
     * Wraps the picture list so it travels as one Serializable extra to the picker and back, even
     * when the list is null.
     */
    public static class SelectedImageModelHolder implements Serializable {
        public ArrayList<ImageModel> imageModels;

        public SelectedImageModelHolder(ArrayList<ImageModel> imageModels) {
            this.imageModels = imageModels;
        }
    }
}
