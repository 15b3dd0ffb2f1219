/*
 * Price-range option whose equality and hash depend only on its bounds, ignoring text and
 * isSelected; the integer bounds are compared when either of them is positive, otherwise the
 * double bounds.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity;

public class PopPriceItem {
    public String text;
    public int minPrice;
    public int maxPrice;
    public double minDPrice;
    public double maxDPrice;
    public boolean isSelected;
    /**
     * Cached hash; 0 means it has not been computed yet.
     */
    private volatile int hashCode;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof PopPriceItem) {
            PopPriceItem item = (PopPriceItem) o;
            if (minPrice > 0 | maxPrice > 0) {
                return item.maxPrice == maxPrice && item.minPrice == minPrice;
            } else {
                return item.maxDPrice == maxDPrice && item.minDPrice == minDPrice;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once and then cached. For example, minPrice 10 and maxPrice 20 give 11 + 10 +
        // 20 = 41, since an Integer hashes to its own value.
        int hash = hashCode;
        if (hash == 0) {
            hash = 11;
            if (minPrice > 0 | maxPrice > 0) {
                hash = hash + Integer.valueOf(minPrice).hashCode() + Integer.valueOf(maxPrice).hashCode();
            } else {
                hash = hash + Double.valueOf(minDPrice).hashCode() + Double.valueOf(maxDPrice).hashCode();
            }
            hashCode = hash;
        }
        return hash;
    }
}
