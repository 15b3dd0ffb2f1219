package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.user.PromotionRecommendFragment;

/**
 * The screen loads nothing itself (its data comes in the arguments); the presenter only takes the
 * view.
 */
public class PromotionRecommendPresenter extends BasePresenter<PromotionRecommendFragment> {
}
