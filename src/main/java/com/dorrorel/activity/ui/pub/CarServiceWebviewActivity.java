package com.dorrorel.activity.ui.pub;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.usecar.CarServiceWebViewFragment;

/**
 * The container behind the "/app/web/carservicewebview" route; it always hosts
 * CarServiceWebViewFragment.
 */
@Route(path = "/app/web/carservicewebview")
public class CarServiceWebviewActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(Intent intent) {
        return CarServiceWebViewFragment.class.getName();
    }
}
