/*
 * Represents one post or other entry of the discovery list; its fields carry no Gson names and are
 * filled by the nested DiscoveryPostDeserializer, which reads one of two JSON key sets depending
 * on the type value.
 */
package com.dorrorel.activity.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DiscoveryPostModel extends BaseGsonModel {

    private int id;
    private String title;
    private String imageUrl;
    private String link;
    private String statisticsUrl;
    private boolean popularize;
    private int viewCount;
    private int index;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isPopularize() {
        return popularize;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "DiscoveryPostModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", link='" + link + '\'' +
                ", statisticsUrl='" + statisticsUrl + '\'' +
                ", popularize=" + popularize +
                ", viewCount=" + viewCount +
                '}';
    }

    /**
     * Takes effect only where it is registered with the Gson instance, for example through
     * GsonBuilder.registerTypeAdapter; as a nested class it can write the private fields directly.
     */
    public static class DiscoveryPostDeserializer implements JsonDeserializer<DiscoveryPostModel> {
        @Override
        public DiscoveryPostModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws if the element is not a JSON object, such as an array or a
            // null literal.
            JsonObject o = json.getAsJsonObject();
            DiscoveryPostModel model = new DiscoveryPostModel();
            int type = optInt(o, "type");
            model.popularize = optInt(o, "isSpread") == 1;
            // Type 1 reads the post-prefixed keys and viewCount, e.g. {"type":1,"postId":5} gives
            // id 5; any other type reads id, title, imageUrl and link, e.g. {"type":2,"id":7}
            // gives id 7 and leaves viewCount 0.
            if (type == 1) {
                model.id = optInt(o, "postId");
                model.title = optString(o, "postTitle");
                model.link = optString(o, "postLink");
                model.imageUrl = optString(o, "postImage");
                model.viewCount = optInt(o, "viewCount");
            } else {
                model.id = optInt(o, "id");
                model.title = optString(o, "title");
                model.imageUrl = optString(o, "imageUrl");
                model.link = optString(o, "link");
            }
            // These two keys are read for both shapes.
            model.index = optInt(o, "index");
            model.statisticsUrl = optString(o, "statisticsUrl");
            return model;
        }
    }
}
