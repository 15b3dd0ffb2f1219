// Stand-in for the TuSDK (not served): a filter effect.
package org.lasque.tusdk.video.editor;

public class TuSdkMediaFilterEffectData extends TuSdkMediaEffectData {
    private final String filterCode;

    public TuSdkMediaFilterEffectData(String filterCode) {
        super(TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter);
        this.filterCode = filterCode;
    }

    public String getFilterCode() {
        return filterCode;
    }
}
