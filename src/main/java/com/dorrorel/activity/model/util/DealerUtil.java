package com.dorrorel.activity.model.util;

/**
 * Reads the dealer type code that the dealer replies carry: 1 is a 4S dealer, 2 a comprehensive
 * one (as CarSaleAgencySetModel's TYPE_4S and TYPE_COMPRE).
 */
public class DealerUtil {

    public enum Type {
        _4S, COMPREHENSIVE, UNKNOWN
    }

    public static Type getDealerType(int code) {
        switch (code) {
            case 1:
                return Type._4S;
            case 2:
                return Type.COMPREHENSIVE;
            default:
                return Type.UNKNOWN;
        }
    }
}
