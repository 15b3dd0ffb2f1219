/*
 * Turns an image-upload JSON reply into a SingleImageUploadResponse. The outer object carries
 * "status", "msg" and "data". Only "data" is bound by Gson, and status and message are then copied
 * onto the bound object.
 */
package com.dorrorel.activity.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.SingleImageUploadResponse;

public class SingleImageUploadConverter implements Converter<SingleImageUploadResponse> {
    private GsonBuilder builder;

    public SingleImageUploadConverter() {
        builder = new GsonBuilder();
    }

    @Override
    public SingleImageUploadResponse convert(String json) {
        // getAsJsonObject throws when the top-level JSON is not an object, so the reply must be a
        // JSON object.
        JsonObject field = new JsonParser().parse(json).getAsJsonObject();
        JsonElement state = field.get("status");
        JsonElement msg = field.get("msg");
        JsonElement data = field.get("data");
        // A missing or JSON-null "status" defaults to 1 and a missing "msg" to null; for example
        // {"data":{}} gives status 1 and message null.
        int status = state != null && !state.isJsonNull() ? state.getAsInt() : 1;
        String message = msg != null && !msg.isJsonNull() ? msg.getAsString() : null;
        Gson gson = builder.create();
        SingleImageUploadResponse response = gson.fromJson(data, SingleImageUploadResponse.class);
        // When Gson yields null, instanceof is false and null is returned without status or
        // message.
        if (response instanceof Entity) {
            response.setStatus(status);
            response.setMessage(message);
        }
        return response;
    }
}
