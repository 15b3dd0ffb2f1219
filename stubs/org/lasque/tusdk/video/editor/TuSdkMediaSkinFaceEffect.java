// Stand-in for the TuSDK (not served): a skin beauty effect.
package org.lasque.tusdk.video.editor;

public class TuSdkMediaSkinFaceEffect extends TuSdkMediaEffectData {
    public enum SkinFaceType { Beauty }

    private final SkinFaceType skinFaceType;

    public TuSdkMediaSkinFaceEffect(SkinFaceType skinFaceType) {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace);
        this.skinFaceType = skinFaceType;
    }
}

