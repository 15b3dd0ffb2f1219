/*
 * Callbacks the list page receives from its presenter: cache, refresh and next-page results for
 * Cultures through the inherited interfaces, plus live-notify and follow outcomes.
 */
package com.dorrorel.activity.ui.culturesubpage;

import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.Cultures;

interface CultureSubpageListInteractor extends Cache<Cultures>, Refresh<Cultures>, More<Cultures> {
    void onNotifyFailed(String msg);
    void onNotifySuccess(int position, boolean state);
    void onFollowFailure(String errorMsg);
    void onFeedFollowSuccess(String errorMsg, int state);
}
