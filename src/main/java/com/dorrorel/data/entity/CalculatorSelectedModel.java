/*
 * Mutable holder for a selected flag, a string value, an int value and a position. The accessors
 * only read or store fields without any checks.
 */
package com.dorrorel.data.entity;

public class CalculatorSelectedModel {

    public boolean selected;

    public String value;

    /**
     * intValue is stored separately from value, and nothing here keeps the two in step.
     */
    public int intValue;

    public int position;

    public int getIntValue() {
        return intValue;
    }

    public int getPosition() {
        return position;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
