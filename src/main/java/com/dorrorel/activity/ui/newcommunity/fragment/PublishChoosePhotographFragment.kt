/*
 * Hosts a camera screen. initCamera initializes the Engine and configures a TuCameraOption. It
 * then creates the camera fragment from that option and places it in the custom_camera_view
 * container through the child fragment manager, with this fragment as its delegate. initCamera
 * runs from onCreateView and again each time setUserVisibleHint reports visible, so every run
 * swaps in a new camera fragment. Captured images arrive in onTuCameraFragmentCaptured, which
 * hands the file path to ProcessingData, while component errors are only logged.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.tusdk.pulse.Engine
import com.dorrorel.activity.R
import com.dorrorel.activity.util.ProcessingData
import com.dorrorel.core.AbsFragment
import nucleus5.presenter.Presenter
import org.lasque.tusdkpulse.core.TuSdkResult
import org.lasque.tusdkpulse.core.utils.TLog
import org.lasque.tusdkpulse.core.utils.hardware.CameraHelper
import org.lasque.tusdkpulse.geev2.impl.components.camera.TuCameraFragment
import org.lasque.tusdkpulse.geev2.impl.components.camera.TuCameraOption
import org.lasque.tusdkpulse.impl.activity.TuFragment

class PublishChoosePhotographFragment : AbsFragment<Presenter<Any>>(),TuCameraFragment.TuCameraFragmentDelegate {


    companion object {
        /**
         * The arguments are an empty Bundle, and nothing in this class reads them.
         */
        @JvmStatic
        fun newInstance(): PublishChoosePhotographFragment {
            val args = Bundle()
            val fragment = PublishChoosePhotographFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Only a change to visible rebuilds the camera; becoming hidden leaves the current camera
     * fragment in place.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            initCamera()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChoosePhotographFragment", container)
        // Runs before the layout is inflated; commit() does not carry out the transaction at once,
        // so the replace is done after this method has returned its view.
        initCamera()
        val view = setContentViewKt(R.layout.fragment_publish_choose_photograph, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChoosePhotographFragment")
        return view
    }



    fun initCamera(){
        Engine.getInstance().init(null);

        // The check's result only decides whether an error is logged; camera setup continues
        // either way.
        if (CameraHelper.showAlertIfNotSupportCamera(context))
            Log.e("HengXcar" , " // 如果不支持摄像头显示警告信息");
        val cameraOption = TuCameraOption()
        cameraOption.setEnableFilters(true);

        cameraOption.setAutoSelectGroupDefaultFilter(true);
        cameraOption.setDisplayFiltersSubtitles(true);

        // 选中标记将保存到临时文件，返回数据获取TuSdkResult.imageFile
        cameraOption.setSaveToTemp(true);
        // Each call creates a new camera fragment, and the replace below removes any earlier one
        // from the container.
        val fragment = cameraOption.fragment()
        fragment.setDelegate(this)

        // When the fragment is detached, there is no host and no transaction is made.
        var transaction = if (host != null) childFragmentManager.beginTransaction() else null
        transaction?.replace(R.id.custom_camera_view, fragment)

        transaction?.commit()
    }


    /**
     * Album requests from the camera screen are ignored.
     */
    override fun onTuAlbumDemand(fragment: TuCameraFragment?) {

    }

    override fun onComponentError(fragment: TuFragment?, result: TuSdkResult?, error: Error?) {
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s",fragment, result, error);
    }

    /**
     * A null result is ignored. Otherwise imageFile, filled because of setSaveToTemp(true),
     * supplies the path. requireActivity throws IllegalStateException if no activity is attached
     * when the capture arrives.
     */
    override fun onTuCameraFragmentCaptured(fragment: TuCameraFragment?, result: TuSdkResult?) {
        TLog.d("onTuCameraFragmentCaptured: %s", result);
        if (result != null) {
            val fileuri = result.imageFile.absolutePath
            /**
             * 进行媒体处理
             */
            ProcessingData.processingData(fileuri, requireActivity())
        }
    }

    /**
     * Does no asynchronous work and returns false for every result; the captured image is handled
     * in onTuCameraFragmentCaptured.
     */
    override fun onTuCameraFragmentCapturedAsync(
        fragment: TuCameraFragment?,
        result: TuSdkResult?
    ): Boolean {
        return false
    }

    // performance monitoring hooks
    override fun onCreate(bundle: Bundle?) {
        // The trace start comes before super.onCreate and the end marker after it, so the measured
        // span covers the superclass work. onResume and onStart bracket their super calls the same
        // way, while onPause reports before calling super.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChoosePhotographFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChoosePhotographFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChoosePhotographFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChoosePhotographFragment")
    }


}
