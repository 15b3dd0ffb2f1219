// Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword, not served).
package me.yokeyword.fragmentation;

/**
 * Offers only showHideFragment, unlike Fragmentation's full delegate.
 */
public class SupportActivityDelegate {

    private final SupportActivity mActivity;

    SupportActivityDelegate(SupportActivity activity) {
        mActivity = activity;
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentationHelper.showHide(mActivity.getSupportFragmentManager(), showFragment, hideFragment);
    }
}
