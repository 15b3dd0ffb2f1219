/*
 * Topic inserted into a mentions edit box: charSequence is the text the user sees, color is the
 * highlight color, and formatData returns a TagConvert that builds the form with the id embedded
 * for submission.
 */
package com.dorrorel.lib.widgets.view.mentions.edit;

import android.graphics.Color;

import com.dorrorel.lib.widgets.view.mentions.edit.listener.InsertData;
import com.dorrorel.lib.widgets.view.mentions.model.FormatRange;

/**
 * A topic: shown as "#name# " and sent as "#name[id=tagId]# ".
 */
public class Tag implements InsertData {

    private final CharSequence tagLabel;
    private final CharSequence tagId;

    public Tag(CharSequence tagLabel, CharSequence tagId) {
        this.tagLabel = tagLabel;
        this.tagId = tagId;
    }

    /**
     * @param index where the topic goes; the caller passes it again to insert(index, data)
     */
    public Tag(int index, CharSequence tagLabel, CharSequence tagId) {
        // The index is not stored.
        this(tagLabel, tagId);
    }

    public CharSequence getTagLabel() {
        return tagLabel;
    }

    public CharSequence getTagId() {
        return tagId;
    }

    @Override
    public CharSequence charSequence() {
        return "#" + tagLabel + "# ";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new TagConvert(this);
    }

    @Override
    public int color() {
        // The color string is parsed again on each call.
        return Color.parseColor("#3C8CE7");
    }

    public static class TagConvert implements FormatRange.FormatData {

        public final Tag tag;

        public TagConvert(Tag tag) {
            this.tag = tag;
        }

        @Override
        public CharSequence formatCharSequence() {
            // For example, label Travel and id 12 give "#Travel[id=12]# ", and a null label or id
            // is written as the text null.
            return "#" + tag.getTagLabel() + "[id=" + tag.getTagId() + "]# ";
        }
    }
}
