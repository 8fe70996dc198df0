/*
 * Holds one process-wide Volley request queue and an ImageLoader whose cache has two levels.
 * LruBitmapCache keeps bitmaps in memory up to a byte budget. When an entry leaves memory, it
 * writes that entry as a PNG through DiskImageCache, and a memory miss falls back to reading that
 * file. DiskImageCache names each file after the key's hash code, inside a directory chosen when
 * its Builder's build() runs. It deletes files older than its expiry only when recyleDiskCache or
 * checkExpiryFile is called. String requests go through addRequest, which sets caching and a short
 * retry policy before queueing.
 */
package com.jalmebex.api.httpapi.LoadImageAsync;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Volley 框架
 *
 */
public class VolleyHelper {

    /**
     * Shared by addRequest and the ImageLoader, so string and image requests go through one queue.
     */
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * Set on the first getSingleton call and returned by every later one.
     */
    private static VolleyHelper mVolleyHelper;

    private VolleyHelper(Context mContext) {

        // Volley.newRequestQueue builds and starts the queue, so requests added later are
        // dispatched without a further call.
        mRequestQueue = Volley.newRequestQueue(mContext);
        // Uses 5×1024×1024 = 5,242,880 bytes of memory. The disk cache is on; when external
        // storage is not mounted read-write an app-private directory is passed, otherwise init
        // picks external storage. The expiry of 0 is
        // ignored by the builder, which keeps the 30-day default.
        File mDiskCacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? null : mContext.getDir("wherewego", Context.MODE_PRIVATE);
        VolleyHelper.LruBitmapCache mCache = VolleyHelper.LruBitmapCache.configCache(5 * 1024 * 1024, true, mDiskCacheDir, "wherewego", 0, true);
        mImageLoader = new ImageLoader(mRequestQueue, mCache);
    }

    /**
     * Only the first call's Context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static VolleyHelper getSingleton(Context mContext) {

        if (mVolleyHelper == null) {
            mVolleyHelper = new VolleyHelper(mContext);
        }

        return mVolleyHelper;
    }

    public RequestQueue getmRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getmImageLoader() {
        return mImageLoader;
    }


    public void addRequest(com.android.volley.toolbox.StringRequest request) {

        request.setShouldCache(true);
        // Volley's response cache is allowed for non-POST requests and switched off again for
        // POST, so the method alone decides.
        if (request.getMethod() == com.android.volley.Request.Method.POST) {
            request.setShouldCache(false);
        }

        // 超时时间配置
        request.setRetryPolicy(new DefaultRetryPolicy(1000, //默认超时时间
                1, //最大尝试次数
                1.0F));

        // The policy gives a first try of 1000 ms and one retry, whose timeout grows by the 1.0
        // multiplier to 1000 + 1000 × 1.0 = 2000 ms.
        getmRequestQueue().add(request);
    }

    /**
     * 内存缓存，可选配磁盘缓存
     */
    public static class LruBitmapCache extends LruCache<String, android.graphics.Bitmap> implements
            ImageLoader.ImageCache {

        /**
         * Kept only so memoryCache() can report the budget, in the byte units that sizeOf
         * measures.
         */
        private int maxSize;
        private boolean debug = false;
        /**
         * Null when no disk level is configured; then bitmaps leaving memory are dropped and
         * memory misses return null.
         */
        private DiskImageCache mDiskImageCache;


        private static final int DEFAULT_MAX_SIZE = 5 * 1024 * 1024;

        public LruBitmapCache() {
            this(DEFAULT_MAX_SIZE, null);
        }

        public LruBitmapCache(int maxSize, DiskImageCache mDiskImageCache) {
            super(maxSize);
            this.maxSize = maxSize;
            this.mDiskImageCache = mDiskImageCache;
        }

        public int memoryCache() {
            return this.maxSize;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        /**
         * With isConfigDiskCache false, the directory, name and expiry arguments are ignored.
         * Otherwise a null dirCacheDir, an empty localCacheDir or an expiry of 0 or less keeps the
         * DiskImageCache default, and build() picks the directory at once. The debug flag goes to
         * both levels.
         */
        public static LruBitmapCache configCache(int memoryCache, boolean isConfigDiskCache, File dirCacheDir, String localCacheDir, long defaultExpiryTime, boolean debug) {

            // A size of 0 passes this check, but LruCache's constructor then rejects it, since it
            // needs a maximum above 0.
            if (memoryCache < 0) {
                throw new IllegalArgumentException("LruBitmapCache:configCache:memoryCache必须大于0");
            }

            LruBitmapCache mLruBitmapCache = null;

            // 去实例化 DiskCahce
            if (isConfigDiskCache) {
                DiskImageCache.Builder mDiskImageCacheBuilder = new DiskImageCache.Builder();
                mDiskImageCacheBuilder.configCacheDir(dirCacheDir);
                mDiskImageCacheBuilder.configCacheDirName(localCacheDir);
                mDiskImageCacheBuilder.configExpiryTime(defaultExpiryTime);

                DiskImageCache mDiskImageCache = mDiskImageCacheBuilder.build();
                mDiskImageCache.setDebug(debug);
                mLruBitmapCache = new LruBitmapCache(memoryCache, mDiskImageCache);
            } else {
                mLruBitmapCache = new LruBitmapCache(memoryCache, null);
            }
            mLruBitmapCache.setDebug(debug);
            return mLruBitmapCache;
        }

        public void enbleDenug() {
            debug = true;
        }

        @Override
        public android.graphics.Bitmap getBitmap(String url) {
            // When debug is on, every lookup first logs hit, miss and eviction counts.
            debug();
            // 先从内存中读取
            android.graphics.Bitmap mBitmap = get(url);
            // 在磁盘中读取
            if (mBitmap == null && mDiskImageCache != null) {

                // A disk hit is returned without being put back into memory, so a later memory
                // miss for this key reads the file again.
                mBitmap = mDiskImageCache.getBitmap(url);
            }
            return mBitmap;
        }

        @Override
        public void putBitmap(String url, android.graphics.Bitmap bitmap) {
            debug();
            // put charges the bitmap against maxSize through sizeOf and may evict least recently
            // used entries. Replacing an existing key also sends the old bitmap through
            // entryRemoved.
            put(url, bitmap);
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, android.graphics.Bitmap oldValue, android.graphics.Bitmap newValue) {

            // These logs run on every removal, whether or not debug is set.
            android.util.Log.e("entryRemoved:", "oldvalue:-" + oldValue);
            android.util.Log.e("entryRemoved:", "newValue:-" + newValue);
            android.util.Log.e("entryRemoved:", "key:-" + key);
            android.util.Log.e("entryRemoved:", "evicted:-" + evicted);

            // On the disk path, oldValue is written by DiskImageCache.putBitmap and not recycled,
            // so a view still holding that Bitmap can keep drawing it.
            if (oldValue.isRecycled()) {
                return;
            }
            // 这里做磁盘缓存
            if (mDiskImageCache != null) {
                // LruCache calls this for evictions, removals and replacements alike, and evicted
                // is not checked, so any bitmap leaving memory is written to disk under its key.
                mDiskImageCache.putBitmap(key, oldValue);
            }
        }

        @Override
        protected int sizeOf(String key, android.graphics.Bitmap value) {

            // Cost is the bitmap's pixel bytes. A 100 × 100 ARGB_8888 bitmap has 400 row bytes, so
            // it costs 100 × 400 = 40,000, and a 5,242,880-byte budget holds about 131 of them.
            return value == null ? 0 : value.getHeight() * value.getRowBytes();
        }

        public void debug() {
            if (debug) {
                statics();
            }
        }

        public void statics() {

            android.util.Log.e("LruBitmapCache:-", "hitCount:-" + hitCount());
            android.util.Log.e("LruBitmapCache:-", "missCount:--" + missCount());
            android.util.Log.e("LruBitmapCache:-", "evictionCount():--" + evictionCount());
        }

        // 清理缓存
        public void recyleCache() {
            // Only the disk level is cleaned; entries in memory stay.
            if (mDiskImageCache != null) {
                mDiskImageCache.recyleDiskCache();
            }
        }
    }

    /**
     * 磁盘缓存
     */
    public static class DiskImageCache implements ImageLoader.ImageCache {

        /**
         * 30 days in milliseconds: 30 × 1000 × 60 × 60 × 24 = 2,592,000,000. That exceeds
         * Integer.MAX_VALUE, so the 30L literal keeps the product in long arithmetic.
         */
        private final static long DEFAULT_EXPIRY_TIME = 30L * 1000 * 60 * 60 * 24;

        private final static String DEFAULT_CACHE_DIR = "wx";

        /**
         * Null until build() runs init, unless configCacheDir set it; every file path is resolved
         * against it.
         */
        private File cacheDir;
        private String cacheDirName;
        private long expiryTime;

        private boolean debug = false;

        /**
         * Plain int counters, updated by getBitmap and writeToFile and read back through the
         * accessors used by statics().
         */
        private int hitCount;
        private int faileCount;
        private int saveCount;
        private int saveFaileCount;

        private boolean isExternalUseful = false;

        private File internalCacheDir;

        /**
         * True only when initCacheDir chose the data-directory fallback itself; a directory passed
         * through configCacheDir leaves it false.
         */
        private boolean hasUseInternalStorage = false;

        public DiskImageCache(long expiryTime, String fileName) {
            this.expiryTime = expiryTime;
            this.cacheDirName = fileName;
        }

        public void enbleDebug() {
            this.debug = true;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public DiskImageCache() {
            this(DEFAULT_EXPIRY_TIME, DEFAULT_CACHE_DIR);
        }

        public File getCacheDir() {
            return cacheDir;
        }

        public void setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        public String getCacheDirName() {
            return cacheDirName;
        }

        public void setCacheDirName(String cacheDirName) {
            this.cacheDirName = cacheDirName;
        }

        public long getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(long expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void debug() {

            if (debug) statics();
        }

        @Override
        public android.graphics.Bitmap getBitmap(String url) {

            debug();
            // 读取磁盘缓存
            android.graphics.Bitmap mBitmap = readFromFile(generateFileName(url));
            // A missing file and one that BitmapFactory cannot decode both arrive as null and
            // count as misses. File age is not checked on reads.
            if (mBitmap == null) {
                faileCount++;
            } else {
                hitCount++;
            }
            return mBitmap;
        }

        @Override
        public void putBitmap(String url, android.graphics.Bitmap bitmap) {

            debug();
            // A recycled bitmap can no longer be compressed, so it is skipped without touching any
            // counter.
            if (bitmap.isRecycled()) {
                return;
            }

            writeToFile(generateFileName(url), bitmap);
            // The caller's bitmap is left as is, since a view may still draw it.
        }

        private void init() {

            // External storage counts only when its state is exactly MEDIA_MOUNTED; read-only or
            // absent media lead to the data-directory fallback.
            isExternalUseful = true;
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    || Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                isExternalUseful = false;
            }
            initCacheDir();
        }

        private void initCacheDir() {

            // A directory supplied through configCacheDir is used as given and is not created
            // here.
            if (cacheDir != null) {
                return;
            }

            if (isExternalUseful) {
                cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirName);
            } else {

                internalCacheDir = new File(Environment.getDataDirectory(), cacheDirName);
                hasUseInternalStorage = true;
                cacheDir = internalCacheDir;
            }

            // mkdirs also creates any missing parent directories before the first write.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }

        private final boolean writeToFile(String fileName, android.graphics.Bitmap bm) {

            File file = generateFile(fileName);
            boolean restule = false;
            DataOutputStream outputStream = null;
            try {
                outputStream = new DataOutputStream(new java.io.FileOutputStream(file));
                // PNG is lossless, so the quality value 100 is ignored. A false result from
                // compress is counted, and the partial file is deleted.
                restule = bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream);
                if(debug) System.err.println("bm.compress(CompressFormat.PNG, 100, outputStream);" + restule);
                if (restule) {
                    saveCount++;
                } else {
                    saveFaileCount++;
                    file.delete();
                }
            } catch (java.io.FileNotFoundException e) {
                // Opening fails when the directory is missing or not writable; that is logged and
                // counted like a failed compress.
                Log.e("DiskImageCache:", e.toString());
                restule = false;
                saveFaileCount++;
                file.delete();
            } finally {
                // Closing in finally releases the file handle on both paths; a close error is only
                // logged and does not change the result.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Log.e("writeToFile", e.toString());
                    }
                }
            }
            return restule;
        }

        private final android.graphics.Bitmap readFromFile(String fileName) {

            android.graphics.Bitmap bitmap = null;
            File file = generateFile(fileName);
            // Returning before opening avoids a FileNotFoundException for keys that were never
            // written.
            if (!file.exists()) {
                return null;
            }

            DataInputStream inputStream = null;
            try {
                inputStream = new DataInputStream(new FileInputStream(file));
                // decodeStream returns null rather than throwing when the bytes are not an image.
                bitmap = android.graphics.BitmapFactory.decodeStream(inputStream);
            } catch (java.io.FileNotFoundException e) {

                e.printStackTrace();
                bitmap = null;
            } finally {
                if (inputStream != null) {

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Log.e("readFromFile", e.toString());
                    }
                }
            }
            return bitmap;
        }

        private android.graphics.BitmapFactory.Options findBestOptions(int reqWidth, int reqHeight, DataInputStream inputStream) {

            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeStream(inputStream);

            int isampleSize = findBestSampleSize(reqWidth, reqHeight, options.outHeight, options.outWidth);
            options.inJustDecodeBounds = false;
            options.inSampleSize = isampleSize;
            return options;
        }

        private int findBestSampleSize(int projectWidth, int projectHeight, int bitmapWidth, int bitmapHeight) {
            if (debug) {
                android.util.Log.e("findBestSampleSize:", bitmapWidth + ":" + projectWidth + ":" + bitmapWidth + ":" + bitmapHeight);
            }
            int sampleSize = 1;
            if (projectHeight < bitmapWidth && projectWidth <= bitmapHeight) {
                sampleSize = 1;
            }

            return sampleSize;
        }

        private File generateFile(String fileName) {

            File file = new File(cacheDir, fileName);
            if(debug) System.err.println("file:" + file.getAbsolutePath());
            return file;
        }

        /**
         * Deletes expired files at once. When the data-directory fallback was chosen, it also
         * marks every remaining file there with deleteOnExit, which removes them only when the JVM
         * exits.
         */
        public void recyleDiskCache() {

            if (cacheDir != null) {
                checkExpiryFile();
                if (hasUseInternalStorage) {
                    File[] mExternalFiles = internalCacheDir.listFiles();
                    if (mExternalFiles != null) {
                        for (File file : mExternalFiles) {
                            file.deleteOnExit();
                        }
                    }
                }
            }
        }

        //对于过期的 做补刀
        public void checkExpiryFile() {
            File[] files = cacheDir.listFiles();
            // listFiles returns null when the directory is missing or unreadable, which ends the
            // check without error.
            if (files == null) {
                return;
            }
            for (File file : files) {
                long lastModify = file.lastModified();
                // For example, a file last modified 31 days ago is older than the 30-day default
                // and is deleted.
                if (System.currentTimeMillis() - lastModify > expiryTime) {
                    // Unlike above, this deletes the file at once.
                    file.delete();
                }
            }
        }

        /**
         * Uses String.hashCode in decimal: key "a" hashes to 97 and maps to file "97". Negative
         * hashes keep their minus sign, and a null key throws NullPointerException.
         */
        public static String generateFileName(String key) {
            return "" + key.hashCode();
        }

        public void statics() {

            android.util.Log.e("DiskImageCache:-", "hitCount:-" + hitCount());
            android.util.Log.e("DiskImageCache:-", "missCount:--" + faileCount());
            android.util.Log.e("DiskImageCache:-", "saveCount:--" + saveCount());
            android.util.Log.e("DiskImageCache:-", "saveFailureCount:--" + saveFailureCount());
        }

        public int saveCount() {
            return saveCount;
        }

        public int saveFailureCount() {
            return saveFaileCount;
        }

        public int faileCount() {
            return faileCount;
        }

        public int hitCount() {
            return hitCount;
        }


        /**
         * Collects settings on one DiskImageCache created with the defaults. Each config method
         * ignores a null directory, an empty name or an expiry of 0 or less, and returns the
         * builder for chaining.
         */
        public static class Builder {

            private DiskImageCache mDiskImageCache;

            public Builder() {

                mDiskImageCache = new DiskImageCache();
            }

            public Builder configCacheDir(File f) {

                if (f != null) {
                    mDiskImageCache.setCacheDir(f);
                }
                return this;
            }

            public Builder configCacheDirName(String cacheDirName) {

                if (!TextUtils.isEmpty(cacheDirName)) {
                    mDiskImageCache.setCacheDirName(cacheDirName);
                }
                return this;
            }

            public Builder configExpiryTime(long expryTIme) {

                if (expryTIme > 0) {

                    mDiskImageCache.setExpiryTime(expryTIme);
                }
                return this;
            }

            /**
             * init resolves the storage location here, so configCacheDir must come before build to
             * take effect; every call returns the same instance.
             */
            public DiskImageCache build() {
                mDiskImageCache.init();
                return mDiskImageCache;
            }
        }
    }
}
