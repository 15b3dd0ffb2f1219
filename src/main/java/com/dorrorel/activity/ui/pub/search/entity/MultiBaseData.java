package com.dorrorel.activity.ui.pub.search.entity;

/**
 * 综合搜索结果列表的一行: type 选择行的样式, title 为该行标题, moreType 为"更多"行要打开的结果类型
 */
public class MultiBaseData {
    public int type;
    public String title;
    public int moreType;

    public MultiBaseData(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
