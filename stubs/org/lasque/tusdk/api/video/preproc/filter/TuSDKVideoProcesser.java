// Stand-in for the TuSDK (not served): video frame processor types.
package org.lasque.tusdk.api.video.preproc.filter;

import org.lasque.tusdk.video.editor.TuSdkMediaEffectData;

import java.util.List;

public class TuSDKVideoProcesser {
    public interface TuSDKVideoProcessorMediaEffectDelegate {
        void didApplyingMediaEffect(TuSdkMediaEffectData mediaEffectData);

        void didRemoveMediaEffect(List<TuSdkMediaEffectData> mediaEffects);
    }
}

