/*
 * Shows a poster image whose file path comes from the fragment arguments and lets the user share
 * it to one of five channels or save it. The first tap on a share button draws the displayed image
 * view into a bitmap and checks storage permissions, asking through an explanation dialog and
 * Dexter when they are missing. It then writes a JPEG on an IO thread, copies it to the gallery,
 * and passes the file path on the main thread to toShare, which stores it in mPath and calls the
 * matching ShareUtil method. Later share taps reuse mPath without capturing again. Every share
 * result goes to listener, and mDisposable holds the one pending save job.
 */
package com.dorrorel.activity.ui.shareposter

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.util.PictureUtil
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.core.utils.BitmapUtils
import com.dorrorel.core.utils.FissionShareTaskUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SharePosterPresenter::class)
class SharePosterAfterFragment : BaseFragment<SharePosterPresenter>() {
    /**
     * 返回
     */
    private val mIvBack: ImageView by bindView(com.dorrorel.holder.R.id.iv_back)

    /**
     * 分享到微信
     */
    private val mIvShareChat: TextView by bindView(R.id.tvVX)

    /**
     * 分享到微信朋友圈
     */
    private val mIvShareChatCircle: TextView by bindView(R.id.tvPYQ)

    /**
     * 分享到微博
     */
    private val mIvShareWeibo: TextView by bindView(R.id.tvWB)

    /**
     * 分享到QQ
     */
    private val mIvShareQq: TextView by bindView(R.id.tvQQ)

    /**
     * 分享到QQ空间
     */
    private val mIvShareQzone: TextView by bindView(R.id.tvQQZone)

    /**
     * 保存
     */
    private val mIvSave: TextView by bindView(R.id.tvSave)

    /**
     * 图片View
     */
    private val mLlPicture: ImageView by bindView(R.id.ll_picture)

    /**
     * File path of the poster image, read from the "picture" argument and decoded in
     * onViewCreated.
     */
    private var mPicture: String? = null

    /**
     * Absolute path of the saved JPEG, null until the first save delivers. Once set, share buttons
     * send this file instead of capturing and saving again.
     */
    private var mPath: String? = null

    /**
     * Read from the "tid" argument, defaulting to 0 when the key is absent. A successful share is
     * reported to the presenter only when this is nonzero.
     */
    private var mTid: Int? = null

    /**
     * The most recent save pipeline. It is disposed before a new save starts and in onDestroyView,
     * so a stale job cannot deliver to toShare.
     */
    var mDisposable: Disposable? = null

    private val mPicLister = object : PictureUtil.Listener {
        override fun onSuccess() {
            ToastUtil.toastLongMessage(getString(R.string.text_sign_image_download_success))
        }

        override fun onFailure(error: Int) {
            ToastUtil.toastLongMessage(getString(R.string.text_sign_image_download_success))
        }
    }

    /**
     * Receives the outcome of every ShareUtil call made here. On any result, success or failure,
     * it starts the fission share task, and only a successful result can report the share to the
     * presenter.
     */
    private val listener: ShareActionListener = object : ShareActionListener {
        override fun onResult(result: Boolean, message: String) {
            FissionShareTaskUtil.shareTaks(
                0,
                FissionShareTaskUtil.TYPE_FISSION_SHARE_TASK_AUTO_SIGN,
                object :
                    FissionShareTaskUtil.FissionTaskListener {
                    override fun onSuccess(successMessage: String?) {
                        // The task's own message wins when present. If it is null or empty, the
                        // share's message is shown instead, and the same fallback applies when the
                        // task fails.
                        if (!TextUtils.isEmpty(successMessage)) {
                            ToastUtil.toastLongMessage(successMessage)
                        } else {
                            ToastUtil.toastLongMessage(message)
                        }
                    }

                    override fun onFailure() {
                        ToastUtil.toastLongMessage(message)
                    }
                })
            // Three conditions must all hold for a report: the share succeeded, mTid is nonzero
            // and the user is logged in.
            if (result) {
                if (mTid != 0 && LoginUtil.getInstance().checkLogin()) {
                    presenter.reportShare(mTid!!)
                }
            }
        }

        // A cancelled share shows no toast, runs no fission task and sends no report.
        override fun onCancel() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once at creation. A missing "picture" key leaves mPicture null.
        mPicture = arguments?.getString("picture")
        mTid = arguments?.getInt("tid", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(R.layout.fragment_share_poster_after, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the file cannot be decoded, decodeFile returns null and the view shows no bitmap.
        // This view's drawn pixels are what takeScreenShot later captures and saves.
        mLlPicture.setImageBitmap(BitmapFactory.decodeFile(mPicture))
        initShareView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing drops delivery to toShare. The IO block that is already running is not
        // interrupted and may still write the file and show its toast.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    private fun initShareView() {
        mIvBack.setOnClick(500) { finish(1) }
        mIvShareChat.setOnClick(500) {
            // The type codes passed to saveToDisk follow the branches of toShare: 1 WeChat, 2
            // Moments, 3 QQ, 4 QZone, 5 Weibo. After the first save sets mPath, a tap on any share
            // button shares that same file directly.
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 1)
            } else {
                ShareUtil.shareWeChat(2, "", "", "", mPath, listener)
            }
        }
        mIvShareChatCircle.setOnClick(500) {
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 2)
            } else {
                ShareUtil.shareMoment(2, "", "", "", mPath, listener)
            }
        }
        mIvShareWeibo.setOnClick(500) {
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 5)
            } else {
                val title = getString(R.string.text_poster_weibo_share_title)
                ShareUtil.shareWeibo(1, title, mPath, listener)
            }
        }
        mIvShareQq.setOnClick(500) {
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 3)
            } else {
                ShareUtil.shareQQ(2, "", "", "", mPath, listener)
            }
        }
        mIvShareQzone.setOnClick(500) {
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 4)
            } else {
                ShareUtil.shareQZone(2, "", "", "", mPath, listener)
            }
        }
        // Both branches capture and write a new file. Code 2020 matches no branch in toShare, so
        // after saving it only updates mPath and shares nothing.
        mIvSave.setOnClick(500) {
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 2020)
            } else {
                saveToDisk(takeScreenShot(), 2020)
            }
        }
    }

    /**
     * Allocates a bitmap at the view's current size and draws the view into it, so it needs the
     * view to be laid out, because createBitmap throws when width or height is 0. ARGB_4444 uses 2
     * bytes per pixel; a 1080×1920 view needs about 4.1 MB.
     */
    private fun takeScreenShot(): Bitmap {
        val targetBitmap = mLlPicture.width.let { width ->
            mLlPicture.height.let { height ->
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_4444
                )
            }
        }
        mLlPicture.draw(Canvas(targetBitmap))
        return targetBitmap
    }

    /**
     * Saves through one of two routes. If storage permissions are already granted, it saves at
     * once. Otherwise it shows an explanation dialog, requests the permissions through Dexter, and
     * saves only if both are granted. Both routes end in toShare with the chosen type. The bitmap
     * is captured before this call, so a save that runs after the permission flow stores the view
     * as it looked at the tap.
     */
    private fun saveToDisk(bitmap: Bitmap, type: Int) {
        // When the fragment has no context, the tap is ignored with nothing saved and no message.
        if (context != null){
            val checker = XPermissionChecker(requireContext())
            val permissions = ArrayList(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE))
            if (checker.allPermissionsGranted(permissions)) {
                // Only one save may deliver at a time. A second tap before the first finishes
                // cancels the first delivery, so toShare runs once with the newer path.
                if (mDisposable != null && !mDisposable!!.isDisposed) {
                    mDisposable?.dispose()
                }
                mDisposable = Observable.create(ObservableOnSubscribe<String> { e ->
                        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
                        // Each save makes a new file named by the current milliseconds, so earlier
                        // files are neither overwritten nor removed.
                        val fileName = System.currentTimeMillis().toString()
                        val targetFile =
                            File(path, "$fileName.jpg")
                        try {
                            val fos = FileOutputStream(targetFile)
                            // Quality 100 is the least compression JPEG allows. JPEG keeps no
                            // alpha channel, so any transparent pixels lose their transparency.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.close()
                            // The path is emitted before the gallery copy, so toShare on the main
                            // thread can run while the gallery copy is still being written.
                            e.onNext(targetFile.absolutePath)
                            BitmapUtils.saveImageToGallery(context, bitmap)
                            // This block runs on an IO thread, so the toast is posted to the main
                            // looper. The isAdded check stops getString from running on a detached
                            // fragment, where it would throw.
                            Handler(Looper.getMainLooper())
                                .post {
                                    if (isAdded) {
                                        ToastUtil.toastShortMessage(getString(R.string.text_sign_image_download_success))
                                    }
                                }
                        } catch (e: Exception) {
                            // On failure nothing is emitted, so mPath stays null, no share happens
                            // and the user sees no error message.
                            e.printStackTrace()
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { s ->
                        toShare(s, type)
                    }
            } else {
                // These are the permissions still to be asked for. An empty list returns without
                // saving.
                val needRequestPermissions = checker.getNeedRequestPermissionList(permissions, this)
                if (needRequestPermissions.isEmpty()) {
                    return
                }
                // The list sent to the dialog gets the value 2 when either storage permission is
                // missing.
                val types = ArrayList<Int>()
                if (needRequestPermissions.contains(READ_EXTERNAL_STORAGE) || needRequestPermissions.contains(
                        WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    types.add(2)
                }
                showAccessRequestDesDialog(
                    requireFragmentManager(),
                    types,
                    object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                        override fun onCancel() {
                            // Declining the explanation dialog ends the flow with a toast, and no
                            // system permission prompt is shown.
                            Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
                        }

                        override fun onAgree() {
                            // While Dexter already has a request running, agreeing does nothing.
                            if (!Dexter.isRequestOngoing()) {
                                Dexter.checkPermissions(
                                    object : MultiplePermissionsListener {
                                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                            // Both permissions must be granted; a partial grant
                                            // shows the same toast as declining. The pipeline
                                            // below matches the one above, except that it recycles
                                            // the bitmap after the gallery copy.
                                            if (report.areAllPermissionsGranted()) {
                                                if (mDisposable != null && !mDisposable!!.isDisposed) {
                                                    mDisposable?.dispose()
                                                }
                                                mDisposable = Observable.create(ObservableOnSubscribe<String> { e ->
                                                        val path = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                                            .toString()
                                                        val fileName = System.currentTimeMillis().toString()
                                                        val targetFile =
                                                            File(path, "$fileName.jpg")
                                                        try {
                                                            val fos: OutputStream =
                                                                FileOutputStream(targetFile)
                                                            bitmap.compress(
                                                                Bitmap.CompressFormat.JPEG,
                                                                100,
                                                                fos
                                                            )
                                                            fos.close()
                                                            e.onNext(targetFile.absolutePath)
                                                            BitmapUtils.saveImageToGallery(
                                                                context,
                                                                bitmap
                                                            )
                                                            // The bitmap is recycled only after the
                                                            // gallery copy is written. From then on
                                                            // only the file on disk is used.
                                                            bitmap.recycle()
                                                            Handler(
                                                                Looper.getMainLooper()
                                                            )
                                                                .post {
                                                                    if (isAdded) {
                                                                        ToastUtil.toastShortMessage(getString(R.string.text_sign_image_download_success))
                                                                    }
                                                                }
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }
                                                    }).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe { s ->
                                                        toShare(s, type)
                                                    }
                                            } else {
                                                Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
                                            }
                                        }

                                        override fun onPermissionRationaleShouldBeShown(
                                            permissions: List<PermissionRequest?>?,
                                            token: PermissionToken
                                        ) {
                                            // Continuing the request lets the system prompt appear
                                            // without any custom rationale screen.
                                            token.continuePermissionRequest()
                                        }
                                    }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Called on the main thread when a save delivers its file path. mPath is stored before
     * dispatch, so later taps reuse this file even when the type shares nothing. Any type outside
     * 1 to 5 only records the path.
     */
    fun toShare(imgPath: String, type: Int) {
        mPath = imgPath
        when (type) {
            1 -> {
                ShareUtil.shareWeChat(2, "", "", "", imgPath, listener)
            }
            2 -> {
                ShareUtil.shareMoment(2, "", "", "", imgPath, listener)
            }
            3 -> {
                ShareUtil.shareQQ(2, "", "", "", imgPath, listener)
            }
            4 -> {
                ShareUtil.shareQZone(2, "", "", "", imgPath, listener)
            }
            5 -> {
                val title = getString(R.string.text_poster_weibo_share_title)
                // mPath was set to imgPath just above, so Weibo receives the same file as the
                // other branches.
                ShareUtil.shareWeibo(1, title, mPath, listener)
            }
            else -> {
            }
        }
    }

}
