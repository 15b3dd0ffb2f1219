package com.dorrorel.activity.ui.articlecamera.entity;

/**
 * 扫码用户信息列表的一行: type 选择行布局, title/content 的含义随 type 而定
 */
public class AttrBaseData {
    public int type;
    public String title;
    public String content;

    public AttrBaseData(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }
}
