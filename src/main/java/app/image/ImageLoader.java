package app.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.doodle2.BitmapMemoryCache;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.ui.node.ImageView2;

/**
 * Loads an image from a URL into a Bitmap on an IO worker and hands it to the callback on the main thread.
 */
public class ImageLoader {
    public interface ImageLoadCallback {
        /**
         * Called on the main thread, also when loading fails; then loaded is false and image null.
         */
        void onImageLoaded(boolean loaded, String url, Bitmap image);
    }

    /** Loads the URL's image (memory cache first) and sets it on the node. */
    public static void loadInto(Activity activity, final ImageView2 node, String url) {
        loadImage(activity, true, url, (loaded, u, image) -> {
            if (image != null) node.setBitmap(image).relayout();
        });
    }

    public static void loadImage(Activity activity, boolean useCache, final String url, final ImageLoadCallback callback) {
        final Bitmap cached = useCache ? BitmapMemoryCache.getBitmap(url) : null;
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Bitmap>() {
            @Override
            public Bitmap compute() {
                if (cached != null) {
                    return cached;
                }
                byte[] bytes = UserHttpClient.fetchBytes(url);
                if (bytes == null || bytes.length == 0) {
                    return null;
                }
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null && useCache) {
                    BitmapMemoryCache.putBitmap(url, bitmap);
                }
                callback.onImageLoaded(bitmap != null, url, bitmap);
            }
        });
    }
}
