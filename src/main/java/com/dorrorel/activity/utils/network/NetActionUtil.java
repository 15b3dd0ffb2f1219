package com.dorrorel.activity.utils.network;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Reads what a link of the older post and web pages asks the app to do. A post page names the
 * action in the link's "action" parameter (report, rate, reply ...); a subject link names its kind
 * in "type" (adURL, movieURL) as the news pages do; a web page that opens an app screen uses the
 * actions of MainExtraActivity (carseries, newsdetail, postdetail).
 */
public class NetActionUtil {
    private static final String KEY_ACTION = "action";
    private static final String KEY_TYPE = "type";

    /**
     * The value of the first parameter with this name, or "" when there is none.
     */
    public String getValue(List<NameValuePair> pairs, String name) {
        if (pairs != null) {
            for (NameValuePair pair : pairs) {
                if (name.equals(pair.getName())) {
                    return pair.getValue() == null ? "" : pair.getValue();
                }
            }
        }
        return "";
    }

    public String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * The address a link points at: the link without its query (a picture, or the poll to vote
     * on).
     */
    public String getPictureUrl(String url) {
        return HttpRequestParser.parse(url).getRequestURI();
    }

    private boolean isAction(List<NameValuePair> pairs, String action) {
        return action.equalsIgnoreCase(getValue(pairs, KEY_ACTION));
    }

    public boolean isWebApp(List<NameValuePair> pairs) {
        return isAction(pairs, "carseries") || isAction(pairs, "newsdetail") || isAction(pairs, "postdetail");
    }

    public boolean isSubject(String url) {
        String type = HttpRequestParser.parse(url).getParameter(KEY_TYPE);
        return "adURL".equalsIgnoreCase(type) || "movieURL".equalsIgnoreCase(type);
    }

    public boolean isMovie(String url) {
        return "movieURL".equalsIgnoreCase(HttpRequestParser.parse(url).getParameter(KEY_TYPE));
    }

    public boolean isReport(List<NameValuePair> pairs) {
        return isAction(pairs, "report");
    }

    public boolean isRate(List<NameValuePair> pairs) {
        return isAction(pairs, "rate");
    }

    public boolean isReply(List<NameValuePair> pairs) {
        return isAction(pairs, "reply");
    }

    public boolean isAuthorPicture(List<NameValuePair> pairs) {
        return isAction(pairs, "authorPicture");
    }

    public boolean isOtherPicture(List<NameValuePair> pairs) {
        return isAction(pairs, "otherPicture");
    }

    public boolean isPersonalCenter(List<NameValuePair> pairs) {
        return isAction(pairs, "personal");
    }

    public boolean isDoingApply(List<NameValuePair> pairs) {
        return isAction(pairs, "apply");
    }

    public boolean isForum(List<NameValuePair> pairs) {
        return isAction(pairs, "forum");
    }

    public boolean isAdmin(List<NameValuePair> pairs) {
        return isAction(pairs, "admin");
    }

    /**
     * A vote link points at the poll address itself.
     */
    public boolean isPoll(String address) {
        return address != null && address.toLowerCase().contains("poll");
    }

    /**
     * A vote link that the page could not send carries the reason in "error".
     */
    public boolean isPollError(List<NameValuePair> pairs) {
        return !getValue(pairs, "error").isEmpty();
    }

    public boolean isNews(List<NameValuePair> pairs) {
        return isAction(pairs, "news");
    }

    public boolean isPost(List<NameValuePair> pairs) {
        return isAction(pairs, "post");
    }

    public boolean isAdPost(List<NameValuePair> pairs) {
        return isAction(pairs, "adPost");
    }

    public boolean isAdvert(List<NameValuePair> pairs) {
        return isAction(pairs, "advert");
    }
}
