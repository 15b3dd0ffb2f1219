// Stand-in for the TuSDK (not served): a scene effect over a time range.
package org.lasque.tusdk.video.editor;

public class TuSdkMediaSceneEffectData extends TuSdkMediaEffectData {
    private final String effectCode;

    public TuSdkMediaSceneEffectData(String effectCode) {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeScene);
        this.effectCode = effectCode;
    }

    public String getEffectCode() {
        return effectCode;
    }
}

