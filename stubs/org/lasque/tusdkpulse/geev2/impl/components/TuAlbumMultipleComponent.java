// Stand-in for the TuSDK (not served): the multi-image album flow (no album screen: nothing is picked).
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

import java.util.ArrayList;

public class TuAlbumMultipleComponent extends TuSdkComponent {
    private TuAlbumMultipleComponentOption componentOption;

    public TuAlbumMultipleComponent(Activity activity) {
        super(activity);
    }

    @Override
    protected void initComponent() {
    }

    public TuAlbumMultipleComponentOption componentOption() {
        if (componentOption == null) {
            componentOption = new TuAlbumMultipleComponentOption();
        }
        return componentOption;
    }

    public void setComponentOption(TuAlbumMultipleComponentOption componentOption) {
        this.componentOption = componentOption;
    }

    /** There is no album screen here: the flow ends at once with nothing picked. */
    @Override
    public TuSdkComponent showComponent() {
        TuSdkResult result = new TuSdkResult();
        result.images = new ArrayList<>();
        notifyResult(result, null, null);
        return this;
    }
}

