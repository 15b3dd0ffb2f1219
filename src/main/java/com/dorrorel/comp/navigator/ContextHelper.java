package com.dorrorel.comp.navigator;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * What navigation needs from a page (activity, fragment or dialog): its context, starting other
 * pages with an animation mode (stored as extra "activity_anim") and finishing.
 */
public interface ContextHelper {

    Context getContext();

    /**
     * Plain start, as Activity and Fragment already provide it.
     */
    void startActivity(Intent intent);

    void startActivity(Intent intent, int anim);

    void startActivity(Intent intent, View sharedElement, int anim);

    void startActivityForResult(Intent intent, int requestCode, int anim);

    void startActivityForResult(Intent intent, View sharedElement, int requestCode, int anim);

    void finish();

    void finish(int resultCode);
}
