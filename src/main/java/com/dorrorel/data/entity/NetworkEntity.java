/*
 * Holds a flag, a type and a string value, with type limited to the NETWORKTESTTYPE constants by
 * annotation checks.
 */
package com.dorrorel.data.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkEntity {

    public int flag;
    public int type;
    public String value;

    public NetworkEntity(int flag, @NETWORKTESTTYPE int type, String value) {
        this.type = type;
        this.value = value;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setType(@NETWORKTESTTYPE int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Source retention keeps this check in build tooling only; at runtime type is a plain int, so
     * the constructor and setter accept any value.
     */
    @IntDef({NETWORKTESTTYPE.NORMAL, NETWORKTESTTYPE.EMPTYLINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NETWORKTESTTYPE {
        int NORMAL = 2;
        int EMPTYLINE = 1;
    }

}
