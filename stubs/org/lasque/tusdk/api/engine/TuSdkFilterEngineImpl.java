// Stand-in for the TuSDK (not served): the filter engine: keeps the effects applied; draws nothing (frames pass through).
package org.lasque.tusdk.api.engine;

import org.lasque.tusdk.api.video.preproc.filter.TuSDKVideoProcesser;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.image.ImageOrientation;
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData;

import java.util.ArrayList;
import java.util.List;

public class TuSdkFilterEngineImpl implements TuSdkFilterEngine {
    private final List<TuSdkMediaEffectData> effects = new ArrayList<>();
    private TuSDKVideoProcesser.TuSDKVideoProcessorMediaEffectDelegate delegate;

    public TuSdkFilterEngineImpl(boolean isOriginalCaptureOrientation, boolean enableOutputYUVData) {
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    /** Nothing is drawn: the input texture is the output. */
    @Override
    public int processFrame(int texId, int texWidth, int texHeight, long timestampNs) {
        return texId;
    }

    @Override
    public int processTexture(int texId, int texWidth, int texHeight, long timestampNs) {
        return texId;
    }

    @Override
    public void release() {
        // Only the effect list is cleared; the SDK's engine also frees its GL resources here.
        effects.clear();
    }

    @Override
    public void setCameraFacing(CameraConfigs.CameraFacing facing) {
    }

    @Override
    public void setInputImageOrientation(ImageOrientation orientation) {
    }

    @Override
    public void setOutputImageOrientation(ImageOrientation orientation) {
    }

    @Override
    public void setEnableLiveSticker(boolean enable) {
    }

    @Override
    public void setEnableFaceDetection(boolean enable) {
    }

    @Override
    public void removeAllLiveSticker() {
        removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSticker);
    }

    @Override
    public void setMediaEffectDelegate(TuSDKVideoProcesser.TuSDKVideoProcessorMediaEffectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean addMediaEffectData(TuSdkMediaEffectData mediaEffectData) {
        if (mediaEffectData == null) {
            return false;
        }
        effects.add(mediaEffectData);
        if (delegate != null) {
            delegate.didApplyingMediaEffect(mediaEffectData);
        }
        return true;
    }

    @Override
    public List<TuSdkMediaEffectData> mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType type) {
        List<TuSdkMediaEffectData> list = new ArrayList<>();
        for (TuSdkMediaEffectData effect : effects) {
            if (effect.getMediaEffectType() == type) {
                list.add(effect);
            }
        }
        return list;
    }

    @Override
    public void removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType type) {
        List<TuSdkMediaEffectData> removed = mediaEffectsWithType(type);
        effects.removeAll(removed);
        if (delegate != null && !removed.isEmpty()) {
            delegate.didRemoveMediaEffect(removed);
        }
    }
}

