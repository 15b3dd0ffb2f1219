/*
 * Holds a title string and an integer, both public fields set by the constructor.
 */
package com.dorrorel.activity.ui.newcommunity.bean;

public class NumTitleBean {
    public String titile;
    public int num;

    public NumTitleBean(String title, int num) {
        this.titile = title;
        this.num = num;
    }
}
