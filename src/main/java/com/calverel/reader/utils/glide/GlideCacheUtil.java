/*
 * Eager singleton that clears Glide's disk cache and measures it. The size comes from walking the
 * app's internal cache directory under Glide's default name.
 */
package com.calverel.reader.utils.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image disk cache.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil sInstance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return sInstance;
    }

    /**
     * Clears the disk cache; Glide needs a background thread for it.
     */
    public void clearImageDiskCache(final Context context) {
        // On the main thread the clear moves to a new thread; on any other thread it runs in
        // place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * The disk cache's size as text, such as "1.2MB".
     */
    public String getCacheSize(Context context) {
        // Only the folder named by Glide's default internal directory is measured, so a cache set
        // up somewhere else is not counted.
        long size = folderSize(new File(context.getCacheDir(),
                InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR));
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // For example, 1,300,000 bytes becomes 1269.5 after one division and 1.24 after two, shown
        // as "1.2MB". The unit stops at GB, so larger sizes stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    private long folderSize(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or a missing path. A file then counts its length,
        // and a missing path counts 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += folderSize(child);
        }
        return size;
    }
}
