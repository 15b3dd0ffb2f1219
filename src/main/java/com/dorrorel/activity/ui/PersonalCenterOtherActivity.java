/*
 * Shows a PersonalOtherFragment for a given uid and name, which reach it as intent extras. The
 * static helpers build the intent, and onCreate hands its extras to the fragment.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.PersonalOtherFragment;

public class PersonalCenterOtherActivity extends BaseActivity {

    /**
     * Both overloads build the same intent, one from an activity and one from a fragment's
     * activity.
     */
    public static void startActivity(BaseActivity activity, String uid, String name) {
        Intent intent = new Intent(activity, PersonalCenterOtherActivity.class);
        buildIntent(uid, name, intent);
        activity.startActivity(intent, 1);
    }

    public static void startActivity(BaseFragment fragment, String uid, String name) {
        Intent intent = new Intent(fragment.getActivity(), PersonalCenterOtherActivity.class);
        buildIntent(uid, name, intent);
        fragment.startActivity(intent, 1);
    }

    /**
     * Stores uid and name under the keys "uid" and "name". Since onCreate passes the whole extras
     * bundle to PersonalOtherFragment.newInstance, the fragment receives both keys.
     */
    protected static void buildIntent(String uid, String name, Intent intent) {
        Bundle args = new Bundle();
        args.putString("uid",uid);
        args.putString("name",name);
        intent.putExtras(args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Uses replace with PersonalOtherFragment.TAG, so a new fragment is put into
        // fragment_container each time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, PersonalOtherFragment.newInstance(getIntent().getExtras()), PersonalOtherFragment.TAG)
                .commit();
    }
}
