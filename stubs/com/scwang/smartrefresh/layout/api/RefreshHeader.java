// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, a customised build; not served):
// a view used as the pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
