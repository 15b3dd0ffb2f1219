/*
 * Edit text that re-parses its whole content through Expressions.parseExpressions after a paste
 * from the text context menu, then moves the cursor to the end.
 */
package com.dorrorel.lib.widgets.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

public class ListenerEditText extends AppCompatEditText implements MenuItem.OnMenuItemClickListener {
    public ListenerEditText(Context context) {
        super(context);
    }

    public ListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        NBSActionInstrumentation.onMenuItemClickEnter(item, this);
        // Menu item clicks go through the same path as the context menu, so the paste handling
        // applies to them as well.
        boolean consumed = onTextContextMenuItem(item.getItemId());
        NBSActionInstrumentation.onMenuItemClickExit();
        return consumed;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // In the layout editor the default action runs without re-parsing.
        if (isInEditMode()) return super.onTextContextMenuItem(id);
        // The superclass runs first so the pasted text is already in the field before it is
        // re-parsed.
        boolean consumed = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste) {
            String oldText = getText().toString();
            CharSequence newText = Expressions.parseExpressions(getContext(), oldText, (int) getTextSize());
            setText(newText);
            // Replacing the text resets the cursor, so it is placed after the last character.
            final int length = getText().length();
            setSelection(length, length);
        }
        return consumed;
    }
}
