/*
 * Opens the hot picture list by starting FragmentContainerActivity under its own name with
 * HotPicFragment as the hosted fragment. The business id, title, picture type and push flag go in
 * as fragment arguments.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.fragment.HotPicFragment;

public class HotPictureActivity extends FragmentContainerActivity {
    public static void start(BaseActivity activity, int businessId, String title, int pictureType) {
        // Treats the screen as not opened from a push notification.
        start(activity, businessId, title, pictureType, false);
    }

    public static void start(BaseActivity activity, int businessId, String title, int pictureType, boolean isOpenByPush) {
        Intent intent = new Intent(activity, HotPictureActivity.class);
        intent.putExtra(ARG_CLASS_NAME, HotPicFragment.class.getName());
        Bundle args = new Bundle();
        // The id is stored as a string, so the fragment must read it with getString.
        args.putString("id", String.valueOf(businessId));
        args.putString("title", title);
        args.putInt("type", pictureType);
        args.putBoolean("KEY_OPEN_BY_PUSH", isOpenByPush);
        intent.putExtras(args);
        activity.startActivity(intent, 1);
    }
}
