/*
 * Shows an introduction image pager with dot indicators, in one of two modes set by the FROM_TYPE
 * argument. In entry mode it stores the app version code in preferences, and leaving the pager
 * opens the main screen. In the other mode, leaving only closes the host activity with its alpha
 * transition. The exit can come from the skip button, from dragging past the last page, or from a
 * StartEvent with action 1 on the bus. Casts assume the host activity is IntroduceActivity.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.IntroduceActivity;
import com.dorrorel.activity.ui.MainExtraActivity;
import com.dorrorel.activity.ui.adapter.IntroduceAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;

public class IntroduceFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, BackPressedListener {

    public static final String TAG = "VersionInfoFragment";

    public static final String FROM_TYPE = "type";

    public static final int VALUE_FROM_ENTRY = 1;

    public static final int VALUE_FROM_ABOUT = 2;

    @InjectView(R.id.button_skip)
    Button mButtonSkip;
    @InjectView(R.id.version_info_pager_image)
    ViewPager mViewPagerImage;
    @InjectView(R.id.radio_group_indicator)
    RadioGroup mRadioGroup;

    /**
     * Its length drives skip visibility, the dot count and isLast. With the current single image,
     * the skip button is hidden and no dots are added.
     */
    static final int[] IMAGES = {
            R.drawable.image_introduce_1,
    };
    private int mType;
    /**
     * Set in onPageSelected: true when the selected page is the last one.
     */
    private boolean isLast;
    /**
     * Last scroll state reported by the pager, read in onPageScrolled.
     */
    private int mCurrentStatus;

    public static IntroduceFragment newInstance(Bundle bundle) {
        IntroduceFragment fragment = new IntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_introduce, inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing key reads as 0, which matches neither constant, so the fragment then behaves
        // as in the about mode.
        mType = getArguments().getInt(FROM_TYPE);
        if (isFromEntry()) {
            saveFlag();
            if (IMAGES.length <= 1) {
                mButtonSkip.setVisibility(View.GONE);
            }
        } else {
            mButtonSkip.setVisibility(View.GONE);
        }

        initView();
    }

    public boolean isFromEntry() {
        return mType == VALUE_FROM_ENTRY;
    }

    private void saveFlag() {
        SharedPreferences sp = getActivity().getSharedPreferences("advet_data", Context.MODE_PRIVATE);
        sp.edit().putInt("version_code", MyApplication.versionCode).apply();
    }


    private void initView() {
        IntroduceAdapter adapter = new IntroduceAdapter(getChildFragmentManager(), IMAGES);
        mViewPagerImage.setAdapter(adapter);
        mViewPagerImage.setOnPageChangeListener(this);
        // Keeps up to three pages on each side of the current one alive.
        mViewPagerImage.setOffscreenPageLimit(3);
        // Each dot is 8dp square with a 6dp margin on both sides.
        int size = UiUtils.dip2px(getActivity(), 8);
        int margin = UiUtils.dip2px(getActivity(), 6);
        if (IMAGES.length > 1) {
            for (int i = 0; i < IMAGES.length; i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setButtonDrawable(R.drawable.ic_dot_introduct_selector);
                radioButton.setFocusable(false);
                radioButton.setClickable(false);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
                params.leftMargin = margin;
                params.rightMargin = margin;
                mRadioGroup.addView(radioButton, params);
            }
            // RadioGroup keeps one child checked, so checking a later dot unchecks the previous
            // one.
            checkIndicator(0);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Dragging beyond the last page leaves the offset at 0 while the state stays dragging. For
        // example, with three images, position 2 sets isLast, and a further drag calls start().
        if (isLast && positionOffsetPixels == 0 && mCurrentStatus == ViewPager.SCROLL_STATE_DRAGGING) {
            start();
        }
    }

    @Override
    public void onPageSelected(int position) {
        isLast = position == IMAGES.length - 1;
        if (isFromEntry()) {
            fadeGone(!isLast, mButtonSkip);
        } else {
            mButtonSkip.setVisibility(View.GONE);
        }
        checkIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mCurrentStatus = state;
    }

    private void checkIndicator(int position) {
        // With no dots added, getChildAt returns null and nothing is checked.
        View view = mRadioGroup.getChildAt(position);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        start();
    }

    /**
     * Entry mode opens the main screen; otherwise only the host activity closes.
     */
    private void start() {
        if (isFromEntry()) {
            goMain();
        } else {
            ((IntroduceActivity) getActivity()).alphaFinishActivity();
        }
    }

    /**
     * The skip button always goes to the main screen, but it is only visible in entry mode.
     */
    @OnClick(R.id.button_skip)
    public void onClick() {
        goMain();
    }

    /**
     * Starts the main screen with the alpha transition, then closes this activity.
     */
    private void goMain() {
        Intent intent = new Intent(getActivity(), MainExtraActivity.class);
        ((IntroduceActivity) getActivity()).startAlphaActivity(intent);
        ((IntroduceActivity) getActivity()).alphaFinishActivity();
        getActivity().finish();
    }

    /**
     * Only action 1 is handled; any other action is ignored.
     */
    public void onEvent(FinalIntroduceFragment.StartEvent event) {
        int action = event.action;
        switch (action) {
            case 1: {
                start();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return isFromEntry();
    }
}
