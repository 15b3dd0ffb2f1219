/*
 * Hosts the login screen. Static helpers build an explicit intent for LoginActivity and start it
 * from a BaseActivity, BaseFragment or BaseDialogFragment, with or without a request code. The
 * "rearrange" variants add a boolean extra that records whether a user is logged in at the moment
 * of the call. onPostCreate hands the intent extras to a new LoginFragment, so that flag reaches
 * the fragment.
 */
package com.dorrorel.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseDialogFragment;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.LoginFragment;
import com.dorrorel.activity.utils.session.LoginUtil;

public class LoginActivity extends SinaWeiboActivity {
    private LoginFragment mFragment;

    public static void startActivity(BaseActivity activity) {
        Intent intent = createIntent(activity);
        activity.startActivity(intent, 1);
    }

    public static void startActivityForResult(BaseActivity activity, int requestCode) {
        Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode, 1);
    }

    public static void startActivity(BaseFragment fragment) {
        // The fragment must be attached to an activity, because the intent is built from that
        // activity as its context.
        Intent intent = createIntent(fragment.getActivity());
        fragment.startActivity(intent, 1);
    }

    public static void startActivityForResult(BaseFragment fragment, int requestCode) {
        Intent intent = createIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    public static void startActivityRearrange(BaseActivity activity, int requestCode) {
        Intent intent = createIntent(activity);
        Bundle bundle = new Bundle();
        // The flag is the login state when this call is made, not when the screen opens.
        bundle.putBoolean("rearrange", isRearrange());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode, 1);
    }

    public static void startActivityRearrange(BaseFragment fragment, int requestCode) {
        Intent intent = createIntent(fragment.getActivity());
        Bundle bundle = new Bundle();
        bundle.putBoolean("rearrange", isRearrange());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    public static void startActivityRearrange(BaseDialogFragment fragment, int requestCode) {
        Intent intent = createIntent(fragment.getActivity());
        Bundle bundle = new Bundle();
        bundle.putBoolean("rearrange", isRearrange());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode, 1);
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The plain starters add no extras, so the fragment may receive null here.
        mFragment = LoginFragment.newInstance(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        // replace removes any fragment already in the container, such as one restored after the
        // activity was recreated, so only one login fragment stays.
        fm.beginTransaction().replace(R.id.fragment_container,
                mFragment, LoginFragment.TAG).commit();
    }

    private static boolean isRearrange() {
        // Login state comes from the application context, so this works without a calling
        // activity.
        LoginUtil loginUtil = LoginUtil.getInstance(MyApplication.getContext());
        return loginUtil.checkLogin();
    }
}
