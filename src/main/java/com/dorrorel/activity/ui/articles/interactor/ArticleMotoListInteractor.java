/*
 * Declares callbacks for a Cultures list through three inherited Cultures-typed interfaces, adding
 * success and failure callbacks for follow and notify actions.
 */
package com.dorrorel.activity.ui.articles.interactor;

import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.Cultures;

public interface ArticleMotoListInteractor extends
        Cache<Cultures>,
        Refresh<Cultures>,
        More<Cultures> {
    void onFeedFollowSuccess(String userName, int position);
    void onFollowFailure(String message);
    /**
     * Position identifies the list item, and isSubscribed carries the subscription state reported
     * for it.
     */
    void onNotifySuccess(int position, boolean isSubscribed);
    void onNotifyFailed(String message);
}
