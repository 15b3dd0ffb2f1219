package com.dorrorel.comp.cars.presenter

import com.dorrorel.comp.cars.interactor.CarsContentItemInteractor
import com.dorrorel.lib.rx.BasePresenter

/**
 * Presenter of the content item pages of the full car info; they load nothing themselves.
 */
class CarContentItemPresenter : BasePresenter<CarsContentItemInteractor<Any>>()
