/*
 * Hosts the four favorites tabs in a ViewPager and runs one edit bar shared by them: the edit
 * button toggles edit mode on the current page, and select-all and delete are forwarded to that
 * page through the FavoriteInteractor interface. Pages report back with EventFavouriteStatus
 * events, received only while this fragment is visible, which change the select-all label and
 * enable or disable the delete button. Switching tabs takes the page being left out of edit mode
 * and hides the bar. The starting tab comes from the KEY_TAB argument written by open.
 */
package com.dorrorel.activity.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.newcommunity.fragment.UserCollectFragment;
import com.dorrorel.activity.ui.user.Event.EventFavouriteStatus;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.ContextHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteFragment extends BaseFragment {

    public static final String KEY_TAB = "tab";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(com.dorrorel.holder.R.id.vp)
    NoneSwipeViewPager mVp;
    @BindView(R.id.tv_select_all)
    TextView mTvSelect;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    /**
     * Starting tab from the arguments, then the last selected page; onPageSelected reads it to
     * find the page being left before overwriting it.
     */
    private int mTabIndex;
    private MyFavoriteAdapter mAdapter;
    /**
     * Edit mode of the current page, flipped by setEdit and cleared on a page change or a status 3
     * event.
     */
    private boolean mNowEditable = false;
    /**
     * Toggled by the select-all button and reset from the page's status 0, 1 and 2 events.
     */
    private boolean mSelectAll = false;
    /**
     * The open confirm-delete dialog, if any; cancelDialog closes it before a new one is built.
     */
    private AlertDialog mDialog;

    /**
     * The tab index travels through the arguments; onCreate reads it, and a missing bundle or key
     * leaves tab 0.
     */
    public static void open(ContextHelper helper, int tab) {
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tab);
        MyFavoriteActivity.open(helper, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The options menu is enabled so onOptionsItemSelected receives the edit and home items.
        setHasOptionsMenu(true);
        Bundle b = getArguments();
        if (b != null) {
            mTabIndex = b.getInt(KEY_TAB);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteFragment", container);
        View v = setContentView(R.layout.fragment_my_favorite_after, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteFragment");
        return v;
    }

    private void setEdit() {
        TrackUtilKt.trackAppClick("MyFavourate_edit");
        // Flips edit mode and pushes it to the current page with select-all cleared.
        mNowEditable = !mNowEditable;
        ((FavoriteInteractor)mAdapter.getFragmentItem(mVp.getCurrentItem())).onSelect(mNowEditable);
        ((FavoriteInteractor)mAdapter.getFragmentItem(mVp.getCurrentItem())).onSelectAll(false);
        mTvEdit.setText(!mNowEditable ? getString(R.string.text_start_edit_mode) : getString(R.string.text_exit_edit_mode));
        mLlEdit.setVisibility(mNowEditable ? View.VISIBLE : View.GONE);

        // Delete starts disabled; status 0 or 2 from the page enables it once the selection
        // changes.
        setDelStatus(false);

        // A page with no data reports false, so the bar stays hidden even in edit mode, for
        // example on an empty forum tab.
        if (!((FavoriteInteractor)mAdapter.getFragmentItem(mVp.getCurrentItem())).isEditable()) {
            mLlEdit.setVisibility(View.GONE);
        }
    }

    private void setUp() {
        setTitle(getString(R.string.text_favorite_title));
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // Four titles, in the same order as getItem's positions; getCount returns their count.
        String[] titles = new String[]{"笔记", getString(R.string.text_favorite_content),
                getString(R.string.text_favorite_car_tab), getString(R.string.text_forum)};
        // With four tabs, a limit of 4 keeps every page alive when off screen, so switching tabs
        // does not destroy them.
        mVp.setOffscreenPageLimit(4);
        mAdapter = new MyFavoriteAdapter(getChildFragmentManager(), titles, getActivity());
        mVp.setAdapter(mAdapter);
        mStl.setViewPager(mVp);
        mVp.setCurrentItem(mTabIndex, true);

        // Added after setCurrentItem, so the initial tab selection does not run onPageSelected.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // leave edit mode on the page being left
                if (mAdapter.getPage(mTabIndex) instanceof FavoriteInteractor) {
                    ((FavoriteInteractor)mAdapter.getPage(mTabIndex)).onSelect(false);
                    ((FavoriteInteractor)mAdapter.getPage(mTabIndex)).onSelectAll(false);
                }
                mTabIndex = position;
                mNowEditable = false;
                mLlEdit.setVisibility(View.GONE);
                // Tab 0 has no edit button; INVISIBLE keeps its space in the layout.
                if (mTabIndex == 0) {
                    mTvEdit.setVisibility(View.INVISIBLE);
                } else {
                    mTvEdit.setVisibility(View.VISIBLE);
                    // mNowEditable was just cleared, so this always shows the start-edit label.
                    mTvEdit.setText(!mNowEditable ? getString(R.string.text_start_edit_mode) : getString(R.string.text_exit_edit_mode));
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setEdit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Edit and home are handled only when a toolbar exists; anything else goes to super. Every
        // return path closes the instrumentation scope opened above.
        if (getToolBar() != null) {
            if (item.getItemId() == R.id.action_edit) {
                setEdit();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            } else if (item.getItemId() == android.R.id.home) {
                finish();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @OnClick(R.id.tv_select_all)
    public void onSelectAll(View view) {
        if (mAdapter != null && mAdapter.getPage(mVp.getCurrentItem()) instanceof FavoriteInteractor) {
            // The flag flips on each tap and is then reset by the page's status 0 or 2 event.
            mSelectAll = !mSelectAll;
            ((FavoriteInteractor)mAdapter.getPage(mVp.getCurrentItem())).onSelectAll(mSelectAll);
        }
    }

    @OnClick(R.id.tv_delete)
    public void onDelClick(View view) {
        // The confirm dialog opens only when the current page supports batch actions.
        if (mAdapter != null && mAdapter.getPage(mVp.getCurrentItem()) instanceof FavoriteInteractor) {
            showClearAlert();
        }
    }

    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    private void showClearAlert() {
        // Closes any earlier confirm dialog so only one is shown at a time.
        cancelDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.text_confirm_del)
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Without a connection nothing is deleted and a snackbar is shown instead.
                        if (NetworkUtils.isConnected()) {
                            ((FavoriteInteractor)mAdapter.getPage(mVp.getCurrentItem())).onDelete();
                        } else {
                            UIUtils.showFailSnackBar(mVp, getString(R.string.text_net_error));
                        }
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Delivered on the main thread because every case updates views.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onReceiveFavoriteEvent(EventFavouriteStatus status) {
        // Status 2 and 0 enable delete and set the label and flag to all-selected or not; status 3
        // leaves edit mode, refreshes the options menu and turns editing off on the current page;
        // status 1 shows the edit bar with delete disabled and select-all cleared.
        switch (status.getStatus()) {
            case 2:
                mTvSelect.setText(getString(R.string.text_history_cannel_check));
                mSelectAll = true;
                setDelStatus(true);
                break;
            case 0:
                mTvSelect.setText(getString(R.string.text_use_select_all));
                mSelectAll = false;
                setDelStatus(true);
                break;
            case 3:
                mNowEditable = false;
                mTvSelect.setText(getString(R.string.text_use_select_all));
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
                mLlEdit.setVisibility(View.GONE);
                setDelStatus(false);
                if (mAdapter != null) {
                    ((FavoriteInteractor)mAdapter.getFragmentItem(mVp.getCurrentItem())).onSelect(mNowEditable);
                }
                break;
            case 1:
                mLlEdit.setVisibility(View.VISIBLE);
                setDelStatus(false);
                mTvSelect.setText(getString(R.string.text_use_select_all));
                mSelectAll = false;
                break;
        }
    }

    /**
     * When enabled, delete is blue with white text; when disabled it uses the dark pressed
     * background and secondary text color.
     */
    private void setDelStatus(boolean set) {
        mTvDelete.setEnabled(set);
        mTvDelete.setBackgroundColor(getColor(getContext(),
                set ? R.color.color_blue_normal : R.color.color_background_dark_pressed));
        mTvDelete.setTextColor(getColor(getContext(),
                set ? R.color.color_text_white : R.color.color_text_secondary));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registered only while visible and unregistered in onSupportInvisible, so events posted
        // while hidden are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.MyFavoriteFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Contract each editable favorites page follows for the shared edit bar: onSelect enters or
     * leaves edit mode, onSelectAll sets or clears every row's selection, isEditable reports
     * whether there is data to edit, and onDelete removes the selected rows.
     */
    public interface FavoriteInteractor {
        void onSelect(boolean edit);
        void onSelectAll(boolean all);
        boolean isEditable();
        void onDelete();
    }

    /**
     * Creates the four tab pages by position and serves their titles from the array passed in.
     */
    private static class MyFavoriteAdapter extends NavAdapter {
        private String[] mTitles;
        private Context mContext;

        MyFavoriteAdapter(FragmentManager fm, String[] titles, Context context) {
            super(fm);
            mTitles = titles;
        }

        /**
         * Returns the page held at this position; callers cast it to FavoriteInteractor.
         */
        public Fragment getFragmentItem(int position) {
            return getPage(position);
        }

        @Override
        public BaseFragment getItem(int position) {
            // Positions follow the order of the titles array in setUp; position 3 is the forum
            // list.
            switch (position) {
                case 0:
                    return new UserCollectFragment();
                case 1:
                    return new MyFavoriteContentFragment();
                case 2:
                    return new MyFavoriteCarInfoFragment();
                case 3:
                    return new MyFavoriteForumFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
