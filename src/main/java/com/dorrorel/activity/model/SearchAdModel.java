/*
 * Parses a search advertisement reply. The input's string form is read as a JSON object, and each
 * element of its result array is passed to SearchAdItemModel.analyse. The items returned are
 * collected into a fresh list.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdModel extends BaseModel<SearchAdModel> {
    public final static String KEY_SEARCH_RESULT = "result";
    private ArrayList<SearchAdItemModel> result;

    public ArrayList<SearchAdItemModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<SearchAdItemModel> result) {
        this.result = result;
    }

    @Override
    public SearchAdModel analyse(Object result) throws JSONException {

        // A null input returns null instead of this.
        if (null == result)  return null;

        JSONObject obj = NBSJSONObjectInstrumentation.init(String.valueOf(result));

        JSONArray jarr = obj.optJSONArray(KEY_SEARCH_RESULT);
        int arrleng = null == jarr?0:jarr.length();

        // The list is replaced on every call and is empty, not null, when the result key is
        // missing or the array is empty.
        this.result = new ArrayList<SearchAdItemModel>();
        if(arrleng > 0){
            for(int i = 0;i<arrleng;i++){
                // Elements go to SearchAdItemModel.analyse as raw objects, so that class decides
                // how each one is read.
                this.result.add(new SearchAdItemModel().analyse(jarr.get(i)));
            }
        }

        return this;
    }


}
