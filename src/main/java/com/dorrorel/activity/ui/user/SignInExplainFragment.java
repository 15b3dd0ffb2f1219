/*
 * Shows the sign-in rules page: a fragment hosted in the shared container activity that fills
 * three included sections with fixed text and gives the action bar a back button. onCreateView
 * inflates the layout, hands it to the base class, then reads the three section views, so they
 * must be bound before use. The lifecycle overrides only wrap the base class calls with trace
 * hooks, and the home button closes the hosting activity.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.core.utils.after.AfterChange;

public class SignInExplainFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.il_section1)
    View mVSection1;
    @BindView(R.id.il_section2)
    View mVSection2;
    @BindView(R.id.il_section3)
    View mVSection3;

    /**
     * Opens the fragment through the container activity by its class name with no arguments; the
     * trailing 1 is passed through unchanged.
     */
    public static void open(ActivityHelper helper) {
        FragmentContainerActivity.open(helper, SignInExplainFragment.class.getName(), null, 1);
    }

    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.SignInExplainFragment" ,container);
        View v = inflater.inflate(R.layout.fragment_sign_rule, container, false);
        // The section fields are used right below, so they must be bound by the time this call
        // returns, or the next lines throw NullPointerException.
        setContentView(v);
        // tv_section comes from the club module's R while iv_delete comes from this module's R, so
        // each included section layout must contain both ids.
        TextView TextView1 = mVSection1.findViewById(com.dorrorel.comp.club.R.id.tv_section);
        TextView TextView2 = mVSection2.findViewById(com.dorrorel.comp.club.R.id.tv_section);
        TextView TextView3 = mVSection3.findViewById(com.dorrorel.comp.club.R.id.tv_section);
        // INVISIBLE hides the delete icons but keeps their space in the layout, unlike GONE.
        mVSection1.findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
        mVSection2.findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
        mVSection3.findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
        TextView1.setText(R.string.text_sign_rule_section1);
        // Only the second section's text depends on the version check; the first and third are the
        // same either way.
        if (AfterChange.isBeforeVersion()) {
            TextView2.setText(R.string.text_sign_rule_section2);
        } else {
            TextView2.setText(R.string.text_sign_supplement_after);
        }
        TextView3.setText(R.string.text_sign_rule_section3);
        // Without this the fragment is not offered onOptionsItemSelected, so the back arrow set
        // next would not close the screen.
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(R.string.text_sign_rule_title);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.SignInExplainFragment");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item is the action bar's back arrow; it finishes the whole hosting activity,
        // and the exit hook runs on both return paths.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    /**
     * Network Bench Agent Added to onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Network Bench Agent Added to onPause
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    /**
     * Network Bench Agent Added to onResume
     */
    @Override
    public void onResume() {
        // Begin and end hooks bracket the super call so the trace covers the base class's resume
        // work.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.SignInExplainFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.SignInExplainFragment");
    }

    @Override
    public void onStart() {
        // Same bracketing as onResume, here around the base class's start work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.SignInExplainFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.SignInExplainFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        // Reports the visibility change to the trace hooks before passing it to the base class.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
