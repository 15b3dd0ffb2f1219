/*
 * A screen for editing a post's pictures, each with a text description into which face items from
 * a panel can be inserted; the edited PublishPostModel is returned to the calling activity. The
 * model arrives under "_edit_data", and the list adapter is built on its image list; the adapter
 * reports focus, text and image changes back through the listener callbacks, which recount
 * description length and swap the empty hint. Pictures come from the picker (request 1002) or the
 * camera (9001, then a PictureInsertLoader) and go through PictureEditorActivity (1005), whose
 * results replace, add or delete items. showFaceView, hideFaceView and toggleKeyboard switch
 * between the face panel and the soft keyboard, and mImageFace's selected state follows the panel
 * height. Leaving goes through confirm or cancel, and onFinish shows an exit dialog until
 * mExitConfirmed is set.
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
import android.text.TextUtils;
import android.view.Gravity;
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

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.PictureInsertLoader;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.PictureEditorActivity;
import com.dorrorel.activity.ui.adapter.PictureListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.DraftManager;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomListView;
import com.dorrorel.activity.widget.FinishListener;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.ProgressLoadingDialog;
import com.dorrorel.activity.widget.face.FaceHandle;
import com.dorrorel.activity.widget.face.FaceView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.File;
import java.util.ArrayList;

public class PictureListFragment extends BaseFragment
        implements View.OnClickListener, FinishListener,
        KeyboardRelativeLayout.KeyBoardStateChangeListener, FaceView.RegistItemClickListener,
        PictureListAdapter.OnEditTextChangeListener, BackPressedListener, View.OnKeyListener {

    /**
     * Also the key under which onCreate registers the model with DraftManager.
     */
    public static final String TAG = "PictureListFragment";
    /**
     * Loader id used by takePictureComplete and destroyed in onDestroyView.
     */
    public static final int ID_PICTURE_QUERY = 1;
    @InjectView(R.id.layout_keyboard)
    KeyboardRelativeLayout mViewKeyboard;
    @InjectView(R.id.custom_list_view)
    CustomListView mCustomListView;
    private PictureListAdapter mAdapter;
    private PublishPostModel mData;
    @InjectView(R.id.face_view)
    FaceView mFaceView;
    @InjectView(R.id.checkbox_keyboard)
    CheckBox mCheckboxKeyboard;
    @InjectView(R.id.image_face)
    ImageView mImageFace;
    @InjectView(R.id.layout_face_view)
    LinearLayout mLayoutFaceView;
    private InputMethodManager imm;
    /**
     * The description field that face items and face backspaces go to; null before any field gains
     * focus and after onFocusedEditTextRemoved clears it.
     */
    private EditText mFocusedEditText;
    private SnackUtil mSnackUtil;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_number)
    TextView mTextNumber;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.layout_content)
    View mLayoutContent;
    /**
     * Both colors are filled by setupResources and passed to setTextColor; setup calls
     * setupResources before invalidateTextNumber, so the first count already uses them.
     */
    int mTextLimitNormalColorResId;
    int mTextLimitAlertColorResId;
    /**
     * Camera output file; it is deleted and nulled when the camera returns a result other than OK,
     * and after the loader turns it into an ImageModel.
     */
    private File mTakePictureFile;
    /**
     * Last total from invalidateTextNumber; isDescriptionExceed reads this cached value instead of
     * recounting.
     */
    int mTextLength;
    public static final int DESCRIPTION_MAX_LENGTH = 2000;
    /**
     * Set by confirm and by the exit dialog's positive button; while false, onFinish blocks
     * leaving.
     */
    private boolean mExitConfirmed;
    /**
     * Built once by buildExitDialog and reused on later finishes.
     */
    private AlertDialog mExitDialog;

    /**
     * The arguments must carry "_edit_data", because onCreate reads the model from them.
     */
    public static PictureListFragment newInstance(Bundle args) {
        PictureListFragment f = new PictureListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        mData = (PublishPostModel) bundle.getSerializable("_edit_data");

        // Registers the model with DraftManager under TAG; onStart and onStop forward those
        // lifecycle steps to the same manager.
        DraftManager.getInstance().init(getActivity()).set(mData, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_picture_list, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        mViewKeyboard.setOnKeyboardStateChangeListener(this);
        mFaceView.setOnItemListener(this);
        // Collapses the panel to height 0, which also clears mImageFace's selected state, before
        // setup fills the list.
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
        // 初始化操作
        setup();
    }

    @Override
    public void onStart() {
        super.onStart();
        DraftManager.getInstance().init(getActivity()).onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until setup runs; on resume the list is redrawn so it shows changes
        // made to the model while another activity was open.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    @Override
    public void onStop() {
        super.onStop();
        DraftManager.getInstance().init(getActivity()).onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        // Drops the picture loader so a result still pending is not delivered after the views are
        // gone.
        getLoaderManager().destroyLoader(ID_PICTURE_QUERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the calls that start each activity: 1002 in selectPicture, 1005 in
        // onClick and takePictureComplete, 9001 in takePicture.
        switch (requestCode) {
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    selectImageResult(data);
                }
                break;
            case 1005:
                if (resultCode == Activity.RESULT_OK) {
                    cropComplete(data);
                } else if (resultCode == -2) {
                    // the picture was deleted in the editor
                    cropDelete(data);
                }
                break;
            case 9001:
                if (resultCode == Activity.RESULT_OK) {
                    takePictureComplete();
                } else {
                    // The camera returned no picture, so the file prepared for the shot is removed
                    // and the reference cleared.
                    if (mTakePictureFile != null && mTakePictureFile.exists()) {
                        mTakePictureFile.delete();
                    }
                    mTakePictureFile = null;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.text_confirm)
    public void confirm() {
        // The length check comes first and shows its own snack, so the invalid-picture message
        // appears only when the text fits.
        if (isDescriptionExceed()) return;
        if (!checkExists()) {
            mSnackUtil.show(R.string.text_please_delete_invalid_picture);
            return;
        }
        // Set before finish so that onFinish returns false and lets the exit proceed instead of
        // showing the exit dialog.
        mExitConfirmed = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("_edit_data", mData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        hideFaceViewDirectly();
        // The keyboard is hidden only when the input method reports itself active.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            CommonUtil.hideSoftKeyboard(getActivity(), mCustomListView);
        }
    }

    @OnClick(R.id.text_cancel)
    public void cancel() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
        hideFaceViewDirectly();
        boolean isOpen = imm.isActive();
        if (isOpen) {
            CommonUtil.hideSoftKeyboard(getActivity(), mCustomListView);
        }
    }

    private void setup() {
        mCustomListView.addHeaderView(new View(getActivity()));
        // A null model gives the adapter a null list; invalidateTextNumber later reads mData
        // directly.
        mAdapter = new PictureListAdapter(getActivity(), mData == null ? null : mData.getImageModels());
        mAdapter.setFragment(this);
        mAdapter.setEditTextChangedListener(this);
        mCustomListView.setAdapter(mAdapter);
        // dataEmpty chooses between the hint and the content; setupResources must run before
        // invalidateTextNumber so the colors are loaded.
        dataEmpty();
        setupResources();
        invalidateTextNumber();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.image:
                // The image view's tag carries the item's adapter position.
                Integer position = (Integer) v.getTag();
                ImageModel data = mAdapter.getItem(position);
                // A picture whose file is gone is not opened; the click then does nothing.
                if (PictureUtil.checkExists(data.getImagePath())) {
                    Intent intent = new Intent(getActivity(), PictureEditorActivity.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable("_data", data);
                    extras.putInt("_action", 1);
                    extras.putInt("_mode", 2);
                    intent.putExtras(extras);
                    startActivityForResult(intent, 1005, 2);
                }
                break;
            default:
                break;
        }
    }

    private void cropComplete(Intent data) {
        // A null result intent is ignored; otherwise the edited model replaces its entry, or is
        // added if it has none.
        if (data != null) {
            Bundle extras = data.getExtras();
            ImageModel item = (ImageModel) extras.getSerializable("_data");
            mAdapter.replaceOrAdd(item);
        }
    }

    private void cropDelete(Intent data) {
        Bundle extras = data.getExtras();
        ImageModel item = (ImageModel) extras.getSerializable("_data");
        // delete returns the removed item's position; if the focused description belongs to that
        // row, the focus bookkeeping is cleared through onFocusedEditTextRemoved.
        int position = mAdapter.delete(item);
        if (mFocusedEditText != null) {
            Integer tag = (Integer) mFocusedEditText.getTag();
            if (tag.intValue() == position) {
                onFocusedEditTextRemoved(mFocusedEditText);
            }
        }
    }

    @Override
    public boolean onFinish() {
        // Returning true consumes the finish and shows the dialog instead; false lets it proceed.
        if (!mExitConfirmed) {
            buildExitDialog();
            return true;
        }
        return false;
    }

    private void buildExitDialog() {
        // The dialog's button handlers refer to mExitDialog, which is assigned by create before
        // any button can be pressed.
        if (null == mExitDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.text_give_up_this_operation)
                    .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is set before cancel() so the finish that cancel triggers
                            // passes onFinish instead of reopening this dialog.
                            mExitConfirmed = true;
                            mExitDialog.dismiss();
                            cancel();
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mExitConfirmed = false;
                            mExitDialog.dismiss();
                        }
                    });
            mExitDialog = builder.create();
        }
        // The gravity is changed only after show, because the dialog's message view is looked up
        // once the dialog has been set up.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
            TextView message = (TextView) mExitDialog.findViewById(android.R.id.message);
            message.setGravity(Gravity.CENTER);
        }
    }

    @OnClick(R.id.image_camera)
    public void takePicture() {
        // With 10 items already in the list the snack is shown and the camera is not started; with
        // 9 it is.
        if (mAdapter.getCount() >= 10) {
            mSnackUtil.show(R.string.text_picture_number_is_exceed);
        } else {
            // The returned file is kept so the 9001 result can load it or delete it.
            mTakePictureFile = PictureUtil.takePicture(PictureListFragment.this, 9001, 2);
        }
    }

    private void takePictureComplete() {
        // Null when no shot is pending, for example after a cancelled camera result cleared it.
        if (mTakePictureFile != null) {
            final ProgressLoadingDialog dialog = buildProgressDialog();
            // restartLoader replaces any loader registered under ID_PICTURE_QUERY, so no old result
            // is delivered. The file is set afterwards, and forceLoad starts the work.
            PictureInsertLoader imageModelLoader = (PictureInsertLoader) getLoaderManager().restartLoader(ID_PICTURE_QUERY, null, new LoaderManager.LoaderCallbacks<ImageModel>() {
                @Override
                public Loader<ImageModel> onCreateLoader(int id, Bundle args) {
                    return new PictureInsertLoader(getActivity());
                }

                @Override
                public void onLoadFinished(Loader<ImageModel> loader, ImageModel data) {
                    // On success the camera file is no longer needed, so it is deleted before the
                    // editor opens with the new model; on failure a toast is shown and the dialog
                    // closed.
                    if (data != null) {
                        if (mTakePictureFile != null && mTakePictureFile.exists()) {
                            mTakePictureFile.delete();
                            mTakePictureFile = null;
                        }
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), PictureEditorActivity.class);
                        Bundle extras = new Bundle();
                        extras.putSerializable("_data", data);
                        extras.putInt("_action", 1);
                        extras.putInt("_mode", 1);
                        intent.putExtras(extras);
                        startActivityForResult(intent, 1005, 2);
                    } else {
                        UiUtils.toast(getActivity(), "解析失败");
                        dialog.dismiss();
                    }
                }

                @Override
                public void onLoaderReset(Loader<ImageModel> loader) {

                }
            });
            imageModelLoader.setPictureFile(mTakePictureFile);
            imageModelLoader.forceLoad();
        }
    }

    @OnClick(R.id.image_select_image)
    public void selectPicture() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", PictureViewerFragment.class.getName());
        Bundle bundle = new Bundle();
        // The holder carries the current image list so the picker starts from the pictures already
        // chosen.
        PublishPostFragment.SelectedImageModelHolder holder = new PublishPostFragment.SelectedImageModelHolder(null == mData ? null : mData.getImageModels());
        bundle.putSerializable("_select_images", holder);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1002, 2);
    }

    private void selectImageResult(Intent data) {
        if (data != null) {
            PublishPostFragment.SelectedImageModelHolder holders = (PublishPostFragment.SelectedImageModelHolder) data.getSerializableExtra("_select_images");
            ArrayList<ImageModel> result = null == holders ? null : holders.imageModels;
            // The whole list is replaced by the picker's result; a null holder or a null list
            // leaves it empty.
            mData.getImageModels().clear();
            if (result != null) mData.getImageModels().addAll(result);
            mAdapter.notifyDataSetChanged();
            dataEmpty();
        }
    }

    /**
     * Returns false at the first picture whose file is missing; a null model, a null list or an
     * empty list counts as valid.
     */
    private boolean checkExists() {
        int count = 0;
        if (null == mData) {
            count = 0;
        } else if (null == mData.getImageModels()) {
            count = 0;
        } else {
            count = mData.getImageModels().size();
        }
        for (int i = 0; i < count; i++) {
            ImageModel model = mData.getImageModels().get(i);
            File file = new File(model.getImagePath());
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }

    private ProgressLoadingDialog buildProgressDialog() {
        ProgressLoadingDialog dialog = new ProgressLoadingDialog.Builder(getActivity())
                .setText(R.string.text_picture_analysing)
                .setProgressBarEnable(true)
                .build();
        // The dialog cannot be dismissed by the user; only onLoadFinished closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @OnClick({R.id.image_face})
    public void imageFaceClicked() {
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            showFaceView();
        }
    }

    protected void showFaceView() {
        // If the checkbox is checked, toggleKeyboard runs first; the panel is not visible yet, so
        // that call toggles the soft input.
        if (mCheckboxKeyboard.isChecked()) {
            toggleKeyboard();
        }
        UiUtils.measureView(mLayoutFaceView);
        final int height = mLayoutFaceView.getMeasuredHeight();
        // One value makes the animator run from 0 to height; each frame sets the panel's height,
        // for example 0, then 75, and so on up to 300 for a measured height of 300.
        ValueAnimator showFaceViewAnim = ValueAnimator.ofFloat(height);
        showFaceViewAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        showFaceViewAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        showFaceViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                invalidateFaceView(animatedValue.intValue());
            }
        });
        showFaceViewAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The panel is made visible at the start so the growing height is seen.
                mLayoutFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end sets the exact height, since intValue on the last frame can fall short
                // by one.
                invalidateFaceView(height);
            }
        });
        showFaceViewAnim.start();
    }

    protected void hideFaceView(final boolean withShowKeyboard) {
        UiUtils.measureView(mLayoutFaceView);
        final int height = mLayoutFaceView.getMeasuredHeight();
        ValueAnimator hideFaceViewAnim = ValueAnimator.ofFloat(height);
        hideFaceViewAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        hideFaceViewAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideFaceViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                // Shrinks in reverse: with height 300 and an animated value of 120.6, intValue
                // gives 120 and the panel is set to 180.
                invalidateFaceView(height - animatedValue.intValue());
            }
        });
        hideFaceViewAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mLayoutFaceView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                invalidateFaceView(0);
                // Visibility is GONE before toggleKeyboard runs, so isFaceVisible is false there
                // and the soft input is toggled rather than this method being entered again.
                mLayoutFaceView.setVisibility(View.GONE);
                if (withShowKeyboard) {
                    toggleKeyboard();
                }
            }
        });
        hideFaceViewAnim.start();
    }

    /**
     * Height 0 means mImageFace is not selected and any other height means selected; the
     * long-click handler reads that state to tell whether the panel is open.
     */
    protected void invalidateFaceView(int height) {
        ViewGroup.LayoutParams params = mLayoutFaceView.getLayoutParams();
        // Layout params can be null before the view is first laid out, so a full-width set is
        // created.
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

    /**
     * Closes the panel at once, without an animation and without touching the keyboard.
     */
    protected void hideFaceViewDirectly() {
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
    }

    protected boolean isFaceVisible() {
        return mLayoutFaceView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onItemClick(String name) {
        FaceHandle.getInstance().addFace(getActivity(), mFocusedEditText, name);
    }

    @Override
    public void onDeleted() {
        FaceHandle.getInstance().backspace(mFocusedEditText);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a delete key press in the focused description is checked; returning true consumes
        // it, and FaceHandle decides from the field's text.
        if (null != mFocusedEditText && mFocusedEditText.hasFocus()) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DEL)) {
                return FaceHandle.getInstance().isFaceText(mFocusedEditText);
            }
        }
        return false;
    }

    @Override
    public void onFocusChanged(EditText v, boolean hasFocus) {
        // Only gaining focus is handled; a field losing focus changes nothing here.
        if (hasFocus) {
            changeFocusedEditText(v);
            invalidateFaceView(0);
            mLayoutFaceView.setVisibility(View.GONE);
            if (mImageFace.getVisibility() != View.VISIBLE) {
                mImageFace.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEditTextClicked(EditText v) {
        changeFocusedEditText(v);
        invalidateFaceView(0);
        mLayoutFaceView.setVisibility(View.GONE);
        if (mImageFace.getVisibility() != View.VISIBLE) {
            mImageFace.setVisibility(View.VISIBLE);
        }
    }

    private void changeFocusedEditText(EditText v) {
        mFocusedEditText = v;

        if (null != mFocusedEditText) {
            // Listeners are attached each time a field becomes focused; a field focused earlier
            // keeps the ones it was given.
            mFocusedEditText.setOnKeyListener(this);

            mFocusedEditText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press closes an open panel at once; returning false lets the field's
                    // own long-click behaviour run.
                    if (mImageFace.isSelected()) {
                        hideFaceViewDirectly();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onFocusedEditTextRemoved(EditText v) {
        // Acts only when the removed field is the one holding focus; removing any other field
        // changes nothing.
        if (mFocusedEditText == v) {
            changeFocusedEditText(null);
            invalidateFaceView(0);
            mLayoutFaceView.setVisibility(View.GONE);
            mImageFace.setVisibility(View.GONE);
            // The panel is already GONE here, so toggleKeyboard toggles the soft input.
            if (mCheckboxKeyboard.isChecked()) {
                toggleKeyboard();
            }
        }
    }

    @Override
    public void onTextChanged() {
        invalidateTextNumber();
    }

    @Override
    public void onImageDeleted() {
        invalidateTextNumber();
        dataEmpty();
    }

    @Override
    public void onImageAdded() {
        invalidateTextNumber();
        dataEmpty();
    }

    @OnClick(R.id.view_keyboard)
    public void toggleKeyboard() {
        // If the panel is open, it is hidden first and hideFaceView(true) then toggles the soft
        // input when its animation ends.
        if (isFaceVisible()) {
            hideFaceView(true);
        } else {
            UiUtils.toggleSoftInput(getActivity());
        }
    }

    @Override
    public void onKeyBoardChangListener(int state) {
        // State 2 unchecks the checkbox and state 3 checks it; other values leave it as it is.
        // showFaceView and onFocusedEditTextRemoved read that checkbox.
        if (state == 2) {
            mCheckboxKeyboard.setChecked(false);
        } else if (state == 3) {
            mCheckboxKeyboard.setChecked(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes an open panel and is consumed; otherwise false lets normal back handling
        // run.
        if (mLayoutFaceView != null && isFaceVisible()) {
            hideFaceView(false);
            return true;
        }
        return false;
    }

    private void invalidateTextNumber() {
        ArrayList<ImageModel> data = mData.getImageModels();
        int sum = 0;
        // Null or empty descriptions add nothing; for example lengths 1500 and 600 give 2100,
        // which is over 2000, so the alert color is used and confirm is blocked.
        for (ImageModel model : data) {
            String description = model.getDescription();
            if (!TextUtils.isEmpty(description)) {
                sum += description.length();
            }
        }
        mTextLength = sum;
        if (sum <= DESCRIPTION_MAX_LENGTH) {
            mTextNumber.setTextColor(mTextLimitNormalColorResId);
        } else {
            mTextNumber.setTextColor(mTextLimitAlertColorResId);
        }
        mTextNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(sum), String.valueOf(DESCRIPTION_MAX_LENGTH)));
    }

    private void dataEmpty() {
        // The empty and non-empty branches swap the boolean for mTextHint and mLayoutContent, so
        // the two views are always set opposite ways.
        if (null == mAdapter || mAdapter.getCount() == 0) {
            fadeGone(true, mTextHint);
            fadeGone(false, mLayoutContent);
        } else {
            fadeGone(false, mTextHint);
            fadeGone(true, mLayoutContent);
        }

    }

    private void setupResources() {
        mTextLimitNormalColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95);
        mTextLimitAlertColorResId = UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ff4b4b, R.color.color_ff4b4b);
        // Shows a count of 0 until invalidateTextNumber writes the real total.
        mTextNumber.setText(getString(R.string.text_limit_number_publish_post, String.valueOf(0), String.valueOf(DESCRIPTION_MAX_LENGTH)));
    }

    private boolean isDescriptionExceed() {
        // Uses the cached total, so it is only as current as the last text change or image change.
        if (mTextLength > DESCRIPTION_MAX_LENGTH) {
            mSnackUtil.show(R.string.text_content_is_exceed);
            return true;
        } else if (mTextLength <= DESCRIPTION_MAX_LENGTH) {
            return false;
        }
        return true;
    }
}
