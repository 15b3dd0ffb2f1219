/*
 * Presents a two-option gender picker that is opened for a result. openForResult stores the
 * current gender string in the argument bundle, onCreate copies it to mGender, and onCreateView
 * highlights the matching row. Tapping a row puts the chosen localized gender string into a result
 * Intent, sets that Intent on the host activity and finishes. The close item in the options menu
 * asks a SlideActivity host to close everything. Gender values are compared and returned as
 * displayed resource strings, not as codes, so the caller must pass back what this screen
 * returned.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.comp.theme.ThemeUtil;

public class SelectGenderFragment extends BaseFragment {

    /**
     * The same key names the argument bundle entry and the extra in the result Intent.
     */
    public static final String GENDER = "gender";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_male)
    TextView mTvMale;

    @BindView(R.id.tv_female)
    TextView mTvFemale;

    @BindView(R.id.iv_male)
    ImageView mIvMale;

    @BindView(R.id.iv_female)
    ImageView mIvFemale;

    private String mGender;

    /**
     * The value 1004 is used as the request code here and as the result code in both click
     * handlers.
     */
    public static void openForResult(ActivityHelper helper, String gender) {
        Bundle bundle = new Bundle();
        bundle.putString(GENDER, gender);
        SlideActivity.openForResult(helper,
                SelectGenderFragment.class.getName(),
                1004,
                bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() is dereferenced directly, so the fragment must be opened with a bundle,
        // as openForResult does. If the GENDER key is missing, mGender is left null.
        mGender = getArguments().getString(GENDER);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.SelectGenderFragment", container);
        View view = setContentView(R.layout.fragment_select_gender, inflater, container);
        setContentView(view);
        setTitle(R.string.text_information_select_gender);
        // The resource string is the receiver of equals, so a null mGender matches neither branch
        // instead of throwing, and any other unmatched value leaves both rows in their layout
        // default state. Example: when mGender equals the male string, the male text turns blue
        // and only the male icon is visible.
        if (getString(R.string.text_information_male).equals(mGender)) {
            mTvMale.setTextColor(
                    ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
            mTvFemale.setTextColor(
                    ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
            mIvMale.setVisibility(View.VISIBLE);
            mIvFemale.setVisibility(View.GONE);
        } else if (getString(R.string.text_information_female).equals(mGender)) {
            mTvMale.setTextColor(
                    ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary));
            mTvFemale.setTextColor(
                    ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
            mIvMale.setVisibility(View.GONE);
            mIvFemale.setVisibility(View.VISIBLE);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.SelectGenderFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The close item returns true even when the host is not a SlideActivity, in which case
        // nothing is closed.
        if (item.getItemId() == R.id.menu_navigation_close) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).closeAll();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @OnClick(R.id.rl_male)
    public void onMaleClick(View view) {
        // Result code 1004 and the localized male string under GENDER are what the caller reads
        // back. Because the value is display text, editing that string resource changes the
        // returned value.
        Intent intent = new Intent();
        intent.putExtra(GENDER, getString(R.string.text_information_male));
        getActivity().setResult(1004, intent);
        finish();
    }

    @OnClick(R.id.rl_female)
    public void onFemaleClick(View view) {
        // Mirrors onMaleClick, returning the female string instead.
        Intent intent = new Intent();
        intent.putExtra(GENDER, getString(R.string.text_information_female));
        getActivity().setResult(1004, intent);
        finish();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.SelectGenderFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.SelectGenderFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.SelectGenderFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.SelectGenderFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
