/*
 * Hosts one PayAttentionFragment under a title and passes network errors on to it. Pages inside
 * that fragment reach this activity through the NetErrorCallback interface when a request fails.
 * showAppNetError then hands the error and the page type straight to the hosted fragment.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.jaldanex.fragments.AbsFragmentRefreshAndLoadMore;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.comm.TitleActivity;

public class PayAttentionActivity extends TitleActivity implements AbsFragmentRefreshAndLoadMore.NetErrorCallback {
    private static final String TAG = "PayAttentionActivity";

    /**
     * Both open overloads start the same activity with no extras. One is called from an activity,
     * the other from a fragment's activity.
     */
    public static void open(BaseActivity activity) {
        Intent intent = new Intent(activity, PayAttentionActivity.class);
        activity.startActivity(intent, 1);
    }

    public static void open(BaseFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PayAttentionActivity.class);
        fragment.startActivity(intent, 1);
    }

    private PayAttentionFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.text_pay_attention_title);

        // Create the page fragment only when none is tagged TAG yet. After the activity is
        // recreated, the restored fragment is reused and kept in mFragment.
        mFragment = (PayAttentionFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (mFragment == null) {
            mFragment = PayAttentionFragment.newInstance();
            setContainerFragment(mFragment, TAG);
        }
    }

    /**
     * The null check only matters before onCreate has run, because onCreate always leaves
     * mFragment set.
     */
    @Override
    public void showAppNetError(VolleyError error, int position) {
        if (mFragment != null) {
            mFragment.showAppNetError(error, position);
        }
    }
}
