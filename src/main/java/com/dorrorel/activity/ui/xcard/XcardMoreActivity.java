package com.dorrorel.activity.ui.xcard;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;

/**
 * 卡片"更多"页的容器, 承载 XcardMoreFragment.
 */
public class XcardMoreActivity extends FragmentContainerActivity {
}
