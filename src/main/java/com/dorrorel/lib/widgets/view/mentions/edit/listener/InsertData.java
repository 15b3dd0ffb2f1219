/*
 * Supplies the three values an inserted item carries: its displayed text, its format data and an
 * int color.
 */
package com.dorrorel.lib.widgets.view.mentions.edit.listener;

import com.dorrorel.lib.widgets.view.mentions.model.FormatRange;

public interface InsertData {

    CharSequence charSequence();

    FormatRange.FormatData formatData();

    int color();

}
