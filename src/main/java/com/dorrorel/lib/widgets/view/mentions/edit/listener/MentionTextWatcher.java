/*
 * Keeps the RangeManager's mention ranges in step with edits by adjusting them in
 * beforeTextChanged, before the change is applied; the other two callbacks do nothing. For an edit
 * that replaces count characters at start with after characters, colour spans inside the replaced
 * area are dropped. Ranges that isWrapped reports for that area are removed, and ranges starting
 * at or after its end are shifted by after minus count.
 */
package com.dorrorel.lib.widgets.view.mentions.edit.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.dorrorel.lib.widgets.view.mentions.edit.MentionEditText;
import com.dorrorel.lib.widgets.view.mentions.edit.util.RangeManager;
import com.dorrorel.lib.widgets.view.mentions.model.Range;

import java.util.Iterator;

public class MentionTextWatcher implements TextWatcher {
    private final MentionEditText mEditText;
    private final RangeManager mRangeManager;
    public MentionTextWatcher(MentionEditText editText) {
        mEditText = editText;
        mRangeManager = mEditText.getRangeManager();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Editable editable = mEditText.getText();

        // Ignore call, if the change starts at or after the end of the text
        int length = editable.length();
        // A change starting at or past the end only appends text, so no span or range needs
        // adjusting.
        if (start >= length) {
            return;
        }

        int end = start + count;
        // Example: replacing 2 characters at 3 with 5 gives changes = 3, so a range at 10..14
        // moves to 13..17.
        int changes = after - count;

        // Remove ForegroundColorSpan only for edited area
        if (start != end && !mRangeManager.isEmpty()) {
            ForegroundColorSpan[] spans = editable.getSpans(start, end, ForegroundColorSpan.class);
            for (ForegroundColorSpan span : spans) {
                editable.removeSpan(span);
            }
        }

        for (Iterator<? extends Range> iter = mRangeManager.iterator(); iter.hasNext(); ) {
            Range range = iter.next();
            if (range.isWrapped(start, end)) {
                // Removal goes through the manager's iterator so the loop can drop ranges while it
                // walks them.
                iter.remove();
            } else if (range.getFrom() >= end) {
                range.setOffset(changes);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
