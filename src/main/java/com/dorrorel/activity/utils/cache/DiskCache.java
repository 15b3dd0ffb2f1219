package com.dorrorel.activity.utils.cache;

import com.calradex.volley.util.EncryptUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Text cache on disk: one file per key (named by the key's MD5) in the folder of a {@link Cache}.
 * Open it through {@link DiskCacheHelper}; after close it reads nothing and writes nothing.
 */
public class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File mDirectory;
    private boolean mClosed;

    DiskCache(File directory) {
        mDirectory = directory;
        mDirectory.mkdirs();
    }

    /**
     * The stored text for the key, or null when nothing is stored.
     */
    public synchronized String getDataFromDisk(String key) {
        File file = fileOf(key);
        if (mClosed || file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Stores the text under the key, replacing what was there.
     */
    public synchronized void addToCache(String key, String data) {
        File file = fileOf(key);
        if (mClosed || file == null || data == null) {
            return;
        }
        mDirectory.mkdirs();
        File tmp = new File(mDirectory, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(data.getBytes(UTF_8));
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Deletes every stored entry.
     */
    public synchronized void clear() {
        File[] files = mDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    synchronized void close() {
        mClosed = true;
    }

    private File fileOf(String key) {
        if (key == null) {
            return null;
        }
        return new File(mDirectory, EncryptUtil.MD5(key));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
