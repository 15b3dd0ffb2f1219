/*
 * Hosts two child fragments, the user's posts and replies, in one container, with header tabs to
 * switch between them. The posts fragment is added when the view is created; the replies fragment
 * is created on its first tap and afterwards only hidden or shown. `mFragments` maps a tab index
 * to its fragment, and `mCurrentIndex` names the visible one, which the next switch hides.
 * Children report request errors through `ErrorListener`, shown in a snack bar.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalPostFragment extends BaseFragment implements PersonalBasePostFragment.ErrorListener{

    public static final String TAG = PersonalPostFragment.class.getSimpleName();

    /**
     * These indexes are the keys of `mFragments` and the values of `mCurrentIndex`.
     */
    public static final int PERSONAL_POST_INDEX = 0;
    public static final int PERSONAL_REPLY_INDEX = 1;
    private PersonalMyPostFragment mPostFragment;
    private PersonalMyReplyFragment mReplyFragment;
    private Map<Integer, Fragment> mFragments;
    private int mCurrentIndex;
    @InjectView(R.id.text_post)
    TextView mTextPost;
    @InjectView(R.id.text_reply)
    TextView mTextReply;
    @InjectView(R.id.text_post_line)
    TextView mTextPostLine;
    @InjectView(R.id.text_reply_line)
    TextView mTextReplyLine;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private SnackUtil mSnackUtil;

    public static PersonalPostFragment newInstance(Bundle bundle) {
        PersonalPostFragment fragment = new PersonalPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_personal_post, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mFragments = new HashMap<>();

        // The post tab starts selected to match the fragment added just below.
        mTextPost.setSelected(true);
        mTextPostLine.setVisibility(View.VISIBLE);
        mPostFragment = PersonalMyPostFragment.newInstance();
        addFragment(mPostFragment, PERSONAL_POST_INDEX);
        // Registering as the listener lets the posts child's request errors reach `onError` and
        // the snack bar.
        mPostFragment.setErrorListener(this);
    }

    /**
     * Clears both tabs so exactly one is re-selected by `onClick`.
     */
    private void init() {
        mTextPost.setSelected(false);
        mTextReply.setSelected(false);
        mTextPostLine.setVisibility(View.GONE);
        mTextReplyLine.setVisibility(View.GONE);
    }

    @OnClick({R.id.layout_post, R.id.layout_reply})
    public void onClick(View view) {
        // Reports the click to the tracing library before handling it.
        NBSEventTrace.onClickEvent(view);
        init();
        switch (view.getId()) {
            case R.id.layout_post:
                mTextPost.setSelected(true);
                mTextPostLine.setVisibility(View.VISIBLE);
                if (mPostFragment == null) {
                    mPostFragment = PersonalMyPostFragment.newInstance();
                    addFragment(mPostFragment, PERSONAL_POST_INDEX);
                } else {
                    showFragment(mPostFragment, PERSONAL_POST_INDEX);
                }
                break;
            case R.id.layout_reply:
                mTextReply.setSelected(true);
                mTextReplyLine.setVisibility(View.VISIBLE);
                if (mReplyFragment == null) {
                    mReplyFragment = PersonalMyReplyFragment.newInstance();
                    addFragment(mReplyFragment, PERSONAL_REPLY_INDEX);
                    mReplyFragment.setErrorListener(this);
                } else {
                    showFragment(mReplyFragment, PERSONAL_REPLY_INDEX);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is hidden on the first add because the map is still empty. For example, the first
     * reply tap hides fragment 0, adds the replies fragment and sets `mCurrentIndex` to 1.
     * `commitAllowingStateLoss` avoids the exception a plain commit throws after state is saved.
     */
    private void addFragment(Fragment fragment, int currentIndex) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.fragment_post_container, fragment);
        if (mFragments.size() > 0) {
            ft.hide(mFragments.get(mCurrentIndex));
        }
        ft.commitAllowingStateLoss();
        mFragments.put(currentIndex, fragment);
        mCurrentIndex = currentIndex;
    }

    /**
     * Needs `mCurrentIndex` to be present in `mFragments`. Tapping the tab already shown hides and
     * shows the same fragment in one transaction, so it stays visible.
     */
    private void showFragment(BaseFragment fragment, int currentIndex) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.hide(mFragments.get(mCurrentIndex));
        ft.show(fragment);
        ft.commitAllowingStateLoss();
        mCurrentIndex = currentIndex;
    }

    @OnClick(R.id.layout_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Errors from either child end up in this fragment's snack bar.
     */
    @Override
    public void onError(VolleyError error) {
        mSnackUtil.show(error);
    }
}
