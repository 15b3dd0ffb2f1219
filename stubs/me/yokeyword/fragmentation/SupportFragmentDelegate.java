// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword, not served): starts child
// fragments inside a SupportFragment and switches between its children.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragmentDelegate {

    private final SupportFragment mFragment;

    SupportFragmentDelegate(SupportFragment fragment) {
        mFragment = fragment;
    }

    private Fragment topChild() {
        return (Fragment) FragmentationHelper.top(mFragment.getChildFragmentManager());
    }

    private int childContainer() {
        Fragment top = topChild();
        return top != null ? top.getId() : 0;
    }

    public void startChild(ISupportFragment to) {
        startChild(to, ISupportFragment.STANDARD);
    }

    /**
     * launchMode is ignored in this stub, so each call starts a new child; Fragmentation acts on
     * SINGLETOP and SINGLETASK.
     */
    public void startChild(ISupportFragment to, int launchMode) {
        FragmentationHelper.start(mFragment.getChildFragmentManager(), topChild(), childContainer(), to, null, false);
    }

    public void startChildForResult(ISupportFragment to, int requestCode) {
        FragmentationHelper.start(mFragment.getChildFragmentManager(), topChild(), childContainer(), to, requestCode, false);
    }

    public void startChildWithPop(ISupportFragment to) {
        FragmentationHelper.start(mFragment.getChildFragmentManager(), topChild(), childContainer(), to, null, true);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentationHelper.showHide(mFragment.getChildFragmentManager(), showFragment, hideFragment);
    }
}
