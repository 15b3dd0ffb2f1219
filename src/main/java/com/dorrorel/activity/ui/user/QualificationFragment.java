/*
 * Shows a static qualification page with three certification images. Tapping one opens
 * AuthorImagesFragment with mImgList and a chosen entry from it. setUp() runs from onCreateView:
 * it enables the options menu, sets the title and back button, and creates an empty list. The
 * isClicked flag lets one image tap through until onSupportVisible clears it, which happens when
 * the page becomes visible again.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;

import java.util.ArrayList;

public class QualificationFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set by each image handler, so repeated taps do not open the viewer twice. It is reset in
     * onSupportVisible.
     */
    private boolean isClicked = false;

    private ArrayList<String> mImgList;

    /**
     * Opens this page in the container activity with a null argument Bundle.
     */
    public static void open(ActivityHelper helper) {
        FragmentContainerActivity.open(helper, QualificationFragment.class.getName(), null, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.QualificationFragment", container);
        View view = setContentView(R.layout.fragment_right, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.QualificationFragment");
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-arms the image taps once the page is visible again, for example after returning from
        // the viewer.
        isClicked = false;
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(R.string.text_about_right);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // A new empty list is made every time the view is created.
        mImgList = new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item finishes the host activity, and other items go to the superclass. The
        // trace exit call is made on both paths.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    /**
     * View ids and list indices are not in the same order: iv_certification1 picks entry 2,
     * iv_certification2 picks entry 0 and iv_certification3 picks entry 1.
     */
    @OnClick(R.id.iv_certification1)
    void onCertificationBClick(View v) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        AuthorImagesFragment.open(this, mImgList, mImgList.get(2));
    }

    @OnClick(R.id.iv_certification2)
    void onCertificationAClick(View v) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        AuthorImagesFragment.open(this, mImgList, mImgList.get(0));
    }

    @OnClick(R.id.iv_certification3)
    void onCertificationCClick(View v) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        AuthorImagesFragment.open(this, mImgList, mImgList.get(1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.QualificationFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.QualificationFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.QualificationFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.QualificationFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
