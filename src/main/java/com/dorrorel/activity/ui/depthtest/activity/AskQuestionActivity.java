/*
 * Routed container activity. FragmentContainerActivity asks getClassName which fragment to host,
 * and the answer ignores the intent, so every launch gets AskQuestionFragment.
 */
package com.dorrorel.activity.ui.depthtest.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.depthtest.fragment.AskQuestionFragment;

/**
 * The container behind the "/app/ask_question" route; it always hosts AskQuestionFragment.
 */
@Route(path = "/app/ask_question")
public class AskQuestionActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return AskQuestionFragment.class.getName();
    }
}
