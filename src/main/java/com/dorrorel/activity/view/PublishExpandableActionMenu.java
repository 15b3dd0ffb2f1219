package com.dorrorel.activity.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 ExpandableActionMenu: the add-text/image/video menu between the paragraphs of the post
 * editor.
 */
public class PublishExpandableActionMenu extends ExpandableActionMenu {

    public PublishExpandableActionMenu(Context context) {
        super(context);
    }

    public PublishExpandableActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishExpandableActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
