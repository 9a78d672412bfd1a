/*
 * Shows one image full screen as a zoomable render node. The image comes either from an
 * "image_url" extra or from a bitmap that start stores in a static map keyed by path. onCreate
 * picks the URL when it is non-blank and otherwise looks up the path. The entry is removed when
 * this activity finishes, and clearBitmapCache empties the whole map. A single tap closes the
 * screen with no animation.
 */
package com.gallaza.gallery.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.crop.ZoomableImage;
import app.graphics.util.RenderUtils;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.RenderWidget;
import app.util.DateTimeUtils;

import app.image.ImageLoader;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import java.util.HashMap;

/**
 * @description This class manage to full screen preview image from gallery.
 */
public class MImageFullPreviewActivity extends MBaseActivity {

    /**
     * Shared across instances and keyed by path. Starting again with the same path overwrites the
     * earlier bitmap.
     */
    public static HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public static void start(Activity context, Bitmap bitmap, String path) {
        bitmapCache.put(path, bitmap);
        Intent intent = new Intent(context, MImageFullPreviewActivity.class);
        intent.putExtra("image_path", path);
        context.startActivity(intent);
        // Passing 0, 0 turns off the open transition animations.
        context.overridePendingTransition(0, 0);
    }

    public String imagePath;
    public String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_image_full_preview);
        imagePath = getIntent().getStringExtra("image_path");
        imageUrl = getIntent().getStringExtra("image_url");
        // A non-blank URL takes precedence over the path. The path is used only when
        // DateTimeUtils.isBlank reports the URL blank.
        if (!DateTimeUtils.isBlank(imageUrl)) {
            loadFromUrl();
        } else {
            loadFromPath();
        }
    }

    public static void clearBitmapCache() {
        bitmapCache.clear();
    }

    @Override
    public void onDestroy() {
        // Removed only on a real finish. When the activity is recreated, for example after a
        // configuration change, isFinishing is false, so the new instance can still find its
        // bitmap.
        if (isFinishing()) {
            bitmapCache.remove(imagePath);
        }
        super.onDestroy();
    }

    public void showBitmap(Bitmap bitmap) {
        RenderEngineView renderEngine = (RenderEngineView) findViewById(R.id.m_r_engine_full_view);
        ZoomableImage imgNode = (ZoomableImage) RenderUtils.addBitmapNode(renderEngine, bitmap);
        imgNode.minScale = 0.3f;
        // A tap closes the preview, and overridePendingTransition(0, 0) also drops the exit
        // animation.
        imgNode.setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    public void loadFromPath() {
        // An empty path closes the screen. A path with no cached bitmap, such as after
        // clearBitmapCache, just returns and leaves nothing drawn.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        Bitmap bitmap = bitmapCache.get(imagePath);
        if (bitmap == null) return;
        showBitmap(bitmap);
    }

    public void loadFromUrl() {
        // onSetup runs before the asynchronous load, and onInitUi runs when the callback arrives,
        // bracketing the wait.
        onSetup();
        ImageLoader.loadImage(this, false,  imageUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onImageLoaded(boolean loaded, String path, Bitmap bitmap) {
                onInitUi();
                // A failed load shows a toast and closes the screen.
                if (bitmap == null) {
                    showShortToast(R.string.m_load_picture_fail);
                    finish();
                    return;
                }
                showBitmap(bitmap);
            }
        });
    }
}
