package com.calradex.volley.toolbox;

import java.io.File;

/**
 * Response cache in a directory, kept by the served Volley.
 */
public class DiskBasedCache extends com.android.volley.toolbox.DiskBasedCache {

    public DiskBasedCache(File rootDirectory) {
        super(rootDirectory);
    }
}
