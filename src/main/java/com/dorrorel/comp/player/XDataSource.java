package com.dorrorel.comp.player;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What an XPlayer plays: the url (kept by key in urlsMap), its title, the request headers and
 * whether playback loops.
 */
public class XDataSource {

    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping = false;

    public XDataSource(String url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
    }

    /**
     * The url to play: the first entry of urlsMap, or null when there is none.
     */
    public Object getCurrentUrl() {
        return urlsMap.isEmpty() ? null : urlsMap.values().iterator().next();
    }

    /**
     * A copy with its own map of urls and headers, so changes to one do not reach the other.
     */
    public XDataSource cloneMe() {
        XDataSource dataSource = new XDataSource(null, title);
        dataSource.urlsMap = new LinkedHashMap<>(urlsMap);
        dataSource.headerMap = new HashMap<>(headerMap);
        dataSource.looping = looping;
        return dataSource;
    }
}
