/*
 * Runnable that removes the file at a stored path, doing nothing when TextUtil reports the path
 * empty or when no file exists there.
 */
package com.dorrorel.activity.ui.discovery;

import com.dorrorel.activity.util.TextUtil;

import java.io.File;

final class PostDetailFragmentNewDeleteFile1 implements Runnable {
    final String path;

    PostDetailFragmentNewDeleteFile1(String path) {
        this.path = path;
    }

    @Override
    public final void run() {
        if (!TextUtil.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
