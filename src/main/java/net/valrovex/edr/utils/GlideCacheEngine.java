package net.valrovex.edr.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * PictureSelector's cache lookup, backed by Glide's disk cache: the local file holding a network
 * resource, downloaded into the cache first if needed.
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    /**
     * A local path is returned as it is. For a URL this blocks until the file is in Glide's cache,
     * so it must run off the main thread; there (or on failure) it returns null.
     */
    @Override
    public String onCachePath(Context context, String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        try {
            File file = Glide.with(context.getApplicationContext())
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
            return file == null ? null : file.getAbsolutePath();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
