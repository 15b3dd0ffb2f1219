/*
 * Broadcast receiver whose onReceive is empty, so any broadcast it receives has no effect.
 */
package com.jaldanex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关于Receiver的学习和总结
 */
public class LearnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
