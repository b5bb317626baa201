/*
 * Keeps one shared ACache per cache folder, created on demand by get. Each key's value is stored
 * as UTF-8 text in a file named after the URL-encoded key. Reads, writes and removals are
 * synchronized on the instance, and I/O failures are printed and end in a no-op or a null result
 * instead of being thrown.
 */
package com.soltarel.www.third.acache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okio.Okio;

/**
 * A string cache kept in files, one folder per cache name under the app's cache folder and one
 * file per key.
 */
public class ACache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        // Instances are keyed by absolute path, so two calls with the same name share one object
        // and therefore one lock.
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        try {
            Okio.buffer(Okio.sink(file(key))).writeString(value, UTF_8).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** null when the key was never put or was removed. */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return Okio.buffer(Okio.source(file)).readString(UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        try {
            // URL-encoding stops keys from forming subfolders: "a/b" becomes the file name a%2Fb.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
