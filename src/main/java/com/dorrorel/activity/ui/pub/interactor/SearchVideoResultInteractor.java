/*
 * Joins the Refresh and More contracts, both over SearchVideoNew, into one interface.
 */
package com.dorrorel.activity.ui.pub.interactor;

import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.SearchVideoNew;

public interface SearchVideoResultInteractor extends Refresh<SearchVideoNew>, More<SearchVideoNew> {
}
