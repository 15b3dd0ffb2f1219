// Stand-in for the TuSDK (not served): the GL filter engine that draws effects over camera/video frames.
package org.lasque.tusdk.api.engine;

import org.lasque.tusdk.api.video.preproc.filter.TuSDKVideoProcesser;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData;

import java.util.List;

public interface TuSdkFilterEngine {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int processFrame(int texId, int texWidth, int texHeight, long timestampNs);

    int processTexture(int texId, int texWidth, int texHeight, long timestampNs);

    void release();

    /**
     * This stub ignores camera facing, orientations, live stickers and face detection because it
     * draws nothing; the SDK's engine uses them when it renders.
     */
    void setCameraFacing(CameraConfigs.CameraFacing facing);

    void setInputImageOrientation(ImageOrientation orientation);

    void setOutputImageOrientation(ImageOrientation orientation);

    void setEnableLiveSticker(boolean enable);

    void setEnableFaceDetection(boolean enable);

    void removeAllLiveSticker();

    void setMediaEffectDelegate(TuSDKVideoProcesser.TuSDKVideoProcessorMediaEffectDelegate delegate);

    boolean addMediaEffectData(TuSdkMediaEffectData mediaEffectData);

    List<TuSdkMediaEffectData> mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType type);

    void removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType type);
}

