/*
 * A Runnable that deletes the file at the given path when run. It does nothing for a path
 * TextUtil.isEmpty rejects or for a file that does not exist, and it ignores the delete result.
 */
package com.dorrorel.activity.ui.discovery

import com.dorrorel.activity.util.TextUtil
import java.io.File

class FileDeleteTask(private val path: String) : Runnable {
    override fun run() {
        if (!TextUtil.isEmpty(path)) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
