/*
 * Runs a multi-step image flow that starts at a multiple-selection album, can also start at a
 * camera, and ends either in a multiple-image editor or straight at the delegate through
 * notifyResult. The editing flag on the option object decides which of these two ends a selection
 * or capture reaches. Album, camera and editor all read one lazily created option object, so the
 * selection limit and the camera preview flag are shared among them. The album is always shown
 * with auto-dismiss off, so the editor can open on top of it and close it when finished.
 */
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.hardware.CameraHelper;
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2;
import org.lasque.tusdkpulse.geev2.impl.components.camera.TuCameraFragment;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;
import org.lasque.tusdkpulse.modules.components.TuSdkHelperComponent;

public class TuRichEditComponent extends TuSdkComponent{
    /**
     * Built with defaults on the first componentOption() call; if set to null, the next access
     * builds fresh defaults.
     */
    private TuRichEditComponentOption mComponentOption;

    public TuRichEditComponent(Activity activity) {
        super(activity);
    }

    public TuRichEditComponent(TuFragment fragment) {
        this(fragment.getActivity());
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public TuSdkComponent showComponent() {
        // showComponent always starts at the album, and the camera is reached only through
        // openCamera.
        openAlbumComponent();
        return this;
    }

    public static TuRichEditComponent component(Activity activity, TuSdkComponentDelegate delegate) {
        TuRichEditComponent component = new TuRichEditComponent(activity);
        component.setDelegate(delegate);
        return component;
    }

    public static TuRichEditComponent component(TuFragment fragment, TuSdkComponentDelegate delegate) {
        TuRichEditComponent component = new TuRichEditComponent(fragment);
        component.setDelegate(delegate);
        return component;
    }

    public TuRichEditComponentOption componentOption() {
        if (this.mComponentOption == null) this.mComponentOption = new TuRichEditComponentOption();
        return this.mComponentOption;
    }

    public void setComponentOption(TuRichEditComponentOption componentOption) {
        this.mComponentOption = componentOption;
    }

    /** 是否在用户完成操作时销毁控制器 */
    @Override
    public TuRichEditComponent setAutoDismissWhenCompleted(boolean autoDismissWhenCompleted)
    {
        super.setAutoDismissWhenCompleted(autoDismissWhenCompleted);
        return this;
    }

    public void openAlbumComponent(){
        // The limit is the smaller of the editor's maximum and the album's maximum selection, so
        // the user cannot pick more than the editor accepts; for example, an editor maximum of 9
        // and an album maximum of 5 gives 5.
        int maxEditCount = Math.min(componentOption().editMultipleComponentOption().getMaxEditImageCount(), componentOption().albumMultipleComponentOption().albumListOption().getMaxSelection());
        // On success with editing enabled, the album fragment is passed on as the source, so the
        // editor closes it when done; otherwise the result or error goes straight to the delegate.
        TuAlbumMultipleComponent component = TuSdkGeeV2.albumMultipleCommponent(activity(), new TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                // 进入下一步
                if (error == null && componentOption().isEnableEditMultiple())
                    openMultipleEditComponentWithResult(result, lastFragment);
                else // 返回结果
                    notifyResult(result, error, lastFragment);
            }
        }, maxEditCount);
        component.setComponentOption(componentOption().albumMultipleComponentOption());
        // This writes the reduced limit back into the shared album option, so it stays in effect
        // for later openings.
        component.componentOption().albumListOption().setMaxSelection(maxEditCount);
        if (!componentOption().isEnableEditMultiple()) {
            // By default the album option holds the same camera option as
            // componentOption().cameraOption(), so this switches preview off there too, and
            // nothing here switches it back on.
            component.componentOption().cameraOption().setEnablePreview(false);
        }
        // Auto-dismiss is forced off so the album stays alive under the editor, which dismisses it
        // through its source fragment.
        component.setAutoDismissWhenCompleted(false).showComponent();
    }

    public void openCamera() {
        // Stops here when the camera is not supported, after the helper has shown its alert.
        if (CameraHelper.showAlertIfNotSupportCamera(activity())) return;

        TuCameraFragment controller = componentOption().cameraOption().fragment();
        if (!componentOption().isEnableEditMultiple()){
            componentOption().cameraOption().setEnablePreview(false);
        }
        // Results and errors from this camera session are routed through the callbacks below.
        controller.setDelegate(new TuCameraFragment.TuCameraFragmentDelegate() {
            @Override
            public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {
                notifyResult(result, error, fragment);
            }

            @Override
            public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
                return componentOption().isEnableEditMultiple();
            }

            @Override
            public void onTuAlbumDemand(TuCameraFragment fragment) {
                // The camera is closed first, so the album opens in its place rather than on top
                // of it.
                fragment.dismissActivity();
                // 跳转到相册
                openAlbumComponent();
            }

            @Override
            public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
                // The editor fails to open only for a null result; that case is reported to the
                // delegate as a capture error.
                if (componentOption().isEnableEditMultiple()){
                    // 进入下一步
                    if (!openMultipleEditComponentWithResult(result, fragment))
                        // 返回失败消息
                        notifyResult(result, new Error("相机拍照结果异常"), fragment);
                }else{
                    // 返回结果
                    notifyResult(result, null, fragment);
                }
            }
        });
        new TuSdkHelperComponent(activity()).presentModalNavigationActivity(controller, true);
    }

    public boolean openMultipleEditComponentWithResult(TuSdkResult result){
        // With no source fragment, the editor opens from this component's activity and no screen
        // is closed when it finishes.
        return openMultipleEditComponentWithResult(result, null);
    }

    public boolean openMultipleEditComponentWithResult(TuSdkResult result, TuFragment sourceFragment){
        // A null result opens nothing and returns false, which the camera path turns into an
        // error.
        if (result == null) return false;
        TuEditMultipleComponent component = TuSdkGeeV2.editMultipleCommponentWithResult(result, sourceFragment == null ? activity(): sourceFragment.getActivity(), new TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                // The album or camera screen that supplied the result is closed before the
                // delegate is notified.
                if (sourceFragment != null)
                    // 关闭来源界面
                    sourceFragment.dismissActivity();
                TLog.d("HengTutu", result, error);

                // 返回结果
                notifyResult(result, error, lastFragment);
            }
        });
        component.setComponentOption(componentOption().editMultipleComponentOption());
        // The editor follows this component's own auto-dismiss setting, unlike the album, which is
        // forced off.
        component.setAutoDismissWhenCompleted(isAutoDismissWhenCompleted()).showComponent();
        return true;
    }
}
