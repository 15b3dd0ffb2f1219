package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 车系页工具入口. type 5 打开车系论坛(id 为论坛 id, 0 表示没有论坛), type 6 打开参数配置,
 * 其他类型打开 weblink. 旧版车系页按 FixedPosListItem 读取(title/icon/link), 故继承它.
 */
public class CarSeriesToolListItem extends FixedPosListItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    @SerializedName("weblink")
    private String weblink;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getWeblink() {
        return weblink;
    }
}
