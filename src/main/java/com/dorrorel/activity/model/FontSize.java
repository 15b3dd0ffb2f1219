/*
 * Lists the font size choices, each pairing a numeric level from 1 to 3 with a string name; LARGE
 * maps to "big" and EXTRA_LARGE to "large".
 */
package com.dorrorel.activity.model;

public enum  FontSize {
    NORMAL(1,"normal"),
    LARGE(2,"big"),
    EXTRA_LARGE(3,"large");

    private int value;

    private String fontSizeName;

    FontSize(int value,String fontSizeName){
        this.value = value;
        this.fontSizeName = fontSizeName;
    }

    public int value(){
        return this.value;
    }

    public String getFontSize(){
        return this.fontSizeName;
    }
}
