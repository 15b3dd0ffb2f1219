// Stand-in for the TuSDK (not served): a face reshaping effect.
package org.lasque.tusdk.video.editor;

public class TuSdkMediaPlasticFaceEffect extends TuSdkMediaEffectData {
    public TuSdkMediaPlasticFaceEffect() {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace);
    }
}

