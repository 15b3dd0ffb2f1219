// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, a customised build; not served):
// asked whether the header may open its second level.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
