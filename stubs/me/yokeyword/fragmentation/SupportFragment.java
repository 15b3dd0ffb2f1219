// Stand-in for Fragmentation's SupportFragment (me.yokeyword, not served): an AndroidX Fragment that
// starts and pops fragments on its manager's back stack, reports results to the fragment that
// started it for one, tells when it becomes visible or invisible to the user (with a first-time
// lazy init), and takes back presses before the activity does.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Unlike Fragmentation's fragment, this one runs no enter or exit animations, and a fragment
 * started for a result has no way to set one: when it is removed and destroyed, its starter always
 * gets RESULT_CANCELED with null data.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    // ---- visibility ----

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        dispatchSupportVisible(visible);
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Called the first time this fragment becomes visible to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** @return true when this fragment consumed the back press */
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- navigation ----

    public void start(ISupportFragment toFragment) {
        FragmentationHelper.start(getParentFragmentManager(), this, getId(), toFragment, null, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentationHelper.start(getParentFragmentManager(), this, getId(), toFragment, requestCode, false);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentationHelper.start(getParentFragmentManager(), this, getId(), toFragment, null, true);
    }

    public void pop() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else if (_mActivity != null) {
            _mActivity.onBackPressed();
        }
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentationHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentationHelper.find(getChildFragmentManager(), fragmentClass);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** A fragment started for a result reports RESULT_CANCELED to its starter when it goes. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        Fragment target = getTargetFragment();
        if (isRemoving() && args != null && args.containsKey(FragmentationHelper.ARG_REQUEST_CODE)
                && target instanceof ISupportFragment) {
            ((ISupportFragment) target).onFragmentResult(args.getInt(FragmentationHelper.ARG_REQUEST_CODE), RESULT_CANCELED, null);
        }
    }

    /** Runs the action on the main thread. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- soft input ----

    public void hideSoftInput() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = getView();
        }
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftInput(final View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.post(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }
}
