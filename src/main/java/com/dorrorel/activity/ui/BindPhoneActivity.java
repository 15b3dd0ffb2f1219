/*
 * Opens the phone-binding screen and hosts BindPhoneFragment in it. The start overloads build the
 * launch intent from an activity, a fragment or a dialog fragment. The credential and auth
 * variants set login_valid and start the screen for a result; the plain variants start it without
 * one. Whatever extras arrive become the fragment's arguments.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseDialogFragment;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.BindPhoneFragment;

/**
 * 绑定手机号页
 */

public class BindPhoneActivity extends BaseActivity {

    /**
     * Passes the user name and password for a bind that follows a login. The caller's request code
     * comes back with the result, and the trailing 1 goes unchanged to the base class's
     * startActivityForResult.
     */
    public static void start(BaseActivity activity, String userName, String password, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login_valid", true);
        bundle.putString("user_name", userName);
        bundle.putString("password", password);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode, 1);
    }

    public static void start(BaseFragment fragment, String userName, String password, int requestCode) {
        // The intent's context comes from the fragment's host activity, so the fragment must be
        // attached when this is called.
        Intent intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login_valid", true);
        bundle.putString("user_name", userName);
        bundle.putString("password", password);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    public static void start(BaseDialogFragment fragment, String userName, String password, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login_valid", true);
        bundle.putString("user_name", userName);
        bundle.putString("password", password);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    /**
     * Passes an auth string instead of a user name and password; the flag and result handling
     * match the credential variants.
     */
    public static void start(BaseActivity activity, String auth, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login_valid", true);
        bundle.putString("auth", auth);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode, 1);
    }

    public static void start(BaseFragment fragment, String auth, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login_valid", true);
        bundle.putString("auth", auth);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    public static void start(BaseDialogFragment fragment, String auth, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("login_valid", true);
        bundle.putString("auth", auth);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    /**
     * No extras are set, so getExtras yields null for the fragment's arguments and login_valid is
     * absent.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivity(intent, 1);
    }

    public static void start(BaseFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), BindPhoneActivity.class);
        fragment.startActivity(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Checking the tag first keeps a fragment restored after recreation instead of stacking a
        // second one over it. Only a first launch builds a new fragment from the extras.
        if (getSupportFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) == null) {
            BindPhoneFragment fragment = BindPhoneFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, BindPhoneFragment.TAG)
                    .commit();
        }
    }
}
