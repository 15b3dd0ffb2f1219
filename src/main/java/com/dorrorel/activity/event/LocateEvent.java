/*
 * Mutable message that pairs a location lookup state with the city it found, if any; LocateState
 * lists the four states a lookup can report.
 */
package com.dorrorel.activity.event;

import com.dorrorel.activity.model.CityModel;

public class LocateEvent {
    private LocateState state;
    private CityModel city;

    /**
     * Leaves city null, so getCity returns null until setCity is called.
     */
    public LocateEvent(LocateState state) {
        this.state = state;
    }

    public LocateEvent(LocateState state, CityModel city) {
        this.state = state;
        this.city = city;
    }

    public LocateState getState() {
        return state;
    }

    public void setState(LocateState state) {
        this.state = state;
    }

    public CityModel getCity() {
        return city;
    }

    public void setCity(CityModel city) {
        this.city = city;
    }

    public enum LocateState {
        START,
        SUCCESS,
        FAILED,
        WARNING_CANCELED
    }
}
