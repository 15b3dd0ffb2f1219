/*
 * Shows a poster image, loaded from the file path passed in the "picture" argument, as the
 * background of mLlPicture, and lets the user share it to several targets or save it to the
 * gallery. On the first tap of any button, the poster view is drawn into a bitmap, written as a
 * JPEG on an io thread, and then handed to toShare on the main thread along with a type code.
 * toShare records the file path in mPath, so every later tap shares or saves that same file
 * directly. Share results go through listener, which triggers FissionShareTaskUtil and shows a
 * snackbar. mDisposable holds the one pending save.
 */
package com.dorrorel.activity.ui.shareposter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.util.PictureUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.FissionShareTaskUtil
import com.dorrorel.core.utils.showSnackBar

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import nucleus5.presenter.Presenter

class SharePosterFragment : BaseFragment<Presenter<*>>() {
    /**
     * Read in onCreate from the "picture" argument and decoded in onViewCreated, so it must be set
     * before the view is created.
     */
    private var mPicture: String? = null
    internal val mCl: ConstraintLayout by bindView(R.id.cl)
    private val mIvBack:ImageView by bindView(R.id.iv_back)
    private val mIvShareChat: ImageView by bindView(R.id.iv_share_chat)
    private val mIvShareChatCircle: ImageView by bindView(R.id.iv_share_chat_circle)
    private val mIvShareWeibo: ImageView by bindView(R.id.iv_share_weibo)
    private val mIvShareQq: ImageView by bindView(R.id.iv_share_qq)
    private val mIvShareQzone: ImageView by bindView(R.id.iv_share_qzone)
    private val mIvSave: ImageView by bindView(R.id.iv_save)
    private val mLlPicture: LinearLayout by bindView(R.id.ll_picture)
    /**
     * Stays null until the first save finishes. From then on, every button skips drawing and
     * reuses this file.
     */
    private var mPath: String? = null
    /**
     * Only one save is tracked at a time. A new save and onDestroyView both dispose the previous
     * one.
     */
    private var mDisposable: Disposable? = null
    
    /**
     * Callback for gallery inserts: it shows a success or failure snackbar on mCl and ignores the
     * error code.
     */
    private val mPicLister = object : PictureUtil.Listener{
        override fun onSuccess() {
            UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_image_download_success))
        }

        override fun onFailure(error: Int) {
            UIUtils.showFailSnackBar(mCl, getString(R.string.text_sign_image_download_fail))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPicture = arguments?.getString("picture")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        return setContentViewKt(R.layout.fragment_share_poster, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the file cannot be decoded, decodeFile returns null and the background shows no
        // image.
        val bitmap = BitmapFactory.decodeFile(mPicture)
        mLlPicture.background = BitmapDrawable(resources, bitmap)
        initShareView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a pending save from calling toShare after the view is gone.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }
    /**
     * Each button follows the same pattern: with no saved file yet, it draws and saves the poster
     * with a type code, and toShare later makes the same call as the button's else branch.
     */
    private fun initShareView(){
        mIvBack.setOnClick(500) { finish(1) }
        mIvShareChat.setOnClick(500) {
            // The type codes are 1 for WeChat, 2 for Moment, 3 for QQ, 4 for QZone, 5 for Weibo
            // and 2020 for the gallery, as mapped in toShare.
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
                ShareUtil.shareWeibo(1,title, mPath, listener)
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
        mIvSave.setOnClick(500) {
            if (mPath == null) {
                saveToDisk(takeScreenShot(), 2020)
            } else {
                insertToGallery(context, mPath, mPicLister)
            }
        }
    }

    /**
     * The result of insertToDatabase for the path is passed straight to rawInsertToGallery,
     * together with the listener.
     */
    private fun insertToGallery(context: Context?, path: String?,listener: PictureUtil.Listener){
        PictureUtil.rawInsertToGallery(context,PictureUtil.insertToDatabase(context, path),listener)
    }
    
    private fun takeScreenShot(): Bitmap {
        // The size comes from the laid-out mLlPicture, so this only works after layout, because
        // createBitmap rejects a zero width or height. ARGB_4444 uses 2 bytes per pixel; for
        // example, 1080 by 1920 takes 4,147,200 bytes.
        val bitmap = Bitmap.createBitmap(mLlPicture.width, mLlPicture.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        // Drawing the view renders its poster background and its children into the bitmap.
        mLlPicture.draw(canvas)
        return bitmap
    }

    private fun saveToDisk(picture: Bitmap, type: Int) {
        // Cancelling an earlier save means only the latest tap's result gets shared.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
        mDisposable = Observable.create(ObservableOnSubscribe<String> {
            // Files go in the app's external cache directory, which is created if it is missing.
            val imgCache = sGetApplicationContext().externalCacheDir!!.absolutePath
            val eventDir = File(imgCache)
            if (!eventDir.exists()) eventDir.mkdir()

            // The name is the current time in milliseconds plus ".jpg".
            val imgName = System.currentTimeMillis().toString() + ".jpg"
            val imgFile = File(eventDir, imgName)
            try {
                val fos = FileOutputStream(imgFile)
                picture.compress(Bitmap.CompressFormat.JPEG, 60, fos)//参数一：图片格式，参数二：图片的质量，0-100.数值越小，质量越差但是压缩后的图片占用的空间越小。参数三：保存图片的输出流
                fos.flush()
                fos.close()
            } catch (e: IOException) {

            }

            // The emitted path is built from the same directory and name as imgFile.
            it.onNext(sGetApplicationContext().externalCacheDir!!.absolutePath + "/" + imgName)//将数据传递给下一个观察者
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<String> { path ->
            toShare(path, type)
            // The bitmap is recycled only after toShare runs, because the saved file now holds the
            // image.
            picture.recycle()
        })
    }

    /**
     * Whatever the result flag says, every share result calls shareTaks with 0 and the auto-sign
     * task type. A non-empty task message is shown; otherwise the share message is shown as a
     * success snackbar, and onFailure does the same.
     */
    private val listener = object : ShareActionListener {
        override fun onResult(result: Boolean, message: String) {
            FissionShareTaskUtil.shareTaks(0,FissionShareTaskUtil.TYPE_FISSION_SHARE_TASK_AUTO_SIGN,object :FissionShareTaskUtil.FissionTaskListener{
                override fun onSuccess(taskMessage: String?) {
                    if (!TextUtils.isEmpty(taskMessage)){
                        showSnackBar(mCl, taskMessage)
                    }else{
                        UIUtils.showSuccessSnackBar(mCl, message)
                    }
                }

                override fun onFailure() {
                    UIUtils.showSuccessSnackBar(mCl, message)
                }

            })
        }

        // A cancelled share shows nothing and does not call shareTaks.
        override fun onCancel() {

        }
    }
    /**
     * mPath is set before dispatching, so later taps reuse the file, and the 2020 and Weibo
     * branches read the path just stored.
     */
    private fun toShare(imgPath: String, type: Int) {
        mPath = imgPath
        when (type) {
            1 -> ShareUtil.shareWeChat(2, "", "", "", imgPath, listener)
            2 -> ShareUtil.shareMoment(2, "", "", "", imgPath, listener)
            3 -> ShareUtil.shareQQ(2, "", "", "", imgPath, listener)
            4 -> ShareUtil.shareQZone(2, "", "", "", imgPath, listener)
            2020 -> insertToGallery(context, mPath, mPicLister)
            5 -> {
                val title = getString(R.string.text_poster_weibo_share_title)
                ShareUtil.shareWeibo(1,title, mPath, listener)
            }
        }
    }
}
