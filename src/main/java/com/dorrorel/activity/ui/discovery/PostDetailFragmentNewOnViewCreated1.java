/*
 * Shared click listener with an empty onClick, so a click on any view it is attached to runs no
 * code.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

final class PostDetailFragmentNewOnViewCreated1 implements View.OnClickListener {
    public static final PostDetailFragmentNewOnViewCreated1 INSTANCE = new PostDetailFragmentNewOnViewCreated1();

    @Override
    public final void onClick(View v) {

    }
}
