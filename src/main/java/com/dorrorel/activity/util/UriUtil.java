/*
 * Builds in-app deep link strings and HTML anchors for users, articles, posts, phone numbers and
 * web links, and recognises phone links when they are clicked. Each link formats a small JSON
 * object into a params query value on a custom scheme host. Personal, phone and web links are then
 * run through TextUtil.encode and wrapped in URI_MASK as an anchor with readable text. catchForTel
 * reverses the phone link: it decodes the string and parses the JSON after params=. Once
 * CALL_PHONE is granted, it asks the user before dialing.
 */
package com.dorrorel.activity.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.EmptyPermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dorrorel.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class UriUtil {
    private static final String POST_URI_MASK = "appxcar://m.dorrorel.com.cn.post?params=%1$s";
    private static final String ARTICLE_URI_MASK = "appxcar://m.dorrorel.com.cn.news?params=%1$s";
    private static final String PERSONAL_URI_MASK = "appxcar://m.dorrorel.com.cn.personal?params=%1$s";
    private static final String LINK_SCHEMA_MASK = "appxcar://m.dorrorel.com.cn.advertisement?params=%1$s";
    private static final String ARTICLE_POST_PARAM_MASK = "{\"id\":%1$d}";
    private static final String PERSONAL_PARAM_MASK = "{\"uid\":\"%1$d\",\"uname\":\"%2$s\"}";
    private static final String TEL_SCHEME_MASK = "appxcar://m.dorrorel.com.cn.tel?params=%1$s";
    private static final String TEL_PARAM_MASK = "{\"tel\":\"%1$s\"}";
    private static final String LINK_PARAM_MASK = "{\"url\":\"%1$s\"}";
    private static final String TEL_SCHEMA = "appxcar://m.dorrorel.com.cn.tel";

    public static final String URI_MASK = "<a href=\"%1$s\">%2$s</a>";

    public static String createPersonalUri(long uid, String uname) {
        // Locale.US keeps the uid digits ASCII in the JSON. The default-locale format afterwards
        // only inserts a string, so the locale does not change it.
        String params = String.format(Locale.US, PERSONAL_PARAM_MASK, uid, uname);
        return String.format(Locale.getDefault(), PERSONAL_URI_MASK, params);
    }

    public static String createPersonalLink(long uid, String uname) {

        String divParam = createPersonalUri(uid, uname);
        divParam = TextUtil.encode(divParam);

        // The encoded URI goes into href, and the raw uname is the anchor text.
        return String.format(Locale.getDefault(), URI_MASK, divParam, uname);
    }

    public static String createArticleLink(long id) {
        // For id 42 the params value is {"id":42}. Unlike the personal and phone helpers, article
        // and post links are neither encoded nor wrapped in an anchor.
        String divParam = String.format(Locale.US, ARTICLE_POST_PARAM_MASK, id);

        return String.format(Locale.getDefault(), ARTICLE_URI_MASK, divParam);
    }

    public static String createPostLink(long id) {
        String divParam = String.format(Locale.US, ARTICLE_POST_PARAM_MASK, id);

        return String.format(Locale.getDefault(), POST_URI_MASK, divParam);
    }

    public static String createTelLink(String tel) {
        String divParam = String.format(Locale.getDefault(), TEL_PARAM_MASK, tel);
        divParam = TextUtil.encode(divParam);
        String href = String.format(Locale.getDefault(), TEL_SCHEME_MASK, divParam);
        return String.format(Locale.getDefault(), URI_MASK, href, tel);
    }

    public static String createHyperLink(String link) {
        return createHyperLink(link, link);
    }

    public static String createHyperLink(String link, String name) {
        // With no locale given, String.format uses the default locale; only strings are
        // substituted, so the result is the same.
        String divParam = String.format(LINK_PARAM_MASK, link);
        divParam = TextUtil.encode(divParam);
        String href = String.format(LINK_SCHEMA_MASK, divParam);
        return String.format(URI_MASK, href, name);
    }

    public static boolean catchForTel(String url, final Context context) {
        // Matching is by substring, so any url containing the phone scheme prefix is taken,
        // wherever the prefix appears.
        if (url.contains(TEL_SCHEMA)) {
            try {
                // Decoding undoes percent-encoding so the JSON after params= can be parsed. If the
                // charset is unsupported, the url is used as is.
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The 7 skips the length of params= itself, leaving the JSON object whose tel field
            // holds the number.
            String tel = url.substring(url.indexOf("params=") + 7, url.length());
            JsonParser parser = new JsonParser();
            final String tel1 = parser.parse(tel).getAsJsonObject().get("tel").getAsString();

            // EmptyPermissionListener ignores denial, so without CALL_PHONE nothing is shown. When
            // the permission is granted, a dialog shows the number, and OK dials it directly with
            // ACTION_CALL.
            PermissionListener listener = new EmptyPermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(tel1);
                    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + tel1);
                            intent.setData(data);
                            context.startActivity(intent);
                        }
                    });
                    builder.create().show();
                }
            };

            Dexter.checkPermission(listener, Manifest.permission.CALL_PHONE);
            // Returns true as soon as the url is a phone link, before the permission result, so
            // the caller should not handle it further. False leaves the url to the caller.
            return true;
        }
        return false;
    }

}
