/*
 * Parses a page of community threads (favorite flag, total thread count, post entries and elite
 * categories) and also serves as its own network result for the request library. analysisResult
 * decodes the response bytes with the charset from the headers, parses them as a JSON object and
 * passes that to analyse, which fills this instance and returns it. whichRequest names
 * XcarNetResultRequest as the request type to build. The result type and the delivery tag are
 * stored for the caller.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.request.XcarNetResultRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPostSet extends SimpleModel implements NetResult, NetResultFactory {
    public static final String KEY_FAVORITE = "favorites";
    public static final String KEY_NUMBER = "threadNum";
    public static final String KEY_POST_LIST = "postList";
    public static final String KEY_ELITE_TYPE_LIST = "selectList";

    private boolean favorite;
    private int number;
    private ArrayList<CommunityPostModel> posts;
    private ArrayList<EliteType> eliteTypes;

    /**
     * Package-private and changed only through setResultType; parsing never sets it.
     */
    NetResult.ResultType resultType;

    /**
     * Opaque tag stored through setRequestDeliveredTag and returned unchanged.
     */
    private Object tag;

    public boolean isFavorite() {
        return favorite;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ArrayList<CommunityPostModel> getPosts() {
        return posts;
    }

    public ArrayList<EliteType> getEliteTypes() {
        return eliteTypes;
    }

    @Override
    public CommunityPostSet analyse(Object o) throws JSONException {
        if (o == null) {
            return null;
        }
        // The base class is given the raw o before this method converts it.
        super.analyse(o);
        JSONObject jsonObject = o instanceof JSONObject ? (JSONObject) o : NBSJSONObjectInstrumentation.init(String.valueOf(o));
        // Only the value 1 marks a favorite; a missing key yields -1 and so false, as does 0.
        favorite = jsonObject.optInt(KEY_FAVORITE, -1) == 1;
        number = jsonObject.optInt(KEY_NUMBER, 0);
        JSONArray threadArray = jsonObject.optJSONArray(KEY_POST_LIST);
        // Both lists are recreated on each call and remain empty when their arrays are absent; an
        // element that is not an object makes getJSONObject throw JSONException.
        posts = new ArrayList<>();
        for (int i = 0, length = threadArray == null ? 0 : threadArray.length(); i < length; i++) {
            posts.add(new CommunityPostModel().analyse(threadArray.getJSONObject(i)));
        }
        JSONArray selectedArray = jsonObject.optJSONArray(KEY_ELITE_TYPE_LIST);
        eliteTypes = new ArrayList<>();
        for (int i = 0, length = selectedArray == null ? 0 : selectedArray.length(); i < length; i++) {
            eliteTypes.add(new EliteType().analyse(selectedArray.getJSONObject(i)));
        }
        return this;
    }

    @Override
    public void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }

    @Override
    public ResultType getResultType() {
        return resultType;
    }

    @Override
    public boolean checkResultLegitimacy() {
        return true;
    }

    @Override
    public void setRequestDeliveredTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getRequestDeliveredTag() {
        return tag;
    }

    @Override
    public NetResult analysisResult(byte[] responseContent, Map<String, String> responseHeaders) throws Exception {
        // HttpHeaderParser.parseCharset reads the charset from Content-Type and falls back to
        // ISO-8859-1 when none is given.
        String json = new String(responseContent, HttpHeaderParser.parseCharset(responseHeaders));
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
        // Returns this same instance after analyse has filled it.
        return analyse(jsonObject);
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequest.class;
    }

    /**
     * Elite category with a string id and name, parsed from selectId and selectName and parcelled
     * as a two-element string array.
     */
    public static class EliteType extends BaseModel<EliteType> implements Parcelable {
        public static final String KEY_ID = "selectId";
        public static final String KEY_NAME = "selectName";
        public static final Creator<EliteType> CREATOR = new Creator<EliteType>() {
            @Override
            public EliteType createFromParcel(Parcel parcel) {
                return new EliteType(parcel);
            }

            @Override
            public EliteType[] newArray(int i) {
                return new EliteType[i];
            }
        };
        private String id;
        private String name;

        public EliteType() {
        }

        public EliteType(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public EliteType(Parcel parcel) {
            // The array is sized 2 to match the two strings writeToParcel writes; index 0 holds
            // the id and index 1 the name.
            String[] stringArray = new String[2];
            parcel.readStringArray(stringArray);
            id = stringArray[0];
            name = stringArray[1];
        }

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
        public EliteType analyse(Object o) throws JSONException {
            if (o == null) {
                return null;
            }
            JSONObject jsonObject = (JSONObject) o;
            // A missing id becomes the string "-1" and a missing name an empty string.
            id = jsonObject.optString(KEY_ID, String.valueOf(-1));
            name = jsonObject.optString(KEY_NAME, "");
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeStringArray(new String[]{id, name});
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof EliteType) {
                final EliteType comparedType = (EliteType) o;
                return id.equalsIgnoreCase(comparedType.getId());
            }
            return false;
        }
    }
}
