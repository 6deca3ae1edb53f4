/*
 * Keeps decoded bitmaps in an in-memory LruCache, silently ignoring null bitmaps and missing or
 * undecodable files.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/**
 * A simple memory image cache to limit the use of bitmap reference.
 *
 */
public class MemoryImageCache implements ImageCache {

    private LruCache<String, Bitmap> lruCache;

    /**
     * With no sizeOf override each entry counts as 1, so size caps the number of bitmaps before
     * the least recently used ones are evicted.
     */
    public MemoryImageCache(int size) {

        lruCache = new LruCache<String, Bitmap>(size);
    }

    @Override
    public void addBitmap(String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        lruCache.put(key, bitmap);
    }


    @Override
    public void addBitmap(String key, File file) {
        if (file == null) {
            return;
        }

        if(!file.exists()) {
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        lruCache.put(key, bitmap);
    }

    @Override
    public Bitmap getBitmap(String key) {
        // snapshot copies the cache's entries, so a hit does not refresh the entry's recency and
        // each lookup costs a copy of the whole map.
        return lruCache.snapshot().get(key);
    }

    @Override
    public void clear() {
        lruCache.evictAll();
    }

}
