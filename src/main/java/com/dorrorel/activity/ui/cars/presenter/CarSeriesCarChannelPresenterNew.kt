/*
 * Declares a presenter for CarSeriesCarChannelFragmentNew that adds nothing to BasePresenter.
 */
package com.dorrorel.activity.ui.cars.presenter

import com.dorrorel.activity.ui.base.presenter.BasePresenter
import com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew

class CarSeriesCarChannelPresenterNew : BasePresenter<CarSeriesCarChannelFragmentNew>() {
}
