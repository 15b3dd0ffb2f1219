/*
 * Parses a JSON array of event entries into a list of EventItemModel, one for each element, kept
 * on this instance.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EventListModel extends BaseModel<EventListModel> {
    private ArrayList<EventItemModel> events;

    public ArrayList<EventItemModel> getEvents() {
        return events;
    }

    public EventListModel() {
    }

    @Override
    public EventListModel analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        // The list is reused and cleared, so each analyse call replaces the previous contents. A
        // list already returned by getEvents is the same object and sees the change.
        if (events == null) {
            events = new ArrayList<>();
        } else {
            events.clear();
        }
        String json = String.valueOf(obj);
        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(json);
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // get returns the element object, which EventItemModel turns back into text and
                // parses into a new item.
                EventItemModel eventItemModel = new EventItemModel().analyse(jsonArray.get(i));
                events.add(eventItemModel);
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return "EventListModel{" + "events=" + events.toString() + '}';
    }
}
