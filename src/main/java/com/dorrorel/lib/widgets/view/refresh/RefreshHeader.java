/*
 * A refresh header receives the content scroll callbacks, reports its height, and is told when
 * refreshing starts and stops.
 */
package com.dorrorel.lib.widgets.view.refresh;

public interface RefreshHeader extends OnContentViewScrollListener {

    int getHeaderHeight();

    void onRefreshStart();

    void onRefreshStop();


}
