/*
 * Contract to store a Bundle under a string key and fetch it back.
 */
package com.dorrorel.lib.widgets.utils;

import android.os.Bundle;

public interface TabsRestoreHelper {
    void onISaveInstanceState(String key,Bundle instanceState);
    Bundle onIViewStateRestored(String key);
}
