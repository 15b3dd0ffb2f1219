package com.dorrorel.comp.chat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorel.comp.chat.ImInitUtil;

/**
 * Base of the chat activities outside the fragment container: makes sure the IM SDK is set up.
 */
public class ChatBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImInitUtil.getInstance().initImSdk();
    }
}
