/*
 * Shows the stored accounts and lets the user switch, add or delete one. onCreate builds a
 * uid-to-number map from the arguments, and onResume queues a background read job. Its ReadEvent,
 * received while the fragment is registered on the bus, fills the adapter and shows the list. A
 * click switches the current user and finishes with RESULT_FINISH. A long click confirms a
 * deletion, queues a delete job and records the removed uid, which onFinish returns with
 * RESULT_UPDATE. invalidateButtonPosition places the add button below the rows and disables it at
 * five accounts.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.job.AccountManagerJob;
import com.dorrorel.activity.job.JobUtil;
import com.dorrorel.activity.model.UserModel;
import com.dorrorel.activity.model.WrappedMessageNumberModel;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.adapter.AccountManagerAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.session.AccountManagerUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.FinishListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountManagerFragment extends BaseFragment implements AccountManagerAdapter.ClickListener, FinishListener {

    public static final String TAG = AccountManagerFragment.class.getSimpleName();

    /**
     * Result codes set on the host activity: RESULT_FINISH after a switch, a successful login or a
     * forced change of user, and RESULT_UPDATE from onFinish when accounts were removed.
     */
    public static final int RESULT_FINISH = 1001;
    public static final int RESULT_UPDATE = 1002;
    /**
     * Key used both for the incoming WrappedMessageNumberModel list in the arguments and for the
     * outgoing list of removed uids in the result Intent.
     */
    public static final String EXTRA_NUMBER = "number";

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.button_add_user)
    Button mButtonAddUser;

    /**
     * Set by the first ReadEvent, so that onResume stops queuing read jobs once the list has
     * loaded.
     */
    private boolean mInitialized;

    private AccountManagerAdapter mAdapter;

    /**
     * Numbers per uid, passed to the adapter; stays null when there are no arguments or the list
     * is empty.
     */
    private Map<String, Integer> mNumbers;

    private LinearLayoutManager mLayoutManager;

    /**
     * Height in pixels of one measured account row, used to push the add button down by the list's
     * height.
     */
    private int mItemHeight;

    private JobManager mJobManager;

    private AlertDialog mDeleteDialog;

    /**
     * Uids deleted on this screen; null until the first deletion, and set back to null when the
     * selected user changes.
     */
    private ArrayList<String> mRemovedUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            ArrayList<WrappedMessageNumberModel> numbers = arguments.getParcelableArrayList(EXTRA_NUMBER);
            int size = (null != numbers) ? numbers.size() : 0;
            for (int i = 0; i < size; i++) {
                // The map is created lazily, so an empty list leaves mNumbers null, and a repeated
                // uid keeps the last number.
                if (null == mNumbers) {
                    mNumbers = new HashMap<>();
                }
                WrappedMessageNumberModel model = numbers.get(i);
                mNumbers.put(model.getUid(), model.getNumber());
            }
        }

        mJobManager = JobUtil.configureJobManager(this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_account_manager, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextTitle.setText(R.string.text_title_account_manager);

        // The list stays hidden until the first ReadEvent shows it.
        mRecyclerView.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // A row is inflated without a parent and measured only to learn its height; this view is
        // never added to the screen.
        View inflates = LayoutInflater.from(getActivity()).inflate(R.layout.item_account_manager, null);
        UiUtils.measureView(inflates);
        mItemHeight = inflates.getMeasuredHeight();

        // No adapter is set yet, so the item count is 0: the button sits at its base margin and is
        // enabled.
        invalidateButtonPosition();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach onEventMainThread only between this register and the unregister in onStop.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A read job is queued on every resume until a ReadEvent sets mInitialized, so a resume
        // before the first result can queue another read.
        if (!mInitialized) {
            AccountManagerJob job = new AccountManagerJob(getActivity(), 1);
            mJobManager.addJobInBackground(job);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Background work is stopped together with the view, since ReadEvent handling writes to
        // views that are being released.
        mJobManager.stop();
        AccountManagerUtil.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mJobManager = null;
    }

    /**
     * Reports removed uids only when some were recorded and not cleared by a change of user; it
     * returns false in every case.
     */
    @Override
    public boolean onFinish() {
        if (null != mRemovedUid) {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_NUMBER, mRemovedUid);
            getActivity().setResult(RESULT_UPDATE, data);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1012 is the request code used in addUser. A successful login reloads the current user
        // through UserModel.build, passes it on, and closes this screen.
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK) {
            AccountManagerUtil.notifyUserChanged(UserModel.build());
            getActivity().setResult(RESULT_FINISH);
            getActivity().finish();
        }
    }

    @OnClick(R.id.button_add_user)
    public void addUser() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(
                intent,
                1012,
                1);
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    public void onEventMainThread(AccountManagerJob.ReadEvent event) {
        mInitialized = true;
        // A missing or empty user list gives an adapter built with null instead of the users and
        // numbers.
        if (null != event && null != event.users && event.users.size() > 0) {
            mAdapter = new AccountManagerAdapter(event.users, mNumbers);
        } else {
            mAdapter = new AccountManagerAdapter(null);
        }
        mAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        fadeGone(true, mRecyclerView);
        // Runs after the adapter is attached, so the item count now reflects the loaded users.
        invalidateButtonPosition();
    }

    private void invalidateButtonPosition() {
        int itemCount = mLayoutManager.getItemCount();
        // For example, with a 72 px row and 3 accounts the list takes 216 px, so the button's top
        // margin is the base dimension plus 216.
        int recyclerViewHeight = mItemHeight * itemCount;

        // The cast requires a RelativeLayout parent; new wrap-content params are used when the
        // button has none.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mButtonAddUser.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Keep the add button just below the listed accounts
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.topMargin_button_add_user_account_manager)
                + recyclerViewHeight;
        mButtonAddUser.setLayoutParams(layoutParams);
        // Adding stays allowed only while fewer than five accounts are listed; at five the button
        // is disabled.
        mButtonAddUser.setEnabled(itemCount < 5);
    }

    @Override
    public void onUserClick(int position) {
        UserModel newUserModel = mAdapter.getItem(position);
        // The switch result only decides whether listeners are told; the screen finishes with
        // RESULT_FINISH either way.
        boolean result = AccountManagerUtil.changeUserModel(newUserModel);
        if (result) {
            AccountManagerUtil.notifyUserChanged(newUserModel);
        }
        getActivity().setResult(RESULT_FINISH);
        getActivity().finish();
    }

    @Override
    public void onUserLongClick(final int position) {
        deleteWarning(position);
    }

    private void deleteWarning(final int position) {
        // A dialog that is still showing is dismissed first, so only one delete prompt is open at
        // a time.
        if (null != mDeleteDialog && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.text_delete_account_warning)
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDeleteDialog.dismiss();
                        // position is fixed when the dialog is built; a null result skips every
                        // later step.
                        UserModel user = mAdapter.remove(position);
                        if (null != user) {
                            String uid = user.getUid();
                            // The row leaves the adapter at once, while the stored account is
                            // deleted by a background job keyed by its uid.
                            mJobManager.addJobInBackground(new AccountManagerJob(getActivity(), uid));

                            if (null == mRemovedUid) {
                                mRemovedUid = new ArrayList<>();
                            }
                            mRemovedUid.add(uid);

                            boolean selectedChanged = false;
                            // When accounts remain and the deleted one was the signed-in user
                            // (uids compared without case), the first remaining account becomes
                            // current. When none remain, listeners get null and the login data is
                            // cleared.
                            if (mAdapter.getItemCount() > 0) {
                                LoginUtil util = LoginUtil.getInstance(getActivity());
                                String selectedUid = util.getUid();
                                if (uid.equalsIgnoreCase(selectedUid)) {
                                    UserModel newUserModel = mAdapter.getItem(0);
                                    AccountManagerUtil.changeUserModel(newUserModel);
                                    AccountManagerUtil.notifyUserChanged(newUserModel);

                                    selectedChanged = true;
                                }
                            } else {
                                AccountManagerUtil.notifyUserChanged(null);
                                LoginUtil.getInstance(getActivity()).clear();
                                selectedChanged = true;
                            }

                            invalidateButtonPosition();

                            // When the current user changed, the removed uids are dropped so that
                            // onFinish finds nothing to report over RESULT_FINISH.
                            if (selectedChanged) {
                                mRemovedUid = null;
                                getActivity().setResult(RESULT_FINISH);
                                getActivity().finish();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.text_cancel, null);
        mDeleteDialog = builder.create();
        mDeleteDialog.show();
        // Centering the message is best effort; any failure, such as a missing message view, is
        // ignored.
        try {
            TextView messageView = (TextView) mDeleteDialog.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);
        } catch (Exception ignored) {
        }
    }
}
