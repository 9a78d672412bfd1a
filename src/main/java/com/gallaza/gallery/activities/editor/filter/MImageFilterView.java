package com.gallaza.gallery.activities.editor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.pattern.OnBitmapReadyListener;

import java.util.HashMap;

/**
 * Applies a FilterType effect to its source bitmap and hands each result to its bitmap callback.
 */
public class MImageFilterView extends View {

    /**
     * Strength of one effect: adjustable effects take a slider value in min..max; 0 gives the
     * default strength (the one of the icons) and max gives the full strength.
     */
    public static class FilterConfig {
        public boolean adjustable;
        public int value;
        public int min = 0;
        public int max = 100;

        public FilterConfig(boolean adjustable) {
            this.adjustable = adjustable;
        }

        public void setValue(int value) {
            this.value = Math.max(min, Math.min(max, value));
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        /** The strength in 0.5..1: 0.5 at value min, 1 at value max. */
        public float getStrength() {
            return 0.5f + 0.5f * (value - min) / (float) (max - min);
        }
    }

    public final HashMap<FilterType, FilterConfig> configs = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap sourceBitmap;
    public Bitmap reuseBitmap;
    public Bitmap resultBitmap;
    public FilterType effect = FilterType.NONE;
    public OnBitmapReadyListener bitmapCallback;
    public boolean renderPending;

    public final Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            renderPending = false;
            Bitmap source = sourceBitmap;
            if (source == null || source.isRecycled()) {
                return;
            }
            Bitmap result = applyEffect(source, effect, getConfig(effect));
            resultBitmap = result;
            invalidate();
            OnBitmapReadyListener callback = bitmapCallback;
            if (callback != null) {
                callback.onBitmap(result);
            }
        }
    };

    public MImageFilterView(Context context) {
        super(context);
    }

    public MImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MImageFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A bitmap of the source's size that full-size results are drawn into instead of a new one. */
    public void setReuseBitmap(Bitmap bitmap) {
        reuseBitmap = bitmap;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        if (bitmap == null) {
            handler.removeCallbacks(renderTask);
            renderPending = false;
            resultBitmap = null;
        }
        invalidate();
    }

    /** Renders the source with the effect at its current strength; the result goes to the callback. */
    public void setFilterEffect(FilterType type) {
        effect = type == null ? FilterType.NONE : type;
        scheduleRender();
    }

    public void setBitmapCallback(OnBitmapReadyListener callback) {
        bitmapCallback = callback;
    }

    public FilterConfig getConfig(FilterType type) {
        FilterConfig config = configs.get(type);
        if (config == null) {
            config = new FilterConfig(isAdjustable(type));
            configs.put(type, config);
        }
        return config;
    }

    public void renderFilter(FilterType type, FilterConfig config) {
        if (config != null) {
            configs.put(type, config);
        }
        setFilterEffect(type);
    }

    /** Results are delivered later on the main thread, so a callback set after this call gets them. */
    public void scheduleRender() {
        if (renderPending) {
            return;
        }
        renderPending = true;
        handler.post(renderTask);
    }

    public static boolean isAdjustable(FilterType type) {
        switch (type) {
            case SATURATE:
            case CONTRAST:
            case BRIGHTNESS:
            case AUTO_FIX:
            case SHARPEN:
            case VIGNETTE:
            case FILL_LIGHT:
            case FISH_EYE:
            case TEMPERATURE:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = resultBitmap != null ? resultBitmap : sourceBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }

    public Bitmap obtainTarget(Bitmap source) {
        Bitmap reuse = reuseBitmap;
        if (reuse != null && !reuse.isRecycled() && reuse.isMutable() && reuse != source
                && reuse.getWidth() == source.getWidth() && reuse.getHeight() == source.getHeight()) {
            reuse.eraseColor(Color.TRANSPARENT);
            return reuse;
        }
        return Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public Bitmap applyEffect(Bitmap source, FilterType type, FilterConfig config) {
        Bitmap target = obtainTarget(source);
        float s = config.getStrength();
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case SATURATE:
                matrix.setSaturation(1f + 2f * s);
                break;
            case CONTRAST:
                matrix.set(contrast(1f + s));
                break;
            case BLACK_WHITE:
                matrix.setSaturation(0f);
                matrix.postConcat(new ColorMatrix(contrast(1.6f)));
                break;
            case BRIGHTNESS:
                matrix.setScale(1f + 0.8f * s, 1f + 0.8f * s, 1f + 0.8f * s, 1f);
                break;
            case GRAY_SCALE:
                matrix.setSaturation(0f);
                break;
            case AUTO_FIX:
                matrix = autoLevels(source, s);
                break;
            case LOMISH:
                matrix.setSaturation(1.3f);
                matrix.postConcat(new ColorMatrix(contrast(1.25f)));
                break;
            case CROSS_PROCESS:
                matrix.set(new float[]{
                        1.2f, 0, 0, 0, -20,
                        0, 1.1f, 0, 0, -5,
                        0, 0, 0.8f, 0, 30,
                        0, 0, 0, 1, 0});
                break;
            case DOCUMENTARY:
                matrix.setSaturation(0.35f);
                matrix.postConcat(new ColorMatrix(contrast(1.15f)));
                break;
            case NEGATIVE:
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case SEPIA:
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case TEMPERATURE:
                matrix.setScale(1f + 0.3f * s, 1f, 1f - 0.3f * s, 1f);
                break;
            case TINT:
                matrix.setSaturation(0f);
                matrix.postConcat(new ColorMatrix(new float[]{
                        1, 0, 0, 0, 40,
                        0, 0.8f, 0, 0, 0,
                        0, 0, 1, 0, 40,
                        0, 0, 0, 1, 0}));
                break;
            default:
                break;
        }
        Canvas canvas = new Canvas(target);
        Paint colorPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        colorPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, colorPaint);

        switch (type) {
            case POSTERIZE:
                mapPixels(target, levels(4));
                break;
            case SHARPEN:
                sharpen(target, 2f * s);
                break;
            case FILL_LIGHT:
                mapPixels(target, gamma(1f / (1f + s)));
                break;
            case DUE_TONE:
                dueTone(target, 0xFF1E2A5A, 0xFFF4D58D);
                break;
            case FISH_EYE:
                fishEye(source, target, s);
                break;
            default:
                break;
        }
        if (type == FilterType.VIGNETTE || type == FilterType.LOMISH || type == FilterType.DOCUMENTARY) {
            float amount = type == FilterType.VIGNETTE ? s : 0.6f;
            vignette(canvas, target.getWidth(), target.getHeight(), amount);
        }
        return target;
    }

    /** Scales the colours around the middle grey by c. */
    public static float[] contrast(float c) {
        float t = 128f * (1f - c);
        return new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0};
    }

    /** Stretches each channel's range (sampled) to 0..255, blended with the original by strength. */
    public static ColorMatrix autoLevels(Bitmap source, float strength) {
        int[] min = {255, 255, 255};
        int[] max = {0, 0, 0};
        int stepX = Math.max(1, source.getWidth() / 64);
        int stepY = Math.max(1, source.getHeight() / 64);
        for (int y = 0; y < source.getHeight(); y += stepY) {
            for (int x = 0; x < source.getWidth(); x += stepX) {
                int c = source.getPixel(x, y);
                int[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], rgb[i]);
                    max[i] = Math.max(max[i], rgb[i]);
                }
            }
        }
        float[] m = new float[20];
        for (int i = 0; i < 3; i++) {
            float scale = max[i] > min[i] ? 255f / (max[i] - min[i]) : 1f;
            float offset = max[i] > min[i] ? -min[i] * scale : 0f;
            m[i * 5 + i] = 1f + (scale - 1f) * strength;
            m[i * 5 + 4] = offset * strength;
        }
        m[18] = 1f;
        return new ColorMatrix(m);
    }

    public static int[] levels(int count) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            int level = Math.min(count - 1, i * count / 256);
            table[i] = level * 255 / (count - 1);
        }
        return table;
    }

    public static int[] gamma(float gamma) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Math.round(255f * (float) Math.pow(i / 255f, gamma));
        }
        return table;
    }

    public static void mapPixels(Bitmap bitmap, int[] table) {
        mapPixels(bitmap, c -> Color.argb(Color.alpha(c), table[Color.red(c)], table[Color.green(c)], table[Color.blue(c)]));
    }

    /** Runs every pixel of the bitmap through the mapping, in place. */
    public static void mapPixels(Bitmap bitmap, java.util.function.IntUnaryOperator map) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = map.applyAsInt(pixels[i]);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Maps the luminance of each pixel onto the line from the dark colour to the light one. */
    public static void dueTone(Bitmap bitmap, int dark, int light) {
        mapPixels(bitmap, c -> {
            float l = (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255f;
            int r = Math.round(Color.red(dark) + (Color.red(light) - Color.red(dark)) * l);
            int g = Math.round(Color.green(dark) + (Color.green(light) - Color.green(dark)) * l);
            int b = Math.round(Color.blue(dark) + (Color.blue(light) - Color.blue(dark)) * l);
            return Color.argb(Color.alpha(c), r, g, b);
        });
    }

    /** Unsharp mask with the four direct neighbours. */
    public static void sharpen(Bitmap bitmap, float amount) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = src.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int c = src[i];
                int result = c & 0xFF000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int center = (c >> shift) & 0xFF;
                    int sum = ((src[i - 1] >> shift) & 0xFF) + ((src[i + 1] >> shift) & 0xFF)
                            + ((src[i - w] >> shift) & 0xFF) + ((src[i + w] >> shift) & 0xFF);
                    int value = Math.round(center + amount * (center - sum / 4f));
                    result |= Math.max(0, Math.min(255, value)) << shift;
                }
                out[i] = result;
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }

    /** Barrel distortion around the centre: the middle is magnified, the edges are kept. */
    public static void fishEye(Bitmap source, Bitmap target, float strength) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] src = new int[w * h];
        source.getPixels(src, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = (float) Math.sqrt(cx * cx + cy * cy);
        float k = 0.2f + strength;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x - cx) / radius;
                float dy = (y - cy) / radius;
                float r = (float) Math.sqrt(dx * dx + dy * dy);
                float scale = r == 0 ? 1f : (float) Math.pow(r, k) / r;
                int sx = Math.round(cx + dx * scale * radius);
                int sy = Math.round(cy + dy * scale * radius);
                sx = Math.max(0, Math.min(w - 1, sx));
                sy = Math.max(0, Math.min(h - 1, sy));
                out[y * w + x] = src[sy * w + sx];
            }
        }
        target.setPixels(out, 0, w, 0, 0, w, h);
    }

    /** Darkens the corners: a radial gradient from clear to black at the given opacity. */
    public static void vignette(Canvas canvas, int width, int height, float amount) {
        float radius = (float) Math.sqrt(width * width + height * height) / 2f;
        if (radius <= 0) {
            return;
        }
        int edge = Color.argb(Math.round(255 * Math.max(0f, Math.min(1f, amount))), 0, 0, 0);
        Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
        shade.setShader(new RadialGradient(width / 2f, height / 2f, radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, edge}, new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, shade);
    }
}
