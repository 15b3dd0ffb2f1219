/*
 * Connects the recorder's video filter callbacks to the fragment's filter engine. When the surface
 * is created, the engine is prepared, linked to the helper fragment's effect delegate and started.
 * Saved effect data is then restored 500 ms later on the UI thread. On destroy, effect data is
 * saved before the engine is torn down, and each frame goes through the engine when one exists.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.opengl.GLES20

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.dorrorel.core.utils.runnable.UIRunnableImpl

class FilterEngineListener(private val fragment: VideoRecordFragment): PLVideoFilterListener {

    override fun onSurfaceCreated() {
        Logger.t(fragment.TAG).d("onSurfaceCreated ${fragment.mFilterCode}")
        fragment.prepareFilterEngine()
        fragment.mFilterEngine?.run {
            fragment.mHelperFragment?.setFilterEngine(this)
            setMediaEffectDelegate(fragment.mHelperFragment?.getMediaEffectDelegate())
            onSurfaceCreated()
            fragment.postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    fragment.restoreMediaEffectData()
                }
            }, 500)
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        Logger.t(fragment.TAG).d("onSurfaceChanged $width $height")
        fragment.mFilterEngine?.onSurfaceChanged(width, height)
    }

    override fun onSurfaceDestroy() {
        // Effect data is saved before destroyFilterEngine runs.
        fragment.saveMediaEffectData()
        Logger.t(fragment.TAG).d("onSurfaceDestroy ${fragment.mFilterCode}")
        fragment.destroyFilterEngine()
    }

    override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray?): Int {
        // Stays 0 when there is no engine, and that value is returned as the texture id.
        var outTexId = 0

        fragment.mFilterEngine?.run {
            // 处理滤镜
            outTexId = processFrame(texId, texWidth, texHeight, System.nanoTime())
        }

        // Rebinds the default framebuffer, so drawing after this call does not go into a
        // framebuffer the engine left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        return outTexId
    }
}
