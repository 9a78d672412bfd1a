/*
 * Loads one collage photo from a content URI at a requested size and hands the decoded bitmap to a
 * single listener. Calls to measure start at most one background decode at a time. A request that
 * arrives during a decode only records the newest target size, and it is retried after the decode
 * ends if the new bitmap is still too small. setListener replays a bitmap that is already decoded,
 * so a listener attached late still receives it.
 */
package app.pattern;

import android.graphics.Bitmap;
import android.net.Uri;

import com.telnelor.mcourse.activities.CLBaseActivity;

import app.doodle.export.ImagePicker;
import app.log.Logger2;
import app.task.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class CollageData {
    public CLBaseActivity activity;
    public Uri uri;
    public Bitmap bitmap;
    /**
     * True while a background decode is running; it stops a second decode from starting.
     */
    public boolean measuring = false;
    /**
     * Set when measure is called during a decode, so that onSuccess checks the result against the
     * latest target.
     */
    public boolean pendingMeasure = false;
    public int targetWidth;
    public int targetHeight;
    public OnBitmapReadyListener listener;

    public CollageData(CLBaseActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public void deliverBitmap() {
        OnBitmapReadyListener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onBitmap(bitmap);
    }

    /**
     * One dimension reaching its target is enough. An 800x600 bitmap meets a 1000x500 target
     * because 600 >= 500.
     */
    public boolean isBitmapLargeEnough() {
        if (bitmap == null) {
            return false;
        }
        return bitmap.getWidth() >= targetWidth || bitmap.getHeight() >= targetHeight;
    }

    /**
     * Every entry gets the same activity and no listener, so measure does nothing until
     * setListener is called.
     */
    public static List<CollageData> fromUris(CLBaseActivity activity, List<Uri> list) {
        int i, count = list.size();
        List<CollageData> collage = new ArrayList<>();
        for (i = 0; i < count; i++) {
            collage.add(new CollageData(activity, list.get(i)));
        }
        return collage;
    }

    public void measure(final int width, final int height) {
        // Nothing is decoded without a source, a receiver and a positive size.
        if (uri == null || listener == null || width <= 0 || height <= 0) {
            return;
        }
        targetWidth = width;
        targetHeight = height;
        // The targets were updated above, so the pending retry uses the newest size.
        if (measuring) {
            pendingMeasure = true;
            return;
        }
        if (isBitmapLargeEnough()) {
            deliverBitmap();
            return;
        }
        measuring = true;
        Logger2.logDebug("CollageData::measure=============width:" + width + ", height:" + height);
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Bitmap>() {
            @Override
            public Bitmap compute() {
                return ImagePicker.decodeSampledBitmap(activity, uri, width, height);
            }

            @Override
            public void onSuccess(Bitmap result) {
                super.onSuccess(result);
                // The field is replaced even when the decode returned null, and the listener then
                // receives null.
                CollageData.this.bitmap = result;
                measuring = false;
                deliverBitmap();
                Logger2.logDebug(result != null ?
                        "CollageData::onResult=============width:" + result.getWidth() + ", height:" + result.getHeight() + ":::" + targetWidth + ", mTargetHeight:" + targetHeight
                        : "CollageData::onResult=====FAIL======result NULL==");
                if (pendingMeasure) {
                    pendingMeasure = false;
                    // The retry runs only if the fresh bitmap still misses the latest target;
                    // otherwise the listener has already received it.
                    if (!isBitmapLargeEnough()) {
                        measure(targetWidth, targetHeight);    //re-submit
                    }
                }
            }
        });

    }

    public void setListener(OnBitmapReadyListener listener) {
        this.listener = listener;
        // A bitmap decoded before the listener was set is delivered at once.
        if (bitmap != null && listener != null) {
            listener.onBitmap(bitmap);
        }
    }
}
