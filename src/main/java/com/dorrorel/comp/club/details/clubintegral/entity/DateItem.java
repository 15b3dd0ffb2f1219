/*
 * Holds a date as three separate strings for day, month and year as an integral list item; getMoth
 * and setMoth read and write the month field.
 */
package com.dorrorel.comp.club.details.clubintegral.entity;

public class DateItem extends IntegralBaseData {
    public String day;
    public String month;
    public String year;

    public DateItem(String day, String month, String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public String getMoth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMoth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
