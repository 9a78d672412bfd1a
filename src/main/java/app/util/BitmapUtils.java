/*
 * Decodes, generates and reshapes Bitmaps, mostly by allocating a new ARGB_8888 bitmap and drawing
 * the source onto it through a Canvas with a Matrix, shader, clip path or color filter. Several
 * transforms hand back the very input instance when there is nothing to do, so callers cannot
 * assume they got a copy. Resource icons flow from loadSquareResourceBitmap or loadResourceBitmap
 * through loadTintedResourceBitmap into drawableToBitmap. Content Uris are decoded in two passes
 * by decodeSampledResult. pixelateAndFit chains pixelateToSize, pixelate, pixelateArray and
 * scaleDownToFit.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.context.AppInfo;

public class BitmapUtils {

    /**
     * Shared anti-aliased paint with bitmap filtering, built once in the static block; it is
     * public and mutable, so any change made by a caller alters cropToSquare's drawing too.
     */
    public static Paint filterPaint;
    /**
     * Shared paint with anti-aliasing but no bitmap filtering, used by drawOnto and
     * applyBackgroundColor.
     */
    public static Paint plainPaint;


    static {
        filterPaint = createFilterPaint();
        plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Holds a decoded bitmap plus a PNG flag; bitmap stays null when decoding fails, so callers
     * must check it.
     */
    public static class DecodeResult {

        public Bitmap bitmap;
        public boolean isPng = false;

        public void setMimeType(String mimeType) {
            if (mimeType == null) {
                return;
            }
            // Case-insensitive substring test, so "image/png" or "IMAGE/PNG" sets isPng; a null
            // type leaves the previous value, false by default.
            int index = mimeType.toLowerCase().indexOf("png");
            isPng = index > -1;
        }

    }


    public static Bitmap loadSquareResourceBitmap(int resourceId, int sizeInDp, int tintColor) {
        // The dp size is converted once and used for both sides; a tintColor of 0
        // (Color.TRANSPARENT) means no tint.
        int sizeInPx = ViewUtils.dpToPxInt(sizeInDp);
        return loadTintedResourceBitmap(resourceId, sizeInPx, sizeInPx, tintColor);
    }

    public static Bitmap loadResourceBitmap(int resourceId, int width, int height) {
        // A tint of 0 makes drawableToBitmap skip the color filter.
        return loadTintedResourceBitmap(resourceId, width, height, 0);
    }

    public static Bitmap loadTintedResourceBitmap(int resourceId, int width, int height, int tintColor) {
        Context context = AppInfo.getApplication();
        // Loaded through the application context, so it works without an Activity.
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        } else if (drawable != null) {
            // Mutating gives this drawable its own state, so the bounds and color filter set later
            // do not leak into other drawables loaded from the same resource. A null drawable
            // reaches drawableToBitmap and comes back as a null bitmap.
            drawable = drawable.mutate();
        }
        return drawableToBitmap(drawable, width, height, tintColor);
    }


    public static Bitmap createCheckerboardBitmap(int width, int height, int size) {
        int drawWidth = width;
        int drawHeight = height;
        // Rounds each side up to a whole multiple of size, so the last row and column of squares
        // are complete; width 100 with size 30 gives (3 + 1) * 30 = 120. The result can be larger
        // than requested, and size must be non-zero.
        if (drawWidth % size != 0) {
            drawWidth = (drawWidth / size + 1) * size;
        }
        if (drawHeight % size != 0) {
            drawHeight = (drawHeight / size + 1) * size;
        }
        return drawCheckerboard(drawWidth, drawHeight, size);
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG as close to lossless as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return out.toByteArray();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
        }
        return null;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
        }
        return null;
    }

    public static Bitmap cropToSquare(Bitmap original) {
        if (original == null) {
            return null;
        }
        // An already square bitmap or a zero-sized edge returns the same instance, not a copy.
        if (original.getWidth() == original.getHeight()) {
            return original;
        }
        int size = Math.min(original.getWidth(), original.getHeight());
        if (size <= 0) {
            return original;
        }

        Bitmap resizedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // On the longer axis the offset is negative, which centers the source and lets the canvas
        // clip the excess; a 200x100 source gives size 100, left = (100 - 200) * 0.5 = -50 and top
        // = 0.
        float left = (resizedBitmap.getWidth() - original.getWidth()) * 0.5f;
        float top = (resizedBitmap.getHeight() - original.getHeight()) * 0.5f;
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.drawBitmap(original, left, top, filterPaint);
        return resizedBitmap;
    }

    /**
     * Clears pixels in place to fully transparent; the bitmap must be mutable for a Canvas to wrap
     * it.
     */
    public static void clearBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }


    /**
     * Each call returns a fresh Paint, so callers may change it without touching the shared static
     * paints.
     */
    public static Paint createFilterPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        return paint;
    }

    public static Bitmap toCircle(Bitmap original) {

        if (original == null) {
            return null;
        }
        Bitmap output = null;
        try {
            int originalWidth = original.getWidth();
            int originalHeight = original.getHeight();
            // The circle's diameter is the shorter edge.
            int minSize = Math.min(originalWidth, originalHeight);
            output = Bitmap.createBitmap(minSize, minSize, Bitmap.Config.ARGB_8888);
            output.setHasAlpha(true);
            //创建一个BitmapShader，这个对象提供了一个位图着色器，可以用来填充形状。
            BitmapShader bitmapShader = new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix shaderMatrix = new Matrix();
            // Shifts the shader so the center of the source lines up with the center of the
            // square; a 300x200 source gives minSize 200 and a translation of (-50, 0).
            shaderMatrix.setTranslate((minSize - originalWidth) * 0.5f, (minSize - originalHeight) * 0.5f);
            bitmapShader.setLocalMatrix(shaderMatrix);
            Paint paint = new Paint();
            //开启抗齿锯功能
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            //第一个参数x0：圆圈的x坐标。注意，这是中心圆心的位置，而不是左上角。 第二个参数y0：圆圈的y坐标。注意，这是中心圆心的位置，而不是左上角。 第三个参数半径：圆圈的半径 第四个参数画笔：画笔应用到圆圈
            canvas.drawCircle(minSize >> 1, minSize >> 1, minSize >> 1, paint);
        } catch (Error e) {
            e.printStackTrace();
            // On allocation failure the uncropped original is returned instead of null.
            output = original;
        }
        return output;
    }

    /**
     * Fresh fill paint with filtering, used here to paint solid rectangles.
     */
    public static Paint createFillPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
        return paint;
    }

    public static Bitmap drawCheckerboard(int width, int height, int size) {
        Bitmap original = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Counts can exceed what the bitmap holds; height 120 with size 30 gives row 4, and since
        // 4 % 30 is not 0 it becomes 5, so the fifth row is drawn at y 120 to 150 and clipped by
        // the canvas.
        int row = height / size;
        if (row % size != 0) {
            row++;
        }
        int col = width / size;
        if (col % size != 0) {
            col++;
        }
        Canvas canvas = new Canvas(original);
        // The near-white base shows through wherever (i + j) is even, so the top-left square is
        // light and grey squares alternate from there.
        canvas.drawColor(0xFFFEFEFE);
        Paint paint = createFillPaint();
        paint.setColor(0xFFCCCCCC);
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                if ((i + j) % 2 != 0) {
                    canvas.drawRect(j * size, i * size, j * size + size, i * size + size, paint);
                }
            }
        }
        return original;
    }

    /**
     * Draws original into bitmap in place at the top-left corner with no scaling; anything larger
     * than bitmap is clipped and bitmap must be mutable.
     */
    public static void drawOnto(Bitmap original, Bitmap bitmap) {
        if (original == null || bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(original, 0, 0, BitmapUtils.plainPaint);
    }

    public static Bitmap applyBackgroundColor(Bitmap original, int color) {
        if (original == null) {
            return null;
        }
        // A color of 0 returns the input itself.
        if (color == 0) {
            return original;
        }
        Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = createFillPaint();
        paint.setColor(color);
        Canvas canvas = new Canvas(output);
        // Filling first and then drawing the source over it makes transparent or translucent
        // source pixels show the background color.
        canvas.drawColor(color);
        canvas.drawBitmap(original, 0, 0, plainPaint);
        return output;

    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, int tintColor) {
        Bitmap bitmap = null;
        try {
            int width2 = drawable.getIntrinsicWidth();
            int height2 = drawable.getIntrinsicHeight();
            // Size falls back from the requested size to the drawable's intrinsic size, then to
            // 56dp square when neither is positive.
            if (width <= 0 || height <= 0) {
                width = width2;
                height = height2;
            }
            if (width <= 0 || height <= 0) {
                width = ViewUtils.dpToPxInt(56.0f);
                height = ViewUtils.dpToPxInt(56.0f);
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            //缩放
            if (width2 != height2 && width2 > 0 && height2 > 0) {
                float d1 = width2 * 1.0f / height2;
                float d2 = width * 1.0f / height;
                if (d1 > d2) {
                    //比如: 580/60 > 32/32
                    int size = (height - width * height2 / width2) >> 1;
                    drawable.setBounds(0, size, width, height - size);
                } else {
                    int size = (width - height * width2 / height2) >> 1;
                    drawable.setBounds(size, 0, width - size, height);
                }
            } else {
                // Square drawables and ones without an intrinsic size are drawn as a centered
                // square of the shorter target side; width and height are reused as the offsets,
                // so a 100x60 target gives size 60 and bounds (20, 0, 80, 60).
                int size = Math.min(width, height);
                width = (width - size) >> 1;
                height = (height - size) >> 1;
                drawable.setBounds(width, height, width + size, height + size);
            }
            if (tintColor != Color.TRANSPARENT) {
                // SRC_IN keeps the drawable's alpha but replaces its color with the tint, so the
                // icon becomes a single-color silhouette.
                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
            drawable.draw(canvas);
        } catch (Exception e) {
            // Any Exception, including a null drawable, yields null; Errors are not caught here.
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;

    }

    public static Bitmap applyColorFilter(Bitmap original, int color) {
        // A transparent color returns the same instance; for any other color original must not be
        // null.
        if (color == Color.TRANSPARENT) {
            return original;
        }
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);

        Paint alphaPaint = createFilterPaint();
        // SRC_IN keeps each pixel's alpha and replaces its color, recoloring the image into a
        // solid silhouette of the given color.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        alphaPaint.setColorFilter(colorFilter);

        Canvas canvas = new Canvas(bitmap);
        RectF pasteRect = new RectF();
        pasteRect.set(0, 0, original.getWidth(), original.getHeight());
        canvas.drawBitmap(original, null, pasteRect, alphaPaint);
        return bitmap;

    }

    public static Bitmap loadSampledBitmap(Uri uri, ContentResolver contentResolver, int limit) {
        // decodeSampledResult always returns an object when it finishes, so failures reach the
        // caller as a null bitmap.
        DecodeResult result = decodeSampledResult(uri, contentResolver, limit);
        if (result == null) {
            return null;
        }
        return result.bitmap;
    }

    public static DecodeResult decodeSampledResult(Uri uri, ContentResolver contentResolver, int limit) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        DecodeResult result = new DecodeResult();
        try {
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass only reads the dimensions and MIME type without allocating pixels.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            int outWidth = options.outWidth;
            int outHeight = options.outHeight;

            //边界计算
            int inSampleSize = 1;
            // The sample size doubles until the sampled width plus height is at most twice the
            // limit; 4000x3000 with limit 1000 goes 7000, 3500, 1750 and stops at 4, which decodes
            // to about 1000x750. A limit of 0 or less decodes at full size.
            if (limit > 0) {
                int maxSize = limit * 2;
                while ((outWidth / inSampleSize) + (outHeight / inSampleSize) > maxSize) {
                    inSampleSize <<= 1;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            // The MIME type comes from the bounds pass, which already filled outMimeType.
            result.setMimeType(options.outMimeType);
            result.bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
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
        return result;
    }


    public static Point getImageSize(File pictureFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated for the size query.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pictureFile.getAbsolutePath(), options);
        return new Point(options.outWidth, options.outHeight);
    }

    public static Bitmap decodeFile(File pictureFile) {
        return BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
    }

    public static Bitmap scaleToFillSquare(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = null;
        try {
            float originWidth = bitmap.getWidth();
            float originHeight = bitmap.getHeight();

            output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // 铺满目标区域
            float scale = Math.max(size / originWidth, size / originHeight);
            float centerX = size * 0.5f;
            float centerY = size * 0.5f;
            Matrix matrix = new Matrix();
            // Moves the source center to the origin, scales it about that point, then moves it to
            // the square's center.
            matrix.preTranslate(-originWidth * 0.5f, -originHeight * 0.5f);
            matrix.postScale(scale, scale);
            matrix.postTranslate(centerX, centerY);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, matrix, paint);
        } catch (Error e) {
            e.printStackTrace();
            output = null;
        }
        return output;

    }

    public static Bitmap toRoundedCorners(Bitmap original, float radius) {
        if (original == null) {
            return null;
        }
        //paint
        Paint filterPaint = createFilterPaint();
        // define the rounded corners
        Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path roundPath = new Path();
        // Clipping to a rounded rectangle of the full size means only the corner areas outside the
        // radius stay transparent.
        roundPath.addRoundRect(0, 0, original.getWidth(), original.getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(roundPath);
        RectF pasteRect = new RectF();
        pasteRect.set(0, 0, original.getWidth(), original.getHeight());
        canvas.drawBitmap(original, null, pasteRect, filterPaint);
        return output;
    }

    /**
     * Enlarges rather than shrinks: every source pixel becomes a factor x factor block, so the
     * output is factor times wider and taller. Any Exception returns null.
     */
    public static Bitmap pixelate(Bitmap original, int factor, Bitmap outputBitmap) {
        if (original == null) {
            return null;
        }
        Bitmap output = null;
        try {
            int width = original.getWidth();
            int height = original.getHeight();

            int[] origin = new int[width * height];
            original.getPixels(origin, 0, width, 0, 0, width, height);
            output = pixelateArray(origin, width, height, factor, outputBitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static Bitmap pixelateArray(int[] origin, int width, int height, int factor, Bitmap outputBitmap) {
        if (origin == null) {
            return null;
        }
        Bitmap output = null;
        // Output dimensions are the input dimensions multiplied by factor, and origin must hold
        // width * height pixels.
        int outWidth = width * factor;
        int outHeight = height * factor;
        int outSize = outWidth * outHeight;
        int[] colors = new int[outSize];
        int lastWidth = 0;
        int lastHeight = 0;
        int baseOffset = 0;
        for (int i = 0, origLength = origin.length; i < origLength; i++) {
            int column = i % width;
            int row = i / width;
            lastWidth = column * factor;
            lastHeight = row * factor;
            // Index of the block's top-left cell; with width 3 and factor 2, pixel 4 sits at
            // column 1, row 1, so baseOffset = 2 + 2 * 6 = 14.
            baseOffset = lastWidth + lastHeight * outWidth;
            int limit = factor * factor;
            // Fills all factor * factor cells of the block, counting down; in the example above
            // these are 14, 15, 20 and 21.
            while (limit > 0) {
                --limit;
                int column2 = limit % factor;
                int row2 = limit / factor;
                colors[baseOffset + column2 + row2 * outWidth] = origin[i];
            }
        }

        // A caller-supplied bitmap is reused only if setPixels succeeds, which needs it to be
        // mutable and at least outWidth x outHeight; otherwise a new bitmap is created.
        if (outputBitmap != null) {
            try {
                outputBitmap.setPixels(colors, 0, outWidth, 0, 0, outWidth, outHeight);
                output = outputBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (output == null) {
            output = Bitmap.createBitmap(colors, outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }

        return output;
    }


    public static Bitmap scaleDownToFit(Bitmap bitmap, float size) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = null;
        try {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();
            // When both sides already fit, the same instance is returned.
            if (originWidth <= size && originHeight <= size) {
                return bitmap;
            }

            // The smaller ratio keeps both sides within size; 400x200 with size 100 gives scale
            // 0.25 and a 100x50 output, with fractions truncated by the int casts.
            float scale = Math.min(size / originWidth, size / originHeight);
            int width = (int) (originWidth * scale);
            int height = (int) (originHeight * scale);

            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Matrix matrix = new Matrix();
            int offsetX = originWidth >> 1;
            int offsetY = originHeight >> 1;
            matrix.preTranslate(-offsetX, -offsetY);
            matrix.postScale(scale, scale);
            matrix.postTranslate(width >> 1, height >> 1);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, matrix, paint);
        } catch (Error e) {
            e.printStackTrace();
            output = null;
        }
        return output;
    }

    public static Bitmap pixelateAndFit(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        // Small images are first enlarged by a power of two and then scaled down; 30x20 with size
        // 100 gets factor 4, becomes 120x80, then shrinks by 100/120 to 100x66, so the pixel
        // blocks stay visible.
        bitmap = pixelateToSize(bitmap, size);
        return scaleDownToFit(bitmap, size);
    }

    public static Bitmap pixelateToSize(Bitmap original, int size) {
        if (original == null) {
            return null;
        }
        //计算
        int factor = 1;
        int max = Math.max(original.getWidth(), original.getHeight());
        // The factor doubles until the longer side times factor reaches size; a factor of 1 means
        // the image is already big enough and is returned unchanged.
        while ((max * factor) < size) {
            factor = factor << 1;
        }
        if (factor == 1) {
            return original;
        }
        // pixelate returns null on failure, so callers of pixelateToSize must handle null.
        return pixelate(original, factor, null);

    }


    public static Bitmap centerCropToSquare(Bitmap original, int size) {
        if (original == null) {
            return null;
        }
        Bitmap output = original;
        try {
            //1.缩放图片到指定的width/height
            int minSize = Math.min(original.getWidth(), original.getHeight());
            // Scaling the shorter edge to size makes the image cover the square, and the longer
            // axis is cropped evenly; 300x200 into 100 gives scale 0.5, a 150x100 image, and 25 px
            // cut from each side.
            float scale = (float) size / minSize;
            Matrix scaleMatrix = new Matrix();
            int offsetX = original.getWidth() >> 1;
            int offsetY = original.getHeight() >> 1;
            float alignX = size * 0.5f;
            float alignY = size * 0.5f;

            output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            scaleMatrix.preTranslate(-offsetX, -offsetY);
            scaleMatrix.postScale(scale, scale);
            scaleMatrix.postTranslate(alignX, alignY);

            Paint paint = createFilterPaint();
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(original, scaleMatrix, paint);

        } catch (Exception e) {
            e.printStackTrace();
            // Both Exceptions and Errors fall back to the uncropped original, so the result may
            // not be size x size.
            output = original;
        } catch (Error e) {
            e.printStackTrace();
            output = original;
        }
        return output;
    }

    public static Bitmap addShadow(Bitmap original, Bitmap shadow, int radius) {
        // A radius of 0 or less returns original unchanged and ignores shadow.
        if (radius <= 0) {
            return original;
        }
        // The canvas grows by radius on every side to leave room for the offset shadow.
        Bitmap output = Bitmap.createBitmap(original.getWidth() + radius + radius, original.getHeight() + radius + radius, Bitmap.Config.ARGB_8888);
        Paint paint = createFilterPaint();
        Canvas canvas = new Canvas(output);
        float offsetY = radius >> 1;
        float offsetX = radius;
        // 阴影先画，向下偏移
        canvas.drawBitmap(shadow, offsetX, offsetY + offsetX, paint);
        canvas.drawBitmap(original, offsetX, offsetY, paint);
        return output;
    }


}
