package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MessageIndexFragment extends AbsFragment {
    public static int notifyMsgCount;
    public static int privateMsgCount;
    public static final String logTag = MessageIndexFragment.class.getName();
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.badge_notify)
    public TextView mMsgBadge;
    @BindView(R.id.badge_private)
    public TextView mPrivateMsgBadge;
    @BindView(R.id.rl_type)
    public RelativeLayout mRlType;
    @BindView(R.id.badge_system)
    public TextView mSystemBadge;
    @BindView(R.id.tv_notify)
    public TextView mTvNotify;
    @BindView(R.id.tv_system)
    public TextView mTvSystem;
    @BindView(R.id.tv_private)
    public TextView mTvPrivate;
    @BindView(R.id.v_notify)
    public View mViewNotify;
    @BindView(R.id.v_system)
    public View mViewSystem;
    @BindView(R.id.v_private)
    public View mViewPrivate;
    @BindView(com.dorrorel.holder.R.id.vp)
    public ViewPager mVp;
    @BindView(R.id.ll_notification)
    public LinearLayout mLlNotification;
    @BindView(R.id.ll_private)
    public LinearLayout mLlPrivate;
    public int mCurrentPage = -1;
    public MessageIndexPagerAdapter mPagerAdapter;
    public PersonalCenterMsgNumber mMsg; // 传递给消息中心和系统通知页面
    public boolean isHideTitle = false;

    public MenuItem mClearMenuItem;
    public boolean mIsClearing = false;

    //删除当前页签的功能
    public interface Clear {

        //此页签是否可以删除
        boolean isClearEnable();

        //触发删除操作
        void onClear(View view);
    }

    public static void open(ContextHelper helper, boolean isHideTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_HIDE_TITLE", isHideTitle);
        MessageIndexActivityKt.onMessageIndexOpen(helper, bundle);
    }

    public static void open(ContextHelper helper, boolean hasNotifyMsg, boolean hasSysMsg,
                            boolean hasPrivateMsg, PersonalCenterMsgNumber msg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_has_notify_msg", hasNotifyMsg);
        bundle.putBoolean("KEY_HAS_SYS_MSG", hasSysMsg);
        bundle.putBoolean("KEY_HAS_PRIVATE_MSG", hasPrivateMsg);
        bundle.putParcelable("KEY_MSG", msg);
        MessageIndexActivityKt.onMessageIndexOpen(helper, bundle);
    }

    @OnClick(2131297931)
    public void notifyClick() {
        selectTab(0);
    }

    @OnClick(2131297996)
    public void systemClick() {
        selectTab(1);
    }

    @OnClick(2131297952)
    public void privateClick() {
        selectTab(2);
    }

    /**
     * The notification tip's "open" button leads to the system settings, where notifications can
     * be switched on.
     */
    public void openNotification() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * The tip's "ignore" button only hides the tip.
     */
    public void neglectNotification() {
        mLlNotification.setVisibility(View.GONE);
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    public final void selectTab(int index) {
        if (index == 0) {
            mTvNotify.setTextSize(18);
            mTvNotify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvSystem.setTextSize(16);
            mTvSystem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvPrivate.setTextSize(16);
            mTvPrivate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (index == 1) {
            mTvNotify.setTextSize(16);
            mTvNotify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSystem.setTextSize(18);
            mTvSystem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvPrivate.setTextSize(16);
            mTvPrivate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (index == 2) {
            mTvNotify.setTextSize(16);
            mTvNotify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSystem.setTextSize(16);
            mTvSystem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvPrivate.setTextSize(18);
            mTvPrivate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        mViewNotify.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        mViewSystem.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        mViewPrivate.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);

        mVp.setCurrentItem(index);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(MessageIndexFragment.class.getName());
        super.onCreate(bundle);
        if (getArguments() != null) {
            mMsg = getArguments().getParcelable("KEY_MSG");
            isHideTitle = getArguments().getBoolean("KEY_HIDE_TITLE", false) ||
                    getArguments().getInt("from_type", 0) == 1;
            if (mCurrentPage == -1 && getArguments().getBoolean("key_has_notify_msg", false)) {
                mCurrentPage = 0;
            } else if (mCurrentPage == -1 && getArguments().getBoolean("KEY_HAS_SYS_MSG", false)) {
                mCurrentPage = 1;
            } else if (mCurrentPage == -1 && getArguments().getBoolean("KEY_HAS_PRIVATE_MSG", false)) {
                mCurrentPage = 2;
            } else {
                //默认进入通知信息列表
                mCurrentPage = 0;
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(MessageIndexFragment.class.getName());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MessageIndexFragment.class.getName(),
                "com.dorrorel.activity.ui.user.MessageIndexFragment", container);
        View view = setContentView(R.layout.fragment_homepage_msg_index, inflater, container);
        setHasOptionsMenu(true);

        int fromType = getArguments().getInt("from_type", 0);
        setTitle(fromType == 1 ? "加入车友圈申请" : getString(R.string.text_message_title));

        if (getContext() != null) {
            allowBack(true, ThemeUtil.getResourcesId(getContext(), R.drawable.ic_common_back_shadow_black, R
                    .drawable.ic_common_back_shadow_black));
        }
        selectTab(0);
        NBSFragmentSession.fragmentOnCreateViewEnd(MessageIndexFragment.class.getName(),
                "com.dorrorel.activity.ui.user.MessageIndexFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MessageIndexFragment.class.getName(),
                "com.dorrorel.activity.ui.user.MessageIndexFragment");
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentStartEnd(MessageIndexFragment.class.getName(),
                "com.dorrorel.activity.ui.user.MessageIndexFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountReceived(NavigationActivity.ShowMessageCountEvent event) {
        notifyMsgCount = event.personalCenterMsgNumber.getMessageCount();
        privateMsgCount = event.personalCenterMsgNumber.getPersonalMessage();
        if (event.personalCenterMsgNumber.hasMessage()) {
            if (mMsgBadge != null) {
                if (notifyMsgCount > 0) {
                    mMsgBadge.setVisibility(View.VISIBLE);
                    mMsgBadge.setText(event.personalCenterMsgNumber.getMessageCountString());
                } else {
                    mMsgBadge.setVisibility(View.INVISIBLE);
                }
                mMsgBadge.invalidate();
            }

            if (privateMsgCount > 0) {
                mPrivateMsgBadge.setVisibility(View.VISIBLE);
                mPrivateMsgBadge.setText(event.personalCenterMsgNumber.getPersonalMessageCountString());
            } else {
                mPrivateMsgBadge.setVisibility(View.INVISIBLE);
            }

            mPrivateMsgBadge.invalidate();

        } else {
            mPrivateMsgBadge.setVisibility(View.INVISIBLE);
            if (mMsgBadge != null) {
                mMsgBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void setup() {
        if (mMsg != null) {
            if (mMsg.getMessageCount() > 0) {
                mMsgBadge.setText(mMsg.getMessageCountString());
                mMsgBadge.setVisibility(View.VISIBLE);
            } else {
                mMsgBadge.setVisibility(View.GONE);
            }
            if (mMsg.getSystemNotificationCount() > 0) {
                mSystemBadge.setText(mMsg.getSystemNotificationCountString());
                mSystemBadge.setVisibility(View.VISIBLE);
            } else {
                mSystemBadge.setVisibility(View.GONE);
            }
            if (mMsg.getPersonalMessage() > 0) {
                mPrivateMsgBadge.setText(mMsg.getPersonalMessageCountString());
                mPrivateMsgBadge.setVisibility(View.VISIBLE);
            } else {
                mPrivateMsgBadge.setVisibility(View.GONE);
            }
        }

        String[] titles = {getString(R.string.text_message_center_list), getString(R.string.text_setting_sys_msg),
                getString(R.string.text_message_private)};

        mPagerAdapter = new MessageIndexPagerAdapter(getChildFragmentManager(), titles);
        mVp.setAdapter(mPagerAdapter);
        mVp.setOffscreenPageLimit(3);
        mVp.setCurrentItem(mCurrentPage);

        if (isHideTitle) {
            mRlType.setVisibility(View.GONE);
        } else {
            selectTab(mCurrentPage);
        }

        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                mCurrentPage = position;
                if (mCurrentPage == 1 && isPagerReady()) {
                    MessageCenterFragment messageCenterFragment = (MessageCenterFragment) mPagerAdapter.getFragment(0);
                    messageCenterFragment.closePtv();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    public void setSystemNotifyCount(boolean hasCount) {
        mSystemBadge.setVisibility(hasCount ? View.VISIBLE : View.INVISIBLE);
    }

    public void resetPrivateMsgNum(int sendCount) {
        privateMsgCount = privateMsgCount - sendCount;
        if (mPrivateMsgBadge != null) {
            if (privateMsgCount > 0) {
                mPrivateMsgBadge.setText(privateMsgCount > 999 ? "999+" : privateMsgCount + "");
                mPrivateMsgBadge.setVisibility(View.VISIBLE);
            } else {
                mPrivateMsgBadge.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MessageIndexFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MessageIndexFragment.class.getName(),
                "com.dorrorel.activity.ui.user.MessageIndexFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MessageIndexFragment.class.getName(),
                "com.dorrorel.activity.ui.user.MessageIndexFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MessageIndexFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public class MessageIndexPagerAdapter extends NavAdapter {
        public String[] titles;
        public SparseArray<Fragment> fragmentCache;

        public MessageIndexPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
            fragmentCache = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    //消息中心
                    MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
                    messageCenterFragment.setFromType(getArguments().getInt("from_type", 0));
                    if (mMsg != null) {
                        messageCenterFragment.setMsgCount(mMsg.getMessageCount());
                    }
                    fragment = messageCenterFragment;
                    break;
                case 1:
                    //系统通知
                    XcarNotifyFragment xcarNotifyFragment = XcarNotifyFragment.newInstance();
                    if (mMsg != null) {
                        xcarNotifyFragment.setMsgCount(mMsg.getSystemNotificationCount());
                    }
                    fragment = xcarNotifyFragment;
                    break;
                case 2:
                    //私信界面
                    fragment = new MessageListFragment();
                    break;
                default:
                    break;
            }
            fragmentCache.put(position, fragment);
            return fragment;
        }

        public Fragment getFragment(int index) {
            return fragmentCache.get(index);
        }
    }

    public final boolean isPagerReady() {
        return mPagerAdapter != null
                && mPagerAdapter.fragmentCache != null
                && mPagerAdapter.getFragment(0) != null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (getToolBar() != null) {
            if (item.getItemId() == R.id.action_clear) {
                if (mPagerAdapter != null) {
                    Fragment fragment = mPagerAdapter.getPage(mVp.getCurrentItem());
                    if (fragment instanceof MessageIndexFragment.Clear) {
                        ((MessageIndexFragment.Clear) fragment).onClear(getToolBar().findViewById(R.id.action_clear));
                    }
                }
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            } else if (item.getItemId() == android.R.id.home) {
                finish();
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_msg_index, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        mClearMenuItem = menu.findItem(R.id.action_clear);
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                refreshItemClearStatus();
            }
        }, 0);
    }

    public void refreshItemClearStatus() {
        if (mClearMenuItem != null && !mIsClearing) {
            //当未登录的时候应该隐藏删除选项
            if (LoginUtil.getInstance(getContext()).checkLogin()
                    && getArguments().getInt("from_type", 0) != 1) {
                mClearMenuItem.setVisible(true);

                if (mPagerAdapter != null) {
                    Fragment fragment = mPagerAdapter.getPage(mVp.getCurrentItem());
                    Logger.t(logTag).d("ItemClear.Enabled >>> " +
                            (fragment instanceof MessageIndexFragment.Clear && ((Clear) fragment).isClearEnable()));
                    mClearMenuItem.setEnabled((fragment instanceof MessageIndexFragment.Clear) && ((Clear) fragment).isClearEnable());
                } else {
                    Logger.t(logTag).d("ItemClear.Enabled >>> false");
                    mClearMenuItem.setEnabled(false);
                }
            } else {
                mClearMenuItem.setVisible(false);
            }
        }
    }
}
