/*
 * Presenter for CommunityIndexFragment that adds nothing to BasePresenter.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment;

public class XBBIndexPresenter extends BasePresenter<CommunityIndexFragment> {

}
