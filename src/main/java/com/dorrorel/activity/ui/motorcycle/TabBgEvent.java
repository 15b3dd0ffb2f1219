package com.dorrorel.activity.ui.motorcycle;

/**
 * 底部导航背景更新事件：isChange 为 true 时按数据库里的背景图更新，否则恢复默认背景。
 */
public class TabBgEvent {
    public boolean isChange;

    public TabBgEvent(boolean isChange) {
        this.isChange = isChange;
    }
}
