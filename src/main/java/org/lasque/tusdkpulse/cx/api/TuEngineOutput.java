package org.lasque.tusdkpulse.cx.api;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;

/**
 * Render output of the native engine. nativePtr() gives the address of the backing C++ object.
 */
public interface TuEngineOutput
{
    
    
    /**
     * 构造渲染纹理ID
     */
    public int buildTexture();
    
    /**
     * 设置渲染区域填充
     */
    public void setDisplayRect(RectF rect);
    
    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int color);
    
    /**
     * 设置大小尺寸
     */
    public void setSize(int width, int height);
    
    /**
     * 设置方向
     */
    public void setRotation(ImageOrientation imageOrientation);
    
    /**
     * 处理帧
     */
    public void processFrame(int width, int height);
    
    /**
     * C++ 引擎输出对象地址
     */
    public long nativePtr();
    
    
    /**
     * 设置水印图片
     */
    public void setWaterImage(Bitmap bitmap);
    
    /**
     * 设置水印位置
     *
     * @param waterPosit the waterPosit to set
     */
    public void setWaterPosit(WaterMarkPosition waterPosit);
    
    /**
     * 设置水印缩放
     *
     * @param waterScale the waterScale to set
     */
    public void setWaterScale(float waterScale);
    
    /**
     * 设置水印透明度
     *
     * @param waterAlpha the waterAlpha to set
     */
    public void setWaterAlpha(float waterAlpha);
    
    /**
     * 设置水印外边距百分比
     *
     * @param percent the waterPadding to set
     */
    public void setWaterPadding(float percent);
    
    
    public void setFrameListener(TuFilterFrameListener frameListener);
    
    /**
     * Interface methods are public even without the modifier.
     */
    void destroy();
    
    /**
     * 水印位置
     */
    public static enum WaterMarkPosition
    {
        /** 水印位置-顶部靠左 */
        TopLeft(0),
        /** 水印位置-顶部靠右 */
        TopRight(1),
        /** 水印位置-底部靠左 */
        BottomLeft(2),
        /** 水印位置-底部靠右 */
        BottomRight(3),
        /** 水印位置-居中 */
        Center(4);
        
        /**
         * The code is given explicitly rather than taken from ordinal(), so reordering the
         * constants keeps each flag() value, TopLeft 0 to Center 4.
         */
        private final int mFlag;
        
        private WaterMarkPosition(int value)
        {
            mFlag = value;
        }
        
        public int flag()
        {
            return mFlag;
        }
    }
}
