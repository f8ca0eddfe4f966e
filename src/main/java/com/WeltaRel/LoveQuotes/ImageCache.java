/*
 * Turns asset images into drawables. A lookup first checks one process-wide LRU memory cache and
 * returns a hit at once. A miss queues a decode on a single background thread, which stores the
 * result and posts it to the caller's ThumbnailTarget on the main looper. getInstance must come
 * before load, and the first context passed fixes the resources used for every later decode.
 */
package com.WeltaRel.LoveQuotes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Decodes asset images off the main thread and keeps them in one shared memory cache. */
public final class ImageCache {
    private static ImageCache instance;
    private final Resources resources;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The budget is an eighth of the heap limit, counted in bytes because sizeOf reports each
     * bitmap's byte count. For example, a 256 MB limit allows 32 MB of bitmaps.
     */
    private final LruCache<String, BitmapDrawable> memoryCache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        this.resources = context.getApplicationContext().getResources();
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once; else returns null and hands the drawable to the target
     * on the main thread once it is decoded.
     */
    public BitmapDrawable load(final String assetPath, final ThumbnailTarget target) {
        BitmapDrawable cached = memoryCache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // One worker thread runs decodes in call order. A second call for the same path made
        // before the first decode is stored also misses and queues its own decode.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = resources.getAssets().open(assetPath)) {
                    final BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                    memoryCache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onImageLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    }
}
