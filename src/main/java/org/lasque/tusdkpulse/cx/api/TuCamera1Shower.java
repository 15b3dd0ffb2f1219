package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import com.tusdk.pulse.filter.Image;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.struct.TuSdkSize;
import org.lasque.tusdkpulse.cx.hardware.camera.TuCamera;
import org.lasque.tusdkpulse.cx.hardware.utils.TuCameraAspectRatio;

/**
 * 相机显示器接口
 */
public interface TuCamera1Shower
{
    
    /**
     * 设置渲染尺寸
     *
     * @param wrapSize (长度, 宽度)
     */
    public void setWrapSize(TuSdkSize wrapSize);
    
    /**
     * 设置预览比例
     *
     * @param width  预览宽度
     * @param height 预览高度
     */
    public void setPreviewRatio(int width, int height);
    
    /**
     * 获取预览区域
     *
     * @return 预览区域
     */
    public RectF getPreviewRect();
    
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
     * 请求初始化
     *
     * @return 是否初始化成功
     */
    public boolean requestInit();
    
    /**
     * 销毁
     */
    public void destroy();
    
    /**
     * 准备相机
     */
    public boolean prepare();
    
    /**
     * Returns the Camera1 device this shower drives. In TuCamera1ShowerImpl it is one final
     * instance per shower, released by destroy().
     */
    public TuCamera camera();
    
    /**
     * 获取共享渲染上下文
     */
    public EGLContext getSharedEGLContext();
    
    /**
     * 设置渲染帧监听器
     */
    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener);
    
    /**
     * 渲染帧
     */
    public Image onDrawFrame();
    
    /**
     * 截图
     *
     * @return 预览画面截图
     */
    public Bitmap screenshot();
    
    /**
     * 滤镜图像
     */
    public Bitmap filterImage(Bitmap bitmap);
    
    /**
     * Byte-array overload of filterImage, taking and returning raw bytes instead of a Bitmap.
     */
    public byte[] filterImage(byte[] data);
    
    /**
     * 切换滤镜
     *
     * @param filterCode 滤镜代码
     * @return The parameters of the selected filter
     */
    SelesParameters changeFilter(String filterCode);
}
