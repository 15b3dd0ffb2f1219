package com.dorrorel.activity.ui.discovery.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Puts a forum on the home screen: the shortcut opens the given app link and is labelled with the
 * forum's name. type tells the caller's forum kind and is kept with the shortcut's id.
 */
public class ShortcutUtil {

    public static void addShortCut(Context context, String name, String url, int type) {
        if (context == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, type + ":" + url)
                .setShortLabel(name)
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
