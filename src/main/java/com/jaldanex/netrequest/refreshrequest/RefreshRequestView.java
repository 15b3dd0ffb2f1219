/*
 * Adds show and hide progress callbacks for the first cache and network loads to
 * RefreshRequestSimpleView.
 */
package com.jaldanex.netrequest.refreshrequest;

public interface RefreshRequestView extends RefreshRequestSimpleView {
    void showFirstCacheRequestProgress();

    void hideFirstCacheRequestProgress();

    void showFirstNetRequestProgress();

    void hideFirstNetRequestProgress();
}
