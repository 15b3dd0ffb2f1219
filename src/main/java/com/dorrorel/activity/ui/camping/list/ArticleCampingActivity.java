package com.dorrorel.activity.ui.camping.list;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

/**
 * The container behind the "/app/article_camping" route; it always hosts ArticleCampingFragment.
 */
@Route(path = "/app/article_camping")
public class ArticleCampingActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return ArticleCampingFragment.class.getName();
    }
}
