// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, a customised build; not served):
// the refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
