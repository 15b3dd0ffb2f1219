// Stand-in for the TuSDK (not served): an effect applied by the filter engine (kept as data; nothing is rendered).
package org.lasque.tusdk.video.editor;

import org.lasque.tusdk.core.seles.SelesParameters;

import java.util.ArrayList;
import java.util.List;

public class TuSdkMediaEffectData {
    public enum TuSdkMediaEffectDataType {
        TuSdkMediaEffectDataTypeFilter, TuSdkMediaEffectDataTypeComic, TuSdkMediaEffectDataTypeSticker,
        TuSdkMediaEffectDataTypeSkinFace, TuSdkMediaEffectDataTypePlasticFace, TuSdkMediaEffectDataTypeScene
    }

    private final TuSdkMediaEffectDataType mediaEffectType;
    private final List<SelesParameters.FilterArg> filterArgs = new ArrayList<>();
    private TuSdkTimeRange atTimeRange;

    protected TuSdkMediaEffectData(TuSdkMediaEffectDataType type) {
        this.mediaEffectType = type;
    }

    public TuSdkMediaEffectDataType getMediaEffectType() {
        return mediaEffectType;
    }

    public TuSdkTimeRange getAtTimeRange() {
        return atTimeRange;
    }

    public void setAtTimeRange(TuSdkTimeRange atTimeRange) {
        this.atTimeRange = atTimeRange;
    }

    public List<SelesParameters.FilterArg> getFilterArgs() {
        return filterArgs;
    }

    /** The parameter under key; a parameter is made the first time its key is asked for. */
    public SelesParameters.FilterArg getFilterArg(String key) {
        for (SelesParameters.FilterArg arg : filterArgs) {
            if (arg.equalsKey(key)) {
                return arg;
            }
        }
        SelesParameters.FilterArg arg = new SelesParameters.FilterArg(key);
        filterArgs.add(arg);
        return arg;
    }

    /** Values take effect on the next frame; nothing is rendered here. */
    public void submitParameters() {
    }
}

