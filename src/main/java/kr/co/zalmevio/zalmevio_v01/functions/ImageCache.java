/*
 * Contract for storing bitmaps by string key, from a decoded bitmap or an image file, with lookup
 * and clearing.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Image cache abstract interface
 */
public interface ImageCache {

	public void addBitmap(String key, Bitmap bitmap);
	
	public void addBitmap(String key, File file);

	public Bitmap getBitmap(String key);

	public void clear();
}
