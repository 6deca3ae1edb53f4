package kr.co.zalmevio.zalmevio_v01.functions;

/**
 * Hands out the app's one image cache, kept in memory.
 */
public class ImageCacheFactory {

	// 캐시에 담을 최대 이미지 수
	private static final int CACHE_SIZE = 50;

	private static final ImageCacheFactory instance = new ImageCacheFactory();

	private final ImageCache cache = new MemoryImageCache(CACHE_SIZE);

	public static ImageCacheFactory getInstance() {
		return instance;
	}

	public ImageCache get() {
		return cache;
	}

	/**
	 * Frees the cached bitmaps when memory runs short.
	 */
	public void removeSomeCache() {
		cache.clear();
	}
}
