package com.dorrorel.lib.widgets.view.mentions.parser;

/**
 * Marker span placed where a &lt;tag&gt;/&lt;user&gt; element starts: the mention's name and id.
 */
public class TagBean {

    private final String name;
    private final String id;

    public TagBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
