// Stand-in for the TuSDK (not served): the multi-image editor flow (no editor screen: the images come back unchanged).
package org.lasque.tusdkpulse.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

public class TuEditMultipleComponent extends TuSdkComponent {
    private final TuSdkResult input;
    private TuEditMultipleComponentOption componentOption;

    public TuEditMultipleComponent(Activity activity, TuSdkResult input) {
        super(activity);
        this.input = input;
    }

    @Override
    protected void initComponent() {
    }

    public void setComponentOption(TuEditMultipleComponentOption componentOption) {
        this.componentOption = componentOption;
    }

    /** There is no editor screen here: the flow ends at once with the images it was given. */
    @Override
    public TuSdkComponent showComponent() {
        notifyResult(input, null, null);
        return this;
    }
}

