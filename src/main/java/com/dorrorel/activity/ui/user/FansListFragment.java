/*
 * Shows a paged list of one user's fans, with pull-to-refresh and endless scrolling driven by the
 * presenter, which calls back into the refresh, load-more and cache methods here. On each resume
 * it reads the device contacts if the permission is granted and keeps the valid mobile numbers
 * with their names, then asks the presenter for cached data and a refresh. Every batch of fans
 * that arrives is given contact names by comparing each fan's mobile field with an MD5 of a
 * contact's number. Event bus subscriptions, held only from resume to pause, update follow states
 * and trigger refreshes.
 */
package com.dorrorel.activity.ui.user;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.More;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.personal.home.PersonalCenterFragment;
import com.dorrorel.activity.ui.user.Event.MyFriendEvent;
import com.dorrorel.activity.ui.user.adapter.FansListAdapter;
import com.dorrorel.activity.ui.user.presenter.FansListPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.ContactsEntity;
import com.dorrorel.data.entity.FanAndFollow;
import com.dorrorel.data.entity.FanAndFollowListEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.holder.R;
import com.dorrorel.lib.encryption.MD5UtilKt;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(FansListPresenter.class)
public class FansListFragment extends LazyFragment<FansListPresenter> implements
        Refresh<FanAndFollowListEntity>, More<FanAndFollowListEntity>, Cache<FanAndFollowListEntity> {

    public static final String KEY_UID = "uid";
    /**
     * The order of these columns must match the index constants below, because rows are read by
     * position with getString and getLong.
     */
    private final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER,Photo.PHOTO_ID,Phone.CONTACT_ID};
    private static final int PHONES_DISPLAY_NAME = 0;
    private static final int PHONES_NUMBER = 1;
    private static final int PHONES_PHOTO_ID = 2;
    private static final int PHONES_CONTACT_ID = 3;

    public NBSTraceUnit _nbs_trace;

    private ArrayList<ContactsEntity> mContactsList = new ArrayList<>();

    @BindView(R.id.pl_refresh)
    PullRefreshLayout mPlRefresh;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;
    @BindView(R.id.cl)
    View mSnackLayout;

    /**
     * Owner id taken from the arguments; it is passed to the adapter, to every presenter call and
     * to the event owner check, and stays 0 when there are no arguments.
     */
    private int mUid;
    private FansListAdapter mAdapter;
    private String mTelephone="";
    /**
     * The device's own number, used to drop the user from the contact matches; it stays empty
     * without READ_PHONE_STATE and is "0" when there is no telephony service.
     */
    private String mLocalPhone="";

    /**
     * Storing the uid in the arguments Bundle means onCreate can read it back after the system
     * recreates the fragment.
     */
    public static FansListFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt(KEY_UID, uid);
        FansListFragment fansListFragment = new FansListFragment();
        fansListFragment.setArguments(args);
        return fansListFragment;
    }

    public FansListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            mUid = args.getInt(KEY_UID);
        }
        try {
            //自己本机手机号
            if (ContextCompat.checkSelfPermission(XcarKt.sGetApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTelephonyMgr = (TelephonyManager) getContext().
                        getSystemService(Context.TELEPHONY_SERVICE);

                // getLine1Number may return null; a null value simply never equals a contact
                // number in getPhoneContacts.
                mLocalPhone = mTelephonyMgr == null ? "0" : mTelephonyMgr.getLine1Number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        EventBus.getDefault().post(new PersonalCenterFragment.EmptyNewFansNumEvent());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.FansListFragment", container);
        View view = inflater.inflate(com.dorrorel.activity.R.layout.fragment_fans_list, container, false);
        setContentView(view);
        // Registering the empty and failure views keeps the pull gesture working while one of
        // those states replaces the list.
        mPlRefresh.registerViewForScroll(mMultiStateView.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateView.getFailureView());

        mAdapter = new FansListAdapter(mUid);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);

        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A running load-more is cancelled before refreshing so the two responses cannot
                // both write to the adapter; setIdle resets the list's loading footer.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().refresh(mUid);
            }
        });

        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // 避免上下拉冲突导致的错误
                if (mPlRefresh.isRefresh()) {
                    // A pull-refresh in progress is cancelled and its spinner stopped before
                    // paging, which mirrors the refresh listener above.
                    getPresenter().cancelLoadNet();
                    mPlRefresh.stopRefresh();
                }

                getPresenter().next(mUid);
            }
        });

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FansListFragment");

        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.FansListFragment");
        super.onResume();

        // onResume runs many times, and the event bus rejects registering the same subscriber
        // twice, so this check is needed; onPause does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The check runs on every resume, so the contacts are read again and the list is reloaded
        // each time the fragment comes back.
        checkPermission();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FansListFragment");

    }
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(XcarKt.sGetApplicationContext(),
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the contacts permission, data is loaded only on API 23 and above, with no
            // contact names attached; below that level this branch loads nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getPresenter().loadCache(mUid);
                getPresenter().refresh(mUid);
            }
        } else {
            getPhoneContacts();
        }
    }

    private void getPhoneContacts() {

        try {

            ContentResolver resolver;
            Cursor phoneCursor;
            //清空
            mContactsList.clear();
            //正则表达
            String regex = "^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
            Pattern p = Pattern.compile(regex);

            // 获取手机联系人
            resolver = getContext().getContentResolver();
            if (resolver != null) {
                phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null, null);

                if (phoneCursor != null) {
                    while (phoneCursor.moveToNext()) {
                        String name = "";
                        //得到手机号码
                        if (phoneCursor.getString(PHONES_NUMBER) == null) continue;
                        // Dashes are removed, then a leading +86, then spaces. For example "+86
                        // 138-1234-5678" becomes "+86 13812345678", then " 13812345678", and
                        // finally "13812345678".
                        String phoneNumber = trimNum("+86", phoneCursor.getString(PHONES_NUMBER).replace("-", ""));
                        phoneNumber = phoneNumber.replace(" ", "");//去掉空格
                        if(phoneNumber.equals(mLocalPhone)){//去掉自己手机号
                            continue;
                        }
                        Matcher m = p.matcher(phoneNumber);
                        // A number is kept only if it has 11 digits and matches the pattern.
                        // "13812345678" passes, while "85512345" (8 digits) or "23812345678" (not
                        // starting with 1) is skipped.
                        if (phoneNumber.length()!= 11 || !m.matches()){
                            continue;
                        }else{
                            //得到联系人名称
                            name = phoneCursor.getString(PHONES_DISPLAY_NAME);
                            mTelephone+=phoneNumber+"_";
                            //得到联系人ID
                            Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID);

                            //得到联系人头像ID
                            Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID);

                            //联系人Uri
                            Uri uri = null;

                            //photoid 大于0 表示联系人有头像
                            if (photoid > 0) {
                                // The appended id is the contact id, not the photo id; the photo
                                // id only decides whether a Uri is attached at all.
                                uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);

                                mContactsList.add(new ContactsEntity(phoneNumber, name, uri));
                            } else {
                                mContactsList.add(new ContactsEntity(phoneNumber, name, null));
                            }
                        }
                    }

                    phoneCursor.close();

                }
                // Cache and refresh are requested only after the contact list is filled, so the
                // first batches can be matched against it. An exception anywhere above skips both
                // calls.
                getPresenter().loadCache(mUid);
                getPresenter().refresh(mUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the prefix only when it leads the number: trimNum("+86", "+8613812345678") returns
     * "13812345678", while "0086…" or an empty prefix leaves the number as it is.
     */
    private String trimNum(String prefix, String number) {
        if (!prefix.isEmpty() && number.startsWith(prefix)) {
            int pos = prefix.length();
            number = number.substring(pos);
        }
        return number;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeReceiveEvent(MyFriendEvent.onFollowStatusChangeEvent event) {
        // Follow changes made for a different owner's list are ignored.
        if (event.getOwnerId() == mUid) {
            int uid = event.getUid();
            int followStatus = event.getFollowStatus();
            if (mAdapter != null) mAdapter.followSuccess(uid, followStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshReceiveEvent(MyFriendEvent.refreshFansList event) {
        // The sticky event is removed before refreshing, so registering again on a later resume
        // does not deliver it again and refresh a second time.
        EventBus.getDefault().removeStickyEvent(MyFriendEvent.refreshFansList.class);
        mPlRefresh.autoRefresh();
    }

    /**
     * Lets outside callers change a row's follow state directly; nothing happens before
     * onCreateView has created the adapter.
     */
    public void updateFollowStatus(int userId, int followState) {
        if (mAdapter != null) mAdapter.followSuccess(userId, followState);
    }

    public void fansReset() {
        reset();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    //========================================加载更多粉丝==================================
    @Override
    public void onMoreSuccess(FanAndFollowListEntity data) {
        mRv.setIdle();
        // Appended items are matched with contact names in the same way as refreshed items.
        mAdapter.loadMore(bulidAddressdData(data.getFansList()));
    }

    @Override
    public void onMoreFailure(String reason) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mSnackLayout, reason);
    }

    @Override
    public void onMoreFinal(boolean isFinal) {
        // When the presenter reports the last page, endless loading is switched off; a later page
        // that is not final switches it back on.
        mRv.setLoadMoreEnable(!isFinal);
    }

    //========================================刷新粉丝列表==================================

    @Override
    public void onRefreshSuccess(FanAndFollowListEntity data) {
        setInitialized();
        mAdapter.refresh(bulidAddressdData(data.getFansList()));
        // The list only scrolls back to the top when there is content. The refresh spinner is
        // stopped in both cases.
        if (mAdapter.isEmpty()) {
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            scrollTop();
        }
        mPlRefresh.stopRefresh();
    }

    @Override
    public void onRefreshFailure(String reason) {
        // If cached data was shown, a network failure keeps the cached rows or the empty state
        // instead of the failure screen. The snackbar with the reason appears in every case.
        if (!getPresenter().isCacheSuccess()) {
            mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
        } else {
            if (mAdapter.isEmpty()) {
                mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
            } else {
                mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
            }
        }
        mPlRefresh.stopRefresh();

        UIUtils.showFailSnackBar(mSnackLayout, reason);
    }

    @Override
    public void onRefreshStart() {
        // The content state is shown at the start so the list, not an earlier empty or failure
        // view, sits under the refresh spinner.
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
    }


    @Override
    public void onCacheSuccess(FanAndFollowListEntity data) {
        // Only the empty state is set here; a non-empty cache leaves the current state unchanged
        // until the refresh result arrives.
        mAdapter.refresh(bulidAddressdData(data.getFansList()));
        if (mAdapter.isEmpty())
            mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
    }

    /**
     * The fans list passed in is changed in place and returned. Each contact is checked against
     * each fan, so the cost is contacts × fans MD5 computations. When several contacts match one
     * fan, the last contact in the list gives the name.
     */
    private List<FanAndFollow> bulidAddressdData(List<FanAndFollow> data) {
        for (int contactslist = 0; contactslist < mContactsList.size(); contactslist++) {
            for (int fanslist = 0; fanslist < data.size(); fanslist++) {
                // Fan mobiles are compared as MD5 digests: a contact "13812345678" names a fan
                // only when MD5("13812345678") equals that fan's mobile field exactly. Fans with a
                // null mobile are never named.
                if (data.get(fanslist).getMobile() != null && data.get(fanslist).getMobile().equals(getMD5Data(mContactsList.get(contactslist).getPhone()))) {
                    data.get(fanslist).setRealName(mContactsList.get(contactslist).getName());
                }
            }
        }
        return data;
    }

    private String getMD5Data(String text) {
        return MD5UtilKt.MD5(text, true);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRetryClick(View view) {
        mPlRefresh.autoRefresh();
    }

    public void onFollowSuccess(String msg, FanAndFollow data, FollowResponse response) {
        mAdapter.followSuccess(data, response);
        UIUtils.showSuccessSnackBar(mSnackLayout, msg);
    }

    public void onFollowFailed(String msg, FanAndFollow data) {
        mAdapter.followFail(data);
        UIUtils.showFailSnackBar(mSnackLayout, msg);
    }

    private void scrollTop() {
        // The scroll is queued through post rather than run at once, so it follows the adapter
        // refresh that came just before it.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                LinearLayoutManager llm = (LinearLayoutManager) mRv.getLayoutManager();
                llm.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.FansListFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.FansListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;
}
