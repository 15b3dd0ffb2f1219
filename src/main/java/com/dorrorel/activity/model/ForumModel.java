/*
 * Parses a forum entry, with a string id and a name, from either of two key layouts, and keeps a
 * checked flag for selection lists.
 */
package com.dorrorel.activity.model;

import com.dorrorel.activity.widget.CheckInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumModel extends BaseModel<ForumModel> implements CheckInterface {

    private String id;

    private String name;

    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public ForumModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        JSONObject object = (JSONObject) obj;
        // The value -1 doubles as the missing marker: with no forumId key, or a forumId of "-1",
        // the id and name are read from the id and name keys instead. For example,
        // {"id":7,"name":"A"} gives id "7" and name "A", while {"forumId":"12","forumName":"B"}
        // gives id "12" and name "B".
        id = object.optString(KEY_FORUM_ID, String.valueOf(-1));
        if (id.equalsIgnoreCase(String.valueOf(-1))) {
            id = object.optString(KEY_FORUM_ID_LOCAL, String.valueOf(-1));
            name = object.optString(KEY_FORUM_NAME_LOCAL, "");
            return this;
        }
        name = object.optString(KEY_FORUM_NAME, "");
        return this;
    }

    private static final String KEY_FORUM_ID = "forumId";
    private static final String KEY_FORUM_NAME = "forumName";
    private static final String KEY_FORUM_ID_LOCAL = "id";
    private static final String KEY_FORUM_NAME_LOCAL = "name";
}
