/*
 * Opens HomePageFragment in the fragment container and builds its arguments from JS navigation
 * parameters when the intent carries them.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;

public class HomePageActivity extends FragmentContainerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        // When parameters are present, existing extras are kept and uid and name are added, with
        // name taken from the "uname" parameter; otherwise the container's default arguments are
        // used.
        JsonObject params = NavigationUtil.getParams(intent);
        if (params != null) {
            Bundle arguments = intent.getExtras();
            if (arguments == null) {
                arguments = new Bundle();
            }
            JsParamsParser parser = new JsParamsParser(params.toString());
            arguments.putString("uid", parser.getString("uid"));
            arguments.putString("name", parser.getString("uname"));
            return arguments;
        } else {
            return super.buildArguments(intent);
        }
    }

    @Override
    protected String getClassName(Intent intent) {
        // The hosted fragment is always HomePageFragment, whatever the intent.
        return HomePageFragment.class.getName();
    }
}
