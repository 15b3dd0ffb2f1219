/*
 * Shows a head-portrait image full screen from a URL passed in the arguments. A self flag decides
 * what the button does: either pick and crop a new image, or download the one shown. openForResult
 * packs the URL and flag into a Bundle, and onCreate reads them back before onCreateView uses
 * them. In self mode the button opens a single-item media picker, and onActivityResult sends the
 * first picked file to a crop screen under request code 69. A successful crop is returned to the
 * caller through setResult, and the host activity then finishes. Otherwise the button asks
 * FrescoUtil to download the picture, and the result arrives through the listener registered in
 * onCreateView and removed in onDestroyView.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.user.presenter.PersonalHeadPortraitPresenter;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.activity.util.UCropUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.lib.media.MediaBox;
import com.dorrorel.lib.media.data.Media;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(PersonalHeadPortraitPresenter.class)
public class PersonalHeadPortraitFragment extends BaseFragment<PersonalHeadPortraitPresenter> {
    /**
     * Argument keys shared by openForResult and onCreate, so the bundle written by one is the
     * bundle read by the other.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_SELF = "key_uname";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.sdv_image)
    SimpleDraweeView mSdvImage;
    @BindView(R.id.btn_change_portrait)
    Button mBtn;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    String mUrl;
    boolean isSelf;

    /**
     * Opens the container activity hosting this fragment with the packed arguments; the crop
     * result set in onActivityResult reaches the caller's onActivityResult under requestCode.
     */
    public static void openForResult(ActivityHelper activityHelper, View transView, boolean isSelf, String url, int requestCode) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SELF, isSelf);
        FragmentContainerActivity.openForResult(activityHelper, transView, PersonalHeadPortraitFragment.class.getName(), args, requestCode, 0);
    }

    public PersonalHeadPortraitFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so the fragment has to be opened
        // with a Bundle such as the one openForResult builds.
        isSelf = getArguments().getBoolean(KEY_SELF);
        mUrl = getArguments().getString(KEY_URL);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment", container);
        View view = inflater.inflate(R.layout.fragment_personal_head_portrait, container, false);
        // mSdvImage and mBtn are read right after this call, so it has to run before them.
        setContentView(view);
        mSdvImage.setImageURI(mUrl);
        // The label mirrors the branch taken in onChangePortrait: change for self, save otherwise.
        if (isSelf) {
            mBtn.setText(R.string.text_head_portrait_change);
        } else {
            mBtn.setText(R.string.text_head_portrait_save);
        }
        // The listener is keyed by this fragment and removed in onDestroyView, so callbacks stop
        // once the snackbar's CoordinatorLayout is gone.
        FrescoUtil.getInstance().registerListener(this, new PictureUtil.Listener() {
            @Override
            public void onSuccess() {
                UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_image_download_success));
            }

            @Override
            public void onFailure(int errorCode) {
                // 3: image exceeds the size limit
                if (errorCode == 3) {
                    UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_image_download_size_fail));
                } else {
                    UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_image_download_fail));
                }
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker branch: it needs non-null data, a request code the media box recognises, and a
        // confirmed selection. Only the first Media is used, which matches the single-selection
        // mode set in onChangePortrait.
        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.getExtras())) {
            // Both branches start a crop for the same file, one with rotation and one without.
            // Request code 69 must match the code checked in the else-if below.
            if (AfterChange.isBeforeVersion()) {
                List<Media> result = MediaBox.getData(data.getExtras());
                if (result != null && !result.isEmpty()) {
                    UCropUtil.startUCropForCropAndRotate(this, Uri.fromFile(new File(result.get(0).getPath())), 69, 1, 1);
                }
            } else {
                List<Media> result = MediaBox.getData(data.getExtras());
                if (result != null && !result.isEmpty()) {
                    UCropUtil.startUCropForCrop(this, Uri.fromFile(new File(result.get(0).getPath())), 69, 1, 1);
                }
            }
        } else if (requestCode == 69 && data != null) {

            // The cropped image Uri becomes the result Intent's data, and key_des_file is copied
            // through from the crop result unchanged.
            if (resultCode == Activity.RESULT_OK) {//头像裁剪完成后返回结果
                Uri resultUri = UCrop.getOutput(data);
                Intent intent = new Intent();
                intent.setData(resultUri);
                intent.putExtra("key_des_file", data.getStringExtra("key_des_file"));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);

            } else if (resultCode == 1022) {
                // Open the picker again
                onChangePortrait(mBtn);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerListener in onCreateView.
        FrescoUtil.getInstance().unregisterListener(this);
    }

    /**
     * Also called from onActivityResult with mBtn to reopen the picker. In self mode it opens a
     * single-item picker with the camera allowed, and a denied permission shows the permission
     * string in a failure snackbar. Otherwise it downloads mUrl, which reports back through the
     * listener registered in onCreateView.
     */
    @OnClick(R.id.btn_change_portrait)
    public void onChangePortrait(View view) {
        if (isSelf) {
            click(view);
            MediaBox.create()
                    .single()
                    .mediaType(0)
                    .camera(true)
                    .startMediaBox(this, new MediaBox.MediaBoxPermissionCallBack() {
                        @Override
                        public void onPermissionDeny(String permission) {
                            UIUtils.showFailSnackBar(mCl, permission);
                        }
                    });
        } else {
            FrescoUtil.getInstance().downloadPicture(mUrl, this);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.sdv_image)
    public void onImageClick(View view) {

    }

    /**
     * The lifecycle overrides from here on only wrap the super calls with tracing hooks, each
     * placed before or after super as written.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.PersonalHeadPortraitFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
