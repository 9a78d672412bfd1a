/*
 * A saturation/value colour square. It paints a white-to-black vertical gradient multiplied by a
 * white-to-hue horizontal one. Each touch becomes saturation from x and value from y in hsv, moves
 * the cursor drawable there and reports the colour to colorListener. An attached
 * ColorPickerHueView sets the hue through setHue, which updates hsv and hueHsv, marks the shader
 * dirty and moves the strip's cursor. Call setHueView before setBitmap, since setBitmap gives the
 * strip a cursor only when the strip is already attached.
 */
package com.telnelor.uistyle.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.drawable.RectBitmapDrawable;

public class AmbilWarnaKotak extends View {

    public interface ColorChangeListener {
        void onColorChanged(AmbilWarnaKotak view, int colorIgnoringAlpha);
    }

    /**
     * Pure hue at full saturation and value; it supplies the right-hand colour of the horizontal
     * gradient.
     */
    public final float[] hueHsv = new float[]{1, 1, 1};
    /**
     * Selected colour: hue comes from setHue, and saturation and value come from touches on this
     * square.
     */
    public final float[] hsv = new float[]{1, 1, 1};
    public int color = 0xFFFFFFFF;
    public ColorChangeListener colorListener;
    public Paint paint;
    public boolean shaderDirty = true;
    public RectBitmapDrawable renderer;
    public Shader shader;
    public ColorPickerHueView hueView;

    public AmbilWarnaKotak(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmbilWarnaKotak(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public static void dispatchColorChanged(AmbilWarnaKotak view) {
        view.notifyListener();
    }

    private void setSat(float sat) {
        hsv[1] = sat;
    }

    private void setVal(float val) {
        hsv[2] = val;
    }

    public void setHueView(ColorPickerHueView hueView) {
        this.hueView = hueView;
        if (this.hueView == null) {
            return;
        }

        this.hueView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    float y = event.getY();
                    int height = hueView.getHeight();
                    if (y < 0.f) {
                        y = 0.f;
                    }
                    // The top of the strip maps to 360 and the bottom to just above 0; a y past
                    // the bottom is held just under height. Example: height 200 and y 50 give 360
                    // - 1.8 * 50 = 270.
                    float newHue = 360.f - 360.f / height * (y > height ? height - 0.001f : y);
                    // 360 is the same hue as 0, so the top edge is stored as 0.
                    if (newHue == 360.f) {
                        newHue = 0.f;
                    }
                    setHue(newHue);
                    // notify change
                    dispatchColorChanged(AmbilWarnaKotak.this);
                    invalidate();
                    return true;
                }
                return false;
            }
        });
    }

    public void setBitmap(Bitmap bitmap, int palateWidth, int palateHeight) {
        renderer = new RectBitmapDrawable();
        renderer.setBitmap(bitmap);
        renderer.setSize(palateWidth, palateHeight);

        if (hueView != null) {
            hueView.cursorRenderer = new RectBitmapDrawable();
            hueView.cursorRenderer.setBitmap(bitmap);
            hueView.cursorRenderer.setSize(palateWidth, palateHeight);
        }
    }

    public final void notifyListener() {
        if (colorListener != null) {
            colorListener.onColorChanged(AmbilWarnaKotak.this, Color.HSVToColor(hsv));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Initialize the paint, if needed.
        if (paint == null) {
            paint = new Paint();
            // Built once, using the measured height: white at the top to black at the bottom,
            // which gives value along y.
            shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), 0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);
        }

        int rectWidth = getWidth();
        int rectHeight = getHeight();
        if (shaderDirty) {
            int rgb = Color.HSVToColor(hueHsv);
            Shader shader1 = new LinearGradient(0, 0, rectWidth, 0, 0xFFFFFFFF, rgb, Shader.TileMode.CLAMP);
            // MULTIPLY keeps the top row white-to-hue and darkens each lower row toward black.
            ComposeShader shader = new ComposeShader(this.shader, shader1, PorterDuff.Mode.MULTIPLY);
            paint.setShader(shader);
            shaderDirty = false;
        }

        // draw our gradient
        canvas.drawRect(0, 0, rectWidth, rectHeight, paint);

        if (renderer != null) {
            renderer.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {

            int width = getWidth();
            int height = getHeight();

            float x = event.getX();
            float y = event.getY();

            float maxX = width;
            float maxY = height;

            // Clamping keeps saturation and value within 0..1 when a drag leaves the square.
            if (x < 0.f) {
                x = 0.f;
            }
            if (x > maxX) {
                x = maxX;
            }
            if (y < 0.f) {
                y = 0.f;
            }
            if (y > maxY) {
                y = maxY;
            }

            // Example: width 300, height 200 and a touch at (150, 50) give saturation 150 / 300 =
            // 0.5 and value 1 - 50 / 200 = 0.75.
            setSat(1.f / maxX * x);
            setVal(1.f - 1.f / maxY * y);

            // move the cursor to the touched point
            if (renderer != null) {
                renderer.setCenter(x, y);
            }
            // notify change
            notifyListener();
            invalidate();
        }

        // Every event is reported as handled, so the view keeps getting the rest of a gesture that
        // began on it.
        return true;
    }

    public void setColor(int color) {
        // Only hsv changes here; the shader, hueHsv and both cursors stay as they were until
        // setHue or a touch.
        Color.colorToHSV(color, hsv);
    }

    public void setColorPicker(ColorChangeListener colorPicker) {
        colorListener = colorPicker;
    }

    public void setHue(float hue) {
        shaderDirty = true;
        hueHsv[0] = hue;
        hsv[0] = hue;
        // color holds the pure hue at full saturation and value, not the colour selected in hsv.
        this.color = Color.HSVToColor(hueHsv);
        if (hueView != null) {
            hueView.setHue(hue);
        }
        Log.d("AmbilWarnaKotak", "setHue:::" + hue + "::::::::::" + Integer.toHexString(color));
        invalidate();
    }
}
