// Stand-in for the TuSDK (not served): receiver of a screen's error.
package org.lasque.tusdkpulse.modules.components;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.impl.activity.TuFragment;

public interface TuSdkComponentErrorListener {
    void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
}

