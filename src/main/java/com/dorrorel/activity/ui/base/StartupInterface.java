/*
 * Declares starting activities, optionally with an animation type or for a result, and receiving
 * that result.
 */
package com.dorrorel.activity.ui.base;

import android.content.Intent;

public interface StartupInterface {

    void startActivity(Intent intent);

    void startActivity(Intent intent, int animType);

    void startActivityForResult(Intent intent, int requestCode, int animType);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
