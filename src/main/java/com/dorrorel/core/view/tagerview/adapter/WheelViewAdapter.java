package com.dorrorel.core.view.tagerview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的适配器的接口。
 *
 */
public interface WheelViewAdapter {


        /**
         * 获取空项视图。这个项目将用于环绕功能或显示之间
         * 所需数量的项目为设置了来适合。
         * @param convertView 可重用的项目视图
         * @param parent 父视图
         * @return 空项的视图
         */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 获取视图对象关联在指定的位置
     * @param index 项的位置
     * @param convertView 可重用的视图对象
     * @param parent 父视图
     * @return 返回指定项的视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取项目数
     * @return 项目数
     */
    int getItemsCount();

    /**
     * 注册一个观察者，在数据改变时接收通知。
     * @param observer 要注册的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册的观察者。
     * @param observer 要取消注册的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
