// Stand-in for the TuSDK (not served): a face reshaping effect.
package org.lasque.tusdk.video.editor;

public class TuSdkMediaPlasticFaceEffect extends TuSdkMediaEffectData {
    public TuSdkMediaPlasticFaceEffect() {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace);
    }

    /** Stores progress as the percent value of the parameter under key and submits it. */
    public void submitParameter(String key, float progress) {
        getFilterArg(key).setPrecentValue(progress);
        submitParameters();
    }
}

