/*
 * Presenter for the tab host fragment; it adds nothing beyond BasePresenter.
 */
package com.dorrorel.activity.ui.culturesubpage;

import com.dorrorel.lib.rx.BasePresenter;

public class CultureSubpagePresenter extends BasePresenter<CultureSubpageInteractor> {

}
