/*
 * Shows a list of insurance items whose status, amounts and chosen options are all kept in the
 * CalculatorUtil singleton. The fragment registers as a price listener in onCreate and unregisters
 * in onDestroy, and each onPriceCalculated call redraws the list. Tapping a row's radio writes the
 * toggled status to CalculatorUtil. Tapping row 0, 3, 7 or 8 while it is checked opens a
 * right-hand drawer that hosts CalculatorDrawerFragment with that item's option table. The picked
 * index comes back through onItemSelected and is stored under the row remembered in mAction, then
 * the list is refreshed and the drawer closed.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CalculatorUtil;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;

public class CalculatorInsuranceFragment extends BaseFragment implements BackPressedListener,
        DrawerLayout.DrawerListener, CalculatorDrawerFragment.OnItemSelectedListener,
        CalculatorUtil.PriceCalculatedListener {

    /**
     * Row positions that have a selectable option table; each matches a CalculatorUtil table of
     * the same name and its own index getter and setter.
     */
    public static final int INSURANCE_0 = 0;
    public static final int INSURANCE_3 = 3;
    public static final int INSURANCE_7 = 7;
    public static final int INSURANCE_8 = 8;

    @InjectView(R.id.list_view)
    ListView mListView;

    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Created by the first fillAdapter call and reused afterwards, so later refreshes only notify
     * it.
     */
    private CalculatorInsuranceAdapter mAdapter;
    /**
     * Row whose option drawer is being edited, or -1 when none; onItemSelected uses it to decide
     * which index to store.
     */
    private int mAction = -1;
    private CalculatorDrawerFragment mDrawerFragment;

    public static CalculatorInsuranceFragment newInstance(Bundle args) {
        CalculatorInsuranceFragment fragment = new CalculatorInsuranceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the fragment stays registered for its whole
        // lifetime, including times when it has no view.
        CalculatorUtil.getInstance().addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_insurance_fee, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drawer setup must come first because it creates mDrawerFragment, which onItemClick uses
        // without a null check.
        setupDrawer();
        fillAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CalculatorUtil.getInstance().removeListener(this);
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }


    @Override
    public boolean onBackPressed() {
        // Returns true only when the press was used to close the end drawer; false leaves the
        // press to the caller.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // Set for every tapped row, including rows that open no drawer; onItemSelected resets it
        // to -1.
        mAction = position;
        CalculatorUtil util = CalculatorUtil.getInstance();
        String title = null;
        // These defaults apply to any row other than 0, 3, 7 and 8, and to an unchecked row. The
        // drawer fragment then still gets a null title, an empty table and index 0, but the drawer
        // is not opened.
        Object[][] objects = new Object[0][];
        int index = 0;
        boolean isChecked = util.getInsuranceStatus(position);
        // Example: tapping row 3 while its status is true loads INSURANCE_3 at the stored index
        // and unlocks and opens the drawer. Tapping it while false only resets the drawer's
        // contents.
        if (mAction == INSURANCE_0 && isChecked) {
            title = getString(R.string.text_title_insurance_0);
            objects = CalculatorUtil.INSURANCE_0;
            index = util.getInsurance0Index();
            openDrawer();
        } else if (mAction == INSURANCE_3 && isChecked) {
            title = getString(R.string.text_title_insurance_3);
            objects = CalculatorUtil.INSURANCE_3;
            index = util.getInsurance3Index();
            openDrawer();
        } else if (mAction == INSURANCE_7 && isChecked) {
            title = getString(R.string.text_title_insurance_7);
            objects = CalculatorUtil.INSURANCE_7;
            index = util.getInsurance7Index();
            openDrawer();
        } else if (mAction == INSURANCE_8 && isChecked) {
            title = getString(R.string.text_title_insurance_8);
            objects = CalculatorUtil.INSURANCE_8;
            index = util.getInsurance8Index();
            openDrawer();
        }
        mDrawerFragment.setTitle(title);
        mDrawerFragment.open(objects, index);
    }

    private void setupDrawer() {
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_dim_transparent));
        // Locked closed so the drawer cannot be swiped open; openDrawer unlocks it and
        // onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(this);
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        // Falls back to match-parent params when the drawer view has none, so the width can always
        // be set.
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // About five sixths of the screen width, truncated to int by the cast; a 1200 px wide
        // screen gives a drawer about 1000 px wide.
        params.width = (int) (UiUtils.getScreenWidth(getActivity()) * 0.8333333f);
        mDrawerRight.setLayoutParams(params);
        mDrawerFragment = CalculatorDrawerFragment.newInstance(null);
        // The drawer fragment gets the DrawerLayout and reports each pick back through
        // onItemSelected.
        mDrawerFragment.setFrameDrawer(mDrawerLayout);
        mDrawerFragment.setOnItemSelectedListener(this);
        // replace puts the drawer fragment into the right-hand container in place of whatever
        // fragment is already there.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_right, mDrawerFragment, CalculatorDrawerFragment.TAG)
                .commit();
    }

    @Override
    public void onItemSelected(int index) {
        CalculatorUtil util = CalculatorUtil.getInstance();
        // Only the table of the row stored in mAction is updated. If mAction is -1 or another row,
        // no index changes, but the list is still refreshed and the drawers closed.
        if (mAction == INSURANCE_0)
            util.setInsurance0Index(index);
        else if (mAction == INSURANCE_3)
            util.setInsurance3Index(index);
        else if (mAction == INSURANCE_7)
            util.setInsurance7Index(index);
        else if (mAction == INSURANCE_8)
            util.setInsurance8Index(index);
        fillAdapter();
        mDrawerLayout.closeDrawers();
        mAction = -1;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Re-locks after every close, whether from a selection or a back press, so only openDrawer
        // can show the drawer again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onPriceCalculated() {
        // Rows read their amounts from CalculatorUtil in getView, so a redraw is enough to show
        // new totals.
        fillAdapter();
    }

    private void openDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    private void fillAdapter() {
        // Item names are read from the insurance string array only once; every other row value is
        // read again from CalculatorUtil on each bind.
        if (mAdapter == null) {
            mAdapter = new CalculatorInsuranceAdapter(getResources().getStringArray(R.array.insurance));
            mListView.setAdapter(mAdapter);
        } else mAdapter.notifyDataSetChanged();
    }

    /**
     * Row positions double as insurance indices into CalculatorUtil, so the insurance string array
     * must list items in the same order as CalculatorUtil numbers them.
     */
    static class CalculatorInsuranceAdapter extends BaseAdapter {
        private String[] mData;

        public CalculatorInsuranceAdapter(String[] data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.length;
        }

        @Override
        public String getItem(int position) {
            return mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder;
            // Reuses a recycled row and its tagged holder when one is given; otherwise it inflates
            // a new row and binds it once.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_calculator_insurance, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            CalculatorUtil util = CalculatorUtil.getInstance();
            // The radio image mirrors the stored status, and radioCheckedChange reads that image
            // to decide the new value.
            boolean isChecked = util.getInsuranceStatus(position);
            holder.mImageRadio.setSelected(isChecked);
            // The subtitle is column 0 of the chosen entry in that item's option table, picked by
            // the index stored in CalculatorUtil.
            if (position == INSURANCE_0)
                holder.mTextSubTitle.setText(String.valueOf(CalculatorUtil.INSURANCE_0[util.getInsurance0Index()][0]));
            else if (position == INSURANCE_3) {
                holder.mTextSubTitle.setText(String.valueOf(CalculatorUtil.INSURANCE_3[util.getInsurance3Index()][0]));
            } else if (position == INSURANCE_7)
                holder.mTextSubTitle.setText(String.valueOf(CalculatorUtil.INSURANCE_7[util.getInsurance7Index()][0]));
            else if (position == INSURANCE_8)
                holder.mTextSubTitle.setText(String.valueOf(CalculatorUtil.INSURANCE_8[util.getInsurance8Index()][0]));
            if (position == INSURANCE_0 || position == INSURANCE_3 ||
                    position == INSURANCE_7 || position == INSURANCE_8) {
                holder.mImageArrow.setVisibility(View.VISIBLE);
                holder.mTextSubTitle.setVisibility(View.VISIBLE);
            } else {
                holder.mImageArrow.setVisibility(View.GONE);
                holder.mTextSubTitle.setVisibility(View.GONE);
            }
            holder.mTextName.setText(getItem(position));
            // The amount is rounded to zero places by NumberUtils and then shown without a
            // fractional part through intValue.
            holder.mTextValue.setText(String.valueOf(NumberUtils.getRoundDouble(util.getInsurance(position), 0).intValue()));
            // Must be set on every bind because recycled rows move between positions, and the
            // click handler trusts this tag.
            holder.mViewRadio.setTag(position);
            // Rows 2, 3 and 8 are enabled only when item 1 is checked, row 6 only when item 0 is,
            // and row 5 only when both are. All other rows are forced enabled so a recycled view
            // does not keep an old disabled state.
            if (position == 2 || position == 3 || position == 8) {
                boolean enable = util.getInsuranceStatus(1);
                holder.mTextName.setEnabled(enable);
                // A disabled view receives no clicks, so a dependent item cannot be toggled until
                // its prerequisite is checked.
                holder.mViewRadio.setEnabled(enable);
                holder.mTextValue.setEnabled(enable);
            } else if (position == 6) {
                boolean enable = util.getInsuranceStatus(0);
                holder.mTextName.setEnabled(enable);
                holder.mViewRadio.setEnabled(enable);
                holder.mTextValue.setEnabled(enable);
            } else if (position == 5){
                boolean enable = util.getInsuranceStatus(0) && util.getInsuranceStatus(1);
                holder.mTextName.setEnabled(enable);
                holder.mViewRadio.setEnabled(enable);
                holder.mTextValue.setEnabled(enable);
            }else {
                holder.mTextName.setEnabled(true);
                holder.mViewRadio.setEnabled(true);
                holder.mTextValue.setEnabled(true);
            }
            return convertView;
        }

        /**
         * Holds one row's child views, bound by ButterKnife in the constructor, and handles that
         * row's radio click.
         */
        class ViewHolder {
            @InjectView(R.id.view_radio)
            View mViewRadio;

            @InjectView(R.id.image_radio)
            ImageView mImageRadio;

            @InjectView(R.id.text_value)
            TextView mTextValue;

            @InjectView(R.id.image_arrow)
            ImageView mImageArrow;

            @InjectView(R.id.text_name)
            TextView mTextName;

            @InjectView(R.id.text_sub_title)
            TextView mTextSubTitle;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }

            @OnClick(R.id.view_radio)
            public void radioCheckedChange(View view) {
                // Writes the opposite of the radio image's current selection; the image itself is
                // not changed here and only updates when the list is redrawn.
                int position = (int) view.getTag();
                CalculatorUtil.getInstance().setInsuranceStatus(position, !mImageRadio.isSelected());
            }
        }
    }
}
