/*
 * Mutable pair of an integer code and a city string; the constructor sets both, and either setter
 * can replace one of them later.
 */
package com.dorrorel.comp.account.data;

public class SelectAreaEntity {

    private int mCode;

    private String mCity;

    public SelectAreaEntity(int code, String city) {
        mCode = code;
        mCity = city;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public int getCode() {
        return mCode;
    }

    public String getCity() {
        return mCity;
    }
}
