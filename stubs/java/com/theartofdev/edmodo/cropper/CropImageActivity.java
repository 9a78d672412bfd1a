// Stand-in for the image cropper's screen (com.theartofdev.edmodo.cropper.CropImageActivity); the manifest must
// declare it. It has no crop frame to drag: it takes the largest centred region at the requested aspect (the
// whole image when no aspect is fixed), scales it as requested, saves it as a JPEG in the cache folder and
// returns its Uri, or returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent out = new Intent();
        try {
            Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
            int width = in.getIntExtra(CropImage.EXTRA_WIDTH, 0);
            int height = in.getIntExtra(CropImage.EXTRA_HEIGHT, 0);
            String option = in.getStringExtra(CropImage.EXTRA_SIZE_OPTION);
            boolean fixAspect = in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false);
            Bitmap cropped = crop(decode(source, width, height), width, height, fixAspect,
                    CropImageView.RequestSizeOptions.RESIZE_EXACT.name().equals(option));
            out.putExtra(CropImage.EXTRA_RESULT_URI, save(cropped));
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, out);
        }
        finish();
    }

    private Bitmap decode(Uri source, int width, int height) throws IOException {
        if (source == null) {
            throw new IOException("no image to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        // Sample down large images, keeping at least twice the requested size.
        int sample = 1;
        int wanted = Math.max(Math.max(width, height), 1) * 2;
        while (bounds.outWidth / (sample * 2) >= wanted && bounds.outHeight / (sample * 2) >= wanted) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream is = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        }
        if (bitmap == null) {
            throw new IOException("can't decode the image " + source);
        }
        return bitmap;
    }

    static Bitmap crop(Bitmap bitmap, int width, int height, boolean fixAspect, boolean resizeExact) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (fixAspect && width > 0 && height > 0) {
            // the largest region of width:height that fits
            if ((long) w * height > (long) h * width) {
                cropW = Math.max(1, (int) ((long) h * width / height));
            } else {
                cropH = Math.max(1, (int) ((long) w * height / width));
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (resizeExact && width > 0 && height > 0) {
            result = Bitmap.createScaledBitmap(result, width, height, true);
        }
        return result;
    }

    private Uri save(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "cropped.jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("can't save the cropped image");
            }
        }
        return Uri.fromFile(file);
    }
}
