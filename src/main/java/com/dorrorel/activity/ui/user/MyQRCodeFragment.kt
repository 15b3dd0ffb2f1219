/*
 * Shows the signed-in user's avatar and name, plus a QR code that encodes a link carrying the
 * user's uid, with a logo in its centre. When an icon URL exists, Fresco fetches and decodes it,
 * getRoundedCornerBitmap rounds and frames it, and getQRCode builds the code around it. If there
 * is no icon or the fetch fails, the launcher icon is the logo instead. initView runs on every
 * onSupportVisible, so the fetch and encoding repeat each time the fragment becomes visible.
 */
package com.dorrorel.activity.ui.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.StatusBarUtil

import nucleus5.presenter.Presenter

class MyQRCodeFragment : BaseFragment<Presenter<*>>() {

    /**
     * Cached in onCreate and read for the name and uid; the icon URL is read straight from
     * LoginUtil.getInstance() instead.
     */
    private var mLoginUtil: LoginUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        mLoginUtil = LoginUtil.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_my_qr_code, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity can be null while detached, so the status bar is styled only when it is
        // present.
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity!!, R.color.white)
            StatusBarUtil.setLightStatusBar(activity!!, true, false)
        }
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        initView()
    }

    private fun initView() {
        setTitle("二维码名片")

        view!!.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(LoginUtil.getInstance().icon)
        view!!.findViewById<TextView>(R.id.tv_name).text = mLoginUtil?.uname

        if (LoginUtil.getInstance().icon != null) {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(LoginUtil.getInstance().icon)).setProgressiveRenderingEnabled(true).build()
            // With CallerThreadExecutor the callbacks run on whichever thread delivers the result,
            // which is why each result is handed to the view through post.
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this)
                    .subscribe(object : BaseBitmapDataSubscriber() {
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            // Fresco's bitmap is only valid during this callback, so a rounded
                            // copy is drawn here before the callback returns.
                            if (bitmap != null) {
                                val bitmapNew = getRoundedCornerBitmap(bitmap)
                                val qrBitmap = getQRCode(bitmapNew)
                                // The view is null if it was destroyed before the image arrived;
                                // the result is then dropped.
                                val qrCode = view?.findViewById<ImageView>(R.id.qr_code) ?: return
                                qrCode.post {
                                    qrCode.setImageBitmap(qrBitmap)
                                }
                            }
                        }

                        // Avatar could not be loaded: fall back to the app icon as the QR code logo
                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            val qrCode = view?.findViewById<ImageView>(R.id.qr_code) ?: return
                            val qrBitmap = getQRCode(BitmapFactory.decodeResource(qrCode.resources, R.mipmap.ic_launcher))
                            qrCode.post {
                                qrCode.setImageBitmap(qrBitmap)
                            }
                        }
                    }, CallerThreadExecutor.getInstance())
        } else {
            // No icon URL, so the launcher-icon QR code is encoded synchronously on the calling
            // thread.
            view!!.findViewById<ImageView>(R.id.qr_code).setImageBitmap(getQRCode(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)))
        }
    }

    // Encodes the user's profile link as a QR code with the given bitmap as the centre logo
    internal fun getQRCode(bitmap: Bitmap): Bitmap {
        // If mLoginUtil or uidLong is null, toString() yields "null", giving uid=null; a uid of 42
        // gives uid=42. The size is 400 dp converted to pixels.
        return QRCodeEncoder.syncEncodeQRCode("appxcar://m.dorrorel.com.cn?uid=${mLoginUtil?.uidLong.toString()}", dp2px(400), Color.BLACK, Color.WHITE, bitmap)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button closes the hosting screen instead of popping back.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns a new bitmap the size of the input, so the QR code's logo keeps the avatar's
     * proportions.
     */
    fun getRoundedCornerBitmap(bitmap: Bitmap): Bitmap {

        // ARGB_8888 keeps an alpha channel, so the clipped corners stay transparent.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        // This radius is in raw pixels, not dp, so the rounding looks smaller on larger avatars.
        val roundPx = 12f

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        // SRC_IN draws the photo only where the rounded rectangle left non-zero alpha, so only the
        // mask's alpha matters and its RGB never shows.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        // The frame is drawn after the clip, so the photo cannot cover it.
        setBitmapBorder(canvas)

        return output

    }

    /**
     * The clip bounds here are the whole bitmap, and the 10-pixel stroke is centred on its edge,
     * so 5 pixels of the frame fall inside the image. The paint value -0x1 sets every bit of the
     * ARGB int, which is opaque white.
     */
    private fun setBitmapBorder(canvas: Canvas) {
        val rect = canvas.clipBounds
        val paint = Paint()
        paint.color = -0x1
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        canvas.drawRect(rect, paint)
    }

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper) {
            // Passes only the class name and no arguments; the container activity creates the
            // fragment from that name.
            FragmentContainerActivity.open(helper, MyQRCodeFragment::class.java.name, null, 1)
        }
    }
}
