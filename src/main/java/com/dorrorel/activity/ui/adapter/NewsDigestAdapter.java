package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Digest list of a paged article: one row per page title; the row index is the page to open.
 */
public class NewsDigestAdapter extends ArrayAdapter<String> {

    public NewsDigestAdapter(Context context, String[] pageContents) {
        super(context, android.R.layout.simple_list_item_1, pageContents);
    }
}
