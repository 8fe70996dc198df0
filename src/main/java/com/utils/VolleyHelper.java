package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds one process-wide Volley request queue and image loader, plus two image caches.
 * getSingleton creates the helper on first use from the application context, and the constructor
 * builds an LruBitmapCache with a 5 MiB memory budget and a disk tier. LruBitmapCache serves hits
 * from memory and falls back to DiskImageCache on a miss. It writes bitmaps to disk only when they
 * leave memory through entryRemoved. DiskImageCache stores each bitmap as a PNG named after the
 * URL's hash code, and only Builder.build runs the init that picks its folder.
 */
public class VolleyHelper {
private RequestQueue mRequestQueue;
private ImageLoader mImageLoader;
private static VolleyHelper mVolleyHelper;
/**
 * 私有化VolleyHelper(context)
 * @param context
 */
private VolleyHelper(Context context) {
	// Each request's URL goes through NetConnect.serverUrl, which points the backend hosts at the landavio.server setting.
	mRequestQueue = Volley.newRequestQueue(context, new com.android.volley.toolbox.HurlStack(com.landavio.lib.utils.NetConnect::serverUrl));
	
	// Arguments: 5 MiB of memory and a disk tier. No explicit folder is given, so init chooses one
	// under the name shown. The 0 expiry is ignored by configExpiryTime, which accepts only
	// positive values, so the 30-day default stays. Debug is on, so both caches log their counters
	// on every get and put.
	LruBitmapCache lbc = LruBitmapCache.configCache(5*1024*1024,true,null,"wherewego",0L,true);
	mImageLoader = new ImageLoader(mRequestQueue,lbc);
	
}

/**
 * Created on the first call and returned unchanged on every later call.
 */
public static VolleyHelper getSingleton(){
	if(null==mVolleyHelper){
		mVolleyHelper = new VolleyHelper(BaseApplication.getApplication());
	}
	return mVolleyHelper;
}

public RequestQueue getmRequestQueue() {
	return mRequestQueue;
}

/**
 * 获取mImageLoader
 * @return 返回mimageLoader
 */
public ImageLoader getmImageLoader() {
	return mImageLoader;
}

/**
 * 添加请求到请求队列,POST请求不缓存
 * @param request
 */
public void addRequest(StringRequest request) {
	// The cache flag is set on every request, so a request is cached unless its method is POST.
	request.setShouldCache(true);
	if(request.getMethod()== com.android.volley.Request.Method.POST){
		request.setShouldCache(false);
	}
	// The first attempt times out after 1000 ms, with one retry; Volley grows the timeout by
	// itself times the 1.0 multiplier, so the retry waits 2000 ms.
	request.setRetryPolicy(new DefaultRetryPolicy(1000, 1, 1.0f));
	getmRequestQueue().add(request);
	   
}

/**
 * @ClassName: DiskImageCache
 * @Description: 处理图片缓存
 * 		如果外部有，则优先保存到外部
 * 		如果外部没有，则优先保存到内部
 */
public static class DiskImageCache implements ImageLoader.ImageCache {
    private final static String DEFAULT_CACHE_DIR = "wx";
    /**
     * 30 days in milliseconds: 30 × 86,400,000 = 2,592,000,000.
     */
    private final static long DEFAULT_EXPIRY_TIME = 30L * 24 * 60 * 60 * 1000;

    private boolean debug=false;
    /**
     * Set only by init, from the external storage state.
     */
    private boolean isExternalUseful = false;
    private File cacheDir;
    /**
     * 缓存目录名称,这个名称名字不应该太长
     */
    private String cacheDirName;
    /**
     * True only when init falls back to the app cache folder; recyleDiskCache then empties that
     * folder.
     */
    private boolean hasUseInternalStorage=false;
    private File internalCacheDir;
    /**
     * These counters are raised by getBitmap and writeToFile and are printed by statics.
     */
    private int hitCount;// 命中数
    private int faileCount;//未命中
    private int saveCount;
    private int saveFaileCount;
    /**
     * 缓存文件过期时间
     */
    private long expiryTime;
    /**
     * The constructor creates no folder; cacheDir stays null until setCacheDir or init sets it.
     */
    public DiskImageCache(long expiryTime, String cacheDirName) {
        this.expiryTime = expiryTime;
        this.cacheDirName = cacheDirName;
    }
    
    /**
     * 开启调试
     */
    public  void enbleDebug(){
    	debug=true;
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
    /**
     * 设置缓存目录名称
     * 
     * @param cacheDirName
     */
    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
    
    /**
     * Runs before each get or put, so the logged counts never include the current call.
     */
    public void debug(){
    	if(debug){
    		statics();
    	}
    }
    /**
     * 从文件中读取图片
     */
    @Override
    public Bitmap getBitmap(String url) {
       debug();
       // A missing file or a file that cannot be decoded both count as a miss.
       Bitmap bt = readFromFile(generateFileName(url));
    	if(null==bt){
    		faileCount++;
    	}else{
    		hitCount++;
    	}
       return bt;
    }

    /**
     * 将图片从内存转到文件系统
     */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
    	  debug();
        // The bitmap is not recycled here, since it may still be shown. Bitmaps
        // that are already recycled are not written.
        if(!bitmap.isRecycled()) {
        	writeToFile(generateFileName(url), bitmap);
        }
    }


    /**
     * 硬件初始化,判断外部存储是否可用
     */
    private void init() {
        // External storage counts only when its state is MEDIA_MOUNTED and not read-only;
        // otherwise the app's internal cache folder is used.
        isExternalUseful = true;
        if( !Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)
                        || Environment.getExternalStorageState().equals(
                        		Environment.MEDIA_MOUNTED_READ_ONLY)) {
            isExternalUseful = false;
        }
        initCacheDir();
    }

    /**
     * 初始化缓存文件夹,首先判断外部是否有 如果有的话 使用
     */
    private void initCacheDir() {
    	// A folder set beforehand is kept as it is, and mkdirs below is skipped for it.
    	if(null!=cacheDir){
    		return;
    	}
    	if(isExternalUseful){
    		cacheDir = new File(Environment.getExternalStorageDirectory(),
                    cacheDirName);
    	}else{
    		internalCacheDir = new File(BaseApplication.getApplication().getCacheDir(), 
    				cacheDirName);      
    		hasUseInternalStorage=true;
    		 cacheDir = internalCacheDir;
    	}
    	  // This also creates missing parent folders; if that fails, later writes end in the
    	  // FileNotFoundException branch.
    	  if (!cacheDir.exists()) {
              cacheDir.mkdirs();
         }
       
    }
    

    /**
     * 将图片以PNG格式写入缓存文件
     * 
     * @param fileName
     *            缓存文件名称
     * @param bm
     *            要保存的图片
     */
    private final boolean writeToFile(String fileName, Bitmap bm) {
        DataOutputStream outputStream = null;
        File file = generateFile(fileName);
        try {

            outputStream = new DataOutputStream(new FileOutputStream(file));
           // PNG is lossless, so the quality value of 100 has no effect on the output.
           boolean   isTrue = bm.compress(Bitmap.CompressFormat.PNG, 100,
                    outputStream);
            if (debug) {
            	System.err.println("bm.compress(CompressFormat.PNG, 100, outputStream);"+isTrue);
            }
       	    // This counts every file that was opened, even when compress returned false.
       	    saveCount++;
            return isTrue;
        } catch (FileNotFoundException e) {
            Log.e("DiskImageCache:", e.toString());
            saveFaileCount++;
            //保存失败,可能为文件占用,如果有必要删除
             file.delete();
        }finally{
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("writeToFile", e.toString());
                }
            }
        }
        return false;
    }

    /**
     * 本文件负责将这个文件中读出来
     * 
     * @param fileName
     * @return
     */
    private final Bitmap readFromFile(String fileName) {
    	File file = generateFile(fileName);
    	// Returning early skips opening a stream for URLs never saved.
    	if(!file.exists()){
    		return null;
    	}
    	
        Bitmap bitmap = null;
        DataInputStream inputStream = null;
        try {
            inputStream = new DataInputStream(new FileInputStream(file));
            // This is null when the file holds no decodable image.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally{
        	 if (null != inputStream) {
                 try {
                	 inputStream.close();
                } catch (IOException e) {
                    Log.e("readFromFile", e.toString());
                }
            }
        }
        
        return bitmap;
    }

    /**
     * 读取图片的选项参数,重设其大小
     * 
     * @param reqWidth
     * @param reqHeight
     * @param inputStream
     * @return
     */
    private BitmapFactory.Options findBestOptions(int reqWidth, int reqHeight,
                                                  DataInputStream inputStream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = findBestSampleSize(reqWidth, reqHeight, height,
                width);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * 图片采样率,目前固定为1
     * 
     * @param reqWidth
     * @param reqHeight
     * @param width
     * @param height
     * @return
     */
    private int findBestSampleSize(int reqWidth, int reqHeight, int width,
                                   int height) {
    	if(debug){
    		Log.e("findBestSampleSize:", width+":"+reqWidth+":"+width+":"+height);
    	}
        int inSampleSize = 1;
        return inSampleSize;
    }

    private File generateFile(String fileName) {
        // The name is resolved inside cacheDir, so that folder must already be set.
        File file = new File(cacheDir, fileName);
        if (debug ) {
            System.err.println("file:" + file.getAbsolutePath());
        }
        return file;
    }

    /**
     * 回收Disk图片缓存
     */
    public  void recyleDiskCache(){
    	// A cache that was never initialised has no folder and is left alone. Expired files go
    	// first on either storage.
    	if(null==cacheDir) return;
    	checkExpiryFile();
    	if(hasUseInternalStorage){
    		// On internal storage every file is deleted, whatever its age.
    		File[]files=internalCacheDir.listFiles();
    		if(null==files) return;
    		for(File file:files){
    			file.delete();
    		}
    	}
    }
    
    /**
     * 检查缓存文件过期时间
     */
    public  void checkExpiryFile(){
    	// Only direct entries are checked, and listFiles is null when the folder is missing. For
    	// example, with the default expiry a file last changed 31 days ago is 2,678,400,000 ms
    	// old, which is more than 2,592,000,000, so it is deleted.
    	File[]files=cacheDir.listFiles();
    	if(null==files) return;
    	for(File file:files){
    		long lastTime=file.lastModified();
    		if(System.currentTimeMillis()-lastTime>expiryTime){
    			// The expired file is removed now.
    			file.delete();
    		}
    	}
    }
    
    /**
     * 根据url获取文件名称
     * @param url
     * @return
     */
    public static  String generateFileName(String url){
        // The hash may be negative, giving a name like "-123". Two URLs with the same hash share
        // one file, so one can be served for the other.
        return ""+url.hashCode(); 
    }
    
   
    
    /**
     * 输出缓存统计
     */
    public void statics(){
    	Log.e("DiskImageCache:-", "hitCount:-"+hitCount());
    	Log.e("DiskImageCache:-", "missCount:--"+faileCount());
    	Log.e("DiskImageCache:-", "saveCount:--"+saveCount());
    	Log.e("DiskImageCache:-", "saveFailureCount:--"+saveFailureCount());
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
     * Disk缓存创建
     */
    public static class Builder {
    	/**
    	 * It starts from the default expiry and folder name; each config method ignores null,
    	 * empty or non-positive input, so those defaults remain.
    	 */
    	private DiskImageCache mDiskImageCache;
    	
    	public Builder() {
    		 mDiskImageCache = new DiskImageCache();
    	}
    	public Builder configCacheDir(File cacheDir) {
    		if(null!=cacheDir)
    			mDiskImageCache.setCacheDir(cacheDir);
    		
    		return this;
    	}
    	
    	public Builder configCacheDirName(String cacheDirName) {
    		if(!TextUtils.isEmpty(cacheDirName)){
    			mDiskImageCache.setCacheDirName(cacheDirName);
    		}
    		return this;
    	}
    	
    	public Builder configExpiryTime(long expiryTime) {
    		if(expiryTime>0)
    			mDiskImageCache.setExpiryTime(expiryTime);
    		return this;
    	}
    	
    	/**
    	 * Running init here picks the storage and creates the folder before the cache is handed
    	 * out.
    	 */
    	public DiskImageCache build() {
    		mDiskImageCache.init();
    		return mDiskImageCache;
    	}
    	
    }
    
}

/**
 * @ClassName: LruBitmapCache
 * @Description: Lru缓存
 */
public static class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
	/**
	 * 5 × 1024 × 1024 = 5,242,880 bytes, because sizeOf measures entries in bytes.
	 */
	private final static int DEFAULT_MAX_SIZE=5 * 1024 * 1024;
	private DiskImageCache mDiskImageCache;
	private  boolean debug=false;
	private int maxSize;
	
	 /**
     *默认情况下只有内存缓存,无磁盘缓存
     */
  public LruBitmapCache(){
	  this (DEFAULT_MAX_SIZE,null);
  }
	
  /**
   * 
   * @param maxSize 最大内存缓存
   * @param diskImageCache 磁盘缓存
   */
  public LruBitmapCache(int maxSize,DiskImageCache diskImageCache) {
	// LruCache compares this limit with the sum of sizeOf over its entries.
	super(maxSize);
	this.maxSize=maxSize;
	this.mDiskImageCache=diskImageCache;
  }
  
  /**
   * @return 内存缓存大小
   */
  public int memoryCache() {
	  return maxSize;
  }
  
  public boolean isDebug() {
	return debug;
  }

  public void setDebug(boolean debug) {
	this.debug = debug;
  }

  /**
   * @param memoryCacheSize 内存缓存
   * @param useDiskCache 是否使用磁盘缓存
   * @param cacheDir 缓存文件夹
   * @param cacheDirName 缓存文件夹名称
   * @param expiryTime 文件过期时间
   * @param debug 是否调试
   * @return LruBitmapCache
   */
  public static LruBitmapCache configCache(int memoryCacheSize,boolean useDiskCache,File cacheDir,String cacheDirName,long expiryTime, boolean debug) {
	  LruBitmapCache lbc =null;
	   // Zero passes this check, but LruCache's own constructor rejects sizes of zero or less.
	   if(memoryCacheSize<0)
	     throw new IllegalArgumentException("LruBitmapCache:configCache:memoryCache必须大于0");
	 
	   if(useDiskCache){
		 DiskImageCache mDiskImageCache =null;
	   	 DiskImageCache.Builder builder = new DiskImageCache.Builder();
	     builder.configCacheDir(cacheDir);
	     builder.configCacheDirName(cacheDirName);
	     builder.configExpiryTime(expiryTime);
	     mDiskImageCache = builder.build();
		 mDiskImageCache.setDebug(debug);
		 lbc=new LruBitmapCache(memoryCacheSize, mDiskImageCache);
	   }else{
		 lbc=new LruBitmapCache(memoryCacheSize, null);
	   }
	  
	  lbc.setDebug(debug);
    return lbc;
  }
  
  public void enbleDenug(){
	  debug=true;
  }
  
  public void debug(){
  	if(debug){
  		statics();
  	}
  }
  
  @Override
  public Bitmap getBitmap(String url) {
	   debug();
       // get updates LruCache's hit and miss counts. A bitmap found on disk is returned, but it is
       // not added to memory here.
       Bitmap bt = get(url);
       if(null==bt&&null!=mDiskImageCache){
           bt=mDiskImageCache.getBitmap(url);
       }
      return bt;
  }

  @Override
  public void putBitmap(String url, Bitmap bitmap) {
	  debug();
	  // Only memory is written here; disk gets the bitmap later, when the entry leaves memory.
	  put(url,bitmap);
  }
  
  @Override
  protected void entryRemoved(boolean evicted, String key,
		Bitmap oldValue, Bitmap newValue) {
	 // LruCache calls this on eviction for space, on removal, and when a put replaces a key; in
	 // the last case evicted is false, but the old bitmap is still saved to disk.
	 Log.e("entryRemoved:", "oldvalue:-"+oldValue);
	 Log.e("entryRemoved:", "newValue:-"+newValue);
	 Log.e("entryRemoved:", "key:-"+key);
	 Log.e("entryRemoved:", "evicted:-"+evicted);
	 //如果文件没有被回收,而且我们有Disk缓存可以使用
	  if(oldValue.isRecycled()||null==mDiskImageCache) return;
	if(null!=mDiskImageCache){
		mDiskImageCache.putBitmap(key, oldValue);
		}
	
  }

  /**
   * 因为是手机缓存,所以通过计算图片的占用的内存作为准确缓存大小的根据、、
   */
    @Override 
    protected int sizeOf(String key, Bitmap bitmap) { 
    	  if(null==bitmap){
    		  return 0;
    	  }
    	// For example, a 100 × 100 ARGB_8888 bitmap has 400 row bytes, so it takes 40,000 bytes,
    	// and the 5 MiB default holds 131 of them.
    	int size =bitmap.getRowBytes()*bitmap.getHeight();//獲取bitmap的高度 * 行寬度
        return size;
    } 
    
    /**
     * 缓存状态
     */
    public void statics(){
    	Log.e("LruBitmapCache:-", "hitCount:-"+hitCount());
    	Log.e("LruBitmapCache:-", "missCount:--"+missCount());
    	Log.e("LruBitmapCache:-", "evictionCount():--"+evictionCount());
    }
    
    /**
     * 释放缓存空间
     */
    public  void recyleCache(){
    	// Only the disk tier is pruned; entries in memory are kept.
    	if(null!=mDiskImageCache){
    		mDiskImageCache.recyleDiskCache();
    	}
    }
   
}
}
