/*
 * Hosts a four-tab list screen where a RadioGroup of four buttons picks one of four type keys. A
 * child-fragment helper attaches the XTVListFragment for that key into mContainer and detaches the
 * other three. The current type survives recreation through the saved-state bundle, and
 * onViewCreated restores it before initChildFragments attaches every child, passing true only for
 * the current one. Children report network failures through ErrorCallback, which shows them in a
 * snack bar with a themed background. onSelect and autoRefresh forward to the child for the
 * current type.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.helpers.UIHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class XTVMainFragment extends BaseFragment implements XTVListFragment.ErrorCallback,
        PagerSelectListener, View.OnClickListener {
    /**
     * Type keys run contiguously from 1 to 4, and switchFragment loops over that range by value,
     * so a new type must extend the range and mTypes together.
     */
    private static final int TYPE_NEW = 1;
    private static final int TYPE_XCAR = 2;
    private static final int TYPE_NEW_CAR = 3;
    private static final int TYPE_FLOWER = 4;
    /**
     * Argument key for the pager position this fragment was created for, which onSelect compares
     * against.
     */
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_CURRENT_TYPE = "XTVFragment_key_current_type";
    @InjectView(R.id.layout_container)
    FrameLayout mContainer;
    @InjectView(R.id.rl_layout)
    View mLayout;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.radio_group)
    RadioGroup mLabelLayout;
    @InjectView(R.id.radio_new)
    RadioButton mVNew;
    @InjectView(R.id.radio_xcar)
    RadioButton mVXcar;
    @InjectView(R.id.radio_new_car)
    RadioButton mVNewCar;
    @InjectView(R.id.radio_flower)
    RadioButton mVFlower;
    @InjectView(R.id.v_line1)
    View mLine1;
    @InjectView(R.id.v_line2)
    View mLine2;
    @InjectView(R.id.v_line3)
    View mLine3;
    @InjectView(R.id.divider_item)
    View mDividerItem;

    /**
     * Order in which initChildFragments attaches the children.
     */
    private int[] mTypes = new int[]{TYPE_NEW, TYPE_XCAR, TYPE_NEW_CAR, TYPE_FLOWER};

    /**
     * Built in onCreate, so it exists before any view callback or click uses it.
     */
    private MyFragmentHelper mFragmentHelper;
    private int mPosition = 0;
    /**
     * Written by switchFragment and by state restore in onViewCreated, and saved in
     * onSaveInstanceState.
     */
    private int mCurrentType = TYPE_NEW;
    private SnackUtil mSnackUtil;
    /**
     * Set in onViewCreated and refreshed by theme, and read only when an error is shown, so a
     * theme change takes effect on the next snack.
     */
    private int mErrorResId;

    /**
     * Stores the position in the arguments bundle so it survives recreation; onCreate reads it
     * back.
     */
    public static XTVMainFragment getInstance(int position) {

        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        XTVMainFragment fragment = new XTVMainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the child fragment manager, so the list fragments are nested inside this fragment.
        mFragmentHelper = new MyFragmentHelper(getChildFragmentManager());
        mPosition = getArguments().getInt(KEY_POSITION);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_xtv, container, false);
        return setContentView(rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On first creation there is no bundle and mCurrentType stays TYPE_NEW. After recreation
        // with the third tab chosen, it becomes 3 and that child is attached as current.
        if (savedInstanceState != null)
            mCurrentType = savedInstanceState.getInt(KEY_CURRENT_TYPE, TYPE_NEW);

        // Must run after the type is restored so that the flag true goes to the right child.
        initChildFragments(mCurrentType);

        // Resolves the error drawable from the theme attribute, with the white drawable passed as
        // the fallback.
        mErrorResId = UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getContext(), mLayoutSnack, R.layout.layout_snack);

        // One listener serves all four tabs; onClick dispatches on the view id.
        mVNew.setOnClickListener(this);
        mVXcar.setOnClickListener(this);
        mVNewCar.setOnClickListener(this);
        mVFlower.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_CURRENT_TYPE, mCurrentType);
    }

    /**
     * The background is set before show, so each error snack uses the resource current at that
     * moment.
     */
    @Override
    public void onShowError(VolleyError error) {
        mSnackUtil.setBackgroundResId(mErrorResId);
        mSnackUtil.show(error);
    }

    @Override
    protected void theme() {
        super.theme();

        // Refreshed first so that the next error snack matches the new theme.
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mLayout.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.attr.bg_item_white));
        mLabelLayout.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.shape_frame_blue_with_radius, R.drawable.shape_frame_blue_with_radius_white));
        mVNew.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_left_selector, R.drawable.bg_tab_blue_left_selector_white));
        mVNew.setTextColor(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.tab_text_color_post_detail));
        mVXcar.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_middle_selector, R.drawable.bg_tab_blue_middle_selector_white));
        mVXcar.setTextColor(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.tab_text_color_post_detail));
        mVNewCar.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_middle_selector, R.drawable.bg_tab_blue_middle_selector_white));
        mVNewCar.setTextColor(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.tab_text_color_post_detail));
        mVFlower.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_right_selector, R.drawable.bg_tab_blue_right_selector_white));
        mVFlower.setTextColor(UiUtils.getThemedResourceColorStateList(getActivity(), R.attr.tab_text_color_post_detail));
        mLine1.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_35a0d9, R.color.color_35a0d9));
        mLine2.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_35a0d9, R.color.color_35a0d9));
        mLine3.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_35a0d9, R.color.color_35a0d9));
        mDividerItem.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
    }

    @Override
    public void onSelect(int position) {
        // Reacts only when the pager reports this fragment's own position; for example, a fragment
        // created with 2 ignores onSelect(1). The null check covers attach returning no fragment.
        if (mPosition == position) {
            XTVListFragment fragment = (XTVListFragment) mFragmentHelper.attach(mContainer,
                    mCurrentType, true);
            if (fragment != null) fragment.onSelected();
        }
    }

    /**
     * Forwards the refresh to the child of the current type, fetched through attach with the flag
     * true.
     */
    public void autoRefresh() {
        XTVListFragment fragment = (XTVListFragment) mFragmentHelper.attach(mContainer,
                mCurrentType, true);
        if (fragment != null) fragment.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Each tab records an analytics event, switches to its type, then asks the newly attached
        // child to refresh.
        switch (v.getId()) {
            case R.id.radio_new:
                MobclickAgent.onEvent(getActivity(), "shipinzuixinfenlei");
                ((XTVListFragment)switchFragment(TYPE_NEW)).doAutoRefresh();
                break;
            case R.id.radio_xcar:
                MobclickAgent.onEvent(getActivity(), "shipinyuanchuangfenlei");
                ((XTVListFragment)switchFragment(TYPE_XCAR)).doAutoRefresh();
                break;
            case R.id.radio_new_car:
                MobclickAgent.onEvent(getActivity(), "shipinxinchefenlei");
                ((XTVListFragment)switchFragment(TYPE_NEW_CAR)).doAutoRefresh();
                break;
            case R.id.radio_flower:
                MobclickAgent.onEvent(getActivity(), "shipinhuabianfenlei");
                ((XTVListFragment)switchFragment(TYPE_FLOWER)).doAutoRefresh();
                break;
        }
    }

    private Fragment switchFragment(int type) {
        // mCurrentType is updated first, so a state save after the switch keeps the new tab.
        mCurrentType = type;
        XTVListFragment fragment = (XTVListFragment) mFragmentHelper.attach(mContainer,
                type, true);
        if (fragment != null) fragment.setErrorCallback(this);

        // Detaches every other key in 1 to 4; for example, type 3 detaches 1, 2 and 4.
        for (int i = TYPE_NEW; i <= TYPE_FLOWER; i++)
            if (i != type) mFragmentHelper.detach(mContainer, i);

        return fragment;
    }

    private void initChildFragments(int currentType) {
        // Attaches all four types, passing true for the current one and false for the rest, and
        // wires each non-null child's error callback to this fragment.
        for (int type : mTypes) {
            XTVListFragment fragment = type == currentType
                    ? (XTVListFragment) mFragmentHelper.attach(mContainer, type, true)
                    : (XTVListFragment) mFragmentHelper.attach(mContainer, type, false);
            if (fragment != null) fragment.setErrorCallback(this);
        }
    }

    class MyFragmentHelper extends UIHelper.FragmentAttachHelper {
        public MyFragmentHelper(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates a new XTVListFragment for the given key and sets its error callback to the outer
         * fragment, so children built by the helper report errors here as well.
         */
        @Override
        public Fragment getFragment(int position) {
            XTVListFragment fragmentItem = XTVListFragment.getInstance(position, false);
            fragmentItem.setErrorCallback(XTVMainFragment.this);
            return fragmentItem;
        }
    }
}
