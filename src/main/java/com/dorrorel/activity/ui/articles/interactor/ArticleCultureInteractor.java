/*
 * Declares callbacks for Cultures results through three inherited generic interfaces, plus success
 * and failure callbacks for a follow action.
 */
package com.dorrorel.activity.ui.articles.interactor;

import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.Cultures;

public interface ArticleCultureInteractor extends
        Cache<Cultures>,
        Refresh<Cultures>,
        More<Cultures> {

    /**
     * The second argument here is named status, while the list interactor's matching method takes
     * a position.
     */
    void onFeedFollowSuccess(String userName, int status);

    void onFollowFailure(String message);

}
