/*
 * Sends a new post or reply and parses the answer into a PublishPostModel. Caching is turned off
 * in the constructor, withParam is narrowed so parameter chains keep this subclass's type, and
 * withType adds the fixed client type; getJson is made public without changing what it returns.
 */
package com.dorrorel.activity.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.request.tool.RequestCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class CommunityPublishRequest extends BaseRequest<PublishPostModel> {

    public static final String ARG_TITLE = "subject";
    public static final String ARG_CONTENT = "message";
    public static final String ARG_FORUM_ID = "fid";
    public static final String ARG_UID = "uid";
    public static final String ARG_POST_ID = "tid";
    public static final String ARG_QUOTE_ID = "quote_id";

    public static final String ARG_IMAGE_NAME = "image_name";
    public static final String ARG_TYPE = "type";
    public static final String TYPE_ANDROID = "3";
    /**
     * Takes two ints and two strings: String.format(IMAGE_REQUEST_MASK, 640, 480, "a.jpg", "hi")
     * gives "[img=640,480]a.jpg[/img]hi", with the second string placed after the closing tag.
     */
    public static final String IMAGE_REQUEST_MASK = "[img=%d,%d]%s[/img]%s";

    public static final String ARG_REPLY_CONTENT = "postmessage";

    public CommunityPublishRequest(int method, String url, RequestCallBack<PublishPostModel> requestCallBack) {
        super(method, url, requestCallBack);
        // Volley then neither stores this request's responses nor answers it from its cache.
        setShouldCache(false);
    }

    @Override
    protected PublishPostModel analyse(String json) throws JSONException{
        return new PublishPostModel().analyse(json);
    }

    /**
     * Adds type=3 through the narrowed withParam, but the declared return type is BaseRequest, so
     * calls chained after it lose this subclass's methods.
     */
    public BaseRequest withType() {
        return withParam(CommunityPublishRequest.ARG_TYPE, CommunityPublishRequest.TYPE_ANDROID);
    }

    @Override
    public CommunityPublishRequest withParam(String key, String value) {
        // The cast holds only if the base method returns this same request object.
        return (CommunityPublishRequest) super.withParam(key, value);
    }

    @Override
    protected Response<PublishPostModel> parseNetworkResponse(NetworkResponse response) {
        Response<PublishPostModel> result;
        try {
            String json = getJson(response);
            PublishPostModel data = analyse(json);
            result = Response.success(data, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new VolleyError(e));
        }
        return result;
    }

    @Override
    public String getJson(NetworkResponse response) throws UnsupportedEncodingException{
        return super.getJson(response);
    }
}
