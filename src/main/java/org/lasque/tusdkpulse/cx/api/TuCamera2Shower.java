/*
 * Declares a camera display built around a TuCamera2. Callers set the preview ratio and the
 * display rectangle, initialize and prepare it, draw frames as Image objects, take screenshots,
 * run filters over bitmaps or raw bytes, and switch the active filter by code, which returns that
 * filter's parameters.
 */
package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.tusdk.pulse.filter.Image;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.cx.hardware.camera2.TuCamera2;
import org.lasque.tusdkpulse.cx.hardware.utils.TuCameraAspectRatio;

/**
 * 相机显示器接口
 */
public interface TuCamera2Shower
{
    
    /**
     * 设置预览比例
     *
     * @param width  预览宽度
     * @param height 预览高度
     */
    public void setPreviewRatio(int width, int height);
    
    /**
     * 获取当前比例
     *
     * @return 当前比例
     */
    public TuCameraAspectRatio getCurrentRatio();
    
    /**
     * 设置渲染区域
     *
     * @param displayRect 渲染区域
     */
    public void setDisplayRect(RectF displayRect);
    
    /**
     * Returns whether initialization succeeded.
     */
    public boolean requestInit();
    
    /**
     * 销毁
     */
    public void destroy();
    
    /**
     * Returns whether the camera could be prepared.
     */
    public boolean prepare();
    
    /**
     * Gives access to the wrapped Camera2-based camera.
     */
    public TuCamera2 camera();
    
    public EGLContext getSharedEGLContext();
    
    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);
    
    /**
     * Draws the current frame and hands it back as an Image.
     */
    public Image onDrawFrame();
    
    public Bitmap screenshot();
    
    public Bitmap filterImage(Bitmap bitmap);
    
    public byte[] filterImage(byte[] data);
    
    /**
     * 切换滤镜
     *
     * @param filterCode 滤镜代码
     * @return The parameters of the selected filter
     */
    SelesParameters changeFilter(String filterCode);
}
