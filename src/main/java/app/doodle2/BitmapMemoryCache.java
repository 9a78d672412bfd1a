/*
 * Process-wide LRU cache of bitmaps keyed by string, shared through static members; reads evict
 * and hide any bitmap that has been recycled.
 */
package app.doodle2;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapMemoryCache {


	public static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(30) {
		@Override
		public int sizeOf(String key, Bitmap value) {
			// Each entry weighs 1, so the limit of 30 means 30 bitmaps, whatever their pixel size.
			return 1;
		}
	};



	public static Bitmap getBitmap(String key){
		Bitmap bitmap=	bitmapCache.get(key);
		if (bitmap!=null) {
			if (bitmap.isRecycled()) {
				removeBitmap(key);
				return null;
			}
		}
		return bitmap;
	}

	public static void putBitmap(String key,Bitmap bitmap){
		bitmapCache.put(key, bitmap);
	}

	public static void removeBitmap(String key){
		bitmapCache.remove(key);
	}

}
