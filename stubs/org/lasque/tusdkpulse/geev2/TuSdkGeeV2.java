// Stand-in for the TuSDK (not served): entry points of the image flows.
package org.lasque.tusdkpulse.geev2;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.geev2.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdkpulse.geev2.impl.components.TuEditMultipleComponent;
import org.lasque.tusdkpulse.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

public class TuSdkGeeV2 {
    public static TuRichEditComponent richEditCommponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate) {
        return TuRichEditComponent.component(activity, delegate);
    }

    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate, int maxSelection) {
        TuAlbumMultipleComponent component = new TuAlbumMultipleComponent(activity);
        component.setDelegate(delegate);
        component.componentOption().albumListOption().setMaxSelection(maxSelection);
        return component;
    }

    public static TuEditMultipleComponent editMultipleCommponentWithResult(TuSdkResult result, Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        TuEditMultipleComponent component = new TuEditMultipleComponent(activity, result);
        component.setDelegate(delegate);
        return component;
    }
}

