/*
 * Shared click listener whose onClick has an empty body, so a click on any view it is set on runs
 * no code.
 */
package com.dorrorel.activity.ui.discovery;

import android.view.View;

final class PostDetailFragmentNewOnLoadSuccess3 implements View.OnClickListener {
    public static final PostDetailFragmentNewOnLoadSuccess3 INSTANCE = new PostDetailFragmentNewOnLoadSuccess3();

    @Override
    public final void onClick(View v) {

    }
}
