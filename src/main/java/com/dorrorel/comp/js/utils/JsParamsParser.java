/*
 * Wraps a JSON object taken from a URL's param value and reads typed fields with fallbacks. The
 * constructor parses the text once. Every getter goes through get, which yields null when there is
 * no object or no key, and checkNotNull turns that or a JSON null into the default. The static
 * create and getParams pull the param or params value out of a raw Uri themselves.
 */
package com.dorrorel.comp.js.utils;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrorel.basic.ext.TextExtensionKt;

import java.lang.reflect.Type;
import java.util.List;

public class JsParamsParser {

    /**
     * Null when built from empty text; getters then return defaults and getJson returns "".
     */
    private JsonObject object;

    public JsParamsParser(String params) {
        JsonParser parser = new JsonParser();
        if(!TextExtensionKt.isEmpty(params)) {
            // The text must be a JSON object: Gson throws on malformed input, and getAsJsonObject
            // throws for arrays or primitives.
            object = parser.parse(params).getAsJsonObject();
        }
    }

    public String getJson() {
        return object == null ? "" : object.toString();
    }

    public double getDouble(String key){
        return getDouble(key,0);
    }

    public double getDouble(String key, double def){
        JsonElement element = get(key);
        if(checkNotNull(element)){
            // getAsDouble also parses numeric strings, so {"v":"1.5"} gives 1.5; an object or
            // array value makes it throw.
            return element.getAsDouble();
        }else {
            return def;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key,long def){
        JsonElement element = get(key);
        if(checkNotNull(element)){
            return element.getAsLong();
        }else {
            return def;
        }
    }

    public int getInt(String key){
        return getInt(key,0);
    }

    public int getInt(String key,int def){
        JsonElement element = get(key);
        if(checkNotNull(element)){
            return element.getAsInt();
        }else {
            return def;
        }
    }

    /**
     * type must describe the whole list, e.g. a TypeToken for List<String>. A missing or null key
     * returns null, not an empty list.
     */
    public <T> List<T> getArray(String key,Type type){
        JsonElement element = get(key);
        if(checkNotNull(element)){
            Gson gson = new Gson();
           return gson.fromJson(element, type);
        }else {
            return null;
        }
    }

    public String getString(String key){
        return getString(key,"");
    }

    public String getString(String key,String defString){
        JsonElement element = get(key);
        if(checkNotNull(element)){
            // A number's text is returned too, so {"id":12} gives "12".
            return element.getAsString();
        }else {
            return defString;
        }
    }

    public boolean getBoolean(String key){
        return getBoolean(key,false);
    }

    public boolean getBoolean(String key,boolean defBoolean){
        JsonElement element = get(key);
        if(checkNotNull(element)){
            // A non-boolean value goes through Boolean.parseBoolean of its text, so {"b":"TRUE"}
            // gives true but {"b":1} gives false.
            return element.getAsBoolean();
        }else {
            return defBoolean;
        }
    }

    public JsonElement get(String key){
        return object == null ? null : object.get(key);
    }

    private boolean checkNotNull(JsonElement element){
        return element != null && !element.isJsonNull();
    }

    /**
     * Returns null, not an empty parser, when the Uri yields no JSON object; empty() gives a
     * parser that only returns defaults.
     */
    public static JsParamsParser create(Uri uri) {
        JsonObject object = getParams(uri);
        if (null == object) {
            return null;
        } else {
            return new JsParamsParser(object.toString());
        }
    }

    public static JsParamsParser empty() {
        return new JsParamsParser(null);
    }

    public static JsonObject getParams(Uri uri) {
        if (null == uri) {
            return null;
        } else {
            JsonObject jsonObject = getJsonObject(uri);
            if (jsonObject != null) {
                return jsonObject;
            } else {
                return null;
            }
        }
    }

    private static JsonObject getJsonObject(Uri uri) {
        String uriFullString = null;
        String uriParams = null;
        String jsonParams = null;
        if (uri != null) {
            uriFullString = uri.toString();
            // Everything after the first '?' is scanned; without a '?', indexOf gives -1 and the
            // whole URL is used.
            uriParams = uriFullString.substring(uriFullString.indexOf("?") + 1);
            for (String part : uriParams.split("&")) {
                int eq = part.indexOf("=");
                String name = eq < 0 ? part : part.substring(0, eq);
                // The first part named params or param is kept, e.g. ?action=a&param={...} keeps
                // "param={...}". If no part matches, uriParams stays the whole query.
                if ("params".equals(name) || "param".equals(name)) {
                    uriParams = part;
                    break;
                }
            }
        }

        if (uriParams != null && (uriParams.contains("param") || uriParams
                .contains("params"))) {
            try {
                // The value is the text after the first '=', passed through
                // TextExtensionKt.decode. An exception is printed and leaves jsonParams null.
                jsonParams = uriParams.substring(uriParams.indexOf("=") + 1);
                jsonParams = TextExtensionKt.decode(jsonParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (jsonParams != null) {
            try {
                // Parse failures and non-object JSON both give null.
                return (new JsonParser()).parse(jsonParams).getAsJsonObject();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
