package com.dorrorel.lib.widgets.view.recyclerview;

import android.content.Context;

/**
 * A list's load-more footer: loading, failed (tap to retry) or idle.
 */
public interface Footer {

    void init(Context context);

    void setLoading();

    void setIdle();

    void setFailure();

    boolean isLoading();

    boolean isFailure();

    boolean isIdle();
}
