/*
 * Launches the Matisse image picker with request code 10 and turns its result into bitmaps or URIs
 * for an ImagePickCallback. The host activity calls launchPicker or launchSingleImagePicker, then
 * forwards its activity result to onPickerResult, which ignores any other request code. A single
 * picked image is decoded inside a ThreadUtils.executeIo task, while a multi-image pick is
 * reported at once with URIs only. decodeSampledBitmap does a bounds-only decode first to choose a
 * power-of-two inSampleSize before the real decode.
 */
package app.doodle.export;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Nullable;

import app.task.ThreadUtils;
import app.util.BitmapUtils;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import editor.SizeConfig;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */

public class ImagePicker {

    /**
     * A null limits allows 0 to 20 selections. The request code 10 here must match the check in
     * onPickerResult.
     */
    public static void launchPicker(Activity activity, PickLimits limits) {
        int maxSelectable = 20, minSelectable = 0;

        if (limits != null) {
            maxSelectable = limits.maxSelectable;
            minSelectable = limits.minSelectable;
        }

        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .theme(R.style.m_matisse_theme)
                .countable(true)
                .minSelectable(minSelectable).maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.6f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(10);
    }

    public static void launchSingleImagePicker(Activity activity) {
        // Same picker as launchPicker, but fixed to at most one image and with larger thumbnails.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .theme(R.style.m_matisse_theme)
                .countable(true)
                .minSelectable(0).maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(10);
    }

    /**
     * 加载一张作适屏显示的位图
     * @param uri 图片Uri
     * @return 最大支持到屏宽高的位图
     * @see Bitmap
     */
    public static Bitmap loadScreenSizedBitmap(Activity activity, Uri uri) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The display's pixel width and height become the bounds passed to decodeSampledBitmap.
        return decodeSampledBitmap(activity, uri, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * 加载一张在指定区域内显示的位图
     * @param uri 图片Uri
     * @param width 区域宽
     * @param height 区域高
     * @return 适配尺寸的位图
     */
    public static Bitmap decodeSampledBitmap(Activity activity, Uri uri, int width, int height) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // The descriptor is opened here and closed in the finally block whether decoding
            // succeeds or not.
            parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // In this bounds-only pass, BitmapFactory fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            // Calculate inSampleSize
            int sampleSize = 1;

            // Doubles the sample size until both scaled sides fit, then steps back one power of
            // two. For example, 4000×3000 into 1080×1920 stops at 4 (1000×750) and ends at 2, so
            // the decoded bitmap is 2000×1500.
            while (imageWidth / sampleSize > width || imageHeight / sampleSize > height) {
                sampleSize <<= 1;
            }
            if (sampleSize > 1) {
                sampleSize >>= 1;
            }

            options.inSampleSize = sampleSize;
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a FileNotFoundException, so callers get null when the URI cannot be
        // opened.
        return null;
    }

    /**
     * 图片选取结果回调
     */
    public static void onPickerResult(final CLBaseActivity activity, final ImagePickCallback callback, int requestCode, int resultCode, @Nullable Intent data) {
        // Results for other request codes are left to the caller.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // With no callback the result is dropped, with no toast and no decoding.
                if (callback == null) {
                    return;
                }
                // Declared final so the background task below can read it.
                final List<Uri> mSelected = Matisse.obtainResult(data);
                Log.d("Matisse", "mSelected: " + mSelected);

                if (mSelected != null && mSelected.size() > 0) {

                    // With more than one image, the callback gets null bitmaps and the URI list
                    // right away, and nothing is decoded here.
                    if (mSelected.size() > 1) {
                        callback.onImagesLoaded(null, mSelected);
                    } else {
                        Log.d("Matisse", "mediaEntity-size: " + mSelected.size());
                        // onLoadStart is called before the background task is submitted, so for a
                        // single pick it precedes onImagesLoaded.
                        callback.onLoadStart();
                        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<Bitmap>>() {

                            @Override
                            public ArrayList<Bitmap> compute() {
                                ArrayList<Bitmap> bitmapList = new ArrayList<>();

                                int size = mSelected.size();
                                if (size == 1) {// 单选
                                    // Decodes the one image against SizeConfig.getDefaultSize(). A
                                    // null bitmap leaves the list empty, and that empty list is
                                    // still what onSuccess passes to onImagesLoaded.
                                    BitmapUtils.DecodeResult result = BitmapUtils.decodeSampledResult(mSelected.get(0), activity.getContentResolver(), SizeConfig.getDefaultSize());
                                    Bitmap sampledBitmap = result.bitmap;
                                    if (sampledBitmap != null) {
                                        bitmapList.add(sampledBitmap);
                                    }
                                    if (callback != null) {
                                        // onImageProcessed(2) is reported from inside compute, and
                                        // only when the decode result flags the source as PNG.
                                        if (result.isPng) {
                                            callback.onImageProcessed(2);
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < size; i++) {
                                        Uri uri = mSelected.get(i);
                                        Bitmap bitmap = loadScreenSizedBitmap(activity, uri);
                                        if (bitmap != null) {
                                            bitmapList.add(bitmap);
                                        }
                                    }
                                }
                                return bitmapList;
                            }

                            @Override
                            public void onSuccess(ArrayList<Bitmap> bitmaps) {
                                callback.onImagesLoaded(bitmaps, mSelected);
                            }
                        });
                    }

                } else {
                    activity.showShortToast(R.string.m_tip_image_chooser_fail);
                }
            } else {
                // Any non-OK result, such as a cancel, shows a toast and finishes the host
                // activity.
                activity.showShortToast(R.string.m_tip_image_chooser_cancel);
                activity.finish();
            }
        }
    }

    /**
     * Receives the picker outcome from onPickerResult. onLoadStart and onImageProcessed are called
     * only for a single pick, while onImagesLoaded gets null bitmaps for a multi-pick.
     */
    public interface ImagePickCallback {
        void onLoadStart();
        void onImageProcessed(int procedure);
        void onImagesLoaded(ArrayList<Bitmap> bitmaps, List<Uri> uriList);
    }
}
