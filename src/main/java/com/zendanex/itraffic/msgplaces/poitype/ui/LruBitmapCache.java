/*
 * LinkedHashMap of bitmaps by id, capped at ten entries: once a put raises the size to eleven, the
 * eldest entry is moved into the downloader's shared soft-reference map. When built with access
 * order, the eldest entry is the least recently used.
 */
package com.zendanex.itraffic.msgplaces.poitype.ui;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruBitmapCache extends LinkedHashMap<Integer, Bitmap> {

    public LruBitmapCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<Integer, Bitmap> entry) {
        if (size() > 10) {
            // Evicted bitmaps are kept as soft references
            ImageFromDatabaseDownloader.softBitmapCache.put(entry.getKey(),
                    new SoftReference<>(entry.getValue()));
            return true;
        } else return false;
    }

}
