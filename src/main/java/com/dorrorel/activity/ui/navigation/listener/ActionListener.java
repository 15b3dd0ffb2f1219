package com.dorrorel.activity.ui.navigation.listener;

/**
 * A host screen that shows the entry icon of the seven-day action over its bottom bar.
 */
public interface ActionListener {

    void showIcon();

    void personalCenterShowIcon(boolean isShow);
}
