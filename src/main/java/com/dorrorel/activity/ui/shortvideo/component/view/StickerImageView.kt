package com.dorrorel.activity.ui.shortvideo.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A GIF sticker placed over the video preview. It plays its GIF file and remembers the span of the
 * video (start and end, in ms) it is shown in, plus the placement the watermark is built from:
 * position of its top-left corner, rotation, size and scale.
 */
class StickerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private var mGifPath: String? = null
    private var mMovie: Movie? = null
    private var mPlayStart = 0L
    private var mPlaying = false
    private var mStartTime = 0L
    private var mEndTime = 0L
    private var mDegree = 0f
    private var mScale = 1f

    fun setTime(startTime: Long, endTime: Long) {
        mStartTime = startTime
        mEndTime = endTime
    }

    fun getStartTime(): Long = mStartTime

    fun getEndTime(): Long = mEndTime

    /**
     * Loads the GIF; a file that cannot be decoded leaves the sticker empty.
     */
    fun setGifFile(path: String) {
        mGifPath = path
        mMovie = Movie.decodeFile(path)
        requestLayout()
        invalidate()
    }

    fun getGifPath(): String? = mGifPath

    fun startGifPlaying() {
        mPlaying = true
        mPlayStart = SystemClock.uptimeMillis()
        invalidate()
    }

    fun getViewX(): Int = x.toInt()

    fun getViewY(): Int = y.toInt()

    fun getImageDegree(): Float = mDegree

    fun getImageWidth(): Int = mMovie?.width() ?: width

    fun getImageHeight(): Int = mMovie?.height() ?: height

    fun getImageScale(): Float = mScale

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val movie = mMovie
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension((movie.width() * mScale).toInt(), (movie.height() * mScale).toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        val movie = mMovie
        if (movie == null) {
            super.onDraw(canvas)
            return
        }
        val duration = movie.duration()
        val time = if (mPlaying && duration > 0) ((SystemClock.uptimeMillis() - mPlayStart) % duration).toInt() else 0
        movie.setTime(time)
        canvas.save()
        canvas.rotate(mDegree, width / 2f, height / 2f)
        canvas.scale(mScale, mScale)
        movie.draw(canvas, 0f, 0f)
        canvas.restore()
        if (mPlaying) postInvalidateOnAnimation()
    }
}
