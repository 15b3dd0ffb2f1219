package com.dorrorel.comp.cars.interactor

/**
 * View side of CarContentItemPresenter: the content item pages show what they are given and
 * receive nothing from the presenter.
 */
interface CarsContentItemInteractor<T>
