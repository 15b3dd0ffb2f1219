package com.dorrorel.comp.chat.activity;

import android.os.Bundle;

import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.comp.chat.ImInitUtil;

/**
 * Base of the chat activities outside the fragment container: makes sure the IM SDK is set up.
 */
public class ChatBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImInitUtil.getInstance().initImSdk();
    }
}
