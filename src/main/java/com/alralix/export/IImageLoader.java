package com.alralix.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the image loader. NGImageView gets its instance from
 * AlraLixImpl.getInstance() and drives it through display, lock and unlock calls.
 */
public interface IImageLoader {
	/**
	 * Set through setSoLoadHander so the caller decides how a native library is loaded by name.
	 */
	interface SoLoadHander {
		public void loadLibrary(String name);
	}

	/**
	 * 初始化Image Loader
	 */
	void init(Context context, ImageLoaderConfiguration imageLoaderConfig);

	/**
	 * 设置加载动态so包回调接口.<br />
	 */
	void setSoLoadHander(SoLoadHander handler);

	/**
	 * 是否打开详细log打印
	 */
	public void setLogSwitch(final boolean open);

	public void uninit();

	/**
	 * Loads the image of the URI and displays it in the given {@link ImageView}.
	 * 
	 * @param uri
	 *            Image URI
	 * @param imageView
	 *            {@link ImageView} which should display image
	 */
	public void displayImage(String uri, ImageView imageView, DisplayOptions options, NGImageLoadingListener listener,
			NGImageLoadingProgressListener progressListener);

	/**
	 * Loads the image of the URI. Image will be returned with the listener.
	 * 
	 * @param uri
	 *            Image URI
	 * @param options
	 *            Options for image decoding and displaying
	 * @param listener
	 *            Listener for load events
	 */
	public void loadBitmap(String uri, ImageSize targetImageSize, DisplayOptions options,
			NGImageLoadingListener listener, NGImageLoadingProgressListener progressListener);

	/**
	 * Loads the image of the URI and returns it.
	 * 
	 * @param uri
	 *            Image URI
	 * @param options
	 *            Options for image decoding and scaling
	 */
	public Bitmap loadBitmapSync(String uri, ImageSize targetImageSize, DisplayOptions options);

	/**
	 * Downloads the image of the URI.
	 * 
	 * @param uri
	 *            Image URI
	 * @param targetImageSize
	 *            http要求服务端下载的图片的大小
	 * @param listener
	 *            Listener for image loading process.
	 */
	void downloadImage(String uri, ImageSize targetImageSize, NGImageDownloadListener listener);

	/**
	 * Cancel the task of displaying image for passed ImageView.
	 */
	public void cancelDisplayTask(ImageView imageView);

	/**
	 * Lock and unlock mark a bitmap as held by a view. NGImageView treats a false result from
	 * lockBitmap as a bitmap it can no longer use, and requests the image again.
	 */
	public boolean lockBitmap(ImageView iamgeView);

	public boolean lockBitmap(Bitmap bitmap);

	public void unlockBitmap(ImageView iamgeView);

	public void unlockBitmap(Bitmap bitmap);

	/**
	 * This is the overload NGImageView uses. It locks with its current URL while attached, and
	 * unlocks with that same URL on detach or when the URL is cleared.
	 */
	public boolean lockBitmap(ImageView iamgeView, String uri);

	public void unlockBitmap(ImageView iamgeView, String uri);

	/** 暂停loader */
	public void pause();

	/** 恢复loader */
	public void resume();

	/** 停止下载 */
	public void stop();

	/**
	 * Checks if disc cache contains a file for incoming uri.
	 * 
	 * @return <b>true</b> - if loader has already cached data of incoming uri,
	 *         <b>false</b> - otherwise
	 */
	public boolean isCacheInDisk(String uri);

	/**
	 * Checks if memory cache contains a data for incoming uri.
	 * 
	 * @return <b>true</b> - if loader has already cached data of incoming uri,
	 *         <b>false</b> - otherwise
	 */
	public boolean isCacheInMemory(String uri, ImageSize targetSize);

	/**
	 * 获取当前匹配uri的磁盘文件.
	 * 
	 * @param uri
	 *            图片链接
	 */
	File getDiskCacheFile(String uri);

	/**
	 * 获取当前匹配uri的bitmap.
	 * 
	 * @param uri
	 *            图片链接
	 * @return 匹配当前图片链接的所有缓存bitmap
	 */
	List getMatchingCachedBitmaps(String uri);

	/**
	 * Removes appropriate memory cache with certain target size.
	 */
	void removeMemoryCache(String uri, ImageSize targetSize);

	/** Clears memory cache. */
	void clearMemoryCache();

	/** Trim memory cache. */
	void trimMemoryCache();

	/**
	 * Clears disk cache.
	 */
	void clearDiskCache();

	/**
	 * 保存指定的uri对应的文件到磁盘缓存
	 * 
	 * @param uri
	 *            原始图片文件
	 * @param key
	 *            磁盘缓存文件的key
	 */
	boolean save2DiskCache(String uri, String key);

	/**
	 * 判断当前loader是否在运行中
	 */
	boolean isRunning();

	/**
	 * 获取loader统计数据
	 * 
	 * @param statData
	 *            传入一个Map实例，会填入key-value.
	 * @return true获取成功。false获取失败
	 */
	boolean getStatData(Map statData);
}
